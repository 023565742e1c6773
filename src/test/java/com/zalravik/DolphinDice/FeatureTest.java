/*
 * Drives the free-game feature through the GameTest harness. toBonus plays, forces three scatters,
 * taps the octopus die and redraws it until it shows the wanted bonus. Each test then checks that
 * bonus's screen, its spins and multiplier, and the labels before and after. until polls a
 * condition while the clock moves in 50 ms steps. freeSpinTo arranges what a feature spin lands
 * once autoplay has started it. openPots fixes each pot's draw before tapping it and checks the
 * running crab count after every pot. The high-score test writes a scores file, then sets a
 * jackpot on a first launch and closes that launch before playing the feature.
 */
package com.zalravik.DolphinDice;

import static org.junit.Assert.*;

import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 10 and 11: the feature from three scatters, its bonuses, and the new-high-score dialog. */
public class FeatureTest extends GameTest
{
	/**
	 * Rows are indexed [row][reel]: symbol 5 lands on reels 0 to 2 of the middle row, and every
	 * other cell holds a symbol that makes no scatter.
	 */
	static final int[][] THREE_SCATTERS = {{1, 2, 3, 4, 6}, {5, 5, 5, 4, 6}, {7, 9, 10, 11, 12}};
	/**
	 * The same layout with symbol 13 on reels 2 to 4 of the middle row, so a free game lands three
	 * jackpot symbols and no scatters.
	 */
	static final int[][] THREE_JACKPOTS = {{1, 2, 3, 4, 6}, {7, 9, 13, 13, 13}, {10, 11, 12, 1, 2}};

	/**
	 * Gives up after 4000 polls of 50 ms, which is 200 seconds of looper time, so a condition that
	 * never comes true fails the final assert instead of hanging the test.
	 */
	void until(BooleanSupplier done)
	{
		// The condition is checked before each step, so one that is already true costs no clock
		// time.
		for (int i = 0; i < 4000 && !done.getAsBoolean(); i++)
			advance(50);
		assertTrue(done.getAsBoolean());
	}

	/** Plays, lands three scatters, taps the octopus die and waits for the bonus's screen. */
	SlotsGame toBonus(int bonus)
	{
		SlotsGame game = play();
		spinTo(game, THREE_SCATTERS);
		// The game timer is checked as stopped only once the octopus screen has fully popped in.
		until(() -> game.octoScreen != null && game.octoScreen.IsPoppedIn());
		assertFalse(game.GameTimer.IsEnabled());
		// Both limits must be set before the die is tapped, because the free games start from that
		// tap and freeSpinTo is the only way a test places these symbols afterwards.
		game.reelSet.SetSymbolMaxShows(5, 0); // free games land no scatter or jackpot symbol
		game.reelSet.SetSymbolMaxShows(13, 0); // unless arranged
		tap(430, 515); // the die's hotspot
		until(() -> game.octoDice.IsEnabled());
		// The die is drawn at random (ChangeDiceAnimation): draw again until it shows bonus.
		for (int i = 0; i < 500 && game.octoBonus != bonus; i++)
			game.ChangeDiceAnimation();
		// The screen leaving its parent marks the end of the draw, so octoBonus must already hold
		// the wanted value by then.
		until(() -> !SECore.IsChild(game.octoScreen));
		// Gives the bonus screen 700 ms to tile in before any test taps on it.
		advance(700); // the bonus screen tiles in
		return game;
	}

	/** Waits for the feature's next spin and arranges what lands, as spinTo does. */
	void freeSpinTo(SlotsGame game, int[][] rows)
	{
		// The first wait lets any spin in progress finish, and the second catches the next spin
		// that autoplay starts, because the reel items can only be set while that spin runs.
		until(() -> !game.reelSet.Running());
		until(() -> game.reelSet.Running());
		// This always writes 3 rows by 5 reels, unlike spinTo, so rows must have at least that
		// shape.
		for (int k = 0; k < 4; k++)
			for (int row = 0; row < 3; row++)
				for (int reel = 0; reel < 5; reel++)
					game.reelSet.SetReelItem(reel, reel * 9 + 18 + 10 * k + row, rows[row][reel]);
		// Callers read the landed result, so the method returns only after the last reel stops.
		until(() -> !game.reelSet.Running());
	}

