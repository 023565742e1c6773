// Stand-in for the maker's engine class CSESlider: a tap or drag sets its position 0..max from
// x, then runs its click event.
package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import com.zalravik.iEngine.TWindow;

public class CSESlider extends TWindow
{
	public CSETexture image;
	protected int position = 0, maxPosition = 100;
	protected SECore.CSEEvent onClick;

	public void SetSliderImage(CSETexture texture)
	{
		image = texture;
	}

	public void SetMaxPosition(int max)
	{
		maxPosition = max;
	}

	public void SetPosition(int p)
	{
		position = Math.max(0, Math.min(maxPosition, p));
	}

	public int GetPosition()
	{
		return position;
	}

	public void SetOnClick(SECore.CSEEvent event)
	{
		onClick = event;
	}

	@Override
	public boolean TakesInput(float lx, float ly)
	{
		return true;
	}

	void Slide(float lx)
	{
		SetPosition(Math.round(lx / Math.max(1, w) * maxPosition));
		if (onClick != null)
			onClick.Process();
	}

	@Override
	public void OnMouseDown(float lx, float ly)
	{
		Slide(lx);
	}

	@Override
	public void OnMouseMove(float lx, float ly)
	{
		Slide(lx);
	}

	@Override
	public void OnMouseUp(float lx, float ly, boolean inside)
	{
		Slide(lx);
	}

	@Override
	public void Paint(Canvas canvas)
	{
		SECoreRendering.DrawSlider(canvas, this, position, maxPosition);
	}
}
