/*
 * Drives the menus as a player would, by tapping 800x600 design coordinates and advancing the
 * clock. The tests check which dialogs are attached, the captions and colours they show, and what
 * the options and scores files hold. drawnText draws the view onto a Canvas that only records its
 * drawText strings, so the paytable's text can be searched. The last test changes fields, pauses
 * to save, destroys the activity, resets PayLevel and launches again to read everything back.
 */
package com.zalravik.DolphinDice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.AppView;
import com.zalravik.iEngine.TWindow;
import org.junit.Test;

/** Jobs 12 to 18: the menus, driven from the main menu, the game's buttons, back key and lifecycle. */
public class MenusTest extends GameTest
{
	@Test
	public void highScoresRevealRowByRowAndCloseByHotspot()
	{
		SlotsGame game = launch();
		// One high score is seeded at rank 0 before the list is opened, so row 0 holds it.
		game.PlayerHighScores[0] = 1234.5f;
		game.ValidScores = 1;
		game.Rank = 0;
		tap(397, 395);
		assertTrue(SECore.IsChild(game.HighScores));
		// The rows appear over time: at 700 ms the first label does not exist yet, and by 850 ms
		// it does.
		advance(700);
		assertNull(game.ScoreLabels[0]);
		advance(150);
		// Scores are shown with a thousands separator and two decimals.
		assertEquals("1,234.50", game.ScoreLabels[0].GetCaption());
		// Colour component 0 is already 1 on row 0 but still 0 on row 6, and the ranked row
		// differs from row 1 in component 2.
		assertEquals(1, game.ScoreLabels[0].color[0], 0);
		assertEquals(0, game.ScoreLabels[6].color[0], 0);
		assertEquals(0, game.ScoreLabels[0].color[2], 0);
		assertEquals(1, game.ScoreLabels[1].color[2], 0);
		// Another second later, component 0 of all 14 labels is 1.
		advance(1000);
		for (int i = 0; i < 14; i++)
			assertEquals(1, game.ScoreLabels[i].color[0], 0);
		// The bottom hotspot clears HighScores at once, and 100 ms later the button opens the list
		// again.
		tap(400, 568);
		assertNull(game.HighScores);
		advance(100);
		tap(397, 395);
		assertTrue(SECore.IsChild(game.HighScores));
	}

	@Test
	public void helpSlicesInBlocksTheMenuAndClosesByHotspot()
	{
		SlotsGame game = launch();
		tap(397, 550);
		assertTrue(SECore.IsChild(game.RulesDialog));
		advance(1200);
		// While the rules dialog is up, the options button opens nothing. After the dialog closes,
		// the same tap does open the options.
		tap(397, 320);
		assertNull(game.OptionsScreen);
		tap(400, 570);
		assertFalse(SECore.IsChild(game.RulesDialog));
		tap(397, 320);
		assertNotNull(game.OptionsScreen);
	}

