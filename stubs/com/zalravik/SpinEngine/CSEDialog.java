// Stand-in for the maker's engine class CSEDialog: a window that pops in, moving from its bounds
// to a target coordinate in its direction, and pops out again; it can expire, delete itself,
// take every touch (modal), become opaque and dim what is behind it.
package com.zalravik.SpinEngine;

import android.graphics.Canvas;

public class CSEDialog extends CSEImage
{
	public enum DialogDirection
	{
		Dialog_LeftToRight, Dialog_RightToLeft, Dialog_TopToBottom, Dialog_BottomToTop;

		public static DialogDirection forValue(int value)
		{
			return values()[value];
		}
	}

	protected static final int OUT = 0, POPPING_IN = 1, IN = 2, POPPING_OUT = 3;

	protected int state = OUT;
	protected DialogDirection direction = DialogDirection.Dialog_LeftToRight;
	protected float targetCoordinate = 0, startCoordinate, popupSpeed = 15;
	protected boolean modal, autoDelete, becomeOpaque;
	protected int expireInterval = 0;
	protected long expireAt = -1, now = 0;
	protected SECore.CSEEvent onTransitionEnd, onTimerExpire, onRelease;
	public float backgroundFade = 0;
	protected float backgroundTarget = 0, backgroundSpeed = 0.05f;

	public CSEDialog() {}

	/** The flag only changes the frame's looks, which the plain renderer doesn't draw. */
	public CSEDialog(boolean framed) {}

	public void SetMovingDirection(DialogDirection d)
	{
		direction = d;
	}

	public void SetTargetCoordinate(float coordinate)
	{
		targetCoordinate = coordinate;
	}

	public void SetPopupSpeed(int speed)
	{
		popupSpeed = speed;
	}

	public void SetModal(boolean on)
	{
		modal = on;
	}

	public void SetAutoDelete()
	{
		autoDelete = true;
	}

	public void SetBecomeOpaque(boolean on)
	{
		becomeOpaque = on;
	}

	public void SetBorder(int bx, int by) {}

	public void SetFadeSpeed(float speed)
	{
		fadeSpeed = speed;
		backgroundSpeed = speed;
	}

	public void SetAutoExpireInterval(int ms)
	{
		expireInterval = ms;
		if (state == IN)
			expireAt = now + ms;
	}

	public void SetOnTransitionEnd(SECore.CSEEvent event)
	{
		onTransitionEnd = event;
	}

	public void SetOnTimerExpire(SECore.CSEEvent event)
	{
		onTimerExpire = event;
	}

	public void SetOnRelease(SECore.CSEEvent event)
	{
		onRelease = event;
	}

	/** Dims what is behind the dialog to the target alpha. */
	public void FadeBackground()
	{
		FadeBackground(0.5f, 0.05f);
	}

	public void FadeBackground(float target, float speed)
	{
		backgroundTarget = target;
		backgroundSpeed = speed >= 1 ? 0.05f : speed;
	}

	public void FadeBackground(float target, float from, float speed)
	{
		backgroundFade = from;
		FadeBackground(target, speed);
	}

	boolean Horizontal()
	{
		return direction == DialogDirection.Dialog_LeftToRight || direction == DialogDirection.Dialog_RightToLeft;
	}

	float Coordinate()
	{
		return Horizontal() ? x : y;
	}

	void SetCoordinate(float c)
	{
		if (Horizontal())
			x = c;
		else
			y = c;
	}

	public boolean IsPoppedIn()
	{
		return state == IN;
	}

	public void PopIn()
	{
		Enable();
		startCoordinate = Coordinate();
		state = POPPING_IN;
	}

	public void PopOut()
	{
		if (state == OUT)
			startCoordinate = Horizontal() ? (direction == DialogDirection.Dialog_LeftToRight ? -w : 800)
					: (direction == DialogDirection.Dialog_TopToBottom ? -h : 600);
		state = POPPING_OUT;
		opaque = false;
		expireAt = -1;
		backgroundTarget = 0;
	}

	/** Moves toward a coordinate by the popup speed; true once there. */
	boolean MoveToward(float to)
	{
		float c = Coordinate();
		float next = c < to ? Math.min(to, c + popupSpeed) : Math.max(to, c - popupSpeed);
		SetCoordinate(next);
		return next == to;
	}

	protected void FinishIn()
	{
		state = IN;
		if (becomeOpaque)
			opaque = true;
		if (expireInterval > 0)
			expireAt = now + expireInterval;
		if (onTransitionEnd != null)
			onTransitionEnd.Process();
	}

	protected void FinishOut()
	{
		state = OUT;
		if (onTransitionEnd != null)
			onTransitionEnd.Process();
		if (autoDelete)
			Destroy();
		else
			Disable();
		if (onRelease != null)
			onRelease.Process();
	}

	protected void Transition()
	{
		if (state == POPPING_IN && MoveToward(targetCoordinate))
			FinishIn();
		else if (state == POPPING_OUT && MoveToward(startCoordinate))
			FinishOut();
	}

	@Override
	public void Update(long time)
	{
		now = time;
		super.Update(time);
		if (backgroundFade != backgroundTarget)
			backgroundFade = backgroundFade < backgroundTarget ? Math.min(backgroundTarget, backgroundFade + backgroundSpeed)
					: Math.max(backgroundTarget, backgroundFade - backgroundSpeed);
		if (state == POPPING_IN || state == POPPING_OUT)
			Transition();
		else if (state == IN && expireAt >= 0 && time >= expireAt)
		{
			expireAt = -1;
			if (onTimerExpire != null)
				onTimerExpire.Process();
			if (!destroyed && state == IN)
				PopOut();
		}
	}

	@Override
	public boolean IsModal()
	{
		return modal;
	}

	@Override
	public void Draw(Canvas canvas)
	{
		if (!enabled || destroyed)
			return;
		if (backgroundFade > 0)
			SECoreRendering.DimScreen(canvas, backgroundFade);
		int save = canvas.save();
		SECoreRendering.ClipDialog(canvas, this);
		super.Draw(canvas);
		canvas.restoreToCount(save);
	}
}
