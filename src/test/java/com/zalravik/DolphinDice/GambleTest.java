package com.zalravik.DolphinDice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalravik.SpinEngine.SESound;
import java.util.Arrays;
import org.junit.Test;

/** Jobs 8 and 9: the double-up and the roulette on a win, and their saved results. */
public class GambleTest extends GameTest
{
	static final int[] RED = {1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36};
	SlotsGame game;

	/** A spin with five of symbol 0 on the top line, so it wins; returns the win. */
	float win()
	{
		spinTo(game, new int[][] {{0, 0, 0, 0, 0}, {1, 2, 3, 4, 6}, {7, 9, 10, 11, 12}});
		advance(1000);
		assertTrue(game.Winnings.value > 0);
		assertTrue(game.gambleButton.IsActive() && game.rouletteButton.IsActive());
		return game.Winnings.value;
	}

	long won() { return game.DoubleupsWon[game.CurrentPlayerID].value; }
	long lost() { return game.DoubleupsLost[game.CurrentPlayerID].value; }

	/** Taps the GAMBLE or ROULETTE button and lets the dialog slide in. */
	void open(boolean roulette)
	{
		if (roulette)
			tap(268, 560);
		else
			tap(120, 560);
		advance(1000);
		assertTrue((roulette ? game.RouletteDialog : game.DoubleUpDialog).IsEnabled());
		assertEquals(0, (roulette ? game.RouletteDialog : game.DoubleUpDialog).GetY(), 0.01);
		assertFalse(game.GameTimer.IsEnabled());
	}

	/**
	 * Taps (x, y) once the gamble is open and checks the outcome: the win times pays and one more
	 * won, or 0 and one more lost. Returns whether it won.
	 */
	boolean bet(float x, float y, int pays, long wait)
	{
		float before = game.Winnings.value;
		long w = won(), l = lost();
		tap(x, y);
		advance(wait);
		boolean right = game.Winnings.value > 0;
		assertEquals(right ? before * pays : 0, game.Winnings.value, 0.001);
		assertEquals(right ? w + 1 : w, won());
		assertEquals(right ? l : l + 1, lost());
		return right;
	}

	/** The gamble has tiled out and the game runs again. */
	void closed()
	{
		advance(3000);
		assertFalse(game.DoubleUpDialog.IsEnabled() || game.RouletteDialog.IsEnabled());
		assertTrue(game.GameTimer.IsEnabled());
		assertFalse(game.gambleButton.IsActive());
	}

	/** Guesses red until a loss; returns whether a guess won first. */
	boolean doubleUpToLoss()
	{
		open(false);
		boolean sawWin = false;
		while (bet(156, 223, 2, 500))
			sawWin = true;
		assertEquals("sounds/doubleuplost.ogg", SESound.lastSound);
		closed();
		return sawWin;
	}

	/** Bets red until a loss, checking each number and its voice; returns whether a bet won. */
	boolean rouletteToLoss()
	{
		open(true);
		boolean sawWin = false;
		for (boolean right = true; right; sawWin |= right)
		{
			right = bet(280, 370, 2, 3200);
			int n = game.Roulette.GetLastNumber();
			assertEquals(right, Arrays.binarySearch(RED, n) >= 0);
			String voice = "sounds/voice/" + (n <= 20 || n == 30 ? n : n % 10) + ".ogg";
			assertEquals(voice, SESound.lastSound);
		}
		closed();
		return sawWin;
	}

	@Test
	public void doubleUpDoublesOnTheColourUntilALoss()
	{
		game = play();
		win();
		open(false);
		// A suit pays four times; a wrong one ends the gamble.
		if (bet(113, 342, 4, 500))
			tap(726, 565);
		closed();
		// Until a guess has won before the loss.
		boolean sawWin = false;
		for (int i = 0; i < 20 && !sawWin; i++)
			sawWin = win() > 0 && doubleUpToLoss();
		assertTrue(sawWin);
	}

	@Test
	public void doubleUpExitKeepsTheWinForTheNextSpin()
	{
		game = play();
		float amount = win();
		long w = won(), l = lost();
		open(false);
		tap(726, 565);
		closed();
		assertEquals(amount, game.Winnings.value, 0.001);
		assertEquals(w, won());
		assertEquals(l, lost());
		float score = game.Score[game.CurrentPlayerID];
		tap(715, 560);
		assertEquals(score + amount - game.BetAmount[game.CurrentPlayerID], game.Score[game.CurrentPlayerID], 0.01);
	}

	@Test
	public void rouletteBetsAndSpeaksTheNumberUntilALoss()
	{
		game = play();
		win();
		open(true);
		// A number (17) pays 36 times; any other number loses.
		boolean right = bet(400, 230, 36, 3200);
		assertEquals(right, game.Roulette.GetLastNumber() == 17);
		if (right)
			tap(715, 555);
		closed();
		boolean sawWin = false;
		for (int i = 0; i < 20 && !sawWin; i++)
			sawWin = win() > 0 && rouletteToLoss();
		assertTrue(sawWin);
	}

	@Test
	public void rouletteExitKeepsTheWin()
	{
		game = play();
		float amount = win();
		long w = won(), l = lost();
		open(true);
		tap(715, 555);
		closed();
		assertEquals(amount, game.Winnings.value, 0.001);
		assertEquals(w, won());
		assertEquals(l, lost());
	}

	@Test
	public void savedResultsAndStatsComeBackOnRestart() throws Exception
	{
		game = play();
		win();
		doubleUpToLoss();
		win();
		rouletteToLoss();
		int number = game.Roulette.GetLastNumber();
		long w = won(), l = lost(), played = game.GamesPlayed[game.CurrentPlayerID];
		close();
		byte[] saved = fileBytes("ddamedata.dat");
		game = launch();
		assertEquals(number, game.Roulette.GetLastNumber());
		assertEquals(w, won());
		assertEquals(l, lost());
		assertEquals(played, game.GamesPlayed[game.CurrentPlayerID]);
		// Both histories and all the stats are written back as they were read.
		game.SaveGameData(false, false);
		assertArrayEquals(saved, fileBytes("ddamedata.dat"));
	}
}
