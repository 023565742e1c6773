/*
 * Holds the game's fixed settings as static fields: feature flags, delays, file names, sizes of
 * dialog and reel elements, screen rectangles, links, and per-level tables for limits, jackpots
 * and payouts. Each per-level array has three entries, and so does the outer dimension of
 * SymbolPayouts, so any level index into them must lie between 0 and 2. Most fields are final, but
 * the rectangles, level tables, PayLevel and links are plain statics that any code in the package
 * can change at run time.
 */
package com.zalravik.DolphinDice;

import com.zalravik.iEngine.TRect;

public class ItemSize
{
	public static final boolean	NO_QUIT = true;
	
	//This determines whether it's a game pack
	public static final boolean	GAME_PACK = false;
	
	//Whether this game has a splash screen 1.
	public static final boolean	SPLASH_1 = false;
	public static final int		WAMPUM_DELAY = 2500;
	
	//Whether this game has a splash screen 2.
	public static final boolean	SPLASH_2 = false;
	public static final int		SLICES_DELAY = 1600;
	public static final String	GAME_VERSION = "9.94";
	public static final int		MAX_BUBBLES = 5;
	public static final int		MAX_BUBBLE_LAYERS = 5;

	//WindowBase stuff
	public static final int		SCREEN_WIDTH = 0;
	public static final int		SCREEN_HEIGHT = 0;
	public static final int		TRANSITION_SPEED = 15;
	/**
	 * File names for the game's saved data, scores, options and flag data.
	 */
	public static final String	DATA_FILE = "ddamedata.dat";
	public static final String	SCORES_FILE = "ddscores.xml";
	public static final String	OPTIONS_FILE = "ddoptions.xml";
	public static final String  FLAG_FILE = "dd-flagdata.dat";
	
	//BattleBeasts
	public static final int		MAX_FISH = 4;
	public static final float	FISH_SCALE = 2.0f;
	public static final int		BUTTONS_HEIGHT = 40;
	public static final float	REEL_GAP = 6;

	//OptionsDialog
	public static final int		OPTIONS_BUTTON_HEIGHT = 50;
	public static final int		OPTIONS_ARROW_HEIGHT = 10;
	public static final int		OPTIONS_CHECKBOX_HEIGHT = 0;
	public static final int		OPTIONS_CHECKBOX_WIDTH = 0;

	//Doubleup
	public static final int		DOUBLEUP_EXIT_WIDTH = 80;
	/**
	 * A card is 81 wide and 120 tall; the history cells are 21 by 21 squares.
	 */
	public static final int		DOUBLEUP_CARD_WIDTH = 81;
	public static final int		DOUBLEUP_CARD_HEIGHT = 120;
	public static final int		DOUBLEUP_SUIT = 75;
	public static final int		DOUBLEUP_BLACK = 100;
	public static final int		DOUBLEUP_RED = 85;
	public static final int		DOUBLEUP_HISTORY_WIDTH = 21;
	public static final int		DOUBLEUP_HISTORY_HEIGHT = 21;
	
	//Roulette
	public static final int		ROULETTE_CHIPS_WIDTH = 118;
	public static final int		ROULETTE_CHIPS_HEIGHT = 111;
	public static final int		ROULETTE_WIDTH = 147;
	public static final int		ROULETTE_HEIGHT = 137;
	public static final int		ROULETTE_HISTORY_WIDTH = 13;
	public static final int		ROULETTE_HISTORY_HEIGHT = 13;

	//WildReel
	public static final int		FEATURE_WILD_WIDTH = 68;
	public static final int		FEATURE_WILD_HEIGHT = 192;
	
	//Slotsgame
	public static final int		REEL1MOVE = 18;
	/**
	 * Wild items share the plain reel item size of 68 by 64, so the two can swap in the same slot
	 * without rescaling.
	 */
	public static final int		REEL_ITEM_WIDTH = 68;
	public static final int		REEL_ITEM_HEIGHT = 64;
	public static final int		WILD_ITEM_WIDTH = 68;
	public static final int		WILD_ITEM_HEIGHT = 64;
	public static final int		PAYLINE_BUTTONS_LEFT_X = 0;
	/**
	 * The right-hand payline button column starts at 376 and, being 24 wide, ends at 400.
	 */
	public static final int		PAYLINE_BUTTONS_RIGHT_X = 376;
	public static final int		PAYLINE_BUTTONS_WIDTH = 24;
	public static final int		PAYLINE_BUTTONS_TOP = 86;
	/**
	 * Float rather than int, so button positions built from it can fall between whole pixels.
	 */
	public static final float	PAYLINE_BUTTONS_HEIGHT = 14.5f;
	public static final int		WIN_MUSIC_COUNT = 6;
	public static final int		EXIT_MENU_BUTTON_HEIGHT = 42;

