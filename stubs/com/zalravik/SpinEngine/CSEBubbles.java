// Stand-in for the maker's engine class CSEBubbles: a decorative layer of rising bubbles.
package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import com.zalravik.iEngine.TWindow;

public class CSEBubbles extends TWindow
{
	public CSETexture image;
	public int count = 0;
	public float upForce = 1, rise = 0;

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
		rise = (rise + upForce) % Math.max(1, h);
	}

	@Override
	public void Paint(Canvas canvas)
	{
		SECoreRendering.DrawBubbles(canvas, this);
	}
}
