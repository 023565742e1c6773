// Stand-in for the maker's engine class CSEFont: a Typeface loaded from an asset, and the text
// alignment flags.
package com.zalravik.SpinEngine;

import android.graphics.Typeface;
import com.zalravik.iEngine.AppView;

public class CSEFont
{
	public static final int Text_AlignLeft = 1;
	public static final int Text_AlignRight = 2;
	public static final int Text_AlignCenter = 4;

	public enum TextAlignment
	{
		kHAlignLeft(1), kHAlignRight(2), kHAlignCenter(4), kVAlignTop(8), kVAlignBottom(16), kVAlignCenter(32);

		final int value;

		TextAlignment(int value)
		{
			this.value = value;
		}

		public int getValue()
		{
			return value;
		}
	}

	public Typeface typeface = Typeface.DEFAULT;

	public void Create(String path)
	{
		typeface = Typeface.createFromAsset(AppView.GetInstance().getContext().getAssets(), path);
	}
}