	/**
	 * All four coordinates are -1, which sets these rectangles apart from the layout rectangles
	 * below, whose coordinates are all zero or positive.
	 */
	static TRect	splash1Rect = new TRect(-1,-1,-1,-1);
	static TRect	splash2Rect = new TRect(-1,-1,-1,-1);
	static TRect	gamewarningscreenTrigger = new TRect(-1, -1, -1, -1);
	
	/**
	 * Mutable and starts at 1, the middle of the three entries in each level table.
	 */
	static int		PayLevel = 1;
	static int[]	MaxScatters = {1, 2, 2};
	static int[]	MaxWildcards = {1, 2, 3};
	static int[]	MaxJackpotSymbols = {1, 2, 2};
	static int[]	MaxDice = {1, 1, 1};
	static int[]	MaxGoldenChests = {1, 1, 1};
	/**
	 * The bet limit is the same 500 at every level; only the jackpot factors and payouts differ
	 * between levels.
	 */
	static float[]	MaxBet = {500, 500, 500};
	/**
	 * JackpotFactor doubles only at the last level (0.01, 0.01, 0.02), while JackpotLossFactor
	 * rises at every step, from 0.05 to 0.2 to 1.0.
	 */
	static float[]	JackpotFactor = {0.01f, 0.01f, 0.02f};
	static float[]	JackpotLossFactor = {0.05f, 0.2f, 1.0f};
	static float	MaxJackpot = 750000.0f;

	/**
	 * Indexed as [level][symbol row][column], giving 3 levels of 13 rows with 6 columns each. The
	 * first column is 0 in every row, and the second column is non-zero only in the sixth row (1,
	 * 2 and 2 across the levels). For example, SymbolPayouts[1][8][3] is 20.0, while the same row
	 * and column read 9.0 at level 0 and 25.0 at level 2.
	 */
	static float[][][] SymbolPayouts = {
		{
			//Low paying symbols
			{0.0f, 0.0f, 1.0f, 3.0f, 5.0f, 8.0f},
			{0.0f, 0.0f, 1.0f, 3.0f, 5.0f, 8.0f},
			{0.0f, 0.0f, 1.0f, 3.0f, 5.0f, 8.0f},

			//Middle paying symbols
			{0.0f, 0.0f, 2.0f, 4.0f, 6.0f, 9.0f},
			{0.0f, 0.0f, 2.0f, 4.0f, 6.0f, 9.0f},

			//High paying symbols
			{0.0f, 1.0f, 2.0f, 3.0f, 4.0f, 5.0f},
			{0.0f, 0.0f, 2.0f, 4.0f, 6.0f, 9.0f},
			{0.0f, 0.0f, 4.0f, 6.0f, 8.0f, 11.0f},

			//Special symbols
			{0.0f, 0.0f, 7.0f, 9.0f, 12.0f, 15.0f},
			{0.0f, 0.0f, 6.0f, 8.0f, 11.0f, 14.0f},
			{0.0f, 0.0f, 4.0f, 6.0f, 8.0f, 11.0f},
			{0.0f, 0.0f, 4.0f, 6.0f, 9.0f, 12.0f},
			{0.0f, 0.0f, 5.0f, 7.0f, 10.0f, 13.0f},
		},
		{
			//Low paying symbols
			{0.0f, 0.0f, 3.0f, 4.0f, 5.0f, 7.0f},
			{0.0f, 0.0f, 3.0f, 4.0f, 5.0f, 7.0f},
			{0.0f, 0.0f, 3.0f, 4.0f, 5.0f, 7.0f},

			//Middle paying symbols
			{0.0f, 0.0f, 4.0f, 5.0f, 6.0f, 8.0f},
			{0.0f, 0.0f, 4.0f, 5.0f, 6.0f, 8.0f},

			//High paying symbols
			{0.0f, 2.0f, 3.0f, 5.0f, 7.0f, 9.0f},
			{0.0f, 0.0f, 4.0f, 5.0f, 6.0f, 8.0f},
			{0.0f, 0.0f, 6.0f, 8.0f, 12.0f, 16.0f},

			//Special symbols
			{0.0f, 0.0f, 15.0f, 20.0f, 25.0f, 30.0f},
			{0.0f, 0.0f, 12.0f, 16.0f, 22.0f, 27.0f},
			{0.0f, 0.0f, 6.0f, 8.0f, 12.0f, 16.0f},
			{0.0f, 0.0f, 8.0f, 12.0f, 15.0f, 20.0f},
			{0.0f, 0.0f, 10.0f, 15.0f, 20.0f, 25.0f},
		},
		{
			//Low paying symbols
			{0.0f, 0.0f, 3.0f, 4.0f, 6.0f, 8.0f},
			{0.0f, 0.0f, 3.0f, 4.0f, 6.0f, 8.0f},
			{0.0f, 0.0f, 3.0f, 4.0f, 6.0f, 8.0f},

			//Middle paying symbols
			{0.0f, 0.0f, 5.0f, 7.0f, 9.0f, 12.0f},
			{0.0f, 0.0f, 5.0f, 7.0f, 9.0f, 12.0f},

			//High paying symbols
			{0.0f, 2.0f, 3.0f, 5.0f, 8.0f, 15.0f},
			{0.0f, 0.0f, 5.0f, 7.0f, 9.0f, 12.0f},
			{0.0f, 0.0f, 8.0f, 12.0f, 18.0f, 24.0f},

			//Special symbols
			{0.0f, 0.0f, 20.0f, 25.0f, 30.0f, 40.0f},
			{0.0f, 0.0f, 18.0f, 22.0f, 28.0f, 35.0f},
			{0.0f, 0.0f, 8.0f, 12.0f, 18.0f, 24.0f},
			{0.0f, 0.0f, 14.0f, 17.0f, 23.0f, 28.0f},
			{0.0f, 0.0f, 16.0f, 20.0f, 25.0f, 32.0f},
		},
	};

