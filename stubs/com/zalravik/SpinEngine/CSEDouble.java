// Stand-in for the maker's engine class CSEDouble: the double-up card gamble. A window of 800x600
// (the game gives it no bounds) that takes touches on the rects it is given: red or black guesses
// the colour of a random card (x2), a suit rect its suit (x4), exit ends the gamble keeping the
// amount. The card turns over in the turn rect, then the guess is settled: a win multiplies the
// amount and the player may go again, a loss takes it to 0 and ends the gamble after a moment.
package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TRect;
import java.io.DataInputStream;
import java.io.IOException;

public class CSEDouble extends CSEGamble
{
	// Suits in the order of the history image's frames; hearts and diamonds are red.
	static final int HEARTS = 0, DIAMONDS = 1, CLUBS = 2, SPADES = 3;
	static final int NO_GUESS = -1, GUESS_RED = 4, GUESS_BLACK = 5;
	static final int HISTORY_SIZE = 8;
	/** Time per frame of the card turning, and the pause after a loss before the gamble ends. */
	static final int TURN_FRAME_MS = 80, LOSS_PAUSE_MS = 1200;

	CSETexture background, noHistory;
	CSEAnimation historyImage;
	final CSEAnimation[] turnImages = new CSEAnimation[4];
	TRect redRect, blackRect, exitRect, displayRect, turnRect, historyRect;
	final TRect[] suitRects = new TRect[4];
	TPoint colorWinPosition = new TPoint(), suitWinPosition = new TPoint();
	CSEFont font;
	float fontSize = 24;
	String wonSound, lostSound, buttonSound, chipSound;

	/** The history holds the last cards' suits. */
	int card = -1, guess = NO_GUESS;
	long turnStart = 0;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	public CSEDouble()
	{
		super(HISTORY_SIZE);
		SetBounds(0, 0, 800, 600);
	}

	/** Starts a double-up of winnings.value: a fresh card face down, waiting for a guess. */
	public void Gamble(SECore.FloatPtr winnings)
	{
		card = -1;
		guess = NO_GUESS;
		Start(winnings);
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

	public void SetHistoryImage(CSETexture texture, int w, int h) { historyImage = new CSEAnimation(texture, w, h); }
	public void SetNoHistoryImage(CSETexture texture) { noHistory = texture; }
	public void SetTurnClubsImage(CSETexture texture, int w, int h) { turnImages[CLUBS] = new CSEAnimation(texture, w, h); }
	public void SetTurnDiamondsImage(CSETexture texture, int w, int h) { turnImages[DIAMONDS] = new CSEAnimation(texture, w, h); }
	public void SetTurnHeartsImage(CSETexture texture, int w, int h) { turnImages[HEARTS] = new CSEAnimation(texture, w, h); }
	public void SetTurnSpadesImage(CSETexture texture, int w, int h) { turnImages[SPADES] = new CSEAnimation(texture, w, h); }

	public void SetSounds(String won, String lost, String button, String chip)
	{
		wonSound = won;
		lostSound = lost;
		buttonSound = button;
		chipSound = chip;
	}

	// ---- play ----

	@Override
	boolean Busy()
	{
		return guess != NO_GUESS || super.Busy();
	}

	static boolean Hit(TRect r, float lx, float ly)
	{
		return r != null && r.Contains(new TPoint((int) lx, (int) ly));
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
			CardTurned();
		super.Update(now);
	}

	int TurnFrames()
	{
		return turnImages[card] != null ? turnImages[card].GetPatternCount() : 1;
	}

	/** The turned card decides the guess. */
	void CardTurned()
	{
		boolean red = card == HEARTS || card == DIAMONDS;
		boolean right = guess == GUESS_RED ? red : guess == GUESS_BLACK ? !red : guess == card;
		float multiplier = guess == GUESS_RED || guess == GUESS_BLACK ? 2 : 4;
		guess = NO_GUESS;
		Settle(card, right, multiplier, LOSS_PAUSE_MS);
		Play(right ? wonSound : lostSound);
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

	static RectF Box(TRect r)
	{
		return new RectF(r.x1, r.y1, r.x2, r.y2);
	}

	void PaintCard(Canvas canvas)
	{
		if (card < 0)
		{
			// Face down: the first frame of a turn image.
			if (turnRect != null)
				SECoreRendering.DrawFrame(canvas, turnImages[HEARTS], 0, Box(turnRect));
		}
		else if (guess != NO_GUESS)
		{
			if (turnRect != null)
			{
				long elapsed = TPlatform.GetInstance().Timer() - turnStart;
				SECoreRendering.DrawFrame(canvas, turnImages[card], (int) (elapsed / TURN_FRAME_MS), Box(turnRect));
			}
		}
		else if (turnImages[card] != null && displayRect != null)
			SECoreRendering.DrawFrame(canvas, turnImages[card], turnImages[card].GetPatternCount() - 1, Box(displayRect));
	}

	void PaintHistory(Canvas canvas)
	{
		if (historyRect == null)
			return;
		int size = historyRect.x2 - historyRect.x1;
		for (int i = 0; i < HISTORY_SIZE; i++)
		{
			RectF slot = new RectF(historyRect.x1 + i * size, historyRect.y1, historyRect.x2 + i * size, historyRect.y2);
			if (i < history.size())
				SECoreRendering.DrawFrame(canvas, historyImage, history.get(i), slot);
			else if (noHistory != null && noHistory.bitmap != null)
			{
				paint.reset();
				paint.setFilterBitmap(true);
				canvas.drawBitmap(noHistory.bitmap, null, slot, paint);
			}
		}
	}
}
