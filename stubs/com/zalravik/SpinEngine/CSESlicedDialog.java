// Stand-in for the maker's engine class CSESlicedDialog: a dialog whose slices land one after
// another when it pops in, each running its land and bounced-back events; popping out removes it.
package com.zalravik.SpinEngine;

public class CSESlicedDialog extends CSEDialog
{
	public enum SliceDirection
	{
		Slice_TopToBottomFromLeft, Slice_TopToBottomFromRight, Slice_BottomToTopFromLeft, Slice_BottomToTopFromRight,
		Slice_LeftToRightFromTop, Slice_LeftToRightFromBottom, Slice_RightToLeftFromTop, Slice_RightToLeftFromBottom;

		public static SliceDirection forValue(int value)
		{
			return values()[value];
		}
	}

	/** ms between two slices' landings, and from a landing to its bounce back. */
	static final int SLICE_TIME = 160, BOUNCE_TIME = 80;

	public SliceDirection sliceDirection = SliceDirection.Slice_TopToBottomFromLeft;
	protected int slices = 5;
	protected long popInStart = -1;
	/** Slices landed, and slices bounced back. */
	public int landed = 0, bounced = 0;
	protected SECore.CSEReelEvent onSliceLand, onSliceBouncedBack;

	public void SetSliceDirection(SliceDirection d)
	{
		sliceDirection = d;
	}

	public void SetNumberOfSlices(int count)
	{
		slices = count;
	}

	public void SetOnSliceLand(SECore.CSEReelEvent event)
	{
		onSliceLand = event;
	}

	public void SetOnSliceBouncedBack(SECore.CSEReelEvent event)
	{
		onSliceBouncedBack = event;
	}

	@Override
	public void PopIn()
	{
		Enable();
		state = POPPING_IN;
		popInStart = -1;
		landed = bounced = 0;
	}

	@Override
	public void PopOut()
	{
		state = POPPING_OUT;
		opaque = false;
		expireAt = -1;
		autoDelete = true;
		FinishOut();
	}

	@Override
	protected void Transition()
	{
		if (state != POPPING_IN)
			return;
		if (popInStart < 0)
			popInStart = now;
		long elapsed = now - popInStart;
		while (state == POPPING_IN && landed < slices && elapsed >= (long) (landed + 1) * SLICE_TIME)
		{
			if (onSliceLand != null)
				onSliceLand.Process(landed);
			landed++;
		}
		while (state == POPPING_IN && bounced < landed && elapsed >= (long) (bounced + 1) * SLICE_TIME + BOUNCE_TIME)
		{
			if (onSliceBouncedBack != null)
				onSliceBouncedBack.Process(bounced);
			bounced++;
		}
		if (state == POPPING_IN && bounced == slices)
			FinishIn();
	}
}
