/*
 * Plays from the main menu and checks the game screen: its starting labels and buttons, a spin's
 * bet, landing and line pays, the bet ladder, autoplay, the win counter tap, and the payline
 * buttons. drawnLines draws the view onto a Canvas that records the bounds of each drawPath, so a
 * test can see which payline polylines are shown.
 */
package com.zalravik.DolphinDice;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.AppView;
import java.util.ArrayList;
import org.junit.Test;

/** Jobs 2 to 7: play, spin, bets, autoplay, the win counter, the payline buttons. */
public class ReelsTest extends GameTest
{
	/** Five of symbol 0 along the top row; the other rows pay nothing. */
	static final int[][] TOP_ROW_WIN = {{0, 0, 0, 0, 0}, {1, 2, 3, 4, 6}, {7, 9, 10, 11, 12}};

	@Test
	public void playSlidesToTheGameScreen()
	{
		SlotsGame game = play();
		assertFalse(SECore.IsChild(game.playButton));
		assertEquals("1.00", game.BetLabel.GetCaption());
		assertEquals("0.00", game.WinningsCounter.GetCaption());
		// The starting balance is 2,000.00, with a bet of 1 over 50 lines.
		assertEquals("2,000.00", game.ScoreLabel.GetCaption());
		assertEquals(50, game.reelSet.GetPaylineCount());
		for (CSEImage button : game.PaylineButtons)
			assertTrue(SECore.IsChild(button));
		assertTrue(game.reelSet.IsEnabled() && SECore.IsChild(game.reelSet));
		assertTrue(game.spinButton.IsActive());
	}

	@Test
	public void spinTakesTheBetLandsReelByReelAndPaysTheLines()
	{
		SlotsGame game = play();
		spinTo(game, TOP_ROW_WIN);
		// The spin takes the bet of 1. The win only reaches the score at the next spin.
		assertEquals("1,999.00", game.ScoreLabel.GetCaption());
		float line = game.WinMultiplier * game.BetAmount[0] / 50;
		assertEquals(line * ItemSize.SymbolPayouts[1][0][4], game.reelSet.GetPaylineInfo(0).PayAmount, 1e-5);
		float sum = 0;
		// The winnings are the sum of all 50 line pays, and the counter aims at that same sum.
		for (int i = 0; i < 50; i++)
			sum += game.reelSet.GetPaylineInfo(i).PayAmount;
		assertEquals(sum, game.Winnings.value, 1e-5);
		assertEquals(sum, game.WinningsCounter.GetTargetValue(), 1e-5);
		assertTrue(game.gambleButton.IsActive() && game.rouletteButton.IsActive());
		assertTrue(game.validPaylineCount > 1);
		// Winning lines flash one at a time. After 3200 ms the first has stopped and the second is
		// flashing.
		assertTrue(game.PaylineButtons[game.validPaylines[0]].flashing);
		advance(3200);
		assertFalse(game.PaylineButtons[game.validPaylines[0]].flashing);
		assertTrue(game.PaylineButtons[game.validPaylines[1]].flashing);

		game.reelSet.SetSymbolMaxShows(5, 0); // no scatter sounds
		tap(715, 560); // the win is banked, the next bet taken, and the reels land one by one
		// The next spin adds the win and takes another bet: 1999 + sum - 1 gives 1998 + sum.
		assertEquals(SECore.FormatString(1998 + sum, 2), game.ScoreLabel.GetCaption());
		advance(1000);
		assertTrue(game.reelSet.Running());
		assertEquals("sounds/reelsland.ogg", SESound.lastSound);
	}

	@Test
	public void betUpAndDownWalkTheLadder()
	{
		SlotsGame game = play();
		assertFalse(game.betDownButton.IsActive());
		// The ladder runs 1, 5, 20, and the message gives the bet per line: 5 / 50 = $0.1.
		tap(601, 560);
		assertEquals("5.00", game.BetLabel.GetCaption());
		assertEquals("BET INCREASED TO $0.1 PER LINE, PLAYING 50 LINES", game.FreeGamesLabel.GetCaption());
		assertTrue(game.betDownButton.IsActive());
		tap(601, 560);
		assertEquals("20.00", game.BetLabel.GetCaption());
		tap(527, 560);
		tap(527, 560);
		assertEquals("1.00", game.BetLabel.GetCaption());
		assertEquals("BET DECREASED TO $0.02 PER LINE, PLAYING 50 LINES", game.FreeGamesLabel.GetCaption());
		assertFalse(game.betDownButton.IsActive());
		assertTrue(game.betUpButton.IsActive());
	}

	@Test
	public void autoplaySpinsUntilSwitchedOff()
	{
		SlotsGame game = play();
		game.reelSet.SetSymbolMaxShows(5, 0); // no scatters, so no feature
		// The autoplay button starts a spin at once. With scatters blocked it keeps spinning, at
		// least three games in 12 seconds.
		tap(416, 560);
		assertEquals(1, game.GamesPlayed[0]);
		advance(12000);
		assertTrue(game.GamesPlayed[0] >= 3);
		tap(416, 560);
		// 4 seconds let the spin in progress finish. After that, no further games are counted.
		advance(4000);
		long played = game.GamesPlayed[0];
		advance(6000);
		assertEquals(played, game.GamesPlayed[0]);
		assertTrue(game.spinButton.IsActive());
	}

	@Test
	public void tappingTheWinCounterEndsItsCount()
	{
		SlotsGame game = play();
		// With the bet raised to 5, the counter is still below the win right after landing, and a
		// tap on it jumps it to the full amount.
		tap(601, 560);
		spinTo(game, TOP_ROW_WIN);
		assertTrue(game.WinningsCounter.GetCurrentValue() < game.Winnings.value);
		tap(300, 56);
		assertEquals(game.Winnings.value, game.WinningsCounter.GetCurrentValue(), 0);
	}

	@Test
	public void paylineButtonsHighlightTheirLine()
	{
		SlotsGame game = play();
		assertEquals(0, drawnLines().size());
		// The line heights are checked against one and two thirds of the reel height, within 1 px.
		float row = game.reelSet.GetHeight() / 3;
		tap(18, 160); // left column, line 1: cells 1, 2, 8, 4, 5
		ArrayList<RectF> lines = drawnLines();
		assertEquals(1, lines.size());
		assertEquals(row, lines.get(0).height(), 1);
		tap(775, 160); // right column, line 26: cells 11, 12, 3, 4, 5
		lines = drawnLines();
		assertEquals(1, lines.size());
		assertEquals(2 * row, lines.get(0).height(), 1);
	}

	/** The bounds of the payline polylines drawn on the screen. */
	static ArrayList<RectF> drawnLines()
	{
		final ArrayList<RectF> lines = new ArrayList<RectF>();
		Canvas canvas = new Canvas(Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888))
		{
			@Override
			public void drawPath(Path path, Paint paint)
			{
				RectF bounds = new RectF();
				// The true argument asks for exact bounds that follow the path's curve, not just
				// its control points.
				path.computeBounds(bounds, true);
				lines.add(bounds);
			}
		};
		AppView.GetInstance().draw(canvas);
		return lines;
	}
}
