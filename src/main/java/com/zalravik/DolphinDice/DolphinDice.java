/*
 * Entry point that hands the engine a window title, a 480 by 320 size, a flag, and two events; the
 * load event creates the SlotsGame and loads its options before its own loading, and the unload
 * event reverses that.
 */
package com.zalravik.DolphinDice;

import com.zalravik.SpinEngine.SECore;
import com.zalravik.iEngine.AppDelegate;
import com.zalravik.iEngine.TPlatform;

public class DolphinDice extends AppDelegate
{
	SlotsGame game = null;

	void LoadingProc()
	{
		game = new SlotsGame();
		game.LoadOptionsData();
		game.LoadingProc();
	}

	void UnloadingProc()
	{
		// Assumes LoadingProc ran first; otherwise game is still null here and this call throws.
		game.UnloadingProc();
		game = null;
	}

	class load extends SECore.CSEEvent
	{
		@Override
		public void Process()
		{
			LoadingProc();
		}
	}
	class unload extends SECore.CSEEvent
	{
		@Override
		public void Process()
		{
			UnloadingProc();
		}
	}

	@Override	
	public void Main(TPlatform platform)
	{
		SECore.Initialize(platform, "Dolphin Dice Slots", 480, 320, true, new load(),
				new unload());
	}
}
