// Stand-in for the maker's engine class CSERealRoulette: the roulette gamble, on an 800x600 table
// of its own (the layout below). A tap on one of the 37 numbers, on red or on black stakes the
// whole amount there and spins; the wheel lands on 0..36 at random, a number pays x36 and a colour
// x2 (0 is green), else the amount is lost and the gamble ends after a moment. The exit area ends
// it keeping the amount.
package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TRect;
import java.io.DataInputStream;
import java.io.IOException;

public class CSERealRoulette extends CSEGamble
{
	// The table: 0 in its own column at the left, then 12 columns of 3 numbers (3 at the top of
	// the first column, 1 at the bottom), red and black below, exit at the bottom right.
	static final TRect ZERO_RECT = new TRect(40, 140, 100, 320);
	static final int NUMBERS_X = 100, NUMBERS_Y = 140, CELL_W = 55, CELL_H = 60;
	static final TRect RED_RECT = new TRect(180, 340, 380, 400);
	static final TRect BLACK_RECT = new TRect(420, 340, 620, 400);
	static final TRect EXIT_RECT = new TRect(640, 520, 790, 590);
	static final int HISTORY_X = 100, HISTORY_Y = 440, HISTORY_W = 46, HISTORY_H = 34;
	static final int HISTORY_SIZE = 12;
	static final int BET_RED = 37, BET_BLACK = 38, NO_BET = -1;
	static final int SPIN_MS = 2500, LOSS_PAUSE_MS = 2000;
	static final int[] RED_NUMBERS = {1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36};

	CSEFont font, bigFont;
	SECore.CSEEvent onSpinEnd;

	int lastNumber = 0, bet = NO_BET;
	long spinStart = 0;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CSERealRoulette()
	{
		super(HISTORY_SIZE);
	}

	/** Starts a roulette for winnings.value, waiting for a bet. */
	public void Gamble(SECore.FloatPtr winnings)
	{
		bet = NO_BET;
		Start(winnings);
	}

	public int GetLastNumber()
	{
		return lastNumber;
	}

	/** Reads the last numbers; false if they could not be read. */
	public boolean LoadResultsFromFile(DataInputStream in)
	{
		history.clear();
		try
		{
			int count = in.readInt();
			if (count < 0 || count > HISTORY_SIZE)
				return false;
			for (int i = 0; i < count; i++)
			{
				int number = in.readInt();
				if (number < 0 || number > 36)
				{
					history.clear();
					return false;
				}
				history.add(number);
			}
		}
		catch (IOException e)
		{
			history.clear();
			return false;
		}
		lastNumber = history.isEmpty() ? 0 : history.get(0);
		return true;
	}

	public void SetFont(CSEFont font) { this.font = font; }
	public void SetBigFont(CSEFont font) { bigFont = font; }

	public void SetOnSpinEnd(SECore.CSEEvent event) { onSpinEnd = event; }

	// ---- play ----

	static boolean IsRed(int number)
	{
		for (int red : RED_NUMBERS)
			if (red == number)
				return true;
		return false;
	}

	static TRect NumberRect(int number)
	{
		if (number == 0)
			return ZERO_RECT;
		int column = (number - 1) / 3, row = 2 - (number - 1) % 3;
		int x = NUMBERS_X + column * CELL_W, y = NUMBERS_Y + row * CELL_H;
		return new TRect(x, y, x + CELL_W, y + CELL_H);
	}

	static int BetAt(TPoint p)
	{
		for (int number = 0; number <= 36; number++)
			if (NumberRect(number).Contains(p))
				return number;
		if (RED_RECT.Contains(p))
			return BET_RED;
		if (BLACK_RECT.Contains(p))
			return BET_BLACK;
		return NO_BET;
	}

	@Override
	boolean Busy()
	{
		return bet != NO_BET || super.Busy();
	}

	@Override
	public void OnMouseUp(float lx, float ly, boolean inside)
	{
		if (!inside || Busy())
			return;
		TPoint p = new TPoint((int) lx, (int) ly);
		if (EXIT_RECT.Contains(p))
		{
			End();
			return;
		}
		int at = BetAt(p);
		if (at == NO_BET || winnings.value <= 0)
			return;
		bet = at;
		spinStart = TPlatform.GetInstance().Timer();
	}

