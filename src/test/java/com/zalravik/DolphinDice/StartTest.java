/*
 * Launches the game through the shared test base, then checks in one pass that loading reached
 * step 305 with its bar gone, that the main menu's pieces are attached, that the version caption
 * and first song are set, and that credits reload without changing the category count.
 */
package com.zalravik.DolphinDice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import org.junit.Test;

public class StartTest extends GameTest
{
	@Test
	public void startShowsLoadingBarThenMainMenu()
	{
		SlotsGame game = launch();
		assertNotNull(game);
		assertEquals(305, game.loadingStep, 0.01);
		assertNull(game.LoadingBar);
		assertTrue(SECore.IsChild(game.background));
		assertTrue(SECore.IsChild(game.menuLogo));
		assertTrue(SECore.IsChild(game.menuPlantLeft));
		// Only the first bubble and the first fish are checked, so each of these arrays needs at
		// least one element.
		assertTrue(SECore.IsChild(game.menuBubbles[0]));
		assertTrue(SECore.IsChild(game.menuFish[0]));
		assertTrue(SECore.IsChild(game.playButton));
		assertTrue(SECore.IsChild(game.optionsButton));
		assertTrue(SECore.IsChild(game.highScoresButton));
		assertTrue(SECore.IsChild(game.helpButton));
		assertTrue(SECore.IsChild(game.paytableButton));
		assertEquals("v. 9.94", game.versionLabel.GetCaption());
		// This checks membership only, so other tracks may also be playing.
		assertTrue(SESound.playingMusic.contains("music/song1.ogg"));
		// credits.xml's categories and names were read
		assertTrue(game.CategoryCount > 0);
		assertTrue(game.NamesCount[0] > 1);
		// a second load starts the lists afresh
		int categories = game.CategoryCount;
		game.LoadCreditsNames("credits.xml");
		assertEquals(categories, game.CategoryCount);
	}
}
