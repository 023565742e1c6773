package com.zalravik.DolphinDice;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import com.zalravik.iEngine.AppView;
import java.io.InputStream;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Launches DolphinDice in Robolectric and drives it as a player: taps and the clock. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h600dp-land")
public abstract class GameTest
{
	protected ActivityController<DolphinDice> controller;
	protected DolphinDice activity;

	@Before
	public void resetPayLevel()
	{
		// Static, so it would carry over from an earlier test in the same sandbox.
		ItemSize.PayLevel = 1;
	}

	/** Starts the game and lets it reach the main menu. */
	protected SlotsGame launch()
	{
		controller = Robolectric.buildActivity(DolphinDice.class).setup();
		activity = controller.get();
		advance(500);
		return activity.game;
	}

	protected void advance(long ms)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A touch down and up at (x, y) of the 800x600 design space. */
	protected void tap(float x, float y)
	{
		AppView view = AppView.GetInstance();
		float sx = view.getWidth() / 800f, sy = view.getHeight() / 600f;
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x * sx, y * sy, 0);
		MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x * sx, y * sy, 0);
		view.dispatchTouchEvent(down);
		view.dispatchTouchEvent(up);
		down.recycle();
		up.recycle();
	}

	/** Starts the game and taps PLAY: the game screen, ready to spin. */
	protected SlotsGame play()
	{
		SlotsGame game = launch();
		tap(397, 247);
		advance(2000);
		return game;
	}

	/**
	 * Taps SPIN and arranges what lands, rows[row][reel], at the positions SpinClick passes to
	 * Spin (reel * 9 + 18) and 10, 20, 30 on, where reels run on after two scatters land; then
	 * waits until the last reel has landed and the buttons are back.
	 */
	protected void spinTo(SlotsGame game, int[][] rows)
	{
		tap(715, 560);
		for (int k = 0; k < 4; k++)
			for (int row = 0; row < rows.length; row++)
				for (int reel = 0; reel < rows[row].length; reel++)
					game.reelSet.SetReelItem(reel, reel * 9 + 18 + 10 * k + row, rows[row][reel]);
		do
			advance(100);
		while (game.reelSet.Running());
		advance(100);
	}

	/** The bytes of one of the game's saved files. */
	protected byte[] fileBytes(String name) throws Exception
	{
		try (InputStream in = activity.openFileInput(name))
		{
			return in.readAllBytes();
		}
	}

	protected String file(String name) throws Exception
	{
		return new String(fileBytes(name));
	}

	/** Pauses, stops and destroys the activity, as Android does when the player leaves. */
	protected void close()
	{
		if (controller != null && !activity.isDestroyed())
			controller.pause().stop().destroy();
		controller = null;
	}

	@After
	public void tearDown()
	{
		close();
	}
}
