// Stand-in for the maker's engine class CSEReelSet: the slot reels.
// SKELETON: signatures only, to be filled (see ENGINE.md "Reels").
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TWindow;

public class CSEReelSet extends TWindow
{
	public enum PaylineOrder
	{
		Payline_LeftToRight
	}

	public static class PaylineInfo
	{
		public float PayAmount;
	}

	public void AddSymbol(CSETexture texture, int w, int h, int maxShows, SECore.CSESymbolEvent callback) {}
	public void AddSymbol(CSETexture texture, int w, int h, int maxShows, SECore.CSESymbolEvent callback,
			SECore.CSESymbolEvent featureCallback, boolean scatter) {}
	public void AddSymbol(CSETexture texture, int w, int h, int maxShows, SECore.CSESymbolEvent callback,
			SECore.CSESymbolEvent featureCallback, boolean scatter, boolean wild, int rows, CSEAnimation overlay,
			float animationSpeed) {}
	public void RemoveSymbol(int symbol) {}
	public int GetSymbolCount() { return 0; }
	public void SetSymbolBounds(int symbol, float x, float y, float w, float h) {}
	public void SetSymbolMaxShows(int symbol, int n) {}
	public void SetSymbolMaxShows(int symbol, int reel, int n) {}
	public int GetSymbolMaxShows(int symbol, int reel) { return 0; }
	public void SetReelCount(int count) {}
	public int GetReelCount() { return 0; }
	public void SetVisibleSymbols(int count) {}
	public int GetVisibleSymbols() { return 0; }
	public void SetReelHeight(int height) {}
	public int GetReelHeight() { return 0; }
	public void RandomizeReels() {}
	public void RandomizeReelsBack() {}
	public void SetReelItem(int reel, int pos, int symbol) {}
	public void Spin(int reel, int n) {}
	public void Stop() {}
	public void Terminate() {}
	public boolean Running() { return false; }
	public void TerminateAnimations() {}
	public int GetSymbolID(int reel, int row) { return 0; }
	public void StorePermanentSymbol(int reel, int row, boolean keep) {}
	public void DeleteAllPermanentSymbols() {}
	public void SetPaylineUpdater(SECore.CSEEvent event) {}
	public void AddPayline(PaylineOrder order, int count, int... cells) {}
	public int GetPaylineCount() { return 0; }
	public PaylineInfo GetPaylineInfo(int line) { return new PaylineInfo(); }
	public float GetSymbolPayInfo(int symbol) { return 0; }
	public int GetSymbolCountOnPayline(int symbol, int line) { return 0; }
	public void SetOnReelLand(SECore.CSEReelEvent event) {}
	public void SetOnReelSpinEnd(SECore.CSEReelEvent event) {}
	public void SetOnSpinEnd(SECore.CSEEvent event) {}
	public void HighlightPayline(int line) {}
	public void FullHighlight() {}
	public void NoHighlights() {}
	public void AnimatePayline(int line) {}
	public void StopPaylineAnimation(int line) {}
	public int AddOverlay(int reel, int row, CSEAnimation animation, TRect area, float speed, boolean loop,
			SECore.CSEOverlayEvent event, boolean permanent) { return 0; }
	public void DeleteAllOverlays() {}
	public void SetOverlayAnimationSpeed(int overlay, float speed) {}
	public float GetOverlayAnimationFrame(int overlay) { return 0; }
	public void SetReelItemAnimation(int reel, int row, boolean on) {}
	public boolean IsReelItemAnimated(int reel, int row) { return false; }
	public float GetItemAnimationFrame(int reel, int row) { return 0; }
	public void SetAnimationLoop(int reel, int row, boolean loop) {}
	public void SetFlasher(CSETexture texture, float x, float y, float w, float h) {}
	public void SetReelMask(CSETexture mask) {}
	public void SetReelSeparatorSize(float size) {}
	public void SetBouncebackSpeed(float speed) {}
	public void SetMaxBend(float bend) {}
	public void SetMinSize(float size) {}
	public void SetSymbolDetail(int detail) {}
	public void SetBorderSize() {}
}