	/** Opens pots (the draw of each arranged to prize) and returns the crabs they bring. */
	int openPots(SlotsGame game, int[] pots, int[] prizes)
	{
		// Each pot brings its prize plus 2 crabs, and crabsWon is capped at 20: six prizes of 2
		// give 24, reported as 20, while {0, 1, 2, 0, 1, 2} give 2+3+4+2+3+4 = 18.
		int crabs = 0;
		for (int p = 0; p < pots.length; p++)
		{
			// The draw is fixed before the tap so that the tap opens the pot with the prize given
			// here.
			game.potBonus[pots[p]] = prizes[p];
			crabs += prizes[p] + 2;
			// Pots sit in a 4-column grid 155 px wide by 143 px tall, and the +77/+71 aims at a
			// cell's centre: pot 5 (column 1, row 1) is tapped at (320, 344).
			tap(88 + (pots[p] % 4) * 155 + 77, 130 + (pots[p] / 4) * 143 + 71);
			advance(1000);
			// Checking after every pot shows the cap taking effect at the pot that crosses 20, not
			// only at the end.
			assertEquals(Math.min(20, crabs), game.crabsWon);
		}
		return Math.min(20, crabs);
	}

	@Test
	public void threeScattersRunTheFeatureToItsEnd()
	{
		SlotsGame game = toBonus(1); // wild dolphin: 20 games at x3, the feature wild added
		assertTrue(SESound.playingMusic.contains("music/featuremusic.ogg"));
		assertTrue(SECore.IsChild(game.featureIcon) && SECore.IsChild(game.JackpotLabel));
		assertTrue(game.FeatureActive && game.AutoPlay);
		assertEquals(3, game.FeatureStep);
		assertEquals(3, game.WinMultiplier, 0);
		assertEquals(15, game.reelSet.GetSymbolCount());
		assertTrue(SECore.IsChild(game.wildDolphinIcon));
		// Waits until at least two games have been played, so the label has been updated from its
		// starting count.
		until(() -> game.RemainingSpins < 18);
		assertEquals((int) game.RemainingSpins + " Wild Dolphin free games", game.FreeGamesLabel.GetCaption());
		// When the feature ends, the test checks that it is counted once with all 20 games and
		// that the symbols, multiplier, icons, autoplay and label are all restored.
		until(() -> !game.FeatureActive);
		assertEquals(1, game.FeaturesPlayed[0]);
		assertEquals(20, game.AverageFeatureSpins[0]);
		assertEquals(13, game.reelSet.GetSymbolCount());
		assertEquals(1, game.WinMultiplier, 0);
		assertNull(game.wildDolphinIcon);
		assertNull(game.JackpotLabel);
		assertFalse(game.AutoPlay);
		assertEquals("", game.FreeGamesLabel.GetCaption());
		// The feature's total is left as a normal win, and the gamble and roulette buttons are
		// offered on it.
		assertTrue(game.Winnings.value > 0 && game.gambleButton.IsActive() && game.rouletteButton.IsActive());
	}