	/**
	 * The bet, win and balance rectangles share the vertical span 40 to 73 and sit side by side
	 * from left to right.
	 */
	static TRect	BetRect = new TRect(105, 40, 192, 73);
	static TRect	WinRect = new TRect(227, 40, 382, 73);
	static TRect	BalanceRect = new TRect(423, 40, 577, 73);
	static TRect	ReelsetRect = new TRect(38, 127, 762, 516);

	/**
	 * Read as corner pairs, these form a 3 by 3 grid of cells 240 wide and 180 tall: the columns
	 * start at x 20, 280 and 540 with 20-unit gaps, and the rows start at y 15, 197 and 379 with
	 * 2-unit gaps.
	 */
	static TRect	gameRect1 = new TRect(20, 15, 260, 195);
	static TRect	gameRect2 = new TRect(280, 15, 520, 195);
	static TRect	gameRect3 = new TRect(540, 15, 780, 195);
	static TRect	gameRect4 = new TRect(20, 197, 260, 377);
	static TRect	gameRect5 = new TRect(280, 197, 520, 377);
	static TRect	gameRect6 = new TRect(540, 197, 780, 377);
	static TRect	gameRect7 = new TRect(20, 379, 260, 559);
	static TRect	gameRect8 = new TRect(280, 379, 520, 559);
	static TRect	gameRect9 = new TRect(540, 379, 780, 559);
	/**
	 * Sits below the grid's last row, which ends at 559, and spans the same x range as the middle
	 * column.
	 */
	static TRect	backButtonRect = new TRect(280, 562, 520, 595);
	static TRect	otherGamesRect = new TRect(8, 10, 210, 68);

	/**
	 * Nine links, numbered to match the nine grid rectangles above.
	 */
	static String	gameURL1 = "http://itunes.apple.com/us/app/golden-vault-slots/id336272392?mt=8";
	static String	gameURL2 = "http://itunes.apple.com/us/app/kalahari-sun-slots/id321852752?mt=8";
	static String	gameURL3 = "http://itunes.apple.com/us/app/gallop-for-gold-slots/id330399165?mt=8";
	static String	gameURL4 = "http://itunes.apple.com/us/app/aztec-invaders-slots/id318471313?mt=8";
	static String	gameURL5 = "http://itunes.apple.com/us/app/mega-hearts-2-slots/id315407039?mt=8";
	static String	gameURL6 = "http://itunes.apple.com/us/app/totem-treasure-2-slots/id303708127?mt=8";
	static String	gameURL7 = "http://itunes.apple.com/us/app/monkey-money-slots/id306270740?mt=8";
	static String	gameURL8 = "http://itunes.apple.com/us/app/dragon-dollars-slots/id309409106?mt=8";
	static String	gameURL9 = "http://itunes.apple.com/us/app/pirates-plunder-slots/id336566432?mt=8";
}
