// Stand-in for the maker's engine class CSECounter: a label whose shown value counts up to its
// target over time.
package com.zalravik.SpinEngine;

public class CSECounter extends CSELabel
{
	float current = 0, target = 0, step = 0;

	public CSECounter() {}

	public CSECounter(boolean autoFormat)
	{
		SetCaptionAutoFormat(autoFormat);
		SetCaption(0f);
	}

	/** Counts to value, about two seconds for a whole count. */
	public void SetTargetValue(float value)
	{
		SetTargetValue(value, Math.max(0.01f, Math.abs(value - current) / 120));
	}

	/** Counts to value by speed a frame. */
	public void SetTargetValue(float value, float speed)
	{
		target = value;
		step = Math.max(0.01f, speed);
	}

	/** Jumps to value; the target is set too. */
	public void SetCurrentValue(float value)
	{
		current = target = value;
		SetCaption(value);
	}

	public void SetCurrentValue(double value)
	{
		SetCurrentValue((float) value);
	}

	public float GetCurrentValue()
	{
		return current;
	}

	public float GetTargetValue()
	{
		return target;
	}

	@Override
	public void Update(long now)
	{
		if (current == target)
			return;
		current = current < target ? Math.min(target, current + step) : Math.max(target, current - step);
		SetCaption(current);
	}
}