	/** The text drawn on the screen, one line per drawText. */
	static String drawnText()
	{
		final StringBuilder drawn = new StringBuilder();
		Canvas canvas = new Canvas(Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888))
		{
			// Only this drawText overload is captured, so text drawn through the other Canvas
			// overloads is not recorded.
			@Override
			public void drawText(String text, float x, float y, Paint paint)
			{
				drawn.append(text).append('\n');
			}
		};
		AppView.GetInstance().draw(canvas);
		return drawn.toString();
	}

	@Test
	public void paytableShowsPaysPerLineAndClosesOnTap()
	{
		SlotsGame game = launch();
		// The bet is set before the paytable opens, so every pay shown is based on 100.
		game.BetAmount[0] = 100;
		tap(397, 470);
		advance(600);
		assertEquals(0, game.PaytableDialog.GetY(), 0);
		// The per-line share of the bet: 100 over 50 lines gives 2.00, so the 5x row for symbol 7
		// reads 2 × SymbolPayouts[1][7][4].
		float line = 100f / game.reelSet.GetPaylineCount();
		String text = drawnText();
		assertTrue(text, text.contains("5x " + SECore.FormatString(line * ItemSize.SymbolPayouts[1][7][4], 2) + "\n"));
		assertTrue(text, text.contains("3x " + SECore.FormatString(line * ItemSize.SymbolPayouts[1][5][2], 2) + " FEATURE\n"));
		// The paytable has no 1x rows.
		assertFalse(text, text.contains("1x "));
		assertTrue(game.scatter.IsAnimated());
		// A tap inside the paytable keeps it open. Only the bottom hotspot closes it, and after
		// that its text is no longer drawn.
		tap(400, 300);
		assertTrue(game.PaytableDialog.IsEnabled());
		tap(400, 570);
		advance(600);
		assertFalse(game.PaytableDialog.IsEnabled());
		assertFalse(drawnText().contains("5x "));
	}

	@Test
	public void optionsSetVolumesCounterReelsPayoutAndSaveOnClose() throws Exception
	{
		SlotsGame game = launch();
		tap(397, 320);
		advance(600);
		assertTrue(game.Play5Reel.GetChecked());
		assertTrue(game.MediumPayout.GetChecked());
		// The music slider starts at 55 with these default settings.
		assertEquals(55, game.MusicVolume.GetPosition());
		// The high-scores button under the options screen does not react while the options are
		// open.
		tap(397, 395);
		assertNull(game.HighScores);
		tap(391, 156);
		assertFalse(SESound.musicEnabled);
		// Taps 60% of the way along a 345 px track that starts at x = 390, which sets the sound
		// volume to 60.
		tap(390 + 345 * 0.6f, 83);
		assertEquals(60, game.soundVolume[0]);
		assertEquals(60, SESound.soundVolume);
		tap(63, 365);
		assertFalse(game.winCounterOn[0]);
		tap(437, 449);
		// Choosing six reels changes reelSet straight away and unchecks the five-reel box.
		assertEquals(6, game.reelCount[0]);
		assertEquals(6, game.reelSet.GetReelCount());
		assertFalse(game.Play5Reel.GetChecked());
		tap(565, 282);
		assertEquals(2, ItemSize.PayLevel);
		// Closing the options writes ddoptions.xml, which then holds the reels, pay level and win
		// counter chosen above.
		tap(650, 518);
		assertNull(game.OptionsScreen);
		advance(600);
		String saved = file("ddoptions.xml");
		assertTrue(saved, saved.contains("reels=\"6\""));
		assertTrue(saved, saved.contains("payLevel=\"2\""));
		assertTrue(saved, saved.contains("winCounter=\"0\""));
	}

	@Test
	public void statsFromOptionsShowThePlayersFigures()
	{
		SlotsGame game = launch();
		// The figures are set before the stats screen opens, so the screen shows them.
		game.BankBalance[0] = -1234.5f;
		game.GamesPlayed[0] = 77;
		game.DoubleupsLost[0].value = 9;
		tap(397, 320);
		advance(600);
		tap(430, 518);
		advance(600);
		StringBuilder captions = new StringBuilder();
		// The captions are joined with a trailing '|' each, so a figure is matched whole, for
		// example "|77|" cannot match 177. The first caption cannot match, because nothing comes
		// before it.
		for (TWindow w : game.StatsScreen.GetChildren())
			if (w instanceof CSELabel)
				captions.append(((CSELabel) w).GetCaption()).append('|');
		assertTrue(captions.toString(), captions.toString().contains("|-1,234.50|"));
		assertTrue(captions.toString(), captions.toString().contains("|77|"));
		assertTrue(captions.toString(), captions.toString().contains("|9|"));
		TWindow stats = game.StatsScreen;
		// Closing the stats clears StatsScreen at once, the screen leaves the tree after 600 ms,
		// and the options screen stays open.
		tap(403, 506);
		assertNull(game.StatsScreen);
		advance(600);
		assertFalse(SECore.IsChild(stats));
		assertNotNull(game.OptionsScreen);
	}

	@Test
	public void exitDialogContinuesQuitsToMenuBankingTheWinAndQuitsTheGame() throws Exception
	{
		SlotsGame game = play();
		// The game screen's top-left corner opens the options, and closing them returns to the
		// game before the exit button is tapped.
		tap(50, 50);
		assertNotNull(game.OptionsScreen);
		advance(600);
		tap(650, 518);
		advance(600);
		tap(24, 560);
		advance(600);
		// An x of 209 marks the exit dialog as fully slid in.
		assertEquals(209, game.ExitGameDialog.GetX(), 0);
		TWindow exit = game.ExitGameDialog;
		// The continue button clears the dialog. The back key then brings the same dialog back.
		tap(404, 199);
		assertNull(game.ExitGameDialog);
		advance(600);
		assertFalse(SECore.IsChild(exit));
		activity.onBackPressed();
		advance(600);
		assertEquals(209, game.ExitGameDialog.GetX(), 0);
		// Quitting to the menu adds the 150 win to the score, zeroes the winnings and writes the
		// new score to ddscores.xml.
		game.Winnings.value = 150;
		float score = game.Score[0];
		tap(404, 282);
		advance(1000);
		assertEquals(score + 150, game.Score[0], 0.001);
		assertEquals(0, game.Winnings.value, 0);
		assertTrue(file("ddscores.xml").contains("score=\"" + (score + 150) + "\""));
		assertTrue(SECore.IsChild(game.MainMenuTimer));
		assertTrue(SECore.IsChild(game.playButton));
		activity.onBackPressed();
		advance(600);
		// Opened from the main menu, the exit dialog has 3 children, and its quit button finishes
		// the activity.
		assertEquals(3, game.ExitGameDialog.GetChildren().size());
		tap(404, 364);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseSavesAllDataAndTheNextStartReadsItBack() throws Exception
	{
		SlotsGame game = launch();
		game.Score[0] = 4321.5f;
		game.BankBalance[0] = -777;
		game.PlayerHighScores[0] = 900;
		game.ValidScores = 1;
		game.musicVolume[0] = 33;
		game.reelCount[0] = 6;
		game.winCounterOn[0] = false;
		ItemSize.PayLevel = 2;
		game.GamesPlayed[0] = 12;
		game.DoubleupsWon[0].value = 3;
		game.CrabJackpot = 30000.5f;
		// Pausing on its own writes both files, before any stop or destroy.
		controller.pause();
		assertTrue(file("ddscores.xml").contains("score=\"4321.5\""));
		assertTrue(file("ddoptions.xml").contains("music=\"33\""));
		close();
		// PayLevel is reset by hand, so reading back 2 shows it came from the file and not from
		// the static field.
		ItemSize.PayLevel = 1;
		game = launch();
		assertEquals(4321.5f, game.Score[0], 0);
		assertEquals(-777, game.BankBalance[0], 0);
		assertEquals(900, game.PlayerHighScores[0], 0);
		assertEquals(1, game.ValidScores);
		assertEquals(33, game.musicVolume[0]);
		assertEquals(6, game.reelSet.GetReelCount());
		assertFalse(game.winCounterOn[0]);
		assertEquals(2, ItemSize.PayLevel);
		assertEquals(12, game.GamesPlayed[0]);
		assertEquals(3, game.DoubleupsWon[0].value);
		assertEquals(30000.5f, game.CrabJackpot, 0);
	}
}
