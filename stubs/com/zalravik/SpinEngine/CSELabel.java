// Stand-in for the maker's engine class CSELabel: a window that shows a caption in a font, size,
// colour (a, r, g, b) and alignment. Numbers show as money with SetCaptionAutoFormat.
package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import com.zalravik.iEngine.TWindow;

public class CSELabel extends TWindow
{
	protected String text = "";
	protected Object caption = "";
	protected boolean autoFormat = false;
	public CSEFont font;
	public float fontSize = 16;
	public float[] color = {1, 1, 1, 1};
	public int alignment = CSEFont.Text_AlignLeft;
	public boolean shadow;

	public CSELabel() {}

	public CSELabel(String caption)
	{
		SetCaption(caption);
	}

	/** A text, or a number (int, long or float). */
	public void SetCaption(Object value)
	{
		caption = value;
		Format();
	}

	public String GetCaption()
	{
		return text;
	}

	public void SetCaptionAutoFormat()
	{
		SetCaptionAutoFormat(true);
	}

	public void SetCaptionAutoFormat(boolean on)
	{
		autoFormat = on;
		Format();
	}

	void Format()
	{
		if (caption instanceof Number && autoFormat)
			text = SECore.FormatString(((Number) caption).floatValue(), 2);
		else if (caption instanceof Float && ((Float) caption) == Math.floor((Float) caption))
			text = String.valueOf(((Float) caption).longValue());
		else
			text = String.valueOf(caption);
	}

	public void SetFont(CSEFont f)
	{
		font = f;
	}

	public void SetFont(CSEFont f, int size)
	{
		font = f;
		fontSize = size;
	}

	public void SetFontSize(int size)
	{
		fontSize = size;
	}

	/** Colour as (a, r, g, b). */
	public void SetColor(float a, float r, float g, float b)
	{
		color = new float[] {a, r, g, b};
	}

	/** Sets the text's alpha. */
	@Override
	public void SetAlpha(float a)
	{
		color[0] = a;
	}

	public void SetAlignment(int flags)
	{
		alignment = flags;
	}

	public void SetShadow(boolean on, float dx, float dy)
	{
		shadow = on;
	}

	@Override
	public void Paint(Canvas canvas)
	{
		SECoreRendering.DrawText(canvas, this, text);
	}
}
