// Stand-in for the maker's engine class CSETimer: a window that runs its tick event every
// interval ms (every frame by default) while it is adopted and enabled.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.TWindow;

public class CSETimer extends TWindow
{
	int interval = 0;
	long last = -1;
	SECore.CSEEvent onTick;

	public void SetInterval(int ms)
	{
		interval = ms;
	}

	public void SetOnTickEvent(SECore.CSEEvent event)
	{
		onTick = event;
	}

	@Override
	public void Update(long now)
	{
		if (last < 0)
			last = now;
		if (now - last < interval)
			return;
		last = now;
		if (onTick != null)
			onTick.Process();
	}
}
