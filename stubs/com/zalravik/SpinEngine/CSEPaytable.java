// Stand-in for the maker's engine class CSEPaytable: shows each symbol's pays, read from the reel
// set's symbol callbacks when drawn, over a background image; a tap in its hotspot runs its click
// event.
package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import com.zalravik.iEngine.TColor32;
import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TWindow;
import java.util.ArrayList;

public class CSEPaytable extends TWindow
{
	static class Entry
	{
		int symbol, x, y, align;
		boolean special;
	}

	CSEReelSet reelSet;
	CSETexture background;
	CSEFont font;
	int fontSize = 16, offset = 0, symbolWidth = 0, symbolHeight = 0;
	TColor32 color;
	TRect hotspot;
	SECore.CSEEvent onClick;
	final ArrayList<Entry> entries = new ArrayList<Entry>();
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	public void SetReelSet(CSEReelSet reels)
	{
		reelSet = reels;
	}

	public void SetBackgroundImage(CSETexture texture)
	{
		background = texture;
	}

	public void SetFont(CSEFont font, int size, TColor32 color)
	{
		this.font = font;
		fontSize = size;
		this.color = color;
	}

	public void SetHotspot(int x1, int y1, int x2, int y2)
	{
		hotspot = new TRect(x1, y1, x2, y2);
	}

	/** Space between a symbol and its pays, and between lines. */
	public void SetOffset(int offset)
	{
		this.offset = offset;
	}

	public void SetOnClickEvent(SECore.CSEEvent event)
	{
		onClick = event;
	}

	public void SetSymbol(int symbol, int x, int y, boolean special, int align)
	{
		Entry e = new Entry();
		e.symbol = symbol;
		e.x = x;
		e.y = y;
		e.special = special;
		e.align = align;
		entries.add(e);
	}

	public void SetSymbolSize(int w, int h)
	{
		symbolWidth = w;
		symbolHeight = h;
	}

	/**
	 * One line per count, from the reel count down to 1, that the symbol's callback pays ("5x 12.50"),
	 * or, for a special symbol, that its feature callback accepts too (" FEATURE").
	 */
	ArrayList<String> Pays(Entry e)
	{
		ArrayList<String> lines = new ArrayList<String>();
		if (reelSet == null)
			return lines;
		SECore.CSESymbolEvent callback = reelSet.SymbolCallback(e.symbol, false);
		SECore.CSESymbolEvent feature = e.special ? reelSet.SymbolCallback(e.symbol, true) : null;
		for (int count = reelSet.GetReelCount(); count >= 1; count--)
		{
			SECore.FloatPtr win = new SECore.FloatPtr(0);
			boolean pays = callback != null && callback.Process(count, win);
			boolean triggers = feature != null && feature.Process(count, new SECore.FloatPtr(0));
			if (!pays && !triggers)
				continue;
			String line = count + "x";
			if (pays)
				line += " " + SECore.FormatString(win.value, 2);
			if (triggers)
				line += " FEATURE";
			lines.add(line);
		}
		return lines;
	}

	@Override
	public boolean TakesInput(float lx, float ly)
	{
		return hotspot == null || hotspot.Contains(new TPoint((int) lx, (int) ly));
	}

	@Override
	public void OnMouseUp(float lx, float ly, boolean inside)
	{
		if (inside && TakesInput(lx, ly) && onClick != null)
			onClick.Process();
	}

	@Override
	public void Paint(Canvas canvas)
	{
		paint.reset();
		paint.setFilterBitmap(true);
		if (background != null && background.bitmap != null)
			canvas.drawBitmap(background.bitmap, null, new RectF(0, 0, w, h), paint);
		paint.setAntiAlias(true);
		paint.setTypeface(font != null ? font.typeface : null);
		paint.setTextSize(fontSize);
		if (color != null)
			paint.setColor(color.ToArgb());
		for (Entry e : entries)
		{
			// The pays stand in a column one symbol wide, right of the symbol's cell.
			float left = e.x + symbolWidth + offset, tx = left;
			if ((e.align & CSEFont.Text_AlignRight) != 0)
			{
				paint.setTextAlign(Paint.Align.RIGHT);
				tx = left + symbolWidth;
			}
			else if ((e.align & CSEFont.Text_AlignCenter) != 0)
			{
				paint.setTextAlign(Paint.Align.CENTER);
				tx = left + symbolWidth / 2f;
			}
			else
				paint.setTextAlign(Paint.Align.LEFT);
			float ty = e.y + fontSize;
			for (String line : Pays(e))
			{
				canvas.drawText(line, tx, ty, paint);
				ty += fontSize + offset;
			}
		}
	}
}