	@Test
	public void dolphinDiceRollsAddSpinsAndMultiplier()
	{
		// Bonus 0 gives four rolls. Rolls 0 and 2 use the spins die and add spinsBonus + 1, so a
		// face of 2 adds 3 games. Rolls 1 and 3 use the multiplier die and add multiBonus + 1 the
		// same way.
		SlotsGame game = toBonus(0);
		assertEquals("4", game.rollsLeft.GetCaption());
		float spins = game.RemainingSpins, multi = game.WinMultiplier;
		for (int roll = 0; roll < 4; roll++)
		{
			tap(roll % 2 == 0 ? 173 : 655, 400); // left die: spins, right die: multiplier
			advance(2000);
			if (roll % 2 == 0)
			{
				spins += game.spinsBonus + 1;
				// Each spins roll shows its face on its own outcome image, indexed roll / 2, which
				// is 0 or 1.
				assertEquals(game.spinsBonus, game.spinsOutcome[roll / 2].GetCurrentFrame());
			}
			else
				multi += game.multiBonus + 1;
			assertEquals(spins, game.RemainingSpins, 0);
			assertEquals(multi, game.WinMultiplier, 0);
			// The rolls-left caption counts down 3, 2, 1, 0 after each tap.
			assertEquals(String.valueOf(3 - roll), game.rollsLeft.GetCaption());
		}
		assertTrue(game.dolphinDark.IsEnabled());
		assertEquals(String.valueOf((int) spins), game.totalSpinsBig.GetCaption());
		assertEquals(String.valueOf((int) multi), game.totalMultiBig.GetCaption());
		// Play resumes by itself once the totals have been shown, and the dice screen is gone by
		// then.
		until(() -> game.GameTimer.IsEnabled());
		assertFalse(SECore.IsChild(game.dolphinDiceScreen));
		assertEquals(1, game.FeatureStep);
		assertEquals(17, game.reelSet.GetSymbolCount()); // the three dice symbols
	}

	@Test
	public void goldenChestPicksAddThreeFiveOrTenGames()
	{
		// Bonus 2 gives three chest picks, and each pick must add 3, 5 or 10 free games.
		SlotsGame game = toBonus(2);
		advance(1000); // the chests close
		// These are the tap points of the three chests, used in order.
		int[][] at = {{92, 153}, {239, 190}, {399, 146}};
		float spins = 0;
		for (int c = 0; c < 3; c++)
		{
			tap(at[c][0], at[c][1]);
			advance(1500);
			// Each pick's reward is found from the growth of RemainingSpins since the previous
			// pick.
			int added = (int) (game.RemainingSpins - spins);
			spins = game.RemainingSpins;
			// Reward 3, 5 or 10 maps to slice 1, 2 or 3. Any other amount gives -1 and fails the
			// next assert.
			int slice = added == 3 ? 1 : added == 5 ? 2 : added == 10 ? 3 : -1;
			assertTrue(slice > 0);
			// the chest plays the strip of its reward
			assertEquals(slice * 5 * game.chests[c].GetAnimation().GetWidth(), game.chests[c].GetAnimation().GetFrameRect(0).left);
			// Only the first chest is tapped a second time; the check is that RemainingSpins does
			// not change.
			if (c == 0)
			{
				tap(at[0][0], at[0][1]); // an open chest can't be picked again
				advance(1500);
				assertEquals(spins, game.RemainingSpins, 0);
			}
		}
		// Once the picks are done, the feature moves to step 2 with a multiplier of 3 and 15
		// symbols.
		until(() -> game.FeatureStep == 2);
		assertFalse(SECore.IsChild(game.goldenChestDialog));
		assertEquals(3, game.WinMultiplier, 0);
		assertEquals(15, game.reelSet.GetSymbolCount());
		assertEquals((int) spins + " Golden Chest free games", game.FreeGamesLabel.GetCaption());
	}

