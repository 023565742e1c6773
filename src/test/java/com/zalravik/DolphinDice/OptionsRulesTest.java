/*
 * Checks the rules the option and banking controls follow: the reel and payout check boxes act as
 * groups, a balance tap or reset moves the score to the bank, the high-score list stays in order,
 * the options file round-trips every player, and quitting banks the win. optionsInGame plays and
 * then opens the options from the game screen's corner. tapBanksTheScore sets the score, bank and
 * bet, taps, and checks the worked result.
 */
package com.zalravik.DolphinDice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules the menus rest on: option check boxes, banking, the high-score list and the saved files. */
public class OptionsRulesTest extends GameTest
{
	/** Plays, then opens the options from the game's top-left corner. */
	SlotsGame optionsInGame()
	{
		SlotsGame game = play();
		tap(50, 50);
		advance(600);
		return game;
	}

	@Test
	public void reelAndPayoutCheckBoxesActAsGroups()
	{
		SlotsGame game = optionsInGame();
		// The six-reel box at (63, 449) and the five-reel box at (437, 449) each uncheck the other
		// and set the reel count at once.
		tap(63, 449);
		assertEquals(6, game.reelSet.GetReelCount());
		assertTrue(game.Play6Reel.GetChecked());
		assertFalse(game.Play5Reel.GetChecked());
		tap(437, 449);
		assertEquals(5, game.reelCount[0]);
		assertEquals(5, game.reelSet.GetReelCount());
		assertTrue(game.Play5Reel.GetChecked());
		assertFalse(game.Play6Reel.GetChecked());

		// A bet of 600 is set first, so choosing the lowest pay level must bring it down to that
		// level's maximum. The scatter and wild limits follow the level too.
		game.BetAmount[0] = 600;
		tap(63, 282);
		assertEquals(0, ItemSize.PayLevel);
		assertEquals(ItemSize.MaxBet[0], game.BetAmount[0], 0);
		assertEquals(ItemSize.MaxScatters[0], game.reelSet.GetSymbolMaxShows(5, 0));
		assertEquals(ItemSize.MaxWildcards[0], game.reelSet.GetSymbolMaxShows(8, 4));
		// Tapping the checked low-payout box again leaves it checked.
		tap(63, 282);
		assertTrue(game.LowPayout.GetChecked());
		tap(565, 282);
		assertEquals(2, ItemSize.PayLevel);
		assertFalse(game.LowPayout.GetChecked());
		assertFalse(game.MediumPayout.GetChecked());
		assertTrue(game.DreamPayout.GetChecked());
		assertEquals(ItemSize.MaxWildcards[2], game.reelSet.GetSymbolMaxShows(8, 4));
	}

	/** With a score of 1500, a bank of -1000 and a bet of 5, a tap at (x, y) banks the score and draws ten bets. */
	void tapBanksTheScore(SlotsGame game, float x, float y)
	{
		// The score of 1500 goes into the bank (-1000 + 1500 = 500), and ten bets of 5 come back
		// out, leaving 50 on the score and 450 in the bank.
		game.Score[0] = 1500;
		game.BankBalance[0] = -1000;
		game.BetAmount[0] = 5;
		tap(x, y);
		assertEquals(50, game.Score[0], 0);
		assertEquals(450, game.BankBalance[0], 0);
		assertEquals("50.00", game.ScoreLabel.GetCaption());
	}

	@Test
	public void resetBalanceBanksTheScoreAndDrawsTenBets()
	{
		tapBanksTheScore(optionsInGame(), 170, 518);
	}

	@Test
	public void tappingTheBalanceBanksTheWins()
	{
		tapBanksTheScore(play(), 500, 56);
	}

	@Test
	public void highScoresStayInOrderAndAreSaved() throws Exception
	{
		SlotsGame game = launch();
		game.PlayerHighScores[0] = 300;
		game.PlayerHighScores[1] = 100;
		game.ValidScores = 2;
		// Each win is entered through UpdateHighScores in turn, starting from two valid scores of
		// 300 and 100.
		float[] wins = {200, 250, 0, 400};
		for (float win : wins)
		{
			game.Winnings.value = win;
			game.UpdateHighScores();
		}
		assertEquals(4, game.ValidScores);
		assertEquals(0, game.Rank);
		// Four valid scores are expected, with the unused fifth slot left at 0.
		float[] expected = {400, 300, 250, 100, 0};
		for (int i = 0; i < expected.length; i++)
			assertEquals(expected[i], game.PlayerHighScores[i], 0);
		String saved = file("ddscores.xml");
		int at = 0;
		for (int i = 0; i < 4; i++)
		{
			// Each search starts where the previous match was found, so the file must list the
			// scores in descending order.
			at = saved.indexOf("value=\"" + expected[i] + "\"", at);
			assertTrue(saved, at >= 0);
		}
		// The unused zero slot is not written to the file.
		assertFalse(saved, saved.contains("value=\"0.0\""));
	}

	@Test
	public void optionsFileRoundTripsEveryPlayer()
	{
		SlotsGame game = launch();
		game.PlayerName[3] = "Ann";
		game.reelCount[3] = 6;
		game.soundVolume[3] = 10;
		game.musicVolume[3] = 3;
		game.FeatureTimerInterval[3] = 30;
		game.winCounterOn[3] = false;
		ItemSize.PayLevel = 0;
		game.SaveOptionsData();
		// The fields are overwritten after saving, so only LoadOptionsData can bring back the
		// saved values.
		game.PlayerName[3] = "x";
		game.reelCount[3] = 5;
		game.soundVolume[3] = game.musicVolume[3] = game.FeatureTimerInterval[3] = 0;
		game.winCounterOn[3] = true;
		ItemSize.PayLevel = 1;
		game.LoadOptionsData();
		assertEquals("Ann", game.PlayerName[3]);
		// Players that were never set keep their default name and their win counter on.
		assertEquals("Player", game.PlayerName[9]);
		assertEquals(6, game.reelCount[3]);
		assertEquals(10, game.soundVolume[3]);
		assertEquals(3, game.musicVolume[3]);
		assertEquals(30, game.FeatureTimerInterval[3]);
		assertFalse(game.winCounterOn[3]);
		assertTrue(game.winCounterOn[2]);
		assertEquals(0, ItemSize.PayLevel);
	}

	@Test
	public void quittingTheGameBanksTheWinThroughTheUnload()
	{
		SlotsGame game = optionsInGame();
		tap(650, 518);
		advance(600);
		float score = game.Score[0];
		game.Winnings.value = 40;
		// The back key opens the exit dialog, and its quit button finishes the activity. The
		// relaunch shows the score with the 40 win added, so the win was banked while the activity
		// shut down.
		activity.onBackPressed();
		advance(600);
		tap(404, 364);
		assertTrue(activity.isFinishing());
		close();
		assertEquals(score + 40, launch().Score[0], 0.001);
	}
}
