// Stand-in for the maker's engine class CSEDouble: the double-up card gamble.
// SKELETON: signatures only, to be filled (see ENGINE.md "The two gambles and the paytable").
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TWindow;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class CSEDouble extends TWindow
{
	public void Gamble(SECore.FloatPtr winnings) {}
	public void SaveResultsToFile(DataOutputStream out) {}
	public void LoadResultsFromFile(DataInputStream in) {}
	public void SetBackgroundImage(CSETexture texture) {}
	public void SetRedRect(TRect r) {}
	public void SetBlackRect(TRect r) {}
	public void SetClubsRect(TRect r) {}
	public void SetDiamondsRect(TRect r) {}
	public void SetHeartsRect(TRect r) {}
	public void SetSpadesRect(TRect r) {}
	public void SetExitRect(TRect r) {}
	public void SetDisplayRect(TRect r) {}
	public void SetTurnRect(TRect r) {}
	public void SetHistoryRect(TRect r) {}
	public void SetColorWinPosition(TPoint p) {}
	public void SetSuitWinPosition(TPoint p) {}
	public void SetFont(CSEFont font, float size) {}
	public void SetHistoryImage(CSETexture texture, int w, int h) {}
	public void SetNoHistoryImage(CSETexture texture) {}
	public void SetTurnClubsImage(CSETexture texture, int w, int h) {}
	public void SetTurnDiamondsImage(CSETexture texture, int w, int h) {}
	public void SetTurnHeartsImage(CSETexture texture, int w, int h) {}
	public void SetTurnSpadesImage(CSETexture texture, int w, int h) {}
	public void SetSounds(String won, String lost, String button, String chip) {}
	public void SetWinTrackingVariables(SECore.LongPtr won, SECore.LongPtr lost) {}
	public void SetOnDisableEvent(SECore.CSEEvent event) {}
}
