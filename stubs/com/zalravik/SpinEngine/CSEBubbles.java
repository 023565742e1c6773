// Stand-in for the maker's engine class CSEBubbles: a decorative layer of rising bubbles.
package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import com.zalravik.iEngine.TWindow;
import java.util.Random;

public class CSEBubbles extends TWindow
{
	public CSETexture image;
	public int count = 0;
	public float upForce = 1;
	/** Each bubble's x and how far it has risen from the bottom; its own random, not the game's. */
	float[] bubbleX = new float[0], bubbleRise = new float[0];
	static final Random random = new Random();

	public void SetImage(CSETexture texture, int patternWidth, int patternHeight)
	{
		image = texture;
	}

	public void SetItemsCount(int items)
	{
		count = items;
	}

	public void SetUpForce(float force)
	{
		upForce = force;
	}

	@Override
	public void Update(long now)
	{
		if (bubbleX.length != count)
		{
			bubbleX = new float[count];
			bubbleRise = new float[count];
			for (int i = 0; i < count; i++)
			{
				bubbleX[i] = random.nextFloat() * w;
				bubbleRise[i] = random.nextFloat() * h;
			}
		}
		for (int i = 0; i < count; i++)
		{
			bubbleRise[i] += upForce;
			if (bubbleRise[i] > h + (image != null ? image.height : 0))
			{
				bubbleRise[i] = 0;
				bubbleX[i] = random.nextFloat() * w;
			}
		}
	}

	float BubbleX(int i)
	{
		return i < bubbleX.length ? bubbleX[i] : w * (i + 1) / (count + 1);
	}

	float BubbleRise(int i)
	{
		return i < bubbleRise.length ? bubbleRise[i] : 0;
	}

	@Override
	public void Paint(Canvas canvas)
	{
		SECoreRendering.DrawBubbles(canvas, this);
	}
}
