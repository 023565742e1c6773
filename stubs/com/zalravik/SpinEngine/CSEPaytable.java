// Stand-in for the maker's engine class CSEPaytable: shows each symbol's pays.
// SKELETON: signatures only, to be filled (see ENGINE.md "The two gambles and the paytable").
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.TColor32;
import com.zalravik.iEngine.TWindow;

public class CSEPaytable extends TWindow
{
	public void SetReelSet(CSEReelSet reels) {}
	public void SetBackgroundImage(CSETexture texture) {}
	public void SetFont(CSEFont font, int size, TColor32 color) {}
	public void SetHotspot(int x1, int y1, int x2, int y2) {}
	public void SetOffset(int offset) {}
	public void SetOnClickEvent(SECore.CSEEvent event) {}
	public void SetSymbol(int symbol, int x, int y, boolean special, int align) {}
	public void SetSymbolSize(int w, int h) {}
}
