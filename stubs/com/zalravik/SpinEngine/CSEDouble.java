// Stand-in for the maker's engine class CSEDouble: the double-up card gamble. A window of 800x600
// (the game gives it no bounds) that takes touches on the rects it is given: red or black guesses
// the colour of a random card (x2), a suit rect its suit (x4), exit ends the gamble keeping the
// amount. The card turns over in the turn rect, then the guess is settled: a win multiplies the
// amount and the player may go again, a loss takes it to 0 and ends the gamble after a moment.
package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TWindow;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CSEDouble extends TWindow
{
	// Suits in the order of the history image's frames; hearts and diamonds are red.
	static final int HEARTS = 0, DIAMONDS = 1, CLUBS = 2, SPADES = 3;
	static final int NO_GUESS = -1, GUESS_RED = 4, GUESS_BLACK = 5;
	static final int HISTORY_SIZE = 8;
	/** Time per frame of the card turning, and the pause after a loss before the gamble ends. */
	static final int TURN_FRAME_MS = 80, LOSS_PAUSE_MS = 1200;

	static class Frames
	{
		CSETexture texture;
		int w, h;

		Frames(CSETexture texture, int w, int h)
		{
			this.texture = texture;
			this.w = w;
			this.h = h;
		}

		int Count()
		{
			if (texture == null || texture.bitmap == null || w <= 0 || h <= 0)
				return 1;
			return Math.max(1, (texture.width / w) * (texture.height / h));
		}

		void Draw(Canvas canvas, int frame, TRect r, Paint paint)
		{
			if (texture == null || texture.bitmap == null)
				return;
			int fw = w > 0 ? w : texture.width, fh = h > 0 ? h : texture.height;
			int across = Math.max(1, texture.width / fw);
			frame = Math.max(0, Math.min(frame, Count() - 1));
			int left = (frame % across) * fw, top = (frame / across) * fh;
			canvas.drawBitmap(texture.bitmap, new Rect(left, top, left + fw, top + fh), new RectF(r.x1, r.y1, r.x2, r.y2), paint);
		}
	}

	CSETexture background, noHistory;
	Frames historyImage;
	final Frames[] turnImages = new Frames[4];
	TRect redRect, blackRect, exitRect, displayRect, turnRect, historyRect;
	final TRect[] suitRects = new TRect[4];
	TPoint colorWinPosition = new TPoint(), suitWinPosition = new TPoint();
	CSEFont font;
	float fontSize = 24;
	String wonSound, lostSound, buttonSound, chipSound;
	SECore.LongPtr won, lost;
	SECore.CSEEvent onDisable;

	SECore.FloatPtr winnings;
	/** The last cards (suits), newest first. */
	final ArrayList<Integer> history = new ArrayList<Integer>();
	int card = -1, guess = NO_GUESS;
	long turnStart = 0, endAt = 0;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	public CSEDouble()
	{
		SetBounds(0, 0, 800, 600);
	}

	/** Starts a double-up of winnings.value: a fresh card face down, waiting for a guess. */
	public void Gamble(SECore.FloatPtr winnings)
	{
		this.winnings = winnings;
		card = -1;
		guess = NO_GUESS;
		endAt = 0;
		Enable();
	}

	public void SaveResultsToFile(DataOutputStream out)
	{
		try
		{
			out.writeInt(history.size());
			for (int suit : history)
				out.writeInt(suit);
		}
		catch (IOException e)
		{
			com.zalravik.iEngine.AppDelegate.LogError("CSEDouble: cannot save results");
		}
	}

	public void LoadResultsFromFile(DataInputStream in)
	{
		history.clear();
		try
		{
			int count = in.readInt();
			if (count < 0 || count > HISTORY_SIZE)
				return;
			for (int i = 0; i < count; i++)
			{
				int suit = in.readInt();
				if (suit >= HEARTS && suit <= SPADES)
					history.add(suit);
			}
		}
		catch (IOException e)
		{
			history.clear();
		}
	}

	public void SetBackgroundImage(CSETexture texture) { background = texture; }
	public void SetRedRect(TRect r) { redRect = r; }
	public void SetBlackRect(TRect r) { blackRect = r; }
	public void SetClubsRect(TRect r) { suitRects[CLUBS] = r; }
	public void SetDiamondsRect(TRect r) { suitRects[DIAMONDS] = r; }
	public void SetHeartsRect(TRect r) { suitRects[HEARTS] = r; }
	public void SetSpadesRect(TRect r) { suitRects[SPADES] = r; }
	public void SetExitRect(TRect r) { exitRect = r; }
	public void SetDisplayRect(TRect r) { displayRect = r; }
	public void SetTurnRect(TRect r) { turnRect = r; }
	public void SetHistoryRect(TRect r) { historyRect = r; }
	public void SetColorWinPosition(TPoint p) { colorWinPosition = p; }
	public void SetSuitWinPosition(TPoint p) { suitWinPosition = p; }

	public void SetFont(CSEFont font, float size)
	{
		this.font = font;
		fontSize = size;
	}

	public void SetHistoryImage(CSETexture texture, int w, int h) { historyImage = new Frames(texture, w, h); }
	public void SetNoHistoryImage(CSETexture texture) { noHistory = texture; }
	public void SetTurnClubsImage(CSETexture texture, int w, int h) { turnImages[CLUBS] = new Frames(texture, w, h); }
	public void SetTurnDiamondsImage(CSETexture texture, int w, int h) { turnImages[DIAMONDS] = new Frames(texture, w, h); }
	public void SetTurnHeartsImage(CSETexture texture, int w, int h) { turnImages[HEARTS] = new Frames(texture, w, h); }
	public void SetTurnSpadesImage(CSETexture texture, int w, int h) { turnImages[SPADES] = new Frames(texture, w, h); }

	public void SetSounds(String won, String lost, String button, String chip)
	{
		wonSound = won;
		lostSound = lost;
		buttonSound = button;
		chipSound = chip;
	}

	public void SetWinTrackingVariables(SECore.LongPtr won, SECore.LongPtr lost)
	{
		this.won = won;
		this.lost = lost;
	}

	public void SetOnDisableEvent(SECore.CSEEvent event) { onDisable = event; }

	// ---- play ----

	boolean Busy()
	{
		return guess != NO_GUESS || endAt != 0 || winnings == null;
	}

	static boolean Hit(TRect r, float lx, float ly)
	{
		return r != null && r.Contains(new TPoint((int) lx, (int) ly));
	}

	@Override
	public boolean TakesInput(float lx, float ly)
	{
		return true;
	}

	@Override
	public void OnMouseUp(float lx, float ly, boolean inside)
	{
		if (!inside || Busy())
			return;
		if (Hit(exitRect, lx, ly))
		{
			Play(buttonSound);
			End();
			return;
		}
		int g = Hit(redRect, lx, ly) ? GUESS_RED : Hit(blackRect, lx, ly) ? GUESS_BLACK : NO_GUESS;
		for (int suit = HEARTS; suit <= SPADES; suit++)
			if (Hit(suitRects[suit], lx, ly))
				g = suit;
		if (g == NO_GUESS || winnings.value <= 0)
			return;
		Play(chipSound);
		guess = g;
		card = (int) SECore.RANDOM(4);
		turnStart = TPlatform.GetInstance().Timer();
	}

	@Override
	public void Update(long now)
	{
		if (guess != NO_GUESS && now - turnStart >= (long) TURN_FRAME_MS * TurnFrames())
			Settle();
		if (endAt != 0 && now >= endAt)
			End();
	}

	int TurnFrames()
	{
		return turnImages[card] != null ? turnImages[card].Count() : 1;
	}

	/** The turned card decides the guess. */
	void Settle()
	{
		boolean red = card == HEARTS || card == DIAMONDS;
		boolean right = guess == GUESS_RED ? red : guess == GUESS_BLACK ? !red : guess == card;
		float multiplier = guess == GUESS_RED || guess == GUESS_BLACK ? 2 : 4;
		guess = NO_GUESS;
		history.add(0, card);
		while (history.size() > HISTORY_SIZE)
			history.remove(history.size() - 1);
		if (right)
		{
			winnings.value *= multiplier;
			if (won != null)
				won.value++;
			Play(wonSound);
		}
		else
		{
			winnings.value = 0;
			if (lost != null)
				lost.value++;
			Play(lostSound);
			endAt = TPlatform.GetInstance().Timer() + LOSS_PAUSE_MS;
		}
	}

	void End()
	{
		endAt = 0;
		winnings = null;
		Disable();
		if (onDisable != null)
			onDisable.Process();
	}

	static void Play(String sound)
	{
		if (sound != null)
			SESound.PlaySoundFX(sound);
	}

	// ---- drawing ----

	@Override
	public void Paint(Canvas canvas)
	{
		paint.reset();
		paint.setFilterBitmap(true);
		if (background != null && background.bitmap != null)
			canvas.drawBitmap(background.bitmap, null, new RectF(0, 0, w, h), paint);
		else
			canvas.drawColor(Color.rgb(27, 94, 52));
		PaintCard(canvas);
		PaintHistory(canvas);
		if (winnings != null)
		{
			paint.reset();
			paint.setAntiAlias(true);
			paint.setTypeface(font != null ? font.typeface : null);
			paint.setTextSize(fontSize);
			paint.setColor(Color.WHITE);
			float top = -paint.getFontMetrics().ascent;
			canvas.drawText(SECore.FormatString(winnings.value * 2, 2), colorWinPosition.x, colorWinPosition.y + top, paint);
			canvas.drawText(SECore.FormatString(winnings.value * 4, 2), suitWinPosition.x, suitWinPosition.y + top, paint);
		}
	}

	void PaintCard(Canvas canvas)
	{
		paint.reset();
		paint.setFilterBitmap(true);
		if (card < 0)
		{
			// Face down: the first frame of a turn image.
			if (turnImages[HEARTS] != null && turnRect != null)
				turnImages[HEARTS].Draw(canvas, 0, turnRect, paint);
		}
		else if (guess != NO_GUESS)
		{
			if (turnImages[card] != null && turnRect != null)
			{
				long elapsed = TPlatform.GetInstance().Timer() - turnStart;
				turnImages[card].Draw(canvas, (int) (elapsed / TURN_FRAME_MS), turnRect, paint);
			}
		}
		else if (turnImages[card] != null && displayRect != null)
			turnImages[card].Draw(canvas, turnImages[card].Count() - 1, displayRect, paint);
	}

	void PaintHistory(Canvas canvas)
	{
		if (historyRect == null)
			return;
		int size = historyRect.x2 - historyRect.x1;
		for (int i = 0; i < HISTORY_SIZE; i++)
		{
			TRect slot = new TRect(historyRect.x1 + i * size, historyRect.y1, historyRect.x2 + i * size, historyRect.y2);
			paint.reset();
			paint.setFilterBitmap(true);
			if (i < history.size() && historyImage != null)
				historyImage.Draw(canvas, history.get(i), slot, paint);
			else if (noHistory != null && noHistory.bitmap != null)
				canvas.drawBitmap(noHistory.bitmap, null, new RectF(slot.x1, slot.y1, slot.x2, slot.y2), paint);
		}
	}
}
