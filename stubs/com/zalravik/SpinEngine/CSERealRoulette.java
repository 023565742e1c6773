// Stand-in for the maker's engine class CSERealRoulette: the roulette gamble.
// SKELETON: signatures only, to be filled (see ENGINE.md "The two gambles and the paytable").
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.TWindow;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class CSERealRoulette extends TWindow
{
	public void Gamble(SECore.FloatPtr winnings) {}
	public int GetLastNumber() { return 0; }
	public void SaveResultsToFile(DataOutputStream out) {}
	public boolean LoadResultsFromFile(DataInputStream in) { return false; }
	public void SetFont(CSEFont font) {}
	public void SetBigFont(CSEFont font) {}
	public void SetWinTrackingVariables(SECore.LongPtr won, SECore.LongPtr lost) {}
	public void SetOnDisableEvent(SECore.CSEEvent event) {}
	public void SetOnSpinEnd(SECore.CSEEvent event) {}
}
