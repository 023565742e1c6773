// Stand-in for the maker's engine class CSECheckBox: a tap toggles it, then runs its click event.
// Its image has two frames, off and on.
package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import android.graphics.RectF;
import com.zalravik.iEngine.TWindow;

public class CSECheckBox extends TWindow
{
	protected CSEAnimation image = new CSEAnimation(null, 0, 0);
	protected boolean checked = false;
	protected SECore.CSEEvent onClick;

	public void SetCheckBoxImage(CSETexture texture, int patternWidth, int patternHeight)
	{
		image = new CSEAnimation(texture, patternWidth, patternHeight);
		if (patternWidth == 0 && patternHeight == 0 && texture.width > 0)
			image.SetPatternWidth(texture.width >= texture.height ? texture.width / 2 : 0);
		if (image.GetPatternCount() < 2)
			image.SetPatternHeight(texture.height / 2);
	}

	public boolean GetChecked()
	{
		return checked;
	}

	/** Sets the state; runs nothing. */
	public void SetChecked(boolean on)
	{
		checked = on;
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

	@Override
	public void OnMouseUp(float lx, float ly, boolean inside)
	{
		if (!inside)
			return;
		checked = !checked;
		if (onClick != null)
			onClick.Process();
	}

	@Override
	public void Paint(Canvas canvas)
	{
		SECoreRendering.DrawFrame(canvas, image, checked ? 1 : 0, new RectF(0, 0, w, h));
	}
}
