// Stand-in for the maker's engine class CSEButton: a window that runs its click event when it is
// pressed and released while active. Its optional image set is split into frames for the
// normal, mouse-over, mouse-down and disabled states.
package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import android.graphics.RectF;
import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TWindow;

public class CSEButton extends TWindow
{
	protected CSEImage imageSet = new CSEImage();
	protected boolean hasGraphic = false, active = true, down = false;
	protected int normalID = 0, mouseoverID = 0, mousedownID = 1, disabledID = 2;
	protected SECore.CSEEvent onClick;
	protected SECore.CSEMouseEvent onMouseDown;

	public CSEButton() {}

	public CSEButton(CSETexture texture)
	{
		imageSet.SetGraphic(texture);
		hasGraphic = true;
	}

	public void SetGraphic(CSETexture texture)
	{
		imageSet.SetGraphic(texture);
		hasGraphic = true;
	}

	public CSEAnimation GetImageSet()
	{
		hasGraphic = imageSet.GetAnimation().texture != null;
		return imageSet.GetAnimation();
	}

	public void SetNormalID(int id) { normalID = id; }
	public void SetMouseoverID(int id) { mouseoverID = id; }
	public void SetMousedownID(int id) { mousedownID = id; }
	public void SetDisabledID(int id) { disabledID = id; }

	public void SetActive()
	{
		SetActive(true);
	}

	public void SetActive(boolean on)
	{
		active = on;
	}

	public boolean IsActive()
	{
		return active;
	}

	public void SetonClick(SECore.CSEEvent event)
	{
		onClick = event;
	}

	/** Gets the position of a touch, relative to the button. */
	public void SetonMouseDown(SECore.CSEMouseEvent event)
	{
		onMouseDown = event;
	}

	/** The frame that the button's state shows. */
	public int GetStateFrame()
	{
		return !active ? disabledID : down ? mousedownID : normalID;
	}

	@Override
	public boolean TakesInput(float lx, float ly)
	{
		return true;
	}

	@Override
	public void OnMouseDown(float lx, float ly)
	{
		down = true;
		if (onMouseDown != null)
			onMouseDown.Process(new TPoint((int) lx, (int) ly), false);
	}

	@Override
	public void OnMouseUp(float lx, float ly, boolean inside)
	{
		down = false;
		if (inside && active)
			Click();
	}

	protected void Click()
	{
		if (onClick != null)
			onClick.Process();
	}

	@Override
	public void Paint(Canvas canvas)
	{
		if (hasGraphic)
			SECoreRendering.DrawFrame(canvas, imageSet.GetAnimation(), GetStateFrame(), new RectF(0, 0, w, h));
	}
}