	@Test
	public void crabPotJackpotEndsTheFeatureWithANewHighScore() throws Exception
	{
		// The scores file is written before the first launch, so the game reads one high score of
		// 50000 from it.
		try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("ddscores.xml", 0))
		{
			out.write("<xml><highScore value=\"50000.0\"/></xml>".getBytes());
		}
		// The jackpot is set on a first launch and that launch is closed, so the pause writes it
		// out. toBonus then launches again and plays with it.
		SlotsGame game = launch();
		game.CrabJackpot = 400000; // as a saved jackpot
		close();
		game = toBonus(4);
		// An effectively final copy for the lambdas below, since game is reassigned above.
		SlotsGame g = game;
		// The crab pot bonus gives no free games, so the count is 0 and the label is empty.
		assertEquals(0, game.RemainingSpins, 0);
		assertEquals("", game.FreeGamesLabel.GetCaption());
		float before = game.Winnings.value, jackpot = game.CrabJackpot;
		// Six prizes of 2 make 24 crabs, capped at 20.
		assertEquals(20, openPots(game, new int[] {0, 3, 5, 6, 9, 11}, new int[] {2, 2, 2, 2, 2, 2}));
		assertEquals(10, game.tronNumbers[1].GetCurrentFrame());
		// Twenty crabs pay the whole jackpot into the winnings, within 1, and the jackpot is then
		// reset to 10000.
		assertEquals(before + jackpot, game.Winnings.value, 1);
		assertEquals(10000, game.CrabJackpot, 0);
		until(() -> !g.FeatureActive);
		until(() -> g.NewHighScoreDialog != null && g.NewHighScoreDialog.IsPoppedIn());
		// The new total ranks first, ahead of the 50000 read from the file, and the trigger spin's
		// win stays third, so three scores are valid.
		assertEquals(g.Winnings.value, g.PlayerHighScores[0], 0);
		assertEquals(50000, g.PlayerHighScores[1], 0);
		assertEquals(before, g.PlayerHighScores[2], 0); // the trigger spin's win, entered then
		assertEquals(3, g.ValidScores);
		String saved = new String(Files.readAllBytes(RuntimeEnvironment.getApplication().getFileStreamPath("ddscores.xml").toPath()));
		// The new score is in the saved file as soon as the dialog is up.
		assertTrue(saved.contains(String.valueOf(g.Winnings.value)));
		until(() -> !g.NewHighScoreDialog.IsEnabled()); // it leaves by itself
		until(() -> g.GameTimer.IsEnabled());
	}

	@Test
	public void freeGameScattersAddGames()
	{
		SlotsGame game = toBonus(1);
		freeSpinTo(game, THREE_SCATTERS);
		// Three scatters in a free game raise the target to 9 games above the current count.
		int target = (int) game.RemainingSpins + 9;
		assertEquals(target, game.TargetSpins);
		// TargetSpins drops to -1 once RemainingSpins has reached the target, and the label then
		// shows the new total.
		until(() -> game.TargetSpins == -1);
		assertEquals(target, (int) game.RemainingSpins);
		assertEquals(target + " Wild Dolphin free games", game.FreeGamesLabel.GetCaption());
	}

	@Test
	public void jackpotSymbolsOpenThePotsAndFewerCrabsPayTheLossFactor()
	{
		SlotsGame game = toBonus(1);
		freeSpinTo(game, THREE_JACKPOTS);
		// Three jackpot symbols pop up the pot dialog and stop the game timer while the pots are
		// opened.
		until(() -> game.jackpotDialog != null && game.jackpotDialog.IsPoppedIn());
		assertFalse(game.GameTimer.IsEnabled());
		float before = game.Winnings.value, spins = game.RemainingSpins;
		// The prizes give 2+3+4+2+3+4 = 18 crabs, which is below the 20 that pay the whole
		// jackpot.
		assertEquals(18, openPots(game, new int[] {1, 2, 4, 7, 8, 10}, new int[] {0, 1, 2, 0, 1, 2}));
		assertEquals(8, game.tronNumbers[1].GetCurrentFrame());
		// Crabs 0 to 17 are lit and crab 18 is not, one for each crab won.
		assertTrue(game.craboTrons[17].IsEnabled() && !game.craboTrons[18].IsEnabled());
		// Fewer than 20 crabs pay JackpotLossFactor[1] × 1000 per crab, which is 18 000 × the
		// factor here.
		assertEquals(before + ItemSize.JackpotLossFactor[1] * 1000 * 18, game.Winnings.value, 0.01);
		until(() -> game.GameTimer.IsEnabled()); // play goes on
		assertFalse(SECore.IsChild(game.jackpotDialog));
		// The feature goes on after the dialog closes, and its spins keep counting down.
		until(() -> game.RemainingSpins < spins);
		assertTrue(game.FeatureActive);
	}
}