	@Override
	public void Update(long now)
	{
		if (bet != NO_BET && now - spinStart >= SPIN_MS)
			Land();
		super.Update(now);
	}

	/** The wheel stops on a random number and the stake is settled. */
	void Land()
	{
		lastNumber = Math.min(36, (int) SECore.RANDOM(37));
		boolean right = bet == lastNumber
				|| lastNumber != 0 && (bet == BET_RED && IsRed(lastNumber) || bet == BET_BLACK && !IsRed(lastNumber));
		float multiplier = bet <= 36 ? 36 : 2;
		bet = NO_BET;
		Settle(lastNumber, right, multiplier, LOSS_PAUSE_MS);
		if (onSpinEnd != null)
			onSpinEnd.Process();
	}

	// ---- drawing ----

	static int ColorOf(int number)
	{
		return number == 0 ? Color.rgb(20, 140, 60) : IsRed(number) ? Color.rgb(200, 30, 30) : Color.rgb(20, 20, 20);
	}

	void Text(Canvas canvas, String text, float cx, float cy, CSEFont f, float size, int color)
	{
		paint.setStyle(Paint.Style.FILL);
		paint.setTypeface(f != null ? f.typeface : null);
		paint.setTextSize(size);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(color);
		Paint.FontMetrics m = paint.getFontMetrics();
		canvas.drawText(text, cx, cy - (m.ascent + m.descent) / 2, paint);
	}

	void Box(Canvas canvas, TRect r, int fill, String text, float size)
	{
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(fill);
		canvas.drawRect(r.x1, r.y1, r.x2, r.y2, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(Color.WHITE);
		canvas.drawRect(r.x1, r.y1, r.x2, r.y2, paint);
		Text(canvas, text, (r.x1 + r.x2) / 2f, (r.y1 + r.y2) / 2f, font, size, Color.WHITE);
	}

	@Override
	public void Paint(Canvas canvas)
	{
		paint.reset();
		paint.setAntiAlias(true);
		canvas.drawColor(Color.rgb(14, 80, 40));
		Text(canvas, "ROULETTE", 120, 40, bigFont, 32, Color.WHITE);
		for (int number = 0; number <= 36; number++)
			Box(canvas, NumberRect(number), ColorOf(number), String.valueOf(number), 22);
		Box(canvas, RED_RECT, ColorOf(1), "RED", 26);
		Box(canvas, BLACK_RECT, ColorOf(2), "BLACK", 26);
		Box(canvas, EXIT_RECT, Color.rgb(60, 60, 90), "EXIT", 30);
		if (bet != NO_BET)
		{
			// The chip on the stake.
			TRect r = bet == BET_RED ? RED_RECT : bet == BET_BLACK ? BLACK_RECT : NumberRect(bet);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.rgb(240, 200, 40));
			canvas.drawCircle((r.x1 + r.x2) / 2f, (r.y1 + r.y2) / 2f, 14, paint);
		}
		// The wheel's number: turning while it spins, then the last number.
		int shown = bet != NO_BET ? (int) ((TPlatform.GetInstance().Timer() / 60) % 37) : lastNumber;
		if (bet != NO_BET || !history.isEmpty())
		{
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(ColorOf(shown));
			canvas.drawCircle(400, 70, 50, paint);
			Text(canvas, String.valueOf(shown), 400, 70, bigFont, 48, Color.WHITE);
		}
		for (int i = 0; i < history.size(); i++)
		{
			int x = HISTORY_X + i * HISTORY_W;
			Box(canvas, new TRect(x, HISTORY_Y, x + HISTORY_W - 6, HISTORY_Y + HISTORY_H), ColorOf(history.get(i)), String.valueOf(history.get(i)), 18);
		}
		if (winnings != null)
		{
			paint.setStyle(Paint.Style.FILL);
			Text(canvas, "STAKE " + SECore.FormatString(winnings.value, 2), 620, 40, font, 26, Color.WHITE);
			Text(canvas, "NUMBER PAYS " + SECore.FormatString(winnings.value * 36, 2) + "   COLOUR PAYS "
					+ SECore.FormatString(winnings.value * 2, 2), 400, 555, font, 20, Color.rgb(250, 230, 120));
		}
	}
}
