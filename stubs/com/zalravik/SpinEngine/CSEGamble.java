// Part of the stand-in for the maker's engine: what its two gambles, CSEDouble and CSERealRoulette,
// share. A gamble stakes winnings.value on a guess and keeps its last results, newest first: a
// right guess multiplies the amount and counts a win; a wrong one takes it to 0, counts a loss and
// ends the gamble after a pause. Exit ends it keeping the amount.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.AppDelegate;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TWindow;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

abstract class CSEGamble extends TWindow
{
	final int historySize;
	SECore.LongPtr won, lost;
	SECore.CSEEvent onDisable;

	SECore.FloatPtr winnings;
	/** The last results, newest first. */
	final ArrayList<Integer> history = new ArrayList<Integer>();
	long endAt = 0;

	CSEGamble(int historySize)
	{
		this.historySize = historySize;
	}

	/** Starts a gamble of winnings.value. */
	void Start(SECore.FloatPtr winnings)
	{
		this.winnings = winnings;
		endAt = 0;
		Enable();
	}

	public void SaveResultsToFile(DataOutputStream out)
	{
		try
		{
			out.writeInt(history.size());
			for (int result : history)
				out.writeInt(result);
		}
		catch (IOException e)
		{
			AppDelegate.LogError(getClass().getSimpleName() + ": cannot save results");
		}
	}

	public void SetWinTrackingVariables(SECore.LongPtr won, SECore.LongPtr lost)
	{
		this.won = won;
		this.lost = lost;
	}

	public void SetOnDisableEvent(SECore.CSEEvent event) { onDisable = event; }

	/** Waiting for the pause after a loss, or not started. */
	boolean Busy()
	{
		return endAt != 0 || winnings == null;
	}

	@Override
	public boolean TakesInput(float lx, float ly)
	{
		return true;
	}

	/** Records the result, then pays the amount multiplier times if right, else takes it. */
	void Settle(int result, boolean right, float multiplier, int lossPause)
	{
		history.add(0, result);
		while (history.size() > historySize)
			history.remove(history.size() - 1);
		if (right)
		{
			winnings.value *= multiplier;
			if (won != null)
				won.value++;
		}
		else
		{
			winnings.value = 0;
			if (lost != null)
				lost.value++;
			endAt = TPlatform.GetInstance().Timer() + lossPause;
		}
	}

	@Override
	public void Update(long now)
	{
		if (endAt != 0 && now >= endAt)
			End();
	}

	void End()
	{
		endAt = 0;
		winnings = null;
		Disable();
		if (onDisable != null)
			onDisable.Process();
	}
}
