/*
 * Runs an 800 by 600 slot game: a loading screen, an animated undersea main menu, the reel game
 * with its bet bar and its card and roulette gambles, and a free-spin feature in which octopus
 * dice pick a dolphin dice, golden chest, wild dolphin or crab pot bonus. Control moves through
 * engine callbacks. Reel events call OnReelLand and PaylineCheck, a timer drives GameTimerTick for
 * autoplay, spin count-ups and ending features, and bonus screens hand off through animation,
 * transition and expiry events. Per-player values sit in 10-entry arrays indexed by
 * CurrentPlayerID. Statistics are saved in one binary order that InitializeDoubleUp and then
 * InitializeRoulette read back.
 */
package com.zalravik.DolphinDice;

import android.content.Context;
import com.zalravik.SpinEngine.CSEAnimation;
import com.zalravik.SpinEngine.CSEBubbles;
import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECheckBox;
import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEDouble;
import com.zalravik.SpinEngine.CSEEmitter;
import com.zalravik.SpinEngine.CSEFireworks;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSEPaytable;
import com.zalravik.SpinEngine.CSERealRoulette;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSEScreenFade;
import com.zalravik.SpinEngine.CSEShape;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSESlider;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETileDialog;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.CSEWindowSpider;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SECoreRendering;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.AppDelegate;
import com.zalravik.iEngine.AppView;
import com.zalravik.iEngine.TColor32;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TRenderer;
import com.zalravik.iEngine.TVec2;
import com.zalravik.iEngine.TWindow;
import com.zalravik.iEngine.TXmlNode;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * Holds the per-player statistics, the bet button bar and the stats and shortcuts dialogs for the
 * slot game.
 *
 * Per-player settings are arrays indexed by CurrentPlayerID; the load and save loops assume 10
 * slots, so CurrentPlayerID must stay in 0..9.
 *
 * Drives the bonus screens of the slot game: the dolphin dice roll screen, the golden chest pick
 * screen and the crab pot jackpot screen. Each screen hands off to the next step through
 * animation, transition or release callbacks rather than direct calls.
 */
public class SlotsGame
{
    public static final boolean LITE_VERSION = false;
    /**
     * Bounds the player loops in LoadOptionsData, SaveOptionsData, LoadHighScore and
     * SaveHighScores, and sizes PlayerName. The other per-player arrays are written as 10-entry
     * literals or FULL_* helpers, so they only agree with this constant while it stays 10.
     */
    public static final int MAX_PLAYERS = 10;

    /**
     * Set by the constructor. The static event classes PlayNextSoundPart, ActivateTheGameTimer and
     * PlaySplashSound reach the game only through this field, so they act on the SlotsGame
     * constructed last.
     */
    static SlotsGame instance = null;

    //fonts
    // Game font.
    CSEFont ArialBig;
    // Game font.
    CSEFont ArialMed;
    // Game font.
    CSEFont ArialSmall;
    CSEFont OptionsFont;
    // Game font.
    CSEFont VerdanaBig;
    // Game font.
    CSEFont VerdanaMed;
    // Game font.
    CSEFont VerdanaSmall;

    // Autoplay state restored when the feature ends
    boolean AutoplayWasDown;
    String MenuClickSound;
    CSEDialog frontDialog;
    CSEImage scatter;
    CSEAnimation scatterOverlay;

    //TEXT ITEMS
    CSELabel versionLabel = null;

    // bright star particle texture
    CSETexture brightStar;
    CSETexture swimAnim;

    CSEImage splash1;

    // The main reel set.
    // The reels
    /**
     * Must be set before any bet click, since the bet presets and captions read its payline count.
     */
    //REELS
    CSEReelSet reelSet = null;

    //BACKGROUND IMAGES
    CSEImage background = null;

    CSEImage liteBack;

    /////////////////////////////////////////////////// Crab pot jackpot //////////////////////////////////////////
    // number of crab jackpot bonuses
    int crabsWon;
    // number of pots remaining
    int potsLeft;

    int goldChests;
    CSETileDialog dolphinDiceScreen;
    /*** crab pot feature ***/
    CSETileDialog jackpotDialog;

    //plain sand tiles
    CSEImage[] plainSand = new CSEImage[12];
    CSEImage smallCrab;

    //spins bonus
    int spinsBonus;
    CSELabel totalSpins;
    CSELabel rollsLeft;
    CSEImage spinsDice;
    CSEImage spinsResult;
    CSEImage spinsMute;
    //dark
    CSELabel totalSpinsBig;
    CSEImage dolphinDark;
    //spins outcome (6)
    CSEImage[] spinsOutcome = new CSEImage[6];

    //multi bonus
    int multiBonus;
    CSELabel totalMulti;
    CSEImage multiDice;
    CSEImage multiResult;
    CSEImage multiMute;
    //dark
    CSELabel totalMultiBig;
    //multi outcome (6)
    CSEImage[] multiOutcome = new CSEImage[6];

    CSETexture turnAnim;

    //FIREWORKS
    CSETexture starGraphic;
    CSETexture particleGraphic;

    CSEEmitter CreditsEmitter;
    CSEFireworks CreditsFireworks;

    //golden chest bonus
    /*** golden chest feature ***/
    int goldenChestChoices = 0;
    CSETileDialog goldenChestDialog;
    CSEImage[] chests = new CSEImage[10];
    /**
     * Gate for the chest pick screen: OpenChest clears it when a chest is clicked, and
     * AwardChestBonus or ActivateChests sets it again, so only one chest opens at a time.
     */
    boolean canOpenChest = true;

    // The slice each sliced dialog (credits, options, high scores) is on
    int currentCreditsSlice,
        currentOptionsSlice, currentHighScoreSlice;
    //TIMING DATA
    float maxExplosionLifetime;
    /**
     * Next free slot in spinsOutcome and multiOutcome. Each is bumped after a die result is shown
     * and reset to 0 when the dolphin dice screen is built. The two dice share one roll budget of
     * at most 6, so neither index passes 5.
     */
    int currentSpinsBonus, currentMultiBonus;
    // Number of spins in current feature
    long CurrentFeatureSpins;

    //octos bonus
    //////////////////////////////////////////// Octo dice bonus pick ///////////////////////////////////////
    // current dice bonus selection
    int octoBonus;
    /**
     * Index of the chest or pot being opened. OpenChest or OpenCrabPot stores it so that the later
     * animation-end callbacks know which image and which potBonus entry to use.
     */
    int currentChest, currentPot;
    /**
     * Gate for the crab pot screen: cleared when a pot is clicked and set again by AwardPotBonus
     * once that pot's crabs are counted, so only one pot opens at a time.
     */
    boolean canOpenPot = true;
    CSETileDialog octoScreen = null;
    CSEImage octoBack = null;
    CSEImage octoDark = null;
    // bonus selections: dolphin dice (4 rolls), wild dolphin, golden chests 3, golden chests 6, crab pot, dolphin dice (6 rolls)
    CSEImage[] octoBonuses = new CSEImage[6];
    CSEEmitter octosparks;
    CSEImage diceMute = null;
    CSEImage octoDiceLoop = null;
    CSEImage octoDice = null;
    CSEImage octoDiceDark = null;
    CSEImage diceMuteDark = null;
    CSETexture sparksGraphic;
    
    CSEImage menuBackBuffer = null, menuFrontBuffer = null;

    // The  Golden Chest Feature
    CSEImage goldenChestIcon = null;
    // The wild dolphins
    CSEImage wildDolphinIcon = null;
    CSEImage featureIcon = null;

    CSEDialog BackgroundFadeDialog = null;
    CSEImage BackgroundFadeImage = null;
    CSEImage HighScoresBack = null;
    CSEImage SlicedDialogBack = null;
    CSEImage menuButtonsTop = null;
    CSEImage menuButtonsBottom = null;
    CSEImage menuPlantLeft = null;
    CSEImage menuPlantRight = null;
    CSEImage menuPlantSmall = null;
    //-------------------------------------------------------------------------
    CSEImage menuLogo = null;
    
    CSEBubbles[] menuBubbles = new CSEBubbles[ItemSize.MAX_BUBBLE_LAYERS];
    CSEImage[] menuFish = new CSEImage[ItemSize.MAX_FISH];
    CSEImage clownFish = null;

    CSEButton playButton = null;
    CSEButton optionsButton = null;
    CSEButton highScoresButton = null;
    CSEButton helpButton = null;
    CSEButton paytableButton = null;
    CSEButton lobbyButton = null;
    CSEButton otherGamesButton = null;
    // Regular buttons
    // button bar items
    //Our button to spin
    CSEButton spinButton = null;
    //Our buttons to increase
    CSEButton betUpButton = null;
    //Our buttons to decrease
    CSEButton betDownButton = null;
    CSEButton gambleButton = null;
    CSEButton rouletteButton = null;
    CSEButton autoplayButton = null;
    CSEButton quitButton = null;
    CSEButton bankButton = null;

    CSEScreenFade fadeEffect = null;
    CSEFireworks spinFireworks = null;
    CSEFireworks menuFireworks = null;
    CSEFireworks betUpFireworks = null;
    CSEFireworks betDownFireworks = null;
    CSEFireworks paytableFireworks = null;
    CSEFireworks gambleFireworks = null;
    CSEFireworks rouletteFireworks = null;
    CSEFireworks autoplayFireworks = null;
    CSEFireworks hideScoresFireworks = null;
    CSEFireworks hidePaytableFireworks = null;
    CSEFireworks gameRulesFireworks = null;
    
    CSEFireworks fire = null;
    CSEFireworks sandstorm = null;
    
    CSEFireworks scoreRevealer = null;
    CSEEmitter revealerEmitter = null;

    //SCORE DISPLAY
    CSELabel ScoreLabels[] = new CSELabel[14];
    CSESlicedDialog SlicedDialog = null;
    CSETileDialog TileDialog = null;
    //MENUS AND DIALOGS
    CSESlicedDialog HighScores = null;
    // The rules screen (using a sliced dialog)
    CSESlicedDialog RulesDialog = null;
    CSEDialog RouletteDialog = null;
    CSEDialog DoubleUpDialog = null;
    CSEDialog ExitGameDialog = null;
    CSEDialog NewHighScoreDialog = null;
    // The options screen (using a dialog)
    CSEDialog OptionsScreen = null;
    CSEImage OptionsBackground = null;

    CSESlicedDialog CreditsScreen = null;
    CSEImage CreditsBackground = null;
    CSELabel[] CreditsNamesLabels = new CSELabel[16];

    CSEDialog StatsScreen = null;

    CSEDialog ShortcutsScreen = null;

    // Background image behind the bet, win and balance labels.
    // Labels
    CSEImage LabelBack = null;
    // Label showing current bet.
    CSELabel BetLabel = null;
    // Label showing player balance.
    CSELabel ScoreLabel = null;
    // Counter showing the current winnings.
    CSECounter WinningsCounter = null;
    CSEDialog PauseDialog = null;
    CSELabel PauseLabel = null;
    CSELabel PauseText = null;
    CSEImage PauseBack = null;

    CSEPaytable Paytable = null;
    CSEDialog PaytableDialog = null;

    CSEImage FeatureScreen = null;

    CSEImage GameLogo = null;
    CSEImage LoadingBar = null;

    CSEFireworks LoadingFireworks = null;
    CSEEmitter LoadingEmitter = null;

    // fireworks
    CSEFireworks playFireworks = null;
    CSEFireworks quitFireworks = null;
    CSEFireworks optionsFireworks = null;
    CSEFireworks highScoresFireworks = null;
    CSEFireworks helpFireworks = null;

    // Gamble module.
    CSEDouble DoubleUp = null;
    // Gamble module.
    CSERealRoulette Roulette = null;

    CSELabel FreeGamesLabel = null;
    CSELabel MultiplierLabel = null;
    CSELabel JackpotLabel = null;

    // The game timer
    CSETimer GameTimer = null;
    // The main menu timer
    CSETimer MainMenuTimer = null;

    CSEFireworks terminateGameFireworks = null;
    CSEFireworks quitToMenuFireworks = null;
    CSEFireworks continueGameFireworks = null;

    // Options stuff
    //-------------------------------------------------------------------------
    // OPTIONS COMPONENTS
    //-------------------------------------------------------------------------
    CSESlider MusicVolume = null;
    CSESlider SoundVolume = null;

    CSEButton BankMyWins = null;
    CSEButton ResetBank = null;
    CSEButton CountWins = null;

    CSECheckBox LowPayout = null;
    CSECheckBox MediumPayout = null;
    CSECheckBox DreamPayout = null;

    CSECheckBox WinCounterOn = null;

    CSECheckBox Play5Reel = null;
    CSECheckBox Play6Reel = null;

    CSEButton CloseOptions = null;
    CSEButton ShowStats = null;
    CSEButton ResetBalance = null;

    // Index of the player whose data is active (0-9).
    /**
     * This indexes every per-player array below, which holds 10 entries, so it must stay in 0..9.
     */
    // player-specific values, one slot per player
    int CurrentPlayerID = 0;
    /**
     * Per-player arrays hold 10 entries, matching MAX_PLAYERS, and are indexed by CurrentPlayerID.
     * Changing MAX_PLAYERS also means changing these literals and the FULL_* helpers.
     */
    // Each player's current balance.
    // Scores, winnings and settings for 10 possible players
    /*
     * ##############################
     * #CONFIGURATION VARIABLES BEGIN
     * ##############################
     */
    //keeps track of the score
    float Score[] = {1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000};
    //how much money do we have left in the bank
    /**
     * Each player's balance starts at -1000, the negative of the starting Score.
     */
    //Total cash balance for the Player
    float BankBalance[] = {-1000,-1000,-1000,-1000,-1000,-1000,-1000,-1000,-1000,-1000};
    boolean firstRun = false;

    boolean fullScreen[] =
        {
        true, true, true, true, true, true, true, true, true, true
        };

    //are we playing in ultrafast mode
    boolean ultraFastMode[] = FULL_FALSE();

    boolean playGeneralSounds[] = FULL_TRUE();
    boolean playWinMusic[] = FULL_TRUE();
    boolean playFeatureMusic[] = FULL_TRUE();
    boolean playVoiceovers[] = FULL_TRUE();
    boolean playScatterLand[] = FULL_TRUE();
    //is the win counter animated
    boolean winCounterOn[] = FULL_TRUE();

    boolean autoplayOffAfterFeature[] = FULL_TRUE();

    // Each player's number of reels.
    int reelCount[] =
        {
        5,5,5,5,5,5,5,5,5,5
        };

    // Each player's sound volume.
    int soundVolume[] = {75, 75, 75, 75, 75, 75, 75, 75, 75, 75};
    // Each player's music volume.
    int musicVolume[] = {55, 55, 55, 55, 55, 55, 55, 55, 55, 55};

    int FeatureTimerInterval[] = {60,60,60,60,60,60,60,60,60, 60};

    String PlayerName[] = new String[MAX_PLAYERS];

    float SessionSpendings[] = FULL_ZERO();
    float SessionWins[] = FULL_ZERO();

    //when did the session start
    long SessionStartTime[] = FULL_ZERO_LONG();
    //how long was our session
    long SessionRunningTime[] = FULL_ZERO_LONG();

    // Total amount of spins for each player.
    long GamesPlayed[] = FULL_ZERO_LONG();
    // Total amount of features played for each player.
    //players found features
    long FeaturesPlayed[] = FULL_ZERO_LONG();
    long AverageFeatureSpins[] = FULL_ZERO_LONG();
    long LastFeatureSpins[] = FULL_ZERO_LONG();

    // Cumulation of all winnings for each player.
    float HistoricalWin[] = FULL_ZERO();

    SECore.LongPtr DoubleupsWon[] = FULL_ZERO_LONGPTR();
    SECore.LongPtr DoubleupsLost[] = FULL_ZERO_LONGPTR();

    float LargestWin[] = FULL_ZERO();
    float LargestFeatureWin[] = FULL_ZERO();

    // Each player's bet amount.
    //how much money do we want to play with
    float BetAmount[] = FULL_ZERO();

    /**
     * Clown fish path state carried from one swim leg to the next. MoveFish and TurnFish read the
     * last end point and angle to build the next segment and the next rotation.
     */
    float nextX, nextY;
    float nextAngle, nextScale;
    
    boolean AutoplayFeature = true;
    /*
     * ##############################
     * #END CONFIGURATION
     * ##############################
     */
    boolean AutoPlay = false;
    boolean AutoClick = false;
    long AutoClickStart = 0;
    /**
     * ActivateFeature and ActivateJackpot are requests set by reel callbacks and carried out on
     * the next GameTimerTick. FeatureActive holds from InitializeFeature until DeactivateFeature.
     * CanEnable is set by PaylineCheck once a spin has been scored and cleared when the buttons
     * come back or a new spin starts.
     */
    boolean ActivateFeature = false;
    boolean ActivateJackpot = false;
    boolean FeatureActive = false;
    boolean CanEnable = false;
    // Step in the event sequence
    byte FeatureStep = 0;
    int FeatureStopped = 0;
    /**
     * When set, the next SpinClick calls RandomizeReels instead of RandomizeReelsBack and then
     * clears the flag.
     */
    boolean FullRandomize = false;
    //GAME DATA
    float RemainingSpins = 0;
    /**
     * Wild dolphin counters. DolphinSpins counts scored spins up to 30, and every fifth one shifts
     * symbol weights in PaylineCheck, which also raises ExtraDolphins. SpinClick uses
     * ExtraDolphins to raise the chance of placing a feature wild on each reel.
     */
    int DolphinSpins = 0;
    int ExtraDolphins = 0;
    /**
     * -1 when no extra spins are pending. Otherwise it is the value that GameTimerTick counts
     * RemainingSpins up to, by 0.1 per tick, after scatters land again inside the feature.
     */
    int TargetSpins = -1;

    /**
     * Lets the bell play once at the start of each count-up: GameTimerTick clears it when counting
     * begins and sets it again when the target is reached.
     */
    boolean PlayBell = true;

    /**
     * Scatters (symbol 5) seen so far in the current spin. OnReelLand adds to it as each reel
     * lands, and SpinClick resets it to 0.
     */
    int clamsFound = 0;

    /**
     * Wrapped in a FloatPtr so that DoubleUp.Gamble and Roulette.Gamble can change the amount in
     * place. SpinClick, ReturnToMainMenu and UnloadingProc add it into the player's Score.
     */
    SECore.FloatPtr Winnings = new SECore.FloatPtr(0);
    float PrevWinnings = 0;
    
    /**
     * Multiplies every line pay in GetSymbolPayout. It is 1 in the base game. The dolphin dice
     * raise it by the rolled faces, and the golden chest and wild dolphin games start it at 3.
     */
    float WinMultiplier = 1;
    /**
     * Rank starts at 14, one past the last index of the 14-entry PlayerHighScores and ScoreLabels
     * arrays.
     */
    // Index of the current winnings on the player high score list
    int Rank = 14;
    int ExtraWildcards = 0;
    /**
     * Not indexed per player; the stats screen always reads entry 0.
     */
    // High score values, saved to and loaded from the scores file
    float PlayerHighScores[] = new float[14];
    /**
     * Number of real entries in PlayerHighScores. HighScoreSliceLand zeroes the entries from this
     * index on before showing them, and SaveHighScores writes only this many.
     */
    int ValidScores = 0;

    //-------------------------------------------------------------------------
    // CREDITS COMPONENTS
    //-------------------------------------------------------------------------
    CSETimer CreditsTimer = null;

    // These are for flashing between different validpaylines
    int validPaylines[] = null;
    /**
     * After PaylineCheck, the indices of the winning lines fill validPaylines from 0 up to
     * validPaylineCount. currentPayline is the one animating and paylineFlashTime is when it
     * started, so GameTimerTick can move to the next line after 3000 ms.
     */
    int validPaylineCount = 0;
    int currentPayline = 0;
    long paylineFlashTime = 0;

    /**
     * Width in pixels of the filled loading bar pattern; OnLoadingProgress grows it up to 305.
     */
    float loadingStep = 0;

    // list of credits names
    String CreditsNames[][] = null;
    // set count of each category in this
    int NamesCount[] = null;
    // set capacity of each category in this
    int NamesCapacity[] = null;
    // number of categories
    int CategoryCount = 0;
    // category capacity
    int CategoryCapacity = 0;
    int CurrentCategory = 0;
    int CurrentName = 0;

    String WinMusic[] = new String[ItemSize.WIN_MUSIC_COUNT];

    /**
     * Grows during the feature by the pay level's JackpotFactor times each win, capped at
     * ItemSize.MaxJackpot. It is saved at the end of the data file and paid in full when the crab
     * pot screen reaches 20 crabs.
     */
    float CrabJackpot = 25000;

    /**
     * Timer value at which a feature screen was shown, or 0. While it is non-zero, GameTimerTick
     * calls FeatureScreenClick once 3000 ms have passed.
     */
    int featureStarted = 0;

    int CurrentReelMode = 0;
    int PrevReelMode = CurrentReelMode;
    
    boolean StartupSlices = true;
    int lastStep = 0;
    
    /**
     * Screen positions of the 50 payline buttons: entries 0 to 24 sit at x 4 on the left and 25 to
     * 49 at x 758 on the right, stepping about 15 pixels down from y 139. The hit tests subtract
     * 139 because the invisible hit areas start at that y.
     */
    TPoint PaylineButtonsArea[] =
    {
new TPoint(4, 139),new TPoint(4, 154),new TPoint(4, 169),new TPoint(4, 184),new TPoint(4, 198),new TPoint(4, 213),
new TPoint(4, 228),new TPoint(4, 243),new TPoint(4, 258),new TPoint(4, 272),new TPoint(4, 287),new TPoint(4, 302),
new TPoint(4, 317),new TPoint(4, 332),new TPoint(4, 346),new TPoint(4, 361),new TPoint(4, 376),new TPoint(4, 390),
new TPoint(4, 405),new TPoint(4, 420),new TPoint(4, 435),new TPoint(4, 450),new TPoint(4, 464),new TPoint(4, 479),
new TPoint(4, 494),new TPoint(758, 139),new TPoint(758, 154),new TPoint(758, 169),new TPoint(758, 184),new TPoint(758, 198),
new TPoint(758, 213),new TPoint(758, 228),new TPoint(758, 243),new TPoint(758, 258),new TPoint(758, 272),new TPoint(758, 287),
new TPoint(758, 302),new TPoint(758, 317),new TPoint(758, 332),new TPoint(758, 346),new TPoint(758, 361),new TPoint(758, 376),
new TPoint(758, 390),new TPoint(758, 405),new TPoint(758, 420),new TPoint(758, 435),new TPoint(758, 450),new TPoint(758, 464),
new TPoint(758, 479),new TPoint(758, 494)
    };

    // UI buttons for the payline buttons on each side
    CSEImage PaylineButtons[] = new CSEImage[50];

    /**
     * Which way the clown fish faces. TurnFish toggles it, and MoveFish flips the image and picks
     * the swim direction from it.
     */
    boolean flip = false;
    
    CSEImage splash2 = null;
    
    CSEButton splashBtn = null;
    
    /**
     * Opened by InitializeDoubleUp and left open so that InitializeRoulette can read the rest of
     * the same stream; InitializeRoulette closes it.
     */
    DataInputStream dataFile = null;

    //dolphin dice rolls remaining
    /*** dolphin dice feature ***/
    int dolphinDiceRolls = 0;
    // closed pots on the sand
    CSEImage[] crabPots = new CSEImage[12];
    // opened pots showing their prize
    CSEImage[] fullPots = new CSEImage[12];
    // prize for opening pot
    int[] potBonus = new int[12];
    // crab counters, 10 per side
    CSEImage[] craboTrons = new CSEImage[20];
    /**
     * Digit images above each crab column: entry 0 shows up to 10 crabs for the left column, and
     * entry 1 shows the count beyond 10 for the right.
     */
    CSEImage[] tronNumbers = new CSEImage[2];
    
    public SlotsGame()
    {
        // The last SlotsGame constructed replaces any earlier one in the static instance field.
        instance = this;
    }
    
    /**
     * Prefixes a relative path with the local:/ scheme.
     */
    public String GAME_FILE(String x)
    {
        return "local:/"+x;
    }
    
    /**
     * Uses frame 0 for the normal, disabled and hover states and frame 1 while pressed, with the
     * frames stacked patternHeight pixels apart in the button image.
     */
    public void INIT_OPTIONS_BUTTON(CSEButton x, int patternHeight)
    {
        x.GetImageSet().SetPatternHeight(patternHeight);
        x.SetNormalID(0);
        x.SetDisabledID(0);
        x.SetMouseoverID(0);
        x.SetMousedownID(1);
    }

    /**
     * Each call returns a new 10-entry array, so the per-player fields set up from these helpers
     * do not share storage with one another.
     */
    public boolean[] FULL_TRUE()
    {
        return new boolean[] {true, true, true, true, true, true, true, true, true, true};
    }
    
    public boolean[] FULL_FALSE()
    {
        return new boolean[] {false, false, false, false, false, false, false, false, false, false};
    }
    
    public float[] FULL_ZERO()
    {
        return new float[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }
    
    public long[] FULL_ZERO_LONG()
    {
        return new long[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }
    
    /**
     * Fills every slot with its own LongPtr, so DoubleUp and Roulette, when given one player's
     * entry, count wins and losses for that player alone.
     */
    public SECore.LongPtr[] FULL_ZERO_LONGPTR()
    {
        return 
            new SECore.LongPtr[] 
                {
                    new SECore.LongPtr(), 
                    new SECore.LongPtr(), 
                    new SECore.LongPtr(), 
                    new SECore.LongPtr(), 
                    new SECore.LongPtr(), 
                    new SECore.LongPtr(), 
                    new SECore.LongPtr(), 
                    new SECore.LongPtr(), 
                    new SECore.LongPtr(), 
                    new SECore.LongPtr()
                };
    }

    boolean CodeIsProtected()
    {
        return true;
    }

    /**
     * Called once per reel as it stops. It counts scatters (symbol 5) on the visible rows and
     * plays a numbered scatter sound while a scatter win is still reachable. Once two or more
     * scatters are down, it spins every later reel 10 more steps to build suspense.
     */
    void OnReelLand(int reelID)
    {
        SESound.PlaySoundFX("sounds/reelsland.ogg");

        boolean scatterOnReel = false;

        for(int j = 0; j<reelSet.GetVisibleSymbols(); j++)
        {
            if(reelSet.GetSymbolID(reelID, j) == 5)
            {
                clamsFound++;
                scatterOnReel = true;
            }
        }
          
        int necessaryScatters;
                
        if(reelSet.GetReelCount() == 5)
            necessaryScatters = 3;
        else
            necessaryScatters = 4;                    
        
        // only play the scatter sound while enough reels remain to complete the scatter
        if(scatterOnReel && (necessaryScatters-clamsFound) < reelSet.GetReelCount()-reelID)
        {
            // The clip number follows the scatter count, capped at s5.
            SESound.PlaySoundFX("sounds/s"+Math.min(5, clamsFound)+".ogg");
        }

        boolean playWhirl = false;

        // with two or more scatters down, keep the remaining reels spinning longer
        if(clamsFound >= 2 && reelID<reelSet.GetReelCount()-1)
            for(int i = reelID+1; i<reelSet.GetReelCount(); i++)
            {
                reelSet.Spin(i, 10);

                playWhirl = true;
            }

        if(playWhirl)
            SESound.PlaySoundFX("sounds/reelwhirl.ogg");
    }

	// Advances the loading bar by one step, up to its full width.
	void OnLoadingProgress() {
		// Each progress callback adds 183/48, about 3.81 pixels. Starting from 1.0, the bar
		// reaches the 305 cap after about 80 calls, and the window is drawn at twice the pattern
		// width.
		loadingStep += 183.0f/48.0f;
		loadingStep = Math.min(305.0f, loadingStep);

		LoadingBar.GetAnimation().SetPatternWidth((int)loadingStep);
		LoadingBar.SetWindowSize((int)(2.0f*loadingStep), 59);
		// Forces a frame by hand because the game loop is not drawing while assets preload.
		SECore.ForceDraw();
	}

	/**
	 * Replaces any existing reel set with a new one that holds the 13 base symbols, their pay
	 * callbacks and the reel event hooks. It then sets the reel count and rows from the player's
	 * choice and switches to flat 2D drawing.
	 */
	void InitializeReelSet() {
		SECore.DestroyGameWindow(reelSet);

		reelSet = SECore.CREATE_GAME_WINDOW("reelSet", new CSEReelSet(), true);
		CSETexture reelItems = CSETexture.Get("graphics/reelitems.png");
		// Symbols are registered in order, so each one's index in the reel set is its position
		// here. 0 to 4 come from the shared atlas, 5 is the scatter, 8 the wildcard, and 9 to 12
		// are atlas items again. Callbacks, the paytable and the feature code refer to these
		// indices. The number argument is the symbol's maximum shows, which
		// DeactivateWildDolphinFeature restores.
		reelSet.AddSymbol(reelItems, 0, 0, 6, new SECore.CSESymbolEvent() {
			@Override
			public boolean Process(int apparitions, SECore.FloatPtr winnings) {
				return Symbol1Callback(apparitions, winnings);
			}
		});
		reelSet.AddSymbol(reelItems, 0, 0, 6, new SECore.CSESymbolEvent() {
			@Override
			public boolean Process(int apparitions, SECore.FloatPtr winnings) {
				return Symbol2Callback(apparitions, winnings);
			}
		});
		reelSet.AddSymbol(reelItems, 0, 0, 6, new SECore.CSESymbolEvent() {
			@Override
			public boolean Process(int apparitions, SECore.FloatPtr winnings) {
				return Symbol3Callback(apparitions, winnings);
			}
		});
		reelSet.AddSymbol(reelItems, 0, 0, 6, new SECore.CSESymbolEvent() {
			@Override
			public boolean Process(int apparitions, SECore.FloatPtr winnings) {
				return Symbol4Callback(apparitions, winnings);
			}
		});
		reelSet.AddSymbol(reelItems, 0, 0, 5, new SECore.CSESymbolEvent() {
			@Override
			public boolean Process(int apparitions, SECore.FloatPtr winnings) {
				return Symbol5Callback(apparitions, winnings);
			}
		});
		// The scatter gets two callbacks: Symbol6Callback prices it, and Symbol6FeatureCallback
		// decides whether it starts or extends the feature.
		reelSet.AddSymbol(CSETexture.Get("graphics/scatter.jpg"), ItemSize.REEL_ITEM_WIDTH, ItemSize.REEL_ITEM_HEIGHT, ItemSize.MaxScatters[ItemSize.PayLevel], new SECore.CSESymbolEvent() {
			@Override
			public boolean Process(int apparitions, SECore.FloatPtr winnings) {
				return Symbol6Callback(apparitions, winnings);
			}
		}, new SECore.CSESymbolEvent() {
			@Override
			public boolean Process(int apparitions, SECore.FloatPtr winnings) {
				return Symbol6FeatureCallback(apparitions, winnings);
			}
		}, true, false, 1, null, 0.125f);
		reelSet.AddSymbol(reelItems, 0, 0, 5, new SECore.CSESymbolEvent() {
			@Override
			public boolean Process(int apparitions, SECore.FloatPtr winnings) {
				return Symbol7Callback(apparitions, winnings);
			}
		});
		reelSet.AddSymbol(reelItems, 0, 0, 5, new SECore.CSESymbolEvent() {
			@Override
			public boolean Process(int apparitions, SECore.FloatPtr winnings) {
				return Symbol8Callback(apparitions, winnings);
			}
		});
		reelSet.AddSymbol(CSETexture.Get("graphics/wildcard.jpg"), ItemSize.WILD_ITEM_WIDTH, ItemSize.WILD_ITEM_HEIGHT, ItemSize.MaxWildcards[ItemSize.PayLevel], new SECore.CSESymbolEvent() {
			@Override
			public boolean Process(int apparitions, SECore.FloatPtr winnings) {
				return Symbol9Callback(apparitions, winnings);
			}
		}, null, false, true, 1, null, 0.125f);
		reelSet.AddSymbol(reelItems, 0, 0, 3, new SECore.CSESymbolEvent() {
			@Override
			public boolean Process(int apparitions, SECore.FloatPtr winnings) {
				return Symbol10Callback(apparitions, winnings);
			}
		});
		reelSet.AddSymbol(reelItems, 0, 0, 3, new SECore.CSESymbolEvent() {
			@Override
			public boolean Process(int apparitions, SECore.FloatPtr winnings) {
				return Symbol11Callback(apparitions, winnings);
			}
		});
		reelSet.AddSymbol(reelItems, 0, 0, 3, new SECore.CSESymbolEvent() {
			@Override
			public boolean Process(int apparitions, SECore.FloatPtr winnings) {
				return Symbol12Callback(apparitions, winnings);
			}
		});
		reelSet.AddSymbol(reelItems, 0, 0, 3, new SECore.CSESymbolEvent() {
			@Override
			public boolean Process(int apparitions, SECore.FloatPtr winnings) {
				return Symbol13Callback(apparitions, winnings);
			}
		});
		// Atlas cells are 68 by 64 pixels in a three-column grid. Indices 5 and 8 are skipped
		// because they draw from their own textures.
		reelSet.SetSymbolBounds(0, 0.0f, 0.0f, 68.0f, 64.0f);
		reelSet.SetSymbolBounds(1, 68.0f, 0.0f, 68.0f, 64.0f);
		reelSet.SetSymbolBounds(2, 68*2.0f, 0.0f, 68.0f, 64.0f);
		reelSet.SetSymbolBounds(3, 0.0f, 64.0f, 68.0f, 64.0f);
		reelSet.SetSymbolBounds(4, 68.0f, 64.0f, 68.0f, 64.0f);
		reelSet.SetSymbolBounds(6, 68*2.0f, 64.0f, 68.0f, 64.0f);
		reelSet.SetSymbolBounds(7, 0.0f, 64.0f*2.0f, 68.0f, 64.0f);
		reelSet.SetSymbolBounds(9, 68.0f, 64.0f*2.0f, 68.0f, 64.0f);
		reelSet.SetSymbolBounds(10, 68*2.0f, 64.0f*2.0f, 68.0f, 64.0f);
		reelSet.SetSymbolBounds(11, 0.0f, 64.0f*3.0f, 68.0f, 64.0f);
		reelSet.SetSymbolBounds(12, 68.0f, 64.0f*3.0f, 68.0f, 64.0f);
		reelSet.SetReelSeparatorSize(ItemSize.REEL_GAP);
		// The flasher uses the atlas cell at column 2, row 3.
		reelSet.SetFlasher(reelItems, 68*2.0f, 64.0f*3.0f, 68.0f, 64.0f);
		reelSet.SetBouncebackSpeed(3.0f);
		// PaylineUpdater is handed to the reel set as the hook that fills in the paylines for the
		// current reel count.
		reelSet.SetPaylineUpdater(new SECore.CSEEvent() {
			@Override
			public void Process() {
				PaylineUpdater();
			}
		});

		// A stored value of 7 or more selects 6 reels with 4 visible rows. Any lower value is used
		// as the reel count itself, with 3 rows.
		if(reelCount[CurrentPlayerID] < 7) {
			reelSet.SetReelCount(reelCount[CurrentPlayerID]);
			reelSet.SetVisibleSymbols(3);
		} else {
			reelSet.SetReelCount(6);
			reelSet.SetVisibleSymbols(4);
		}

		reelSet.SetReelHeight(42);
		reelSet.SetMaxBend(0.0f);
		reelSet.SetSymbolDetail(1);
		reelSet.SetOnSpinEnd(new SECore.CSEEvent() {
			@Override
			public void Process() {
				PaylineCheck();
			}
		});
		reelSet.SetOnReelSpinEnd(new SECore.CSEReelEvent() {
			@Override
			public void Process(int reelID) {
				OnReelSpinEnd(reelID);
			}
		});
		reelSet.SetOnReelLand(new SECore.CSEReelEvent() {
			@Override
			public void Process(int reelID) {
				OnReelLand(reelID);
			}
		});
		reelSet.SetMinSize(1.0f);
		reelSet.BringToFront();
		reelSet.RandomizeReels();
		Set2DMode();
	}

	void LoadingProc() {
		SECoreRendering.SetScreenDesignSize(800, 600);
		InitializeGraphics();
	}

	/**
	 * Writes statistics in a fixed binary order: DoubleUp results, Roulette results, then
	 * ten-entry arrays of longs and floats, then CrabJackpot. InitializeDoubleUp and
	 * InitializeRoulette read the same order back, so a field added here must be added at the same
	 * place there. A failure is only logged. Scores and options go to their own files when
	 * requested.
	 */
	void SaveGameData(boolean bSaveScores, boolean bSaveOptions) {
		try (FileOutputStream stream = AppView.GetInstance().getContext().openFileOutput(ItemSize.DATA_FILE, Context.MODE_PRIVATE);
			DataOutputStream f = new DataOutputStream(stream)) {
			DoubleUp.SaveResultsToFile(f);
			Roulette.SaveResultsToFile(f);
			for(int i = 0; i < GamesPlayed.length; ++i) {
				f.writeLong(GamesPlayed[i]);
			}
			for(int i = 0; i < FeaturesPlayed.length; ++i) {
				f.writeLong(FeaturesPlayed[i]);
			}
			for(int i = 0; i < AverageFeatureSpins.length; ++i) {
				f.writeLong(AverageFeatureSpins[i]);
			}
			for(int i = 0; i < LastFeatureSpins.length; ++i) {
				f.writeLong(LastFeatureSpins[i]);
			}
			for(int i = 0; i < HistoricalWin.length; ++i) {
				f.writeFloat(HistoricalWin[i]);
			}
			for(int i = 0; i < DoubleupsWon.length; ++i) {
				f.writeLong(DoubleupsWon[i].value);
			}
			for(int i = 0; i < DoubleupsLost.length; ++i) {
				f.writeLong(DoubleupsLost[i].value);
			}
			for(int i = 0; i < LargestWin.length; ++i) {
				f.writeFloat(LargestWin[i]);
			}
			for(int i = 0; i < LargestFeatureWin.length; ++i) {
				f.writeFloat(LargestFeatureWin[i]);
			}
			for(int i = 0; i < BetAmount.length; ++i) {
				f.writeFloat(BetAmount[i]);
			}
			f.writeFloat(CrabJackpot);
		} catch(Exception e) {
			AppDelegate.LogError("SaveGameData failed");
		}
		if(bSaveScores) {
			SaveHighScores();
		}
		if(bSaveOptions) {
			SaveOptionsData();
		}
	}

	void UnloadingProc() {
		// Adds unbanked winnings to the balance before saving, so that a win still on the counter
		// is kept.
		Score[CurrentPlayerID] += Winnings.value;
		SaveGameData(true, true);
		validPaylines = null;
		scatterOverlay = null;
		FreeResources();
	}

	void HideTheStartSlices() {
		// Builds the main menu behind the startup sliced dialog and then slides that dialog out.
		InitializeMainMenu();
		SlicedDialog.PopOut();
		StartupSlices = true;
	}

	/**
	 * The splash image slides in as five slices, and after ItemSize.SLICES_DELAY its timer builds
	 * the main menu.
	 */
	void ShowSplashScreen() {
		CSEImage SplashBack = new CSEImage(CSETexture.Get("graphics/splash.jpg"));
		CSESlicedDialog SplashSlices = new CSESlicedDialog();

		SplashBack.SetBounds(0, 0, (int)SECoreRendering.GetScreenWidth(), (int)SECoreRendering.GetScreenHeight());
		SplashSlices.SetBounds(0, 0, (int)SECoreRendering.GetScreenWidth(), (int)SECoreRendering.GetScreenHeight());
		SplashSlices.SetSliceDirection(CSESlicedDialog.SliceDirection.Slice_TopToBottomFromLeft);
		SplashSlices.AdoptChild(SplashBack);
		SplashSlices.BringToFront();
		SplashSlices.SetNumberOfSlices(5);
		SplashSlices.PopIn();
		SplashSlices.SetAutoExpireInterval(ItemSize.SLICES_DELAY);
		SplashSlices.SetOnTimerExpire(new SECore.CSEEvent() {
			@Override
			public void Process() {
				InitializeMainMenu();
			}
		});
	}

	void CloseSplash1() {
		firstRun = false;
		SECore.DestroyGameWindow(splash1);
		splash1 = null;
		InitializeMainMenu();
	}

	/**
	 * The hotspot at ItemSize.splash1Rect on the warning screen is the only way to dismiss it;
	 * CloseSplash1 then clears firstRun and builds the menu.
	 */
	void InitializeSplash1() {
		splash1 = SECore.CREATE_GAME_WINDOW("splash1", new CSEImage(CSETexture.Get("graphics/gamewarningscreen.jpg")), true);
		splash1.SetBounds(0, 0, 800, 600);
		splash1.AddHotspot(ItemSize.splash1Rect, new SECore.CSEEvent() {
			@Override
			public void Process() {
				CloseSplash1();
			}
		});

	}

	void SaveAllData() {
		SaveGameData(true, true);
	}

	/**
	 * Startup sequence. Order matters. Fonts must exist before the gamble screens, labels and
	 * paytable use them. InitializeDoubleUp must run before InitializeRoulette so the data file is
	 * read in order. The reel set must exist before InitializePaytable and the default bet, which
	 * read its payline count.
	 */
	void InitializeGraphics() {
		GameLogo = SECore.CREATE_GAME_WINDOW("GameLogo", new CSEImage(), true);
		GameLogo.SetGraphic(CSETexture.Get("graphics/loadingscreen.jpg"));
		GameLogo.SetBounds(0, 0, 800, 600);

		// Draw the loading screen once by hand before the game loop is running.
		TRenderer.GetInstance().BeginDraw(false);
		TRenderer.GetInstance().Begin2d();
		GameLogo.Draw();
		SECoreRendering.Flush();
		SECoreRendering.ChangeTexture();
		SECoreRendering.ChangeBlendMode();
		TRenderer.GetInstance().End2d();
		TRenderer.GetInstance().EndDraw(true);

		// A volume below 5 switches that channel off entirely rather than playing it very quietly.
		SESound.SetMusicVolume(musicVolume[CurrentPlayerID]);
		SESound.SetSoundVolume(soundVolume[CurrentPlayerID]);

		if(soundVolume[CurrentPlayerID] < 5) {
			SESound.EnableSounds(false);
		}
		if(musicVolume[CurrentPlayerID] < 5) {
			SESound.EnableMusic(false);
		}

		WinMusic[0] = "music/song1.ogg";
		WinMusic[1] = "music/song2.ogg";
		WinMusic[2] = "music/song3.ogg";
		WinMusic[3] = "music/song4.ogg";
		WinMusic[4] = "music/song5.ogg";
		WinMusic[5] = "music/song6.ogg";
		SESound.PlayMusic("music/song1.ogg");

		MenuClickSound = "sounds/buttonpress.ogg";

		LoadingBar = new CSEImage(CSETexture.Get("graphics/fullbar.png"), 1);
		SECore.AdoptChild(LoadingBar);
		LoadingBar.SetBounds(92, 457, 1, 59);
		SECore.ForceDraw();
		loadingStep = 1.0f;
		// Preloading calls OnLoadingProgress back as it goes, which grows LoadingBar and redraws
		// it.
		CSETexture.PreloadAtlasContent(1.0f/80.0f, new SECore.CSEEvent() {
			@Override
			public void Process() {
				OnLoadingProgress();
			}
		});

		particleGraphic = CSETexture.Get("graphics/particle.png");
		starGraphic = CSETexture.Get("graphics/star.png");
		sparksGraphic = CSETexture.Get("graphics/image15.png");
		brightStar = CSETexture.Get("graphics/star3.png");

		LoadHighScore();

		LoadCreditsNames("credits.xml");

		ArialBig = new CSEFont();
		ArialMed = new CSEFont();
		ArialSmall = new CSEFont();
		VerdanaBig = new CSEFont();
		VerdanaMed = new CSEFont();
		VerdanaSmall = new CSEFont();
		OptionsFont = new CSEFont();
		ArialBig.Create("fonts/arial_big.fnt");
		ArialMed.Create("fonts/arial_med.fnt");
		ArialSmall.Create("fonts/arial_small.fnt");
		VerdanaBig.Create("fonts/verdana_big.fnt");
		VerdanaMed.Create("fonts/verdana_med.fnt");
		VerdanaSmall.Create("fonts/verdana_small.fnt");
		OptionsFont.Create("fonts/options.fnt");
		InitializeDoubleUp();
		InitializeRoulette();
		InitializeReelSet();
		InitializePaytable();
		reelSet.Disable();

		// A player with no saved bet starts at the lowest preset: payline count × 2 × 0.01, which
		// is 1.0 with 50 paylines.
		if(BetAmount[CurrentPlayerID] <= 0) {
			BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount()*2*0.01f;
		}

		SessionStartTime[CurrentPlayerID] = TPlatform.GetInstance().Timer();
		SessionRunningTime[CurrentPlayerID] = 0;

		InitializeMainMenu();
		StartupSlices = true;
		// Pausing the app saves statistics, scores and options.
		AppDelegate.SetOnPauseEvent(new Runnable() {
			@Override
			public void run() {
				SaveAllData();
			}
		});
		// The back key does not call ExitClick directly. It registers a one-off global event after
		// SECore.FRAME_DELAY, so the exit dialog is built from within the game loop.
		AppDelegate.SetOnBackKeyEvent(new Runnable() {
			@Override
			public void run() {
				SECore.RegisterGlobalEvent(new SECore.CSEEvent() {
					@Override
					public void Process() {
						ExitClick();
					}
				}, SECore.FRAME_DELAY, false);
			}
		});
	}

	/**
	 * Creates the bet, balance and winnings displays as orphan windows; InitializeGameMenu adopts
	 * them into the screen later.
	 */
	void InitializeGameLabels() {
		LabelBack = new CSEImage(CSETexture.Get("graphics/betwinbal.png"), 0, 0, false);
		BetLabel = SECore.CREATE_ORPHAN_GAME_WINDOW("BetLabel", new CSELabel());
		ScoreLabel = SECore.CREATE_ORPHAN_GAME_WINDOW("ScoreLabel", new CSELabel());
		WinningsCounter = SECore.CREATE_ORPHAN_GAME_WINDOW("WinningsCounter", new CSECounter(true));
		BetLabel.SetFont(ArialMed, 28);
		ScoreLabel.SetFont(ArialMed, 28);
		WinningsCounter.SetFont(ArialMed);
		WinningsCounter.SetFontSize(28);
		BetLabel.SetShadow(true, 1.0f, 0.5f);
		ScoreLabel.SetShadow(true, 1.0f, 0.5f);
		WinningsCounter.SetShadow(true, 1.0f, 0.5f);

		LabelBack.SetBounds(92, 2, 526, 83);
		BetLabel.SetBoundsRect(ItemSize.BetRect.x1, ItemSize.BetRect.y1, ItemSize.BetRect.x2, ItemSize.BetRect.y2);
		WinningsCounter.SetBoundsRect(ItemSize.WinRect.x1, ItemSize.WinRect.y1, ItemSize.WinRect.x2, ItemSize.WinRect.y2);
		ScoreLabel.SetBoundsRect(ItemSize.BalanceRect.x1, ItemSize.BalanceRect.y1, ItemSize.BalanceRect.x2, ItemSize.BalanceRect.y2);
		BetLabel.SetCaptionAutoFormat();
		ScoreLabel.SetCaptionAutoFormat();
		WinningsCounter.SetAlignment(CSEFont.Text_AlignLeft);
		BetLabel.SetColor(1.0f, 0.3725f, 0.1607f, 0.0117f);
		ScoreLabel.SetColor(1.0f, 0.3725f, 0.1607f, 0.0117f);
		WinningsCounter.SetColor(1.0f, 0.3725f, 0.1607f, 0.0117f);
		BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
		ScoreLabel.SetCaption(Score[CurrentPlayerID]);
		WinningsCounter.SetCurrentValue(0.0);
		FreeGamesLabel = SECore.CREATE_ORPHAN_GAME_WINDOW("FreeGamesLabel", new CSELabel());
		FreeGamesLabel.SetFont(VerdanaMed, 32);
		FreeGamesLabel.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
		// FreeGamesLabel spans the screen 35 pixels above the reels. It shows bet change messages
		// in the base game and the free game count in the feature.
		FreeGamesLabel.SetBounds(0, ItemSize.ReelsetRect.y1-35, 800, 50);
		FreeGamesLabel.SetAlignment(CSEFont.Text_AlignCenter);
		FreeGamesLabel.SetCaption("");
	}

	// Highlights the payline whose button on the left side is under the pointer.
	void CheckLeftPaylineButtons(TPoint mousePos, boolean handled) {
		// Only reacts while a spin can be started and no feature runs. The hit area starts at y
		// 139, so button i's rectangle is measured from there: 0 to 36 across, and from
		// PaylineButtonsArea[i].y - 139 down for 15 pixels. Example: i = 1 gives y 15 to 30. The
		// handled flag is not read.
		if(spinButton.IsActive() && !FeatureActive) {
			for(int i = 0; i < 25; ++i) {
				TRect area = new TRect(0, PaylineButtonsArea[i].y-139, 36, 15);
				// TRect holds corners, so the width and height just passed in are turned into x2
				// and y2.
				area.x2 += area.x1;
				area.y2 += area.y1;
				if(area.Contains(mousePos)) {
					reelSet.NoHighlights();
					reelSet.HighlightPayline(i);
					break;
				}
			}
		}
	}

	/**
	 * When the player presses on the right hand payline buttons
	 * @param mousePos
	 * @param handled
	 */
	void CheckRightPaylineButtons(TPoint mousePos, boolean handled)
	{
		if (!spinButton.IsActive())
			return;
		if (FeatureActive)
			return;
		// Buttons 25 to 49 use the same relative rectangles against the right hit area. The loop
		// bound is the PaylineButtons length, 50.
		int cnt=PaylineButtons.length;
		for (int i=25; i<cnt; i++)
		{
			TRect area=new TRect(0,PaylineButtonsArea[i].y-139,36,15);
			area.x2+=area.x1;
			area.y2+=area.y1;
			if (area.Contains(mousePos))
			{
				// Payline i should be highlighted
				reelSet.NoHighlights();
				reelSet.HighlightPayline(i);
				return;
			}
		}
	}

	void InitializePaylineButtons()
	{
		// Each button shows its slice of paylinebuttons.png. Texture rows are half the screen
		// height, so a 15-pixel button at y 154 uses texture y 7.5 to 15. Left buttons use texture
		// x 0 to 22 and right ones 22 to 44. Two invisible hit areas over the columns route
		// presses to the highlight checks, and the reel set is raised above them.
		final CSETexture buttons=CSETexture.Get("graphics/paylinebuttons.png");
		int cnt=PaylineButtons.length;
		int i;

		for (i=0; i<25; i++)
		{
			PaylineButtons[i]=SECore.CREATE_GAME_WINDOW("PaylineButtons"+i,new CSEImage(buttons,0,0,false),true);
			PaylineButtons[i].SetBounds(0,PaylineButtonsArea[i].y,43,15);
			PaylineButtons[i].SetSubRect(true,0,(PaylineButtonsArea[i].y-139)*0.5F,22,(PaylineButtonsArea[i].y-124)*0.5F);
		}
		for (i=25; i<cnt; i++)
		{
			PaylineButtons[i]=SECore.CREATE_GAME_WINDOW("PaylineButtons"+i,new CSEImage(buttons,0,0,false),true);
			PaylineButtons[i].SetBounds(757,PaylineButtonsArea[i].y,43,15);
			PaylineButtons[i].SetSubRect(true,22,(PaylineButtonsArea[i].y-139)*0.5F,44,(PaylineButtonsArea[i].y-124)*0.5F);
		}

		CSEButton leftPaylineHitArea=new CSEButton();
		leftPaylineHitArea.SetBounds(0,139,43,372);
		leftPaylineHitArea.SetonMouseDown(new SECore.CSEMouseEvent()
		{
			@Override
			public void Process(TPoint clickPos, boolean Handled)
			{
				CheckLeftPaylineButtons(clickPos,Handled);
			}
		});

		CSEButton rightPaylineHitArea=new CSEButton();
		rightPaylineHitArea.SetBounds(757,139,43,372);
		rightPaylineHitArea.SetonMouseDown(new SECore.CSEMouseEvent()
		{
			@Override
			public void Process(TPoint clickPos, boolean Handled)
			{
				CheckRightPaylineButtons(clickPos,Handled);
			}
		});

		SECore.AdoptChild(leftPaylineHitArea);
		SECore.AdoptChild(rightPaylineHitArea);
		reelSet.BringToFront();
	}

	/**
	 * Configures a very basic game button. Note that the images need to
	 * have an arrangement according to this method
	 * @param button
	 * @param image
	 * @param height
	 */
	void InitializeGameButton(CSEButton button, String image, int height)
	{
		// Frame layout: 0 for normal and hover, 1 pressed, 2 disabled, each height pixels tall.
		button.SetGraphic(CSETexture.Get(image));
		button.GetImageSet().SetPatternHeight(height);
		button.SetNormalID(0);
		button.SetMouseoverID(0);
		button.SetMousedownID(1);
		button.SetDisabledID(2);
	}

	/**
	 * Loads the most basic game screen
	 */
	void LoadGameScreen()
	{
		// Creates the bottom button bar. The bet buttons move through fixed presets: each
		// BetNClick sets the bet and rebinds up and down to the neighbouring presets, so the
		// bindings made here must match the bet in force.
		betUpButton=SECore.CREATE_ORPHAN_GAME_WINDOW("betUpButton",new CSEButton());
		InitializeGameButton(betUpButton,"graphics/buttons-betup.jpg",ItemSize.BUTTONS_HEIGHT);
		betDownButton=SECore.CREATE_ORPHAN_GAME_WINDOW("betDownButton",new CSEButton());
		InitializeGameButton(betDownButton,"graphics/buttons-betdown.jpg",ItemSize.BUTTONS_HEIGHT);
		bankButton=SECore.CREATE_ORPHAN_GAME_WINDOW("bankButton",new CSEButton());
		bankButton.SetonClick(new SECore.CSEEvent()
		{
			@Override
			public void Process()
			{
				SlotsGame.this.OptionsClick();
			}
		});
		BankMyWins=SECore.CREATE_ORPHAN_GAME_WINDOW("BankMyWins",new CSEButton());
		BankMyWins.SetonClick(new SECore.CSEEvent()
		{
			@Override
			public void Process()
			{
				SlotsGame.this.BankMyWinsClick();
			}
		});

		// These first bindings are the ones for a bet of 1, the lowest preset, which has no case
		// of its own in the switch below.
		betUpButton.SetonClick(new SECore.CSEEvent()
		{
			@Override
			public void Process()
			{
				SlotsGame.this.Bet100Click();
			}
		});
		betDownButton.SetonClick(new SECore.CSEEvent()
		{
			@Override
			public void Process()
			{
				SlotsGame.this.Bet10Click();
			}
		});
		// The bet is cast to int. With 50 paylines the presets are 1, 5, 20, 100, 200, 300, 400
		// and 500, which are the cases listed.
		switch ((int)BetAmount[CurrentPlayerID])
		{
			case 5:
				betUpButton.SetonClick(new SECore.CSEEvent()
				{
					@Override
					public void Process()
					{
						SlotsGame.this.Bet200Click();
					}
				});
				betDownButton.SetonClick(new SECore.CSEEvent()
				{
					@Override
					public void Process()
					{
						SlotsGame.this.Bet10Click();
					}
				});
				break;
			case 20:
				betUpButton.SetonClick(new SECore.CSEEvent()
				{
					@Override
					public void Process()
					{
						SlotsGame.this.Bet500Click();
					}
				});
				betDownButton.SetonClick(new SECore.CSEEvent()
				{
					@Override
					public void Process()
					{
						SlotsGame.this.Bet100Click();
					}
				});
				break;
			case 100:
				betUpButton.SetonClick(new SECore.CSEEvent()
				{
					@Override
					public void Process()
					{
						SlotsGame.this.Bet1000Click();
					}
				});
				betDownButton.SetonClick(new SECore.CSEEvent()
				{
					@Override
					public void Process()
					{
						SlotsGame.this.Bet200Click();
					}
				});
				break;
			case 200:
				betUpButton.SetonClick(new SECore.CSEEvent()
				{
					@Override
					public void Process()
					{
						SlotsGame.this.Bet1500Click();
					}
				});
				betDownButton.SetonClick(new SECore.CSEEvent()
				{
					@Override
					public void Process()
					{
						SlotsGame.this.Bet500Click();
					}
				});
				break;
			case 300:
				betUpButton.SetonClick(new SECore.CSEEvent()
				{
					@Override
					public void Process()
					{
						SlotsGame.this.Bet2000Click();
					}
				});
				betDownButton.SetonClick(new SECore.CSEEvent()
				{
					@Override
					public void Process()
					{
						SlotsGame.this.Bet1000Click();
					}
				});
				break;
			case 400:
				betUpButton.SetonClick(new SECore.CSEEvent()
				{
					@Override
					public void Process()
					{
						SlotsGame.this.Bet2500Click();
					}
				});
				betDownButton.SetonClick(new SECore.CSEEvent()
				{
					@Override
					public void Process()
					{
						SlotsGame.this.Bet1500Click();
					}
				});
				break;
			case 500:
				betUpButton.SetonClick(new SECore.CSEEvent()
				{
					@Override
					public void Process()
					{
						SlotsGame.this.Bet2500Click();
					}
				});
				betDownButton.SetonClick(new SECore.CSEEvent()
				{
					@Override
					public void Process()
					{
						SlotsGame.this.Bet2000Click();
					}
				});
				break;
		}
		// 500 is the top preset and 1 the bottom, so the button that cannot move further starts
		// inactive.
		if (BetAmount[CurrentPlayerID]<500)
			betUpButton.SetActive();
		else
			betUpButton.SetActive(false);
		if (BetAmount[CurrentPlayerID]>1)
			betDownButton.SetActive();
		else
			betDownButton.SetActive(false);

		CountWins=SECore.CREATE_ORPHAN_GAME_WINDOW("CountWins",new CSEButton());
		CountWins.SetonClick(new SECore.CSEEvent()
		{
			@Override
			public void Process()
			{
				SlotsGame.this.InstaCountWins();
			}
		});

		gambleButton=SECore.CREATE_ORPHAN_GAME_WINDOW("gambleButton",new CSEButton());
		gambleButton.SetonClick(new SECore.CSEEvent()
		{
			@Override
			public void Process()
			{
				SlotsGame.this.GambleClick();
			}
		});
		InitializeGameButton(gambleButton,"graphics/buttons-gamble.jpg",ItemSize.BUTTONS_HEIGHT);
		gambleButton.SetActive(false);

		rouletteButton=SECore.CREATE_ORPHAN_GAME_WINDOW("rouletteButton",new CSEButton());
		rouletteButton.SetonClick(new SECore.CSEEvent()
		{
			@Override
			public void Process()
			{
				SlotsGame.this.RouletteClick();
			}
		});
		InitializeGameButton(rouletteButton,"graphics/buttons-roulette.jpg",ItemSize.BUTTONS_HEIGHT);
		rouletteButton.SetActive(false);

		autoplayButton=SECore.CREATE_ORPHAN_GAME_WINDOW("autoplayButton",new CSEButton());
		autoplayButton.SetonClick(new SECore.CSEEvent()
		{
			@Override
			public void Process()
			{
				SlotsGame.this.AutoplayClick();
			}
		});
		InitializeGameButton(autoplayButton,"graphics/buttons-autoplay.jpg",ItemSize.BUTTONS_HEIGHT);

		spinButton=SECore.CREATE_ORPHAN_GAME_WINDOW("spinButton",new CSEButton());
		spinButton.SetonClick(new SECore.CSEEvent()
		{
			@Override
			public void Process()
			{
				SlotsGame.this.SpinClick();
			}
		});
		InitializeGameButton(spinButton,"graphics/buttons-spin.jpg",ItemSize.BUTTONS_HEIGHT);

		quitButton=SECore.CREATE_ORPHAN_GAME_WINDOW("quitButton",new CSEButton());
		quitButton.SetonClick(new SECore.CSEEvent()
		{
			@Override
			public void Process()
			{
				SlotsGame.this.ExitClick();
			}
		});
		InitializeGameButton(quitButton,"graphics/buttons-menu.jpg",ItemSize.BUTTONS_HEIGHT);

		quitButton.SetBounds(0,520,48,80);
		gambleButton.SetBounds(48,520,148,80);
		rouletteButton.SetBounds(194,520,149,80);
		autoplayButton.SetBounds(342,520,148,80);
		betDownButton.SetBounds(489,520,76,80);
		betUpButton.SetBounds(564,520,74,80);
		spinButton.SetBounds(637,520,157,80);
		// An invisible button over the top-left corner opens the options, as the background
		// hotspot in ShowGameScreen does.
		bankButton.SetBoundsRect(0,0,100,100);
		// BankMyWins and CountWins cover the balance and winnings displays: tapping the balance
		// banks it, and tapping the winnings finishes the count.
		BankMyWins.SetBoundsRect(ItemSize.BalanceRect.x1,ItemSize.BalanceRect.y1,ItemSize.BalanceRect.x2,ItemSize.BalanceRect.y2);
		CountWins.SetBoundsRect(ItemSize.WinRect.x1,ItemSize.WinRect.y1,ItemSize.WinRect.x2,ItemSize.WinRect.y2);

		reelSet.Enable();
		reelSet.BringToFront();
	}

	void HideGameRules()
	{
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		RulesDialog.PopOut();
	}

	/**
	 * Displays the basic game rules in a sliced dialog
	 */
	void HelpClick()
	{
		// The rules screen is built only when it is not already a child, so repeated clicks do not
		// stack copies. The hotspot at the bottom closes it.
		if (!SECore.IsChild(RulesDialog))
		{
			SESound.PlaySoundFX("sounds/buttonpress.ogg");
			// Create a sliced dialog
			RulesDialog=new CSESlicedDialog();
			RulesDialog.SetBecomeOpaque(true);
			CSEImage BG=new CSEImage(CSETexture.Get("graphics/howtoplay.jpg"));
			BG.SetBounds(0,0,800,600);
			BG.AddHotspot(new TRect(327,551,471,596),new SECore.CSEEvent()
			{
				@Override
				public void Process()
				{
					HideGameRules();
				}
			});
			SECore.AdoptChild(RulesDialog);
			RulesDialog.SetSliceDirection(CSESlicedDialog.SliceDirection.Slice_TopToBottomFromLeft);
			RulesDialog.SetBounds(0,0,800,600);
			RulesDialog.AdoptChild(BG);
			RulesDialog.PopIn();
		}
	}

	/**
	 * Initialize the most basic game components
	 */
	void InitializeGameMenu()
	{
		// Adopts the windows that LoadGameScreen and InitializeGameLabels created, so both must
		// run first. The game timer added last drives GameTimerTick.
		SECore.AdoptChild(betUpButton);
		SECore.AdoptChild(betDownButton);
		SECore.AdoptChild(bankButton);
		SECore.AdoptChild(BankMyWins);
		SECore.AdoptChild(CountWins);
		SECore.AdoptChild(gambleButton);
		SECore.AdoptChild(rouletteButton);
		SECore.AdoptChild(autoplayButton);
		SECore.AdoptChild(spinButton);
		SECore.AdoptChild(quitButton);
		SECore.AdoptChild(LabelBack);
		SECore.AdoptChild(BetLabel);
		SECore.AdoptChild(WinningsCounter);
		SECore.AdoptChild(ScoreLabel);
		SECore.AdoptChild(FreeGamesLabel);
		GameTimer=new CSETimer();
		GameTimer.SetOnTickEvent(new SECore.CSEEvent()
		{
			@Override
			public void Process()
			{
				SlotsGame.this.GameTimerTick();
			}
		});
		SECore.AdoptChild(GameTimer);
	}

	void HideOptionsScreen()
	{
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		// Saves only the options, then slides the dialog out. The field is nulled so OptionsClick
		// builds a new dialog next time and Set5Reels and Set6Reels know no options screen is
		// showing.
		SaveGameData(false,true);
		OptionsScreen.PopOut();
		OptionsScreen.FadeBackground(0.85f,1);
		OptionsScreen=null;
	}

	void WinCounterOnClick()
	{
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		winCounterOn[CurrentPlayerID]=WinCounterOn.GetChecked();
	}

	void Play5ReelClick()
	{
		// Ignored while the reels spin. The two boxes act as a pair: unchecking one checks the
		// other and runs its handler, which finds its box checked and switches reels, so the
		// recursion stops after one step.
		if (reelSet.IsEnabled() && reelSet.Running())
			return;
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		if (Play5Reel.GetChecked())
		{
			Set5Reels();
			reelCount[CurrentPlayerID]=5;
			Play6Reel.SetChecked(false);
		} else
		{
			Play6Reel.SetChecked(true);
			Play6ReelClick();
		}
	}

	void Play6ReelClick()
	{
		if (reelSet.IsEnabled() && reelSet.Running())
			return;
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		if (Play6Reel.GetChecked())
		{
			Set6Reels();
			reelCount[CurrentPlayerID]=6;
			Play5Reel.SetChecked(false);
		} else
		{
			Play5Reel.SetChecked(true);
			Play5ReelClick();
		}
	}

	void BankMyWinsClick()
	{
		// Moves the balance to the bank and restarts it at ten bets. Example: balance 250, bet 5,
		// bank -1000. The bank becomes -750, the balance 50, and the bank -800. The label is
		// updated only outside the main menu, where it exists.
		BankBalance[CurrentPlayerID]+=Score[CurrentPlayerID];
		Score[CurrentPlayerID]=BetAmount[CurrentPlayerID]*10;
		BankBalance[CurrentPlayerID]-=Score[CurrentPlayerID];
		if (!SECore.IsChild(MainMenuTimer))
			ScoreLabel.SetCaption(Score[CurrentPlayerID]);
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		SESound.PlaySoundFX("sounds/borrowcash.ogg");
	}

	void InstaCountWins()
	{
		// Jumps the animated counter straight to its target.
		WinningsCounter.SetCurrentValue(WinningsCounter.GetTargetValue());
	}
	void MusicVolumeOnClick()
	{
		// When music is on again, the track matching the screen restarts: menu music while the
		// menu timer is a child, feature music during a feature.
		musicVolume[CurrentPlayerID]=MusicVolume.GetPosition();
		SESound.SetMusicVolume(musicVolume[CurrentPlayerID]);
		if (musicVolume[CurrentPlayerID]<5)
			SESound.EnableMusic(false);
		else
		{
			SESound.EnableMusic(true);
			// Restart the music fitting the current screen
			if (SECore.IsChild(MainMenuTimer))
				SESound.PlayMusic("music/song1.ogg");
			if (FeatureActive)
				SESound.PlayMusic("music/featuremusic.ogg");
		}
	}

	void SoundVolumeOnClick()
	{
		soundVolume[CurrentPlayerID]=SoundVolume.GetPosition();
		SESound.SetSoundVolume(soundVolume[CurrentPlayerID]);
		if (soundVolume[CurrentPlayerID]<5)
			SESound.EnableSounds(false);
		else
			SESound.EnableSounds(true);
	}

	void UpdatePayoutSettings()
	{
		// Check what bet amount is allowed with current pay level
		BetAmount[CurrentPlayerID]=Math.min(BetAmount[CurrentPlayerID],ItemSize.MaxBet[ItemSize.PayLevel]);
		// Only update the game controls if the main menu isn't up
		if (!SECore.IsChild(MainMenuTimer))
		{
			// The cases mirror the preset chain in the BetNClick methods; a bet that matches no
			// preset keeps the bindings already set.
			switch ((int)BetAmount[CurrentPlayerID])
			{
				case 1:
					betUpButton.SetonClick(new SECore.CSEEvent()
					{
						@Override
						public void Process()
						{
							SlotsGame.this.Bet100Click();
						}
					});
					betDownButton.SetonClick(new SECore.CSEEvent()
					{
						@Override
						public void Process()
						{
							SlotsGame.this.Bet10Click();
						}
					});
					break;
				case 5:
					betUpButton.SetonClick(new SECore.CSEEvent()
					{
						@Override
						public void Process()
						{
							SlotsGame.this.Bet200Click();
						}
					});
					betDownButton.SetonClick(new SECore.CSEEvent()
					{
						@Override
						public void Process()
						{
							SlotsGame.this.Bet10Click();
						}
					});
					break;
				case 20:
					betUpButton.SetonClick(new SECore.CSEEvent()
					{
						@Override
						public void Process()
						{
							SlotsGame.this.Bet500Click();
						}
					});
					betDownButton.SetonClick(new SECore.CSEEvent()
					{
						@Override
						public void Process()
						{
							SlotsGame.this.Bet100Click();
						}
					});
					break;
				case 100:
					betUpButton.SetonClick(new SECore.CSEEvent()
					{
						@Override
						public void Process()
						{
							SlotsGame.this.Bet1000Click();
						}
					});
					betDownButton.SetonClick(new SECore.CSEEvent()
					{
						@Override
						public void Process()
						{
							SlotsGame.this.Bet200Click();
						}
					});
					break;
				case 200:
					betUpButton.SetonClick(new SECore.CSEEvent()
					{
						@Override
						public void Process()
						{
							SlotsGame.this.Bet1500Click();
						}
					});
					betDownButton.SetonClick(new SECore.CSEEvent()
					{
						@Override
						public void Process()
						{
							SlotsGame.this.Bet500Click();
						}
					});
					break;
				case 300:
					betUpButton.SetonClick(new SECore.CSEEvent()
					{
						@Override
						public void Process()
						{
							SlotsGame.this.Bet2000Click();
						}
					});
					betDownButton.SetonClick(new SECore.CSEEvent()
					{
						@Override
						public void Process()
						{
							SlotsGame.this.Bet1000Click();
						}
					});
					break;
				case 400:
					betUpButton.SetonClick(new SECore.CSEEvent()
					{
						@Override
						public void Process()
						{
							SlotsGame.this.Bet2500Click();
						}
					});
					betDownButton.SetonClick(new SECore.CSEEvent()
					{
						@Override
						public void Process()
						{
							SlotsGame.this.Bet1500Click();
						}
					});
					break;
				case 500:
					betUpButton.SetonClick(new SECore.CSEEvent()
					{
						@Override
						public void Process()
						{
							SlotsGame.this.Bet2500Click();
						}
					});
					betDownButton.SetonClick(new SECore.CSEEvent()
					{
						@Override
						public void Process()
						{
							SlotsGame.this.Bet2000Click();
						}
					});
					break;
			}

			// Change visible symbols maximums
			if (!FeatureActive)
			{
				reelSet.SetSymbolMaxShows(5,ItemSize.MaxScatters[ItemSize.PayLevel]);
				reelSet.SetSymbolMaxShows(8,ItemSize.MaxWildcards[ItemSize.PayLevel]);
			} else
			{
				reelSet.SetSymbolMaxShows(5,ItemSize.MaxScatters[ItemSize.PayLevel]);
				// In the wild dolphin step, wildcard shows stay at the 0 that
				// InitializeWildDolphinFeature set.
				if (FeatureStep!=3)
					reelSet.SetSymbolMaxShows(8,ItemSize.MaxWildcards[ItemSize.PayLevel]);
				// The jackpot symbol is kept off reels 0 and 1, and reel 5 with six reels, so
				// three can land only on the middle reels.
				reelSet.SetSymbolMaxShows(13,ItemSize.MaxJackpotSymbols[ItemSize.PayLevel]);
				// No jackpot symbols on the 1st reel
				reelSet.SetSymbolMaxShows(13,0,0);
				// No jackpot symbols on the 2nd reel
				reelSet.SetSymbolMaxShows(13,1,0);
				if (reelSet.GetReelCount()==6)
					// No jackpot symbols on the 6th reel
					reelSet.SetSymbolMaxShows(13,5,0);
			}
		}
	}

    void LowPayoutOnClick() {
        // The three pay levels behave as mutually exclusive check boxes: the clicked one is
        // checked by hand, the others are cleared, and the limits are updated.
        SESound.PlaySoundFX("sounds/buttonpress.ogg");

        ItemSize.PayLevel = 0;

        LowPayout.SetChecked(true);
        MediumPayout.SetChecked(false);
        DreamPayout.SetChecked(false);
        UpdatePayoutSettings();
    }

    void MediumPayoutOnClick() {
        SESound.PlaySoundFX("sounds/buttonpress.ogg");

        ItemSize.PayLevel = 1;

        LowPayout.SetChecked(false);
        MediumPayout.SetChecked(true);
        DreamPayout.SetChecked(false);
        UpdatePayoutSettings();
    }

    void DreamPayoutOnClick() {
        SESound.PlaySoundFX("sounds/buttonpress.ogg");

        ItemSize.PayLevel = 2;

        LowPayout.SetChecked(false);
        MediumPayout.SetChecked(false);
        DreamPayout.SetChecked(true);
        UpdatePayoutSettings();
    }

    void SetOptionScreenValues() {
        // Copies the current player's settings into the newly built option controls. The reel
        // choices are disabled during a feature, when Set5Reels and Set6Reels would refuse the
        // change anyway.
        WinCounterOn.SetChecked(winCounterOn[CurrentPlayerID]);

        Play5Reel.SetChecked(reelCount[CurrentPlayerID] == 5);
        Play6Reel.SetChecked(reelCount[CurrentPlayerID] == 6);

        if (FeatureActive) {
            Play5Reel.Disable();
            Play6Reel.Disable();
        } else {
            Play5Reel.Enable();
            Play6Reel.Enable();
        }

        MusicVolume.SetPosition(musicVolume[CurrentPlayerID]);
        SoundVolume.SetPosition(soundVolume[CurrentPlayerID]);

        LowPayout.SetChecked(false);
        MediumPayout.SetChecked(false);
        DreamPayout.SetChecked(false);

        switch (ItemSize.PayLevel) {
            case 0:
                LowPayout.SetChecked(true);
                break;

            case 1:
                MediumPayout.SetChecked(true);
                break;

            case 2:
                DreamPayout.SetChecked(true);
                break;
        }
    }

    void LoadOptionsData() {
        // Names default to Player for slots that the file does not fill.
        for (int i = 0; i < MAX_PLAYERS; ++i) PlayerName[i] = "Player";

        TXmlNode root = new TXmlNode();

        // If the file or its xml root is missing, every setting keeps its default.
        if (root.ParseGameFile(ItemSize.OPTIONS_FILE)) {
            TXmlNode options = root.GetChild("xml");

            if (options != null) {
                options.ResetChildren();

                // Only "player" entries take up a player slot
                for (int playerID = 0; playerID < MAX_PLAYERS; ) {
                    TXmlNode child = options.GetNextChild();

                    if (child == null) {
                        break;
                    }

                    if ("player".equals(child.GetName())) {
                        PlayerName[playerID] = child.GetAttribute("name");
                        // Attributes are parsed with Integer.valueOf, so each one must hold a
                        // whole number, or the exception leaves this method.
                        reelCount[playerID] = Integer.valueOf(child.GetAttribute("reels"));
                        soundVolume[playerID] = Integer.valueOf(child.GetAttribute("sound"));
                        musicVolume[playerID] = Integer.valueOf(child.GetAttribute("music"));
                        FeatureTimerInterval[playerID] = Integer.valueOf(child.GetAttribute("autoplayTimer"));
                        // Flags are stored as 1 or 0, and any other number reads as false.
                        fullScreen[playerID] = Integer.valueOf(child.GetAttribute("fullScreen")) == 1;
                        ultraFastMode[playerID] = Integer.valueOf(child.GetAttribute("ultraFast")) == 1;
                        playFeatureMusic[playerID] = Integer.valueOf(child.GetAttribute("featureMusic")) == 1;
                        playVoiceovers[playerID] = Integer.valueOf(child.GetAttribute("voiceovers")) == 1;
                        playScatterLand[playerID] = Integer.valueOf(child.GetAttribute("scatterLand")) == 1;
                        winCounterOn[playerID] = Integer.valueOf(child.GetAttribute("winCounter")) == 1;
                        autoplayOffAfterFeature[playerID] = Integer.valueOf(child.GetAttribute("autoplayAfterFeature")) == 1;
                        playGeneralSounds[playerID] = Integer.valueOf(child.GetAttribute("generalSounds")) == 1;
                        playWinMusic[playerID] = Integer.valueOf(child.GetAttribute("winMusic")) == 1;

                        // PayLevel is global, so the value in the last player entry read is the
                        // one kept.
                        ItemSize.PayLevel = Integer.valueOf(child.GetAttribute("payLevel"));
                        ++playerID;
                    }
                }

                SESound.EnableSounds(true);
                SESound.EnableMusic(true);
                return;
            }
        }
    }

    void SaveOptionsData() {
        // Writes one player element per slot, all with the same global payLevel, and replaces the
        // options file. A failure is only logged.
        TXmlNode options = new TXmlNode();

        for (int playerID = 0; playerID < MAX_PLAYERS; ++playerID) {
            TXmlNode child = options.CreateChild("player");
            child.SetAttribute("name", PlayerName[playerID]);
            child.SetAttribute("reels", String.valueOf(reelCount[playerID]));
            child.SetAttribute("sound", String.valueOf(soundVolume[playerID]));
            child.SetAttribute("music", String.valueOf(musicVolume[playerID]));
            child.SetAttribute("autoplayTimer", String.valueOf(FeatureTimerInterval[playerID]));
            child.SetAttribute("fullScreen", fullScreen[playerID] ? "1" : "0");
            child.SetAttribute("ultraFast", ultraFastMode[playerID] ? "1" : "0");
            child.SetAttribute("generalSounds", playGeneralSounds[playerID] ? "1" : "0");
            child.SetAttribute("winMusic", playWinMusic[playerID] ? "1" : "0");
            child.SetAttribute("featureMusic", playFeatureMusic[playerID] ? "1" : "0");
            child.SetAttribute("voiceovers", playVoiceovers[playerID] ? "1" : "0");
            child.SetAttribute("scatterLand", playScatterLand[playerID] ? "1" : "0");
            child.SetAttribute("winCounter", winCounterOn[playerID] ? "1" : "0");
            child.SetAttribute("autoplayAfterFeature", autoplayOffAfterFeature[playerID] ? "1" : "0");

            child.SetAttribute("payLevel", String.valueOf(ItemSize.PayLevel));
        }

        try {
            final FileOutputStream stream = AppView.GetInstance().getContext().openFileOutput(ItemSize.OPTIONS_FILE, Context.MODE_PRIVATE);
            PrintWriter f = new PrintWriter(stream);

            f.write(options.AsString());
            f.close();
            stream.close();
        } catch (Exception e) {
            AppDelegate.LogMessage("Couldn't save options data");
            AppDelegate.LogError(e.getMessage());
        }
    }

    void TriggerFeature() {
        // Outside a feature it requests a new feature with one spin; inside, it requests the crab
        // pot screen instead. GameTimerTick carries out either request.
        if (!FeatureActive) {
            ActivateFeature = true;
            RemainingSpins = 1;
        } else {
            ActivateJackpot = true;
        }
    }

    void ExitGame() {
        AppDelegate.GetInstance().finish();
    }

    void RemoveWindow(TWindow window, Object screen) {
        // Used as the window spider callback by ReturnToMainMenu. It destroys screen children
        // except the gamble dialogs, paytable, reel set and global timer, which are built once and
        // reused; each of those is spared only while it is still a child.
        if (!(SECore.IsChild(RouletteDialog) && RouletteDialog.Equals(window)) &&
                !(SECore.IsChild(DoubleUpDialog) && DoubleUpDialog.Equals(window)) &&
                !(SECore.IsChild(PaytableDialog) && PaytableDialog.Equals(window)) &&
                !(SECore.IsChild(reelSet) && reelSet.Equals(window)) &&
                !SECore.GlobalTimer.Equals(window)) {
            SECore.DestroyGameWindow(window);
        }
    }

    void InitBubbles() {
        // Creates ItemSize.MAX_BUBBLE_LAYERS full-screen bubble layers. Fish windows take one of
        // them as their depth, so fish are drawn between layers.
        CSETexture bubble = CSETexture.Get("graphics/bubble.png");

        for (int i = 0; i < ItemSize.MAX_BUBBLE_LAYERS; ++i) {
            menuBubbles[i] = SECore.CREATE_GAME_WINDOW("menuBubbles[" + i + "]", new CSEBubbles(), true);
            menuBubbles[i].SetBounds(0, 0, 800, 600);
            menuBubbles[i].SetImage(bubble, 0, 0);
            menuBubbles[i].SetItemsCount(1);
            menuBubbles[i].SetUpForce(0.75f);
        }
    }

    void KillFish() {
        SECore.DestroyGameWindow(clownFish);
        clownFish = null;
    }

    void MoveFish() {
        // Plans the next straight swim leg from the last end point. The new y follows the current
        // angle: nextY = oldY + (nextX - oldX) × tan(angle). Example: from x 700 to 150 at 10
        // degrees, y changes by -550 × 0.176, about -97.
        clownFish.SetGraphic(swimAnim, 110, 60);
        clownFish.SetAnimation(true);
        clownFish.SetOnAnimationEnd(null);
        clownFish.Flip(flip, false);

        float oldX = nextX, oldY = nextY;
        nextScale = 0.25f + SECore.RANDOM(2.0f);

        // One call in five swims off screen, to x 1100 or -300, and KillFish runs at the end of
        // that leg. Otherwise the leg stops near the far edge and StopFish follows.
        boolean lastRun = (SECore.mRANDOM() % 5) == 0;

        if (lastRun) {
            if (flip) {
                nextX = 1100;
                nextY = oldY + (nextX - oldX) * (float) Math.tan(nextAngle * 3.141592653589793 / 180.0);
            } else {
                nextX = -300;
                nextY = oldY - (oldX - nextX) * (float) Math.tan(nextAngle * 3.141592653589793 / 180.0);
            }
        } else {
            if (flip) {
                nextX = 800 - SECore.RANDOM(100);
                nextY = oldY + (nextX - oldX) * (float) Math.tan(nextAngle * 3.141592653589793 / 180.0);
            } else {
                nextX = 80 + SECore.RANDOM(100);
                nextY = oldY - (oldX - nextX) * (float) Math.tan(nextAngle * 3.141592653589793 / 180.0);
            }
        }

        CSEShape path = new CSEShape();
        path.AddSegment(new SECore.fSegment(new TVec2(oldX, oldY), new TVec2(nextX, nextY)));

        clownFish.SetTrajectory(path);
        clownFish.SetTrajectorySpeed(0.001f);

        if (lastRun) {
            clownFish.SetOnTrajectoryStep(new SECore.CSEEvent() {
                @Override
                public void Process() {
                    SlotsGame.this.KillFish();
                }
            });
        } else {
            clownFish.SetOnTrajectoryStep(new SECore.CSEEvent() {
                @Override
                public void Process() {
                    SlotsGame.this.StopFish();
                }
            });
        }
    }

    void TurnFish() {
        // Plays the turn animation, flips the direction and picks a new angle. Near the top (y <
        // 100) or bottom (y > 500) the angle steers back toward the middle; otherwise it is random
        // within about ±10 degrees. MoveFish starts when the turn ends.
        clownFish.SetGraphic(turnAnim, 110, 60);
        clownFish.SetAnimation(true, false);
        clownFish.SetOnAnimationEnd(new SECore.CSEEvent() {
            @Override
            public void Process() {
                SlotsGame.this.MoveFish();
            }
        });
        clownFish.SetAnimationSpeed(0.16f);

        flip = !flip;

        clownFish.SetTrajectory(null);

        float oldAngle = nextAngle;

        if (nextY < 100) {
            if (flip) nextAngle = 10;
            else nextAngle = -10;
        } else if (nextY > 500) {
            if (flip) nextAngle = -10;
            else nextAngle = 10;
        } else {
            nextAngle = 10 - SECore.RANDOM(20);
        }

        clownFish.SetRotation(oldAngle, nextAngle, 0.2f);
    }

    void StopFish() {
        clownFish.SetTrajectory(null);
        clownFish.SetAnimationLooping(false);
        // Jumps the swim animation to 1.33 frames before its end, so its end callback, TurnFish,
        // fires almost at once.
        clownFish.SetCurrentFrame(clownFish.GetAnimation().GetPatternCount() - 1.33f);
        clownFish.SetOnAnimationEnd(new SECore.CSEEvent() {
            @Override
            public void Process() {
                SlotsGame.this.TurnFish();
            }
        });
    }

    void InitClownFish() {
        // The fish starts just off the right edge at (910, 300), heading left. Its first leg
        // follows the same tan rule as MoveFish, measured from x 910.
        flip = false;

        turnAnim = CSETexture.Get("graphics/fishturn.png");
        swimAnim = CSETexture.Get("graphics/fishswim.png");

        clownFish = SECore.CREATE_GAME_WINDOW("clownFish", new CSEImage(swimAnim, 110, 60, false), true);

        clownFish.SetWindowDepth(menuBubbles[(int) SECore.RANDOM(ItemSize.MAX_BUBBLE_LAYERS)]);
        clownFish.SetBounds(580, 240, 180, 98);
        clownFish.SetAnimation(true);
        clownFish.SetAnimationSpeed(0.16f);
        clownFish.GetAnimation().SetFrameBlending();

        nextAngle = 10 - SECore.RANDOM(20);
        nextX = 80 + SECore.RANDOM(100);
        nextY = 300 - (910 - nextX) * (float) Math.tan(nextAngle * 3.141592653589793 / 180.0);

        CSEShape path = new CSEShape();
        path.AddSegment(new SECore.fSegment(new TVec2(910, 300), new TVec2(nextX, nextY)));

        clownFish.SetBounds(800, 240, 220, 120);
        clownFish.SetTrajectory(path);
        clownFish.SetTrajectorySpeed(0.001f);
        clownFish.SetOnTrajectoryStep(new SECore.CSEEvent() {
            @Override
            public void Process() {
                SlotsGame.this.StopFish();
            }
        });
        clownFish.SetRotation(nextAngle, nextAngle, 0.0f);
    }

    void UpdateFish() {
        // Called whenever any menu fish reaches a trajectory step. A fish that has reached its
        // last segment, the parking segment above the screen, gets a new random species, layer,
        // size, side and speed.
        CSETexture[] fish = {CSETexture.Get("graphics/fish3anim.png"),
                             CSETexture.Get("graphics/fish4anim.png"),
                             CSETexture.Get("graphics/fish6anim.png"),
                             CSETexture.Get("graphics/fish7anim.png"),
                             CSETexture.Get("graphics/fish8anim.png"),
                             CSETexture.Get("graphics/dolphin.png")};

        TPoint[] fishSize = {new TPoint(28, 21),
                             new TPoint(33, 26),
                             new TPoint(18, 14),
                             new TPoint(30, 20),
                             new TPoint(27, 21),
                             new TPoint(64, 35)};

        // When MainMenuTimer is null, maxFish is 0: no fish are respawned, and each fish is
        // destroyed by the second loop once it reaches its parking segment.
        int maxFish = (MainMenuTimer != null ? ItemSize.MAX_FISH : 0);

        for (int i = 0; i < maxFish; ++i) {
            // While the clown fish is missing, each fish checked has a 1 in 10 chance of spawning
            // it again.
            if ((SECore.mRANDOM() % 10 == 0) && clownFish == null && MainMenuTimer != null) {
                InitClownFish();
            }

            if (menuFish[i].GetCurrentTrajectoryStep() == menuFish[i].GetTrajectory().GetSegmentCount() - 1) {
                int id = (int) SECore.RANDOM(6);

                menuFish[i].SetGraphic(fish[id], fishSize[id].x, fishSize[id].y);
                menuFish[i].SetAnimation(true);

                float layer = SECore.RANDOM(ItemSize.MAX_BUBBLE_LAYERS);

                // The dolphin (id 5) swims at the background's depth, behind every bubble layer,
                // and only in the top 230 pixels.
                if (id == 5) {
                    layer = 0;
                    menuFish[i].SetWindowDepth(background);
                } else {
                    menuFish[i].SetWindowDepth(menuBubbles[(int) layer]);
                }

                CSEShape path = new CSEShape();
                float y = SECore.RANDOM(600 - fishSize[id].y);

                if (id == 5) {
                    y = SECore.RANDOM(230 - fishSize[id].y);
                }

                // Deeper layers draw larger: the scale runs from 0.75 at layer 0 toward 1.0 and is
                // doubled for the window size. Example: layer 0 gives 1.5 times the frame size.
                // Halved again below, it also sets the speed.
                float scale = (0.75f + 0.25f * layer / ItemSize.MAX_BUBBLE_LAYERS);
                scale *= 2;

                // An even mRANDOM() swims left to right from off the left edge; an odd one swims
                // right to left, mirrored.
                if ((SECore.mRANDOM() % 2) == 0) {
                    float x = -fishSize[id].x - SECore.RANDOM(800);

                    path.AddSegment(new SECore.fSegment(new TVec2(x, y), new TVec2(fishSize[id].x + 800, 200 + y - SECore.RANDOM(400))));
                    menuFish[i].SetBounds((int) x, (int) y, (int) (fishSize[id].x * scale), (int) (fishSize[id].y * scale));
                    menuFish[i].Flip(false, false);
                } else {
                    float x = fishSize[id].x + 800 + SECore.RANDOM(800);

                    path.AddSegment(new SECore.fSegment(new TVec2(x, y), new TVec2(-fishSize[id].x, 200 + y - SECore.RANDOM(400))));
                    menuFish[i].SetBounds((int) x, (int) y, (int) (fishSize[id].x * scale), (int) (fishSize[id].y * scale));
                    menuFish[i].Flip(true, false);
                }

                // Off-screen end segment: reaching it marks the swim as finished
                path.AddSegment(new SECore.fSegment(new TVec2(0, -600), new TVec2(100, -600)));

                scale /= 2.0f;

                float speed = scale * (0.00035f + SECore.RANDOM(0.0005f));

                if (id == 5) {
                    speed = scale * (0.000875f + SECore.RANDOM(0.0005f));
                }

                menuFish[i].SetTrajectorySpeed(speed);
                menuFish[i].SetTrajectory(path);
                menuFish[i].SetOnTrajectoryStep(new SECore.CSEEvent() {
                    @Override
                    public void Process() {
                        SlotsGame.this.UpdateFish();
                    }
                });
            }
        }

        for (int i = maxFish; i < ItemSize.MAX_FISH; ++i) {
            if (menuFish[i] != null) {
                if (menuFish[i].GetCurrentTrajectoryStep() == menuFish[i].GetTrajectory().GetSegmentCount() - 1) {
                    SECore.DestroyGameWindow(menuFish[i]);
                    menuFish[i] = null;
                }
            }
        }
    }

    void InitFish() {
        // Same setup as UpdateFish, except that the start x may fall anywhere in a 1600-pixel
        // band, so fish are already spread over the screen when the menu opens.
        CSETexture[] fish = {CSETexture.Get("graphics/fish3anim.png"),
                             CSETexture.Get("graphics/fish4anim.png"),
                             CSETexture.Get("graphics/fish6anim.png"),
                             CSETexture.Get("graphics/fish7anim.png"),
                             CSETexture.Get("graphics/fish8anim.png"),
                             CSETexture.Get("graphics/dolphin.png")};

        TPoint[] fishSize = {new TPoint(28, 21),
                             new TPoint(33, 26),
                             new TPoint(18, 14),
                             new TPoint(30, 20),
                             new TPoint(27, 21),
                             new TPoint(64, 35)};

        clownFish = null;

        InitClownFish();

        for (int i = 0; i < ItemSize.MAX_FISH; ++i) {
            int id = (int) SECore.RANDOM(6);

            menuFish[i] = SECore.CREATE_GAME_WINDOW("menuFish[" + i + "]", new CSEImage(fish[id], fishSize[id].x, fishSize[id].y, false), true);
            menuFish[i].SetAnimation(true);

            float layer = SECore.RANDOM(ItemSize.MAX_BUBBLE_LAYERS);

            if (id == 5) {
                layer = 0;
                menuFish[i].SetWindowDepth(background);
            } else {
                menuFish[i].SetWindowDepth(menuBubbles[(int) layer]);
            }

            CSEShape path = new CSEShape();
            float y = SECore.RANDOM(600 - fishSize[id].y);

            if (id == 5) {
                y = SECore.RANDOM(230 - fishSize[id].y);
            }

            float scale = (0.75f + 0.25f * layer / ItemSize.MAX_BUBBLE_LAYERS);
            scale *= 2;

            if ((SECore.mRANDOM() % 2) == 0) {
                float x = 800 - SECore.RANDOM(1600);

                path.AddSegment(new SECore.fSegment(new TVec2(x, y), new TVec2(fishSize[id].x + 800, 200 + y - SECore.RANDOM(400))));
                menuFish[i].SetBounds((int) x, (int) y, (int) (fishSize[id].x * scale), (int) (fishSize[id].y * scale));
            } else {
                float x = SECore.RANDOM(1600);

                path.AddSegment(new SECore.fSegment(new TVec2(x, y), new TVec2(-fishSize[id].x, 200 + y - SECore.RANDOM(400))));
                menuFish[i].SetBounds((int) x, (int) y, (int) (fishSize[id].x * scale), (int) (fishSize[id].y * scale));
                menuFish[i].Flip_X();
            }

            path.AddSegment(new SECore.fSegment(new TVec2(0, -600), new TVec2(100, -600)));

            scale /= 2.0f;

            float speed = scale * (0.00035f + SECore.RANDOM(0.0005f));

            if (id == 5) {
                speed = scale * (0.000875f + SECore.RANDOM(0.0005f));
            }

            menuFish[i].SetTrajectorySpeed(speed);
            menuFish[i].SetTrajectory(path);
            menuFish[i].SetOnTrajectoryStep(new SECore.CSEEvent() {
                @Override
                public void Process() {
                    SlotsGame.this.UpdateFish();
                }
            });
        }
    }

    void ShowGame1() {
        // Each ShowGameN plays the click sound and opens the matching ItemSize.gameURLN in the
        // platform browser.
        SESound.PlaySoundFX("sounds/button5.ogg");
        TPlatform.GetInstance().OpenBrowser(ItemSize.gameURL1);
    }

    void ShowGame2() {
        SESound.PlaySoundFX("sounds/button5.ogg");
        TPlatform.GetInstance().OpenBrowser(ItemSize.gameURL2);
    }

    void ShowGame3() {
        SESound.PlaySoundFX("sounds/button5.ogg");
        TPlatform.GetInstance().OpenBrowser(ItemSize.gameURL3);
    }

       void ShowGame4()
        {
                SESound.PlaySoundFX("sounds/button5.ogg");
                TPlatform.GetInstance().OpenBrowser( ItemSize.gameURL4);
        }

       void ShowGame5()
        {
                SESound.PlaySoundFX("sounds/button5.ogg");
                TPlatform.GetInstance().OpenBrowser( ItemSize.gameURL5);        }

       void ShowGame6()
        {
                SESound.PlaySoundFX("sounds/button5.ogg");
                TPlatform.GetInstance().OpenBrowser( ItemSize.gameURL6);        }

       void ShowGame7()
        {
                SESound.PlaySoundFX("sounds/button5.ogg");
                TPlatform.GetInstance().OpenBrowser( ItemSize.gameURL7);        }

       void ShowGame8()
        {
                SESound.PlaySoundFX("sounds/button5.ogg");
                TPlatform.GetInstance().OpenBrowser( ItemSize.gameURL8);        }

       void ShowGame9()
        {
                SESound.PlaySoundFX("sounds/button5.ogg");
                TPlatform.GetInstance().OpenBrowser( ItemSize.gameURL9);        }

       void CloseOtherGamesMenu()
        {
                // Undoes InitializeOtherGamesMenu: it removes the overlay and restarts the menu
                // timer that was paused.
                SESound.PlaySoundFX("sounds/button5.ogg");
                liteBack.SetOpaque(false);
                SECore.DestroyGameWindow(liteBack);
                liteBack = null;

                MainMenuTimer.Enable();
        }

       void InitializeOtherGamesMenu()
        {
            // Covers the menu with an opaque overlay whose nine hotspots open game pages and whose
            // back hotspot closes it. The menu timer is paused meanwhile.
            SESound.PlaySoundFX("sounds/button5.ogg");

            liteBack = SECore.CREATE_GAME_WINDOW("liteBack", new CSEImage(CSETexture.Get("graphics/moregames.jpg")), true);
            liteBack.SetBounds(0, 0, 800, 600);
            liteBack.SetOpaque(true);

            MainMenuTimer.Disable();

            liteBack.AddHotspot(ItemSize.gameRect1, new SECore.CSEEvent() { public void Process() { ShowGame1(); }  });
            liteBack.AddHotspot(ItemSize.gameRect2, new SECore.CSEEvent() { public void Process() { ShowGame2(); }  });
            liteBack.AddHotspot(ItemSize.gameRect3, new SECore.CSEEvent() { public void Process() { ShowGame3(); }  });
            liteBack.AddHotspot(ItemSize.gameRect4, new SECore.CSEEvent() { public void Process() { ShowGame4(); }  });
            liteBack.AddHotspot(ItemSize.gameRect5, new SECore.CSEEvent() { public void Process() { ShowGame5(); }  });
            liteBack.AddHotspot(ItemSize.gameRect6, new SECore.CSEEvent() { public void Process() { ShowGame6(); }  });
            liteBack.AddHotspot(ItemSize.gameRect7, new SECore.CSEEvent() { public void Process() { ShowGame7(); }  });
            liteBack.AddHotspot(ItemSize.gameRect8, new SECore.CSEEvent() { public void Process() { ShowGame8(); }  });
            liteBack.AddHotspot(ItemSize.gameRect9, new SECore.CSEEvent() { public void Process() { ShowGame9(); }  });
            liteBack.AddHotspot(ItemSize.backButtonRect, new SECore.CSEEvent() { public void Process() { CloseOtherGamesMenu(); }  });

        }

        void CloseSplash2()
        {
                splash2.SetOpaque(false);
                MainMenuTimer.Enable();
                SECore.DestroyGameWindow(splash2); splash2 = null;
        }

        void ShowSplash2()
        {
            // Shows the warning screen over the menu and pauses the menu timer until its hotspot
            // is clicked.
            splash2 = SECore.CREATE_GAME_WINDOW("splash2", new CSEImage(CSETexture.Get("graphics/gamewarningscreen.jpg")), true);
            splash2.SetBounds(0, 0, 800, 600);
            splash2.AddHotspot(ItemSize.splash2Rect, new SECore.CSEEvent() { public void Process() { CloseSplash2(); }  });
            splash2.SetOpaque(true);

            MainMenuTimer.Disable();
        }

    void InitializeMainMenu()
    {
        // Builds the whole main menu: removes the loading screen, then adds the background,
        // animated plants, bubbles, fish and logo, a background fade dialog, five invisible
        // buttons over the button artwork, the version label and a disabled pause dialog.
        // ShowMainMenu then starts the menu timer. The same method runs when returning from the
        // game.
        SECore.ResetActivityTimer();


        SECore.DestroyGameWindow(GameLogo);
        SECore.DestroyGameWindow(LoadingBar);

        GameLogo = null;
        LoadingBar = null;

        // Create background

        background = SECore.CREATE_ORPHAN_GAME_WINDOW("background", new CSEImage(CSETexture.Get("graphics/mainback.jpg"), 0, 0, false));
        background.SetBounds(0, 0, 800, 600);
        SECore.AdoptChild(background, true);

        // Create main menu animations

        menuPlantSmall = SECore.CREATE_GAME_WINDOW("menuPlantSmall", new CSEImage(CSETexture.Get("graphics/smallplant.png"), 27, 110, false), true);
        menuPlantSmall.SetBounds(659, 31, 54, 220);
        menuPlantSmall.GetAnimation().SetFrameBlending(true);
        menuPlantSmall.SetAnimation(true);
        menuPlantSmall.SetAnimationSpeed(0.15f);

        InitBubbles();
        InitFish();

        menuPlantRight = SECore.CREATE_GAME_WINDOW("menuPlantRight", new CSEImage(CSETexture.Get("graphics/bigplantright.png"), 42, 256, false), true);
        menuPlantRight.SetBounds(702, 0, 98, 600);
        menuPlantRight.GetAnimation().SetFrameBlending(true);
        menuPlantRight.SetAnimation(true);
        menuPlantRight.SetAnimationSpeed(0.0175f);

        menuPlantLeft = SECore.CREATE_GAME_WINDOW("menuPlantLeft", new CSEImage(CSETexture.Get("graphics/bigplantleft.png"), 60, 256, false), true);
        menuPlantLeft.SetBounds(0, 0, 138, 600);
        menuPlantLeft.GetAnimation().SetFrameBlending(true);
        menuPlantLeft.SetAnimation(true);
        menuPlantLeft.SetAnimationSpeed(0.035f);

        menuButtonsTop = SECore.CREATE_GAME_WINDOW("menuButtonsTop", new CSEImage(CSETexture.Get("graphics/mainbuttonstop.png"), 0, 0, false), true);
        menuButtonsTop.SetBounds(278, 198, 250, 316);

        menuButtonsBottom = SECore.CREATE_GAME_WINDOW("menuButtonsBottom", new CSEImage(CSETexture.Get("graphics/mainbuttonsbottom.png"), 0, 0, false), true);
        menuButtonsBottom.SetBounds(92, 513, 595, 87);

        menuLogo = SECore.CREATE_GAME_WINDOW("menuLogo", new CSEImage(CSETexture.Get("graphics/menulogo.png"), 170, 107, false), true);
        menuLogo.SetBounds(228, 4, 366, 228);
        menuLogo.GetAnimation().SetFrameBlending(true);
        menuLogo.SetAnimation(true, false);
        menuLogo.SetAnimationSpeed(0.10f);

        // Create foreground effect images

        BackgroundFadeImage = SECore.CREATE_ORPHAN_GAME_WINDOW("BackgroundFadeImage", new CSEImage(null, 0, 0, false));
        BackgroundFadeImage.SetBounds(0, 0, 800, 600);

        BackgroundFadeDialog = new CSEDialog();
        BackgroundFadeDialog.SetBounds(0, 0, 800, 600);
        BackgroundFadeDialog.SetFadeSpeed(0.03f);
        SECore.AdoptChild(BackgroundFadeDialog);
        BackgroundFadeDialog.AdoptChild(BackgroundFadeImage);

        // Add the Play button

        playButton = new CSEButton();
        // The menu buttons have no graphics; they are click areas laid over the artwork in
        // menuButtonsTop and menuButtonsBottom.
        playButton.SetBounds(285, 222, 225, 50);
        playButton.SetonClick(new SECore.CSEEvent() { public void Process() { PlayClick(); }  });

        // Add the Options button

        optionsButton = new CSEButton();
        optionsButton.SetBounds(285, 295, 225, 50);
        optionsButton.SetonClick(new SECore.CSEEvent() { public void Process() { OptionsClick(); }  });

        // Add the High Scores button

        highScoresButton = new CSEButton();
        highScoresButton.SetBounds(285, 370, 225, 50);
        highScoresButton.SetonClick(new SECore.CSEEvent() { public void Process() { HighScoresClick(); }  });

        // Add the Help button

        helpButton = new CSEButton();
        helpButton.SetBounds(285, 525, 225, 50);
        helpButton.SetonClick(new SECore.CSEEvent() { public void Process() { HelpClick(); }  });

        // Add the Paytable button

        paytableButton = new CSEButton();
        paytableButton.SetBounds(285, 445, 225, 50);
        paytableButton.SetonClick(new SECore.CSEEvent() { public void Process() { PaytableClick(); }  });

        // Create version label

        try
        {
                versionLabel = new CSELabel("");
                versionLabel.SetFont(VerdanaMed, 32);
                versionLabel.SetBounds(10, 550, 100, 32);
                versionLabel.SetAlignment(CSEFont.Text_AlignLeft);
                versionLabel.SetCaption("v. " + ItemSize.GAME_VERSION);
                SECore.AdoptChild(versionLabel);
        }
        catch (Exception ex)
        {
                // If the label cannot be built, versionLabel is left null and the menu carries on
                // without it.
                versionLabel = null;
        }

        SECore.AdoptChild(playButton, true);
        SECore.AdoptChild(optionsButton, true);
        SECore.AdoptChild(highScoresButton, true);
        SECore.AdoptChild(helpButton, true);
        SECore.AdoptChild(paytableButton, true);

        // Create pause dialog

        PauseDialog = SECore.CREATE_GAME_WINDOW("PauseDialog", new CSEDialog(), true);
        PauseDialog.SetBounds(200, 250, 400, 100);

        PauseBack = SECore.CREATE_GAME_WINDOW("PauseBack", new CSEImage(), true);
        PauseBack.SetBounds(0, 0, 400, 100);
        PauseBack.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
        PauseBack.SetBackgroundRect(new TRect(200, 250, 600, 350));
        PauseBack.SetBackgroundColor(0.60f, 0.0f, 0.0f, 0.0f);

        PauseLabel = SECore.CREATE_GAME_WINDOW("PauseLabel", new CSELabel(), true);
        PauseLabel.SetFont(VerdanaMed, 48);
        PauseLabel.SetBounds(0, 0, 400, 60);
        PauseLabel.SetAlignment(CSEFont.TextAlignment.kVAlignCenter.getValue() | CSEFont.TextAlignment.kHAlignCenter.getValue());
        PauseLabel.SetCaption(SECore.GET_STRING("pauseTitle"));
        PauseLabel.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
        PauseLabel.SetCaptionAutoFormat(false);

        PauseText = SECore.CREATE_GAME_WINDOW("PauseText", new CSELabel(), true);
        PauseText.SetFont(VerdanaMed, 24);
        PauseText.SetBounds(0, 50, 400, 50);
        PauseText.SetAlignment(CSEFont.TextAlignment.kVAlignCenter.getValue() | CSEFont.TextAlignment.kHAlignCenter.getValue());
        PauseText.SetCaption(SECore.GET_STRING("pauseText"));
        PauseText.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
        PauseText.SetCaptionAutoFormat(false);

        PauseBack.AdoptChild(PauseLabel);
        PauseBack.AdoptChild(PauseText);
        PauseDialog.AdoptChild(PauseBack);
        // The pause dialog starts disabled; TogglePause shows it.
        PauseDialog.Disable();

        // Add menu animations

        ShowMainMenu();

        // Bring up disclaimer dialog

        if (SECore.IsChild(SlicedDialog))
        {
            SlicedDialog.BringToFront();
        }
    }

    void ReturnToMainMenu()
    {
        // Update weighted spin average

        if (FeatureActive)
        {
            // average = old * (count - 1) + new, all / count

            AverageFeatureSpins[CurrentPlayerID] = ((AverageFeatureSpins[CurrentPlayerID] * (FeaturesPlayed[CurrentPlayerID] - 1)) + CurrentFeatureSpins) / FeaturesPlayed[CurrentPlayerID];
        }

        Score[CurrentPlayerID] += Winnings.value;
        SessionWins[CurrentPlayerID] += Winnings.value;
        Winnings.value = 0;

        SaveGameData(true, true);

        FeatureActive = false;

        // Remove all game windows from SESystem

        SECore.EmptyGlobalEvents();
        SESound.StopAllMusic();
        SESound.StopAllSounds();

        RouletteDialog.Disable();
        DoubleUpDialog.Disable();

        // Walk children and remove them

        CSEWindowSpider spider = new CSEWindowSpider();

        spider.Caller = TPlatform.GetInstance().GetWindowManager().GetScreen();
        spider.OnProcess = new SECore.CSEWindowEvent() { public void Process(final TWindow window, final Object caller) { RemoveWindow(window, caller); } };
        
        // The spider visits each child of the screen, and RemoveWindow keeps only the reusable
        // dialogs, the reel set and the global timer.
        TPlatform.GetInstance().GetWindowManager().GetScreen().ForEachChild(spider, false);

        reelSet.Disable();
        FeatureActive = false;
        validPaylineCount = 0;
        // Labels and the timer are nulled because their windows were destroyed by the spider pass.
        GameTimer = null;

        MultiplierLabel = null;
        JackpotLabel = null;
        BetLabel = null;
        ScoreLabel = null;

        InitializeMainMenu();
    }

    void ShowMainMenu()
    {
        // Starts the menu music and the menu timer. A full-screen dialog fades the menu in and
        // expires after 2000 ms.
        SESound.StopAllSounds();
        SESound.PlayMusic("music/song1.ogg");

        MainMenuTimer = new CSETimer();
        MainMenuTimer.SetOnTickEvent(new SECore.CSEEvent() { public void Process() { MainMenuTimerTick(); } });

        SECore.AdoptChild(MainMenuTimer);

        CSEDialog MenuFadeIn = new CSEDialog();

        MenuFadeIn.SetBounds(0, 0, 800, 600);
        SECore.AdoptChild(MenuFadeIn);
        MenuFadeIn.FadeBackground(0, 1);
        MenuFadeIn.SetAutoExpireInterval(2000);

        StartupSlices = false;
    }

    void ReversePaytableAnimation()
    {
        // Reverses the speed sign each time the scatter animation ends, so it plays forward and
        // back in a loop.
        scatter.SetAnimationSpeed(-scatter.GetAnimationSpeed());
        scatter.SetAnimation(true, false, false);
    }

    void InitializePaytable()
    {
        // Rebuilds the paytable dialog for the current reel set. The dialog starts above the
        // screen at y -600 and drops down when shown.
        SECore.DestroyGameWindow(PaytableDialog); PaytableDialog = null;

        Paytable = new CSEPaytable();
        Paytable.SetReelSet(reelSet);
        Paytable.SetBackgroundImage(CSETexture.Get("graphics/paytable.jpg"));
        Paytable.SetFont(ArialMed, 24, new TColor32(95, 41, 3, 255));
        Paytable.SetOffset(10);
        Paytable.SetSymbolSize(100, 105);
        Paytable.SetHotspot(327, 551, 471, 596);
        Paytable.SetBounds(0, 0, 800, 600);

        PaytableDialog = SECore.CREATE_GAME_WINDOW("PaytableDialog", new CSEDialog(), true);
        PaytableDialog.SetBecomeOpaque(true); PaytableDialog.SetBounds(0, -600, 800, 600); PaytableDialog.SetPopupSpeed(35);
        PaytableDialog.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);

        // Scatter 5 and wildcard 8 are placed at the top with their flag set true; the other
        // symbols sit in two rows below.
        Paytable.SetSymbol(5, 425, 100, true, CSEFont.Text_AlignRight);
        Paytable.SetSymbol(8, 150, 100, true, CSEFont.Text_AlignRight);

        Paytable.SetSymbol(0, 550, 426, false, CSEFont.Text_AlignRight);
        Paytable.SetSymbol(3, 289, 426, false, CSEFont.Text_AlignRight);
        Paytable.SetSymbol(7, 30, 426, false, CSEFont.Text_AlignRight);

        Paytable.SetSymbol(9, 30, 285, false, CSEFont.Text_AlignRight);
        Paytable.SetSymbol(12, 289, 285, false, CSEFont.Text_AlignRight);
        Paytable.SetSymbol(11, 550, 285, false, CSEFont.Text_AlignRight);

        scatter = new CSEImage(CSETexture.Get("graphics/scatter.png"), 96, 92);
        Paytable.AdoptChild(scatter);
        scatter.SetBounds(403, 77, 144, 153);
        scatter.SetAnimation(true, false);
        scatter.SetOnAnimationEnd(new SECore.CSEEvent() { public void Process() { ReversePaytableAnimation(); } });

        PaytableDialog.AdoptChild(Paytable); Paytable.Enable(); PaytableDialog.Disable();

        // A click that the paytable reports calls RemovePaytable, which slides the dialog away.
        Paytable.SetOnClickEvent(new SECore.CSEEvent() { public void Process() { RemovePaytable(); } });
    }
	void InitializeDoubleUp() {
		// Builds the card gamble screen above the screen, disabled. It also opens the statistics
		// file and reads DoubleUp's section; the stream stays open in dataFile for
		// InitializeRoulette, which must run next.
		DoubleUpDialog = new CSEDialog();
		DoubleUpDialog.SetBecomeOpaque(true);
		DoubleUpDialog.SetBounds(0, -600, 800, 600);
		DoubleUpDialog.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
		DoubleUpDialog.SetPopupSpeed(35);
		DoubleUpDialog.Disable();
		
		DoubleUp = new CSEDouble();
		DoubleUp.SetBackgroundImage(CSETexture.Get("graphics/doubleback.jpg"));
		DoubleUp.SetTurnHeartsImage(CSETexture.Get("graphics/turn_hearts.png"), ItemSize.DOUBLEUP_CARD_WIDTH, ItemSize.DOUBLEUP_CARD_HEIGHT);
		DoubleUp.SetTurnDiamondsImage(CSETexture.Get("graphics/turn_diamonds.png"), ItemSize.DOUBLEUP_CARD_WIDTH, ItemSize.DOUBLEUP_CARD_HEIGHT);
		DoubleUp.SetTurnClubsImage(CSETexture.Get("graphics/turn_clubs.png"), ItemSize.DOUBLEUP_CARD_WIDTH, ItemSize.DOUBLEUP_CARD_HEIGHT);
		DoubleUp.SetTurnSpadesImage(CSETexture.Get("graphics/turn_spades.png"), ItemSize.DOUBLEUP_CARD_WIDTH, ItemSize.DOUBLEUP_CARD_HEIGHT);
		DoubleUp.SetHistoryImage(CSETexture.Get("graphics/history.png"), ItemSize.DOUBLEUP_HISTORY_WIDTH, ItemSize.DOUBLEUP_HISTORY_HEIGHT);
		DoubleUp.SetNoHistoryImage(CSETexture.Get("graphics/card_small.png"));
		DoubleUp.SetBlackRect(new TRect(574, 169, 684, 277));
		DoubleUp.SetRedRect(new TRect(101, 169, 211, 277));
		DoubleUp.SetSpadesRect(new TRect(644, 303, 726, 385));
		DoubleUp.SetClubsRect(new TRect(550, 303, 632, 385));
		DoubleUp.SetDiamondsRect(new TRect(167, 301, 249, 383));
		DoubleUp.SetHeartsRect(new TRect(73, 301, 155, 383));
		DoubleUp.SetExitRect(new TRect(662, 543, 790, 588));
		DoubleUp.SetDisplayRect(new TRect(310, 109, 490, 375));
		DoubleUp.SetTurnRect(new TRect(310, 109, 490, 375));
		DoubleUp.SetHistoryRect(new TRect(144, 552, 176, 584));
		DoubleUp.SetColorWinPosition(new TPoint(5, 95));
		DoubleUp.SetSuitWinPosition(new TPoint(625, 95));
		DoubleUp.SetFont(VerdanaMed, 32.0f);
		DoubleUp.SetOnDisableEvent(new SECore.CSEEvent(){
			public void Process() {
				DisableDoubleUp();
			}
		});
		// The current player's won and lost counters are handed over as pointers, so the gamble
		// updates them directly.
		DoubleUp.SetWinTrackingVariables(DoubleupsWon[CurrentPlayerID], DoubleupsLost[CurrentPlayerID]);
		DoubleUp.SetSounds("sounds/doubleupwon.ogg", "sounds/doubleuplost.ogg", "sounds/buttonpress.ogg", "sounds/chip15.ogg");
		try {
			// A missing or unreadable file lands in the catch and leaves dataFile null, which
			// makes InitializeRoulette skip loading.
			dataFile = new DataInputStream(AppView.GetInstance().getContext().openFileInput(ItemSize.DATA_FILE));
			DoubleUp.LoadResultsFromFile(dataFile);
		}
		catch (Exception e) {
			// assume there is no data file
			if (dataFile != null) try { dataFile.close(); } catch (Exception closeError) { }
			dataFile = null;
		}
		SECore.AdoptChild(DoubleUpDialog);
		DoubleUpDialog.AdoptChild(DoubleUp);
		DoubleUpDialog.Disable();
	}
	public static class PlayNextSoundPart extends SECore.CSEEvent {
		/**
		 * Event class created through FncPointer; it forwards to the instance field.
		 */
		public void Process() { SlotsGame.instance.mPlayNextSoundPart(); }
	}
	void mPlayNextSoundPart() {
		// Plays the units part of a number above 20. Example: 27 plays voice 7 and 34 plays voice
		// 4. PlayRouletteSounds schedules no follow-up for 20 or 30, so those do not reach here.
		if (Roulette.GetLastNumber() > 30) SESound.PlaySoundFX("sounds/voice/" + (Roulette.GetLastNumber() - 30) + ".ogg");
		else if (Roulette.GetLastNumber() > 20) SESound.PlaySoundFX("sounds/voice/" + (Roulette.GetLastNumber() - 20) + ".ogg");
	}
	void PlayRouletteSounds() {
		// Speaks the winning number. Numbers up to 20, and 30, have their own clips. 21 to 29 play
		// 20 at once and then the units 650 ms later. Numbers above 30 play 30 and then the units.
		// Example: 34 plays voice 30 at once and voice 4 after 650 ms.
		if (Roulette.GetLastNumber() >= 30) {
			if (Roulette.GetLastNumber() > 30) SECore.RegisterGlobalEvent(new SECore.FncPointer<PlayNextSoundPart>() {}.GetInstance(), 650, false);
			SESound.PlaySoundFX("sounds/voice/30.ogg");
		}
		else if (Roulette.GetLastNumber() > 20) {
			SECore.RegisterGlobalEvent(new SECore.FncPointer<PlayNextSoundPart>() {}.GetInstance(), 650, false);
			SESound.PlaySoundFX("sounds/voice/20.ogg");
		}
		else SESound.PlaySoundFX("sounds/voice/" + Roulette.GetLastNumber() + ".ogg");
	}
	void InitializeRoulette() {
		// Builds the roulette gamble screen above the screen, disabled. If InitializeDoubleUp left
		// the data file open, it reads Roulette's section and, when that section is valid, the
		// statistics arrays and CrabJackpot, closing the stream either way.
		Roulette = new CSERealRoulette();
		Roulette.SetBounds(0, 0, 800, 600);
		Roulette.SetOnSpinEnd(new SECore.CSEEvent(){ public void Process() {PlayRouletteSounds();}
		});
		Roulette.SetFont(VerdanaMed);
		Roulette.SetBigFont(VerdanaBig);
		Roulette.SetOnDisableEvent(new SECore.CSEEvent(){ public void Process() {DisableRoulette();} });
		Roulette.SetWinTrackingVariables(DoubleupsWon[CurrentPlayerID], DoubleupsLost[CurrentPlayerID]);
		// dataFile is non-null only if InitializeDoubleUp ran first, opened the file and read its
		// part. Otherwise the stats and CrabJackpot keep their defaults. The stream is closed only
		// here.
		if (dataFile != null) {
			try {
				if (Roulette.LoadResultsFromFile(dataFile)) {
					int i;
					// The arrays are read in exactly the order SaveGameData writes them. If
					// Roulette reports its section invalid, they are skipped and keep their
					// defaults.
					for (i = 0; i < GamesPlayed.length; i++) GamesPlayed[i] = dataFile.readLong();
					for (i = 0; i < FeaturesPlayed.length; i++) FeaturesPlayed[i] = dataFile.readLong();
					for (i = 0; i < AverageFeatureSpins.length; i++) AverageFeatureSpins[i] = dataFile.readLong();
					for (i = 0; i < LastFeatureSpins.length; i++) LastFeatureSpins[i] = dataFile.readLong();
					for (i = 0; i < HistoricalWin.length; i++) HistoricalWin[i] = dataFile.readFloat();
					for (i = 0; i < DoubleupsWon.length; i++) DoubleupsWon[i].value = dataFile.readLong();
					for (i = 0; i < DoubleupsLost.length; i++) DoubleupsLost[i].value = dataFile.readLong();
					for (i = 0; i < LargestWin.length; i++) LargestWin[i] = dataFile.readFloat();
					for (i = 0; i < LargestFeatureWin.length; i++) LargestFeatureWin[i] = dataFile.readFloat();
					for (i = 0; i < BetAmount.length; i++) BetAmount[i] = dataFile.readFloat();
					CrabJackpot = dataFile.readFloat();
				}
				dataFile.close();
			}
			catch (Exception e) {
				try { dataFile.close(); } catch (Exception closeError) { }
			}
		}
		RouletteDialog = new CSEDialog();
		RouletteDialog.SetBecomeOpaque(true);
		RouletteDialog.SetBounds(0, -600, 800, 600);
		RouletteDialog.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
		RouletteDialog.SetPopupSpeed(35);
		SECore.AdoptChild(RouletteDialog);
		RouletteDialog.AdoptChild(Roulette);
		RouletteDialog.Disable();
	}
	
	void ShowGameScreen() {
		// Switches from the menu to the game. Menu fish, bubbles, buttons, plants and timer are
		// destroyed, the background and logo are swapped for game art, and feature state is reset.
		SECore.DestroyGameWindow(clownFish);
		clownFish = null;
		for (int i = 0; i < ItemSize.MAX_BUBBLE_LAYERS; i++) {
			SECore.DestroyGameWindow(menuBubbles[i]);
			menuBubbles[i] = null;
		}
		for (int i = 0; i < ItemSize.MAX_FISH; i++) {
			SECore.DestroyGameWindow(menuFish[i]);
			menuFish[i] = null;
		}
		SESound.StopMusic("music/song1.ogg");
		
		background.SetGraphic(CSETexture.Get("graphics/gamebg.jpg"));
		menuLogo.SetBounds(620, 3, 174, 118);
		menuLogo.SetGraphic(CSETexture.Get("graphics/logo-top-right.png"), 0, 0);
		
		// The scatter overlay animation that PaylineCheck lays over winning scatters.
		scatterOverlay = new CSEAnimation();
		scatterOverlay.SetImage(CSETexture.Get("graphics/scatter.png"));
		scatterOverlay.SetPatternWidth(96);
		scatterOverlay.SetPatternHeight(92);
		
		playFireworks = null;
		optionsFireworks = null;
		highScoresFireworks = null;
		helpFireworks = null;
		quitFireworks = null;
		
		SECore.DestroyGameWindow(playButton);
		playButton = null;
		SECore.DestroyGameWindow(optionsButton);
		optionsButton = null;
		SECore.DestroyGameWindow(highScoresButton);
		highScoresButton = null;
		SECore.DestroyGameWindow(helpButton);
		helpButton = null;
		
		SECore.DestroyGameWindow(MainMenuTimer);
		MainMenuTimer = null;
		
		SECore.DestroyGameWindow(menuButtonsTop);
		menuButtonsTop = null;
		SECore.DestroyGameWindow(menuButtonsBottom);
		menuButtonsBottom = null;
		SECore.DestroyGameWindow(menuPlantLeft);
		menuPlantLeft = null;
		SECore.DestroyGameWindow(menuPlantRight);
		menuPlantRight = null;
		SECore.DestroyGameWindow(menuPlantSmall);
		menuPlantSmall = null;
		SECore.DestroyGameWindow(versionLabel);
		
		FeatureStep = 0;
		ActivateFeature = false;
		ActivateJackpot = false;
		FeatureActive = false;
		AutoPlay = false;
		featureStarted = 0;
		Winnings.value = 0.0f;
		validPaylineCount = 0;
		CanEnable = false;
		FeatureStopped = 0;
		FullRandomize = false;
		WinMultiplier = 1.0f;
		
		// The bet bar, labels, payline buttons, a new reel set and its paytable are built in this
		// order; the adopting in InitializeGameMenu needs the windows from the two calls before
		// it.
		LoadGameScreen();
		InitializeGameLabels();
		InitializeGameMenu();
		InitializePaylineButtons();
		InitializeReelSet();
		InitializePaytable();
		
		// register "option menu" click on the top-left corner
		background.AddHotspot(new TRect(0, 0, 100, 100), new SECore.CSEEvent(){
			public void Process() {
				OptionsClick();
			}
		});
	}
	
	void ActivateAndRegister()
	{
		GameTimer.Enable();
	}
	void StartDolphinDiceGames() {
		// Runs when the dice screen is released. It adds three dice symbols as indices 14, 15 and
		// 16, after the jackpot symbol 13, with 0 random shows because SpinClick places them by
		// hand on reels 1 to 3. It then resumes the game timer.
		FeatureStep = 1;
		reelSet.AddSymbol(CSETexture.Get("graphics/dice3.jpg"), ItemSize.WILD_ITEM_WIDTH, ItemSize.WILD_ITEM_HEIGHT, 0, null, null, false, true, 1, null, 0.20f);
		reelSet.AddSymbol(CSETexture.Get("graphics/dice4.jpg"), ItemSize.WILD_ITEM_WIDTH, ItemSize.WILD_ITEM_HEIGHT, 0, null, null, false, true, 1, null, 0.20f);
		reelSet.AddSymbol(CSETexture.Get("graphics/dice5.jpg"), ItemSize.WILD_ITEM_WIDTH, ItemSize.WILD_ITEM_HEIGHT, 0, null, null, false, true, 1, null, 0.20f);
		FreeGamesLabel.SetCaption((int)(RemainingSpins) + " " + SECore.GET_STRING("dolphinDiceGames"));
		GameTimer.Enable();
		SESound.PlaySoundFX("sounds/dolphin1.ogg");
	}
	
	void ShowEndScreen() {
		// Darkens the dice screen to show the totals and lets it expire after 3000 ms; its release
		// starts the free games.
		dolphinDark.Enable();
		dolphinDark.FadeIn(0.05f);
		totalSpinsBig.SetCaption((int)(RemainingSpins));
		totalMultiBig.SetCaption((int)(WinMultiplier));
		dolphinDiceScreen.SetAutoExpireInterval(3000);
		dolphinDiceScreen.SetOnRelease(new SECore.CSEEvent() {
			public void Process() {
				StartDolphinDiceGames();
			}
		});
	}
	
	void ReactivateSpinsDice() {
		// Resets the left die to frame 0 and lifts both mutes so the next die can be chosen.
		spinsMute.Disable();
		multiMute.Disable();
		spinsDice.Enable();
		spinsDice.SetCurrentFrame(0);
		spinsResult.FadeOut();
	}
	void AwardSpinsBonus() {
		// A face index of n adds n + 1 spins. Example: index 2 adds 3.
		SESound.PlaySoundFX("sounds/ding.ogg");
		spinsOutcome[currentSpinsBonus].Enable();
		spinsOutcome[currentSpinsBonus].SetCurrentFrame(spinsBonus);
		currentSpinsBonus++;
		dolphinDiceRolls--;
		rollsLeft.SetCaption(dolphinDiceRolls);
		RemainingSpins += (spinsBonus + 1);
		totalSpins.SetCaption((int)(RemainingSpins));
		// Both dice draw on one shared roll count; when it reaches 0, the end screen follows 1000
		// ms later.
		if (dolphinDiceRolls > 0) {
			SECore.RegisterGlobalEvent(new SECore.CSEEvent() {
				public void Process() {
					ReactivateSpinsDice();
				}
			}, 1000, false);
		}
		else {
			SECore.RegisterGlobalEvent(new SECore.CSEEvent() {
				public void Process() {
					ShowEndScreen();
				}
			}, 1000, false);
		}
	}
	void ShowSpinsBonus() {
		// Swaps the rolling die for the result image and plays it; its end awards the bonus.
		spinsDice.Disable();
		spinsResult.Enable();
		spinsResult.SetAlpha(1.0f);
		spinsResult.FadeIn(0.0f, false);
		spinsResult.SetAnimation(true, false);
		spinsResult.SetOnAnimationEnd(new SECore.CSEEvent() {
			public void Process() {
				AwardSpinsBonus();
			}
		});
	}
	
	void RollSpinsDice() {
		// The face comes from RANDOM(4) and, when mRANDOM() is even, is drawn again from
		// RANDOM(6), so the low faces come up more often. The result graphic is loaded before the
		// roll so ShowSpinsBonus can show it at once.
		spinsBonus = (int)(SECore.RANDOM(4.0f));
		if ((SECore.mRANDOM() % 2.0f) == 0.0f) spinsBonus = (int)(SECore.RANDOM(6.0f));
		spinsResult.Disable();
		spinsResult.SetGraphic(CSETexture.Get("graphics/diceleft" + (spinsBonus + 1) + ".jpg"), 127, 105);
		spinsDice.Enable();
		spinsDice.SetAnimation(true, false);
		spinsDice.SetOnAnimationEnd(new SECore.CSEEvent() {
			public void Process() {
				ShowSpinsBonus();
			}
		});
		spinsResult.Disable();
		// Mute images cover both roll buttons until the result is awarded.
		spinsMute.Enable();
		spinsMute.FadeIn();
		multiMute.Enable();
		multiMute.FadeIn();
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		SESound.PlaySoundFX("sounds/diceroll.ogg");
	}
	
	void ReactivateMultiDice() {
		spinsMute.Disable();
		multiMute.Disable();
		multiDice.Enable();
		multiDice.SetCurrentFrame(0);
		multiResult.FadeOut();
	}
	void AwardMultiBonus() {
		// Same as AwardSpinsBonus, but the face adds to WinMultiplier, which InitializeFeature
		// started at 1. Example: index 3 adds 4, so 1 becomes 5.
		SESound.PlaySoundFX("sounds/ding.ogg");
		multiOutcome[currentMultiBonus].Enable();
		multiOutcome[currentMultiBonus].SetCurrentFrame(multiBonus);
		currentMultiBonus++;
		dolphinDiceRolls--;
		rollsLeft.SetCaption(dolphinDiceRolls);
		WinMultiplier += (multiBonus + 1);
		totalMulti.SetCaption((int)WinMultiplier);
		if (dolphinDiceRolls > 0) {
			SECore.RegisterGlobalEvent(new SECore.CSEEvent() {
				public void Process() {
					ReactivateMultiDice();
				}
			}, 1000, false);
		}
		else {
			SECore.RegisterGlobalEvent(new SECore.CSEEvent() {
				public void Process() {
					ShowEndScreen();
				}
			}, 1000, false);
		}
	}
	void ShowMultiBonus() {
		multiDice.Disable();
		multiResult.Enable();
		multiResult.SetAlpha(1.0f);
		multiResult.FadeIn(0.0f, false);
		multiResult.SetAnimation(true, false);
		multiResult.SetOnAnimationEnd(new SECore.CSEEvent() {
			public void Process() {
				AwardMultiBonus();
			}
		});
	}
	void RollMultiDice() {
		// Same draw as RollSpinsDice, for the multiplier die.
		multiBonus = (int)(SECore.RANDOM(4.0f));
		if ((SECore.mRANDOM() % 2.0f) == 0.0f) multiBonus = (int)(SECore.RANDOM(6.0f));
		multiResult.Disable();
		multiResult.SetGraphic(CSETexture.Get("graphics/diceright" + (multiBonus + 1) + ".jpg"), 127, 105);
		multiDice.Enable();
		multiDice.SetAnimation(true, false);
		multiDice.SetOnAnimationEnd(new SECore.CSEEvent() {
			public void Process() {
				ShowMultiBonus();
			}
		});
		multiResult.Disable();
		spinsMute.Enable();
		spinsMute.FadeIn();
		multiMute.Enable();
		multiMute.FadeIn();
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		SESound.PlaySoundFX("sounds/diceroll.ogg");
	}

    void InitializeDolphinDiceFeature() {
        // Builds the dice screen. Clicking the left roll area rolls for spins and the right one
        // for the multiplier. Each die has a rolling animation, a result image and a mute cover,
        // and six small dice per side record the outcomes. dolphinDiceRolls, which
        // AwardOctoDiceBonus set to 4 or 6, is shown in the middle.
        SESound.PlaySoundFX("sounds/dolphin1.ogg");
        this.dolphinDiceScreen = SECore.CREATE_GAME_WINDOW("dolphinDiceScreen", new CSETileDialog(), true);
        this.dolphinDiceScreen.SetBecomeOpaque(true);
        this.dolphinDiceScreen.SetBounds(0, 0, 800, 600);
        this.dolphinDiceScreen.SetNumberOfTiles(10, 10);
        // The tile transition direction is chosen at random from eight.
        this.dolphinDiceScreen.SetTileDirection(CSETileDialog.TileDirection.forValue((int) SECore.RANDOM(8.0f)));
        CSEImage back = new CSEImage(CSETexture.Get("graphics/dolphindicebg.jpg"));
        back.SetBounds(0, 0, 800, 600);
        back.AddHotspot(new TRect(104, 334, 242, 470), new SECore.CSEEvent() {
            public void Process() {
                SlotsGame.this.RollSpinsDice();
            }
        });
        back.AddHotspot(new TRect(585, 334, 725, 471), new SECore.CSEEvent() {
            public void Process() {
                SlotsGame.this.RollMultiDice();
            }
        });
        this.dolphinDiceScreen.AdoptChild(back);
        this.spinsDice = new CSEImage(CSETexture.Get("graphics/diceleftcommon.jpg"), 127, 105);
        this.spinsDice.SetBounds(72, 120, 238, 213);
        this.spinsDice.SetAnimationSpeed(0.175f);
        this.dolphinDiceScreen.AdoptChild(this.spinsDice);
        this.spinsResult = new CSEImage(CSETexture.Get("graphics/diceleft1.jpg"), 127, 105);
        this.spinsResult.SetBounds(72, 120, 238, 213);
        this.spinsResult.SetAnimationSpeed(0.175f);
        this.dolphinDiceScreen.AdoptChild(this.spinsResult);
        this.spinsResult.Disable();
        this.spinsMute = new CSEImage(CSETexture.Get("graphics/rollleft.jpg"));
        this.spinsMute.SetBounds(104, 334, 138, 136);
        this.dolphinDiceScreen.AdoptChild(this.spinsMute);
        this.spinsMute.Disable();
        this.multiDice = new CSEImage(CSETexture.Get("graphics/dicerightcommon.jpg"), 127, 105);
        this.multiDice.SetBounds(515, 122, 254, 209);
        this.multiDice.SetAnimationSpeed(0.175f);
        this.dolphinDiceScreen.AdoptChild(this.multiDice);
        this.multiResult = new CSEImage(CSETexture.Get("graphics/diceright1.jpg"), 127, 105);
        this.multiResult.SetBounds(515, 122, 254, 209);
        this.multiResult.SetAnimationSpeed(0.175f);
        this.dolphinDiceScreen.AdoptChild(this.multiResult);
        this.multiResult.Disable();
        this.multiMute = new CSEImage(CSETexture.Get("graphics/rollright.jpg"));
        this.multiMute.SetBounds(585, 334, 140, 137);
        this.dolphinDiceScreen.AdoptChild(this.multiMute);
        this.multiMute.Disable();
        CSETexture smalldice = CSETexture.Get("graphics/smalldice.png");
        // Outcome dice are 40 pixels apart: the left row starts at x 28 and the right row at x
        // 530.
        for (int index = 0; index < 6; index++) {
            this.spinsOutcome[index] = new CSEImage(smalldice, 23, 22);
            this.dolphinDiceScreen.AdoptChild(this.spinsOutcome[index]);
            this.spinsOutcome[index].SetBounds((index * 40) + 28, 482, 40, 40);
            this.spinsOutcome[index].Disable();
            this.multiOutcome[index] = new CSEImage(smalldice, 23, 22);
            this.dolphinDiceScreen.AdoptChild(this.multiOutcome[index]);
            this.multiOutcome[index].SetBounds((index * 40) + 530, 482, 40, 40);
            this.multiOutcome[index].Disable();
        }
        this.currentSpinsBonus = 0;
        this.currentMultiBonus = 0;
        this.totalSpins = new CSELabel("1");
        this.totalSpins.SetFont(this.VerdanaMed, 32);
        this.totalSpins.SetAlignment(CSEFont.TextAlignment.kHAlignCenter.getValue() | CSEFont.TextAlignment.kVAlignCenter.getValue());
        this.totalSpins.SetBoundsRect(24, 426, 69, 454);
        this.dolphinDiceScreen.AdoptChild(this.totalSpins);
        this.totalMulti = new CSELabel("1");
        this.totalMulti.SetFont(this.VerdanaMed, 32);
        this.totalMulti.SetAlignment(CSEFont.TextAlignment.kHAlignCenter.getValue() | CSEFont.TextAlignment.kVAlignCenter.getValue());
        this.totalMulti.SetBoundsRect(733, 426, 779, 454);
        this.dolphinDiceScreen.AdoptChild(this.totalMulti);
        if (this.dolphinDiceRolls == 4) {
            this.rollsLeft = new CSELabel("4");
        } else {
            this.rollsLeft = new CSELabel("6");
        }
        this.rollsLeft.SetFont(this.VerdanaBig, 64);
        this.rollsLeft.SetAlignment(CSEFont.TextAlignment.kHAlignCenter.getValue() | CSEFont.TextAlignment.kVAlignCenter.getValue());
        this.rollsLeft.SetBoundsRect(365, 443, 439, 515);
        this.dolphinDiceScreen.AdoptChild(this.rollsLeft);
        // The dark end screen stays disabled until ShowEndScreen fades it in over everything with
        // the two totals.
        this.dolphinDark = new CSEImage(CSETexture.Get("graphics/dolphinbgend.jpg"));
        this.dolphinDark.SetBounds(0, 0, 800, 600);
        this.dolphinDark.Disable();
        this.dolphinDiceScreen.AdoptChild(this.dolphinDark);
        this.totalSpinsBig = new CSELabel("1");
        this.totalSpinsBig.SetFont(this.VerdanaBig, 64);
        this.totalSpinsBig.SetAlignment(CSEFont.TextAlignment.kHAlignCenter.getValue() | CSEFont.TextAlignment.kVAlignCenter.getValue());
        this.totalSpinsBig.SetBoundsRect(126, 157, 240, 269);
        this.totalMultiBig = new CSELabel("1");
        this.totalMultiBig.SetFont(this.VerdanaBig, 64);
        this.totalMultiBig.SetAlignment(CSEFont.TextAlignment.kHAlignCenter.getValue() | CSEFont.TextAlignment.kVAlignCenter.getValue());
        this.totalMultiBig.SetBoundsRect(587, 157, 699, 269);
        this.dolphinDark.AdoptChild(this.totalSpinsBig);
        this.dolphinDark.AdoptChild(this.totalMultiBig);
        this.dolphinDiceScreen.PopIn();
    }

    void StartGoldenChestFeature() {
        // Runs after the last chest pick. It adds the gold chest symbol as index 14, allowed only
        // on reels 0, 2 and 4 up to the pay level's limit, sets the multiplier to 3 and resumes
        // the timer. Chests found later raise the multiplier in PaylineCheck and make wildcards
        // stick in SpinClick.
        this.FeatureStep = 2;
        this.goldenChestIcon = new CSEImage(CSETexture.Get("graphics/gamebg-goldenchest.png"), 0, 0, false);
        this.background.AdoptChild(this.goldenChestIcon);
        this.goldenChestIcon.SetBounds(0, 0, 96, 106);
        this.goldenChestIcon.FadeIn();
        this.WinMultiplier = 3.0f;
        this.reelSet.AddSymbol(CSETexture.Get("graphics/goldchest.jpg"), ItemSize.REEL_ITEM_WIDTH, ItemSize.REEL_ITEM_HEIGHT, 0, null, new SECore.CSESymbolEvent() {
            public boolean Process(int apparitions, SECore.FloatPtr winnings) {
                return SlotsGame.this.GoldChestCallback(apparitions, winnings);
            }
        }, true);
        this.reelSet.SetSymbolMaxShows(14, 0, ItemSize.MaxGoldenChests[ItemSize.PayLevel]);
        this.reelSet.SetSymbolMaxShows(14, 2, ItemSize.MaxGoldenChests[ItemSize.PayLevel]);
        this.reelSet.SetSymbolMaxShows(14, 4, ItemSize.MaxGoldenChests[ItemSize.PayLevel]);
        this.FreeGamesLabel.SetCaption((int) this.RemainingSpins + " " + SECore.GET_STRING("goldenChestGames"));
        this.GameTimer.Enable();
    }

    void AwardChestBonus() {
        // When the last pick is used, the chest screen expires after 2000 ms and its release
        // starts the free games; otherwise the next chest may be opened.
        this.goldenChestChoices--;
        if (this.goldenChestChoices == 0) {
            SESound.PlaySoundFX("sounds/bell.ogg");
            this.goldenChestDialog.SetAutoExpireInterval(2000);
            this.goldenChestDialog.SetOnRelease(new SECore.CSEEvent() {
                public void Process() {
                    SlotsGame.this.StartGoldenChestFeature();
                }
            });
            return;
        }
        this.canOpenChest = true;
    }

    void ShowChestBonus() {
        int bonus = 0;
        // Draws from 56: below 28 adds 3 spins (half the draws), 28 to 44 adds 5 (17 in 56), and
        // 45 to 55 adds 10 (11 in 56).
        int roll = (int) SECore.RANDOM(56.0f);
        if (roll < 28) {
            bonus = 1;
            RemainingSpins += 3.0f;
        } else if (roll < 45) {
            bonus = 2;
            RemainingSpins += 5.0f;
        } else if (roll < 56) {
            bonus = 3;
            RemainingSpins += 10.0f;
        }
        if (bonus < 4) {
            // Each bonus row of the chest strip holds five animation frames
            int width = this.chests[this.currentChest].GetAnimation().GetWidth() * 5;
            SESound.PlaySoundFX("sounds/chest_open.ogg");
            this.chests[this.currentChest].GetAnimation().SetUsedArea(bonus * width, 0, width, this.chests[this.currentChest].GetAnimation().GetHeight());
            this.chests[this.currentChest].SetAnimation(true, false);
            this.chests[this.currentChest].SetOnAnimationEnd(new SECore.CSEEvent() {
                public void Process() {
                    SlotsGame.this.AwardChestBonus();
                }
            });
            return;
        }
        AwardChestBonus();
    }

    void OpenChest(int chest) {
        // Plays the chest's open animation and removes its hotspot, so the same chest cannot be
        // picked twice.
        if (this.canOpenChest) {
            this.chests[chest].SetAnimation(true, false);
            this.chests[chest].ClearHotspots();
            this.canOpenChest = false;
            this.currentChest = chest;
            SESound.PlaySoundFX("sounds/chest_open_squeak.ogg");
        }
    }

    void ActivateChests() {
        // Once the chests have shut, each chest's next animation end is wired to ShowChestBonus
        // and picking is allowed.
        for (int i = 0; i < 10; i++) {
            this.chests[i].SetAnimation(false);
            this.chests[i].SetOnAnimationEnd(new SECore.CSEEvent() {
                public void Process() {
                    SlotsGame.this.ShowChestBonus();
                }
            });
            this.chests[i].SetAnimationSpeed(0.25f);
        }
        this.canOpenChest = true;
    }

    void CloseChests() {
        // Chests first appear open (frame 4) and close by playing backward when the tile
        // transition ends. Chest 9 ending triggers ActivateChests. The transition hook is cleared
        // so it does not fire again.
        SESound.PlaySoundFX("sounds/chest_close_squeak.ogg");
        for (int i = 0; i < 10; i++) {
            this.chests[i].SetAnimationSpeed(-0.25f);
            this.chests[i].SetAnimation(true, false, false);
        }
        this.chests[9].SetOnAnimationEnd(new SECore.CSEEvent() {
            public void Process() {
                SlotsGame.this.ActivateChests();
            }
        });
        this.goldenChestDialog.SetOnTransitionEnd(null);
    }

    void InitializeGoldenChestFeature() {
        // Sets RemainingSpins to 0 so that only chest prizes count, then builds ten chests, each a
        // five-frame strip with its own frame size and a hotspot that calls OpenChest.
        // goldenChestChoices, 3 or 6 from AwardOctoDiceBonus, sets how many can be opened; the
        // 3-pick screen shows an extra instruction image.
        SESound.PlaySoundFX("sounds/reveal.ogg");
        this.RemainingSpins = 0.0f;
        this.goldenChestDialog = SECore.CREATE_GAME_WINDOW("goldenChestDialog", new CSETileDialog(), true);
        this.goldenChestDialog.SetBecomeOpaque(true);
        this.goldenChestDialog.SetBounds(0, 0, 800, 600);
        this.goldenChestDialog.SetNumberOfTiles(10, 10);
        this.goldenChestDialog.SetTileDirection(CSETileDialog.TileDirection.forValue((int) SECore.RANDOM(8.0f)));
        CSEImage back = new CSEImage(CSETexture.Get("graphics/goldenchestbg.jpg"));
        back.SetBounds(0, 0, 800, 600);
        this.goldenChestDialog.AdoptChild(back);
        if (this.goldenChestChoices == 3) {
            CSEImage instructions3 = new CSEImage(CSETexture.Get("graphics/chestinstructions3.jpg"));
            instructions3.SetBounds(153, 546, 31, 51);
            back.AdoptChild(instructions3);
        }
        this.chests[0] = new CSEImage(CSETexture.Get("graphics/chest1.jpg"), 51, 45);
        this.chests[0].GetAnimation().SetUsedArea(0, 0, 255, 45);
        this.chests[0].SetBounds(34, 101, 117, 104);
        this.chests[0].AddHotspot(new TRect(0, 0, 117, 104), new SECore.CSEEvent() {
            public void Process() {
                SlotsGame.this.OpenChest(0);
            }
        });
        this.goldenChestDialog.AdoptChild(this.chests[0]);
        this.chests[1] = new CSEImage(CSETexture.Get("graphics/chest2.jpg"), 51, 50);
        this.chests[1].GetAnimation().SetUsedArea(0, 0, 255, 50);
        this.chests[1].SetBounds(187, 140, 104, 101);
        this.chests[1].AddHotspot(new TRect(0, 0, 104, 101), new SECore.CSEEvent() {
            public void Process() {
                SlotsGame.this.OpenChest(1);
            }
        });
        this.goldenChestDialog.AdoptChild(this.chests[1]);
        this.chests[2] = new CSEImage(CSETexture.Get("graphics/chest3.jpg"), 51, 51);
        this.chests[2].GetAnimation().SetUsedArea(0, 0, 255, 51);
        this.chests[2].SetBounds(349, 96, 101, 101);
        this.chests[2].AddHotspot(new TRect(0, 0, 101, 101), new SECore.CSEEvent() {
            public void Process() {
                SlotsGame.this.OpenChest(2);
            }
        });
        this.goldenChestDialog.AdoptChild(this.chests[2]);
        this.chests[3] = new CSEImage(CSETexture.Get("graphics/chest4.jpg"), 51, 48);
        this.chests[3].GetAnimation().SetUsedArea(0, 0, 255, 48);
        this.chests[3].SetBounds(502, 128, 105, 100);
        this.chests[3].AddHotspot(new TRect(0, 0, 105, 100), new SECore.CSEEvent() {
            public void Process() {
                SlotsGame.this.OpenChest(3);
            }
        });
        this.goldenChestDialog.AdoptChild(this.chests[3]);
        this.chests[4] = new CSEImage(CSETexture.Get("graphics/chest5.jpg"), 51, 46);
        this.chests[4].GetAnimation().SetUsedArea(0, 0, 255, 46);
        this.chests[4].SetBounds(654, 97, 112, 101);
        this.chests[4].AddHotspot(new TRect(0, 0, 112, 101), new SECore.CSEEvent() {
            public void Process() {
                SlotsGame.this.OpenChest(4);
            }
        });
        this.goldenChestDialog.AdoptChild(this.chests[4]);
        this.chests[5] = new CSEImage(CSETexture.Get("graphics/chest6.jpg"), 51, 53);
        this.chests[5].GetAnimation().SetUsedArea(0, 0, 255, 53);
        this.chests[5].SetBounds(45, 329, 113, 118);
        this.chests[5].AddHotspot(new TRect(0, 0, 113, 118), new SECore.CSEEvent() {
            public void Process() {
                SlotsGame.this.OpenChest(5);
            }
        });
        this.goldenChestDialog.AdoptChild(this.chests[5]);
        this.chests[6] = new CSEImage(CSETexture.Get("graphics/chest7.jpg"), 50, 54);
        this.chests[6].GetAnimation().SetUsedArea(0, 0, 250, 54);
        this.chests[6].SetBounds(205, 327, 103, 109);
        this.chests[6].AddHotspot(new TRect(0, 0, 103, 109), new SECore.CSEEvent() {
            public void Process() {
                SlotsGame.this.OpenChest(6);
            }
        });
        this.goldenChestDialog.AdoptChild(this.chests[6]);
        this.chests[7] = new CSEImage(CSETexture.Get("graphics/chest8.jpg"), 48, 53);
        this.chests[7].GetAnimation().SetUsedArea(0, 0, 240, 53);
        this.chests[7].SetBounds(346, 319, 95, 106);
        this.chests[7].AddHotspot(new TRect(0, 0, 95, 106), new SECore.CSEEvent() {
            public void Process() {
                SlotsGame.this.OpenChest(7);
            }
        });
        this.goldenChestDialog.AdoptChild(this.chests[7]);
        this.chests[8] = new CSEImage(CSETexture.Get("graphics/chest9.jpg"), 50, 54);
        this.chests[8].GetAnimation().SetUsedArea(0, 0, 250, 54);
        this.chests[8].SetBounds(493, 337, 100, 107);
        this.chests[8].AddHotspot(new TRect(0, 0, 100, 107), new SECore.CSEEvent() {
            public void Process() {
                SlotsGame.this.OpenChest(8);
            }
        });
        this.goldenChestDialog.AdoptChild(this.chests[8]);
        this.chests[9] = new CSEImage(CSETexture.Get("graphics/chest10.jpg"), 51, 53);
        this.chests[9].GetAnimation().SetUsedArea(0, 0, 255, 53);
        this.chests[9].SetBounds(630, 345, 112, 115);
        this.chests[9].AddHotspot(new TRect(0, 0, 112, 115), new SECore.CSEEvent() {
            public void Process() {
                SlotsGame.this.OpenChest(9);
            }
        });
        this.goldenChestDialog.AdoptChild(this.chests[9]);
        this.goldenChestDialog.SetOnTransitionEnd(new SECore.CSEEvent() {
            public void Process() {
                SlotsGame.this.CloseChests();
            }
        });
        // Frame 4 is the open pose, so the chests start open and CloseChests plays them back to
        // frame 0.
        for (int i = 0; i < 10; i++) {
            this.chests[i].SetCurrentFrame(4.0f);
        }
        this.canOpenChest = false;
        this.goldChests = 1;
        this.goldenChestDialog.PopIn();
    }

    void RemoveJackpotScreen() {
        // Restores the feature music only if free games remain, then resumes the game timer that
        // InitializeCrabJackpot paused.
        SESound.StopMusic("music/jackpotmusic.ogg");
        if (this.FeatureActive && ((int) this.RemainingSpins) > 0) {
            SESound.PlayMusic("music/featuremusic.ogg");
        }
        this.GameTimer.Enable();
    }

    void AwardPotBonus() {
        this.potsLeft--;
        // Each pot adds its prize (0 to 2) plus 2, so 2 to 4 crabs, capped at 20; six pots can
        // reach 24. Example: prizes 2, 1, 0, 2, 2, 1 add 4 + 3 + 2 + 4 + 4 + 3 = 20 and win the
        // jackpot.
        this.crabsWon += this.potBonus[this.currentPot] + 2;
        this.crabsWon = Math.min(20, this.crabsWon);
        // Counters light up to crabsWon, the left column from the bottom first and then the right.
        for (int i = 0; i < this.crabsWon; i++) {
            if (!this.craboTrons[i].IsEnabled()) {
                this.craboTrons[i].Enable();
                this.craboTrons[i].FadeIn();
            }
        }
        // Example: 14 crabs shows 10 on the left digit and 4 on the right.
        if (this.crabsWon <= 10) {
            this.tronNumbers[0].SetCurrentFrame(this.crabsWon);
        } else {
            this.tronNumbers[0].SetCurrentFrame(10.0f);
            this.tronNumbers[1].SetCurrentFrame(this.crabsWon - 10);
        }
        // After the sixth pot, the pots still closed fade out to plain sand.
        if (this.potsLeft == 0) {
            for (int i = 0; i < 12; i++) {
                if (this.crabPots[i].IsEnabled()) {
                    this.crabPots[i].FadeOut();
                    this.plainSand[i].Enable();
                }
            }
            if (this.crabsWon == 20) {
                CSEImage jackpotWon = new CSEImage(CSETexture.Get("graphics/jackpotwon.jpg"));
                jackpotWon.SetBounds(150, 75, 500, 450);
                jackpotWon.SetBackgroundColor(0.75f, 0.0f, 0.0f, 0.0f);
                this.jackpotDialog.AdoptChild(jackpotWon);
                CSELabel label = new CSELabel(String.valueOf(this.CrabJackpot));
                label.SetFont(this.VerdanaMed, 48);
                label.SetColor(0.0f, 1.0f, 1.0f, 1.0f);
                label.SetShadow(true, 1.0f, 0.5f);
                label.SetBoundsRect(89, 98, 412, 179);
                label.SetAlignment(CSEFont.TextAlignment.kHAlignCenter.getValue() | CSEFont.TextAlignment.kVAlignCenter.getValue());
                label.SetCaptionAutoFormat(true);
                jackpotWon.AdoptChild(label);
                jackpotWon.FadeIn();
                // The whole jackpot is added to the winnings, and the jackpot restarts at 10000.
                this.Winnings.value += this.CrabJackpot;
                this.jackpotDialog.SetAutoExpireInterval(5000);
                this.jackpotDialog.SetOnRelease(new SECore.CSEEvent() {
                    public void Process() {
                        SlotsGame.this.RemoveJackpotScreen();
                    }
                });
                this.CrabJackpot = 10000.0f;
                this.JackpotLabel.SetCaption("10000");
                SESound.PlaySoundFX("sounds/jackpotwon.ogg");
            } else {
                this.jackpotDialog.SetAutoExpireInterval(2000);
                this.jackpotDialog.SetOnRelease(new SECore.CSEEvent() {
                    public void Process() {
                        SlotsGame.this.RemoveJackpotScreen();
                    }
                });
                // Without 20 crabs, the consolation is the pay level's JackpotLossFactor × 1000
                // per crab. Example: a factor of 0.5 and 14 crabs give 7000.
                this.Winnings.value += ItemSize.JackpotLossFactor[ItemSize.PayLevel] * 1000.0f * this.crabsWon;
                SESound.PlaySoundFX("sounds/jackpotfail.ogg");
            }
            this.WinningsCounter.SetCurrentValue(this.Winnings.value);
            return;
        }
        this.canOpenPot = true;
    }

    void AwardOctoDiceBonus() {
        // Lights the chosen bonus and lets the octopus screen run its initialiser when it expires
        // 2000 ms later. 0 and 5 start dolphin dice with 4 or 6 rolls, 1 the wild dolphin, 2 and 3
        // golden chests with 3 or 6 picks, and 4 the crab pot, which also ends the free games.
        octoBonuses[octoBonus].Enable();
        octoBonuses[octoBonus].FadeIn();

        switch (octoBonus) {
            case 0:
                dolphinDiceRolls = 4;
                octoScreen.SetOnTimerExpire(new SECore.CSEEvent() {
                    @Override
                    public void Process() {
                        InitializeDolphinDiceFeature();
                    }
                });
                break;

            case 1:
                octoScreen.SetOnTimerExpire(new SECore.CSEEvent() {
                    @Override
                    public void Process() {
                        InitializeWildDolphinFeature();
                    }
                });
                break;

            case 2:
                goldenChestChoices = 3;
                octoScreen.SetOnTimerExpire(new SECore.CSEEvent() {
                    @Override
                    public void Process() {
                        InitializeGoldenChestFeature();
                    }
                });
                break;

            case 3:
                goldenChestChoices = 6;
                octoScreen.SetOnTimerExpire(new SECore.CSEEvent() {
                    @Override
                    public void Process() {
                        InitializeGoldenChestFeature();
                    }
                });
                break;

            case 4: // jackpot crab pot feature
                octoScreen.SetOnTimerExpire(new SECore.CSEEvent() {
                    @Override
                    public void Process() {
                        InitializeCrabJackpot();
                    }
                });
                RemainingSpins = 0.0f; // no more free spins
                MultiplierLabel.Disable();
                FreeGamesLabel.SetCaption("");
                break;

            case 5:
                dolphinDiceRolls = 6;
                octoScreen.SetOnTimerExpire(new SECore.CSEEvent() {
                    @Override
                    public void Process() {
                        InitializeDolphinDiceFeature();
                    }
                });
                break;

        } // dice bonus

        octoScreen.SetAutoExpireInterval(2000); // leave dialog for a moment
    }

    void DarkenOctoScreen() {
        // Fades dark covers over the background, dice and roll button, then awards the bonus 500
        // ms later.
        octoDark.Enable();
        octoDark.FadeIn(0.03333f);

        octoDiceDark.Enable();
        octoDiceDark.FadeIn(0.03333f);

        diceMuteDark.Enable();
        diceMuteDark.FadeIn(0.03333f);

        SECore.RegisterGlobalEvent(new SECore.CSEEvent() {
            @Override
            public void Process() {
                AwardOctoDiceBonus();
            }
        }, 500, false);

    }

    void ShowOctoDiceBonus() {
        octoDice.SetOnAnimationEnd(null);
        DarkenOctoScreen();

        SESound.PlaySoundFX("sounds/ding.ogg");

    }

    void ChangeDiceAnimation() {
        // Picks the bonus and shows its strip of the octodice sheet: two columns of 384-pixel
        // strips and three rows of 92. Example: bonus 3 gives x 384, y 92.
        octoBonus = (int) SECore.RANDOM(6.0f);

        octoDiceLoop.Disable();
        octoDice.Enable(); // hide dice loop, show dice animation
        octoDice.SetAnimationSpeed(0.1f);
        int frameX = (octoBonus % 2) * 384;
        int frameY = (octoBonus / 2) * 92;
        octoDice.SetSubRect(true, frameX, frameY, frameX + 384, frameY + 92); // set frame for bonus selection
        octoDice.SetAnimation(true, false); // play dice animation one time
        octoDice.SetOnAnimationEnd(new SECore.CSEEvent() {
            @Override
            public void Process() {
                ShowOctoDiceBonus();
            }
        });

    }

    void RollOctoDice() {
        // Makes the looping sparks finish, plays the dice loop once and mutes the roll button;
        // ChangeDiceAnimation picks the result when the loop ends.
        octosparks.SetSingleShot(true);
        octoDiceLoop.SetAnimation(true, false); // play dice loop one time before selection

        octoDiceLoop.SetOnAnimationEnd(new SECore.CSEEvent() {
            @Override
            public void Process() {
                ChangeDiceAnimation();
            }
        });

        diceMute.Enable();
        diceMute.FadeIn(0.1f);

        SESound.PlaySoundFX("sounds/buttonpress.ogg");
        SESound.PlaySoundFX("sounds/diceroll.ogg");
    }

    // swap the closed pot for the opened one; its animation end awards the bonus
    void ShowPotBonus() {
        // Swaps the closed pot for the opened one, whose animation end awards the bonus.
        crabPots[currentPot].Disable();
        fullPots[currentPot].Enable();
        fullPots[currentPot].SetAnimation(true, false);
    }

    void PlayRevealSound() {
        // Installed as a paint hook by OpenCrabPot, so it runs on each frame. Once the open
        // animation passes frame 4, it plays coins for prize 0 or 1 or the bonus sound for 2, and
        // removes itself so the sound plays once.
        if (fullPots[currentPot].GetCurrentFrame() > 4.0f) {
            if (potBonus[currentPot] < 2) SESound.PlaySoundFX("sounds/coinbrass.ogg");
            else SESound.PlaySoundFX("sounds/bonus.ogg");
            fullPots[currentPot].SetOnPaint(null);
        }
    }

    void OpenCrabPot(int pot) {
        // Plays the closed pot's opening animation; its end calls ShowPotBonus, and the full pot's
        // end then calls AwardPotBonus.
        if (canOpenPot) {
            crabPots[pot].SetAnimation(true, false);
            canOpenPot = false;
            currentPot = pot;
            SESound.PlaySoundFX("sounds/win.ogg");
            fullPots[currentPot].SetOnPaint(new SECore.CSEEvent() {
                @Override
                public void Process() {
                    PlayRevealSound();
                }
            });
        }
    }

    void UpdateSmallCrab() {
        // Ticked once a second; when idle, the small crab animates with a 1 in 10 chance.
        if (((SECore.mRANDOM() % 10.0f) == 0.0f) && !smallCrab.IsAnimated()) {
            smallCrab.SetAnimation(true, false);
        }
    }

    void InitializeCrabJackpot() {
        // Pauses the game and builds a 3 by 4 grid of pots, each 155 by 143, with a plain sand
        // tile under it and a full pot image holding a random prize. Six pots may be opened, and
        // 20 crab counters and two digit images track the haul.
        SESound.StopMusic("music/featuremusic.ogg");
        SESound.PlayMusic("music/jackpotmusic.ogg");
        GameTimer.Disable();

        jackpotDialog = SECore.CREATE_GAME_WINDOW("jackpotDialog", new CSETileDialog(), true);
        jackpotDialog.SetBecomeOpaque(true);
        jackpotDialog.SetBounds(0, 0, 800, 600);
        jackpotDialog.SetNumberOfTiles(10, 10);
        jackpotDialog.SetTileDirection(CSETileDialog.TileDirection.forValue((int) SECore.RANDOM(8.0f)));

        CSEImage back = new CSEImage(CSETexture.Get("graphics/jackpotbg.jpg"));
        back.SetBounds(0, 0, 800, 600);
        jackpotDialog.AdoptChild(back);

        smallCrab = new CSEImage(CSETexture.Get("graphics/crabsmall.png"), 77, 40);
        back.AdoptChild(smallCrab);
        smallCrab.SetBounds(40, 35, 153, 80);
        smallCrab.SetAnimation(true, false);
        smallCrab.SetAnimationSpeed(0.25f);

        CSETimer crabTimer = new CSETimer(); // one second ticks
        back.AdoptChild(crabTimer);
        crabTimer.SetInterval(1000);
        crabTimer.SetOnTickEvent(new SECore.CSEEvent() {
            @Override
            public void Process() {
                UpdateSmallCrab();
            }
        });

        CSETexture sandTex = CSETexture.Get("graphics/plainsand.jpg");
        CSETexture potTex = CSETexture.Get("graphics/jackpotsand.jpg");
        CSETexture[] pots = {
                CSETexture.Get("graphics/crab2.jpg"),
                CSETexture.Get("graphics/crab3.jpg"),
                CSETexture.Get("graphics/crab4.jpg"),
        };

        for (int i = 0; i < 3;i++) {
            for (int j = 0; j < 4; j++) {
                // Pot id = row × 4 + column, placed at x 88 + column × 155 and y 130 + row × 143.
                // Example: id 6 is row 1, column 2, at (398, 273).
                int id = i * 4 + j;

                plainSand[id] = new CSEImage(sandTex);
                plainSand[id].SetBounds(88 + j * 155, 130 + i * 143, 155, 143);
                jackpotDialog.AdoptChild(plainSand[id]);
                plainSand[id].Disable();

                crabPots[id] = new CSEImage(potTex, 78, 72);
                crabPots[id].SetBounds(88 + j * 155, 130 + i * 143, 155, 143);
                crabPots[id].SetOnAnimationEnd(new SECore.CSEEvent() {
                    @Override
                    public void Process() {
                        ShowPotBonus();
                    }
                });

                jackpotDialog.AdoptChild(crabPots[id]);

                // The prize also picks which full pot texture shows, so it must stay within the
                // three textures.
                potBonus[id] = (int) SECore.RANDOM(3.0f); // random prize for this pot

                fullPots[id] = new CSEImage(pots[potBonus[id]], 78, 72);
                fullPots[id].SetBounds(88 + j * 155, 130 + i * 143, 155, 143);
                fullPots[id].SetOnAnimationEnd(new SECore.CSEEvent() {
                    @Override
                    public void Process() {
                        AwardPotBonus();
                    }
                });
                jackpotDialog.AdoptChild(fullPots[id]);
                fullPots[id].SetAnimationSpeed(0.25f);
                fullPots[id].Disable();
            }

        }

        crabPots[0].AddHotspot(new TRect(0, 0, 155, 143), new SECore.CSEEvent() {
            @Override
            public void Process() {
                OpenCrabPot(0);
            }
        });

        crabPots[1].AddHotspot(new TRect(0, 0, 155, 143), new SECore.CSEEvent() {
            @Override
            public void Process() {
                OpenCrabPot(1);
            }
        });

        crabPots[2].AddHotspot(new TRect(0, 0, 155, 143), new SECore.CSEEvent() {
            @Override
            public void Process() {
                OpenCrabPot(2);
            }
        });

        crabPots[3].AddHotspot(new TRect(0, 0, 155, 143), new SECore.CSEEvent() {
            @Override
            public void Process() {
                OpenCrabPot(3);
            }
        });

        crabPots[4].AddHotspot(new TRect(0, 0, 155, 143), new SECore.CSEEvent() {
            @Override
            public void Process() {
                OpenCrabPot(4);
            }
        });

        crabPots[5].AddHotspot(new TRect(0, 0, 155, 143), new SECore.CSEEvent() {
            @Override
            public void Process() {
                OpenCrabPot(5);
            }
        });

        crabPots[6].AddHotspot(new TRect(0, 0, 155, 143), new SECore.CSEEvent() {
            @Override
            public void Process() {
                OpenCrabPot(6);
            }
        });

        crabPots[7].AddHotspot(new TRect(0, 0, 155, 143), new SECore.CSEEvent() {
            @Override
            public void Process() {
                OpenCrabPot(7);
            }
        });

        crabPots[8].AddHotspot(new TRect(0, 0, 155, 143), new SECore.CSEEvent() {
            @Override
            public void Process() {
                OpenCrabPot(8);
            }
        });

        crabPots[9].AddHotspot(new TRect(0, 0, 155, 143), new SECore.CSEEvent() {
            @Override
            public void Process() {
                OpenCrabPot(9);
            }
        });

        crabPots[10].AddHotspot(new TRect(0, 0, 155, 143), new SECore.CSEEvent() {
            @Override
            public void Process() {
                OpenCrabPot(10);
            }
        });

        crabPots[11].AddHotspot(new TRect(0, 0, 155, 143), new SECore.CSEEvent() {
            @Override
            public void Process() {
                OpenCrabPot(11);
            }
        });


        CSETexture cwabby = CSETexture.Get("graphics/cwabby.jpg");

        for (int i = 0; i < 10; i++) {
            craboTrons[i] = new CSEImage(cwabby, 0, 14);
            // Counter frames are set to 9 - i, so each slot in a stack shows its own image.
            craboTrons[i].SetCurrentFrame(9 - i); // fill from bottom
            craboTrons[i].SetBounds(18, 470 - (i * 28), 53, 28); // stack left side vertical
            jackpotDialog.AdoptChild(craboTrons[i]);
            craboTrons[i].Disable();
        }

        for (int i = 0; i < 10; i++) {
            craboTrons[i + 10] = new CSEImage(cwabby, 0, 14);
            craboTrons[i + 10].SetCurrentFrame(9 - i); // fill from bottom
            craboTrons[i + 10].SetBounds(729, 470 - (i * 28), 53, 28); // stack right side vertical
            jackpotDialog.AdoptChild(craboTrons[i + 10]);
            craboTrons[i + 10].Disable();
        }

        tronNumbers[0] = new CSEImage(CSETexture.Get("graphics/tronnumbers.jpg"), 27, 29);
        tronNumbers[0].SetBounds(17, 116, 53, 59);
        tronNumbers[1] = new CSEImage(CSETexture.Get("graphics/tronnumbers.jpg"), 27, 29);
        tronNumbers[1].SetBounds(728, 116, 53, 59);
        jackpotDialog.AdoptChild(tronNumbers[0]);
        jackpotDialog.AdoptChild(tronNumbers[1]);

        CSELabel jackpotAmount = new CSELabel(CrabJackpot + "");
        jackpotAmount.SetFont(ArialMed, 24);
        jackpotAmount.SetColor(1.0f, 0.3725f, 0.1607f, 0.0117f);
        jackpotAmount.SetShadow(true, 1.0f, 0.5f);
        jackpotAmount.SetBoundsRect(634, 14, 770, 44);
        jackpotAmount.SetAlignment(CSEFont.TextAlignment.kHAlignCenter.getValue() | CSEFont.TextAlignment.kVAlignCenter.getValue());
        jackpotAmount.SetCaptionAutoFormat(true);
        jackpotDialog.AdoptChild(jackpotAmount);

        crabsWon = 0;
        // Six pots can be opened before AwardPotBonus settles the result.
        potsLeft = 6;
        canOpenPot = true;

        jackpotDialog.PopIn();
    }

/////////////////////////////////////// Wild dolphin feature /////////////////////////////////////////////

    void InitializeWildDolphinFeature() {
        // Adds the tall feature wild as symbol 14, spanning all visible rows, removes normal
        // wildcards, and gives 20 spins at multiplier 3. PaylineCheck then adds 3 to a line's
        // multiplier per feature wild on it and moves symbol weights every 5 spins.
        SESound.PlaySoundFX("sounds/dolphin2.ogg");
        FeatureStep = 3;
        wildDolphinIcon = new CSEImage(CSETexture.Get("graphics/gamebg-wilddolphin.png"), 0, 0, false);
        background.AdoptChild(wildDolphinIcon);
        wildDolphinIcon.SetBounds(0, 0, 106, 516);
        wildDolphinIcon.FadeIn();

        reelSet.AddSymbol(CSETexture.Get("graphics/featurewildcard.jpg"), ItemSize.FEATURE_WILD_WIDTH, ItemSize.FEATURE_WILD_HEIGHT, 0, null, null, false, true, reelSet.GetVisibleSymbols(), null, 0.25f);
        reelSet.SetSymbolMaxShows(8, 0);

        WinMultiplier = 3.0f;

        RemainingSpins = 20;
        DolphinSpins = 0;
        ExtraDolphins = 0;

        FreeGamesLabel.SetCaption("" + (int) RemainingSpins + " " + SECore.GET_STRING("wildDolphinGames"));

        GameTimer.Enable();
    }



    /**
     * These event classes forward to the single game in instance, which must be set before any of
     * them fires.
     */
    public static class ActivateTheGameTimer extends SECore.CSEEvent {
        public void Process() {
            instance.mActivateTheGameTimer();
        }
    }

	static public class PlaySplashSound extends SECore.CSEEvent {
		@Override
		public void Process() {
			SlotsGame.instance.mPlaySplashSound();
		}
	}
	
	void InitializeFeature()
	{
		// Entered from GameTimerTick after the triggering spin. It stops the music, counts the
		// feature in the statistics, adds the triggering win to the jackpot, turns autoplay on
		// while remembering its old state, and opens the octopus dice screen with the game timer
		// paused. The bonus picked there decides the type of free games.
		SESound.StopAllMusic();
		
		menuLogo.FadeOut();
		
		LastFeatureSpins[CurrentPlayerID]=0;
		CurrentFeatureSpins=0;
		AutoplayWasDown=AutoPlay;

		CrabJackpot += ItemSize.JackpotFactor[ItemSize.PayLevel]*Winnings.value;
		CrabJackpot=Math.min(ItemSize.MaxJackpot, CrabJackpot);
		
		// The jackpot symbol becomes index 13. Three of them, which fit only on the middle reels
		// left open below, call JackpotSymbolCallback, which requests the crab pot screen.
		reelSet.AddSymbol(CSETexture.Get("graphics/jackpotsymbol.jpg"), ItemSize.REEL_ITEM_WIDTH, ItemSize.REEL_ITEM_HEIGHT, ItemSize.MaxJackpotSymbols[ItemSize.PayLevel], null, 
				new SECore.CSESymbolEvent() {
					@Override
					public boolean Process( int apparitions, SECore.FloatPtr winnings ) {
						return JackpotSymbolCallback(apparitions, winnings);
					}
				}, true);
		

		reelSet.SetSymbolMaxShows(13, 0, 0);
		reelSet.SetSymbolMaxShows(13, 1, 0);
		
		if (reelSet.GetReelCount()==6)
		{
			reelSet.SetSymbolMaxShows(13, 5, 0);
		}
		
		for (int i=0;i<ItemSize.WIN_MUSIC_COUNT;i++)
		{
			SESound.StopMusic(WinMusic[i]);
		}
		
		SESound.PlaySoundFX("sounds/bell.ogg");
		
		SESound.PlayMusic("music/featuremusic.ogg");
		
		FeaturesPlayed[CurrentPlayerID]++;
		
		featureIcon = new CSEImage(CSETexture.Get("graphics/gamebg-feature.png"));
		SECore.AdoptChild(featureIcon);
		featureIcon.SetBounds(621, 0, 179, 120);
		featureIcon.FadeIn();
		
		// The multiplier restarts at 1; the dice or the chosen bonus sets it from here.
		WinMultiplier=1;
		MultiplierLabel = new CSELabel();
		MultiplierLabel.SetCaption((int)WinMultiplier);
		MultiplierLabel.SetFont(VerdanaMed, 28);
		MultiplierLabel.SetBounds(ItemSize.ReelsetRect.x1+6, ItemSize.ReelsetRect.y1-35, 50, 50);
		MultiplierLabel.SetColor(1f, 1f, 1f, 0f);
		MultiplierLabel.SetAlignment(CSEFont.Text_AlignLeft);
		
		JackpotLabel = new CSELabel(""+CrabJackpot);
		JackpotLabel.SetFont(ArialMed, 24);
		JackpotLabel.SetColor(1f, 0.3725f, 0.1607f, 0.0117f);
		JackpotLabel.SetShadow(true, 1f, 0.5f);
		JackpotLabel.SetBoundsRect(638, 37, 782, 71);
		JackpotLabel.SetAlignment(CSEFont.TextAlignment.kHAlignCenter.getValue() | CSEFont.TextAlignment.kVAlignCenter.getValue());
		JackpotLabel.SetCaptionAutoFormat(true);
		
		SECore.AdoptChild(MultiplierLabel, false);
		SECore.AdoptChild(JackpotLabel, false);
		
		rouletteButton.SetActive(false);
		gambleButton.SetActive(false);
		
		FreeGamesLabel.SetCaption("");
		WinningsCounter.SetTargetValue(WinningsCounter.GetTargetValue(), 25f);
		
		// Autoplay is forced on for the feature with the button drawn unpressed; AutoplayWasDown,
		// taken above, brings back the player's choice in DeactivateFeature.
		if (!AutoPlay)
		{
			AutoplayClick();
			
			autoplayButton.SetNormalID(0);
			autoplayButton.SetMouseoverID(0);
		}
		
		ActivateFeature=false;
		FeatureActive=true;
		
		FeatureStep=1;

		FreeGamesLabel.SetFont(VerdanaMed, 32);
		FreeGamesLabel.SetBounds(0, 92, 800, 50);
		
		octoScreen = SECore.CREATE_GAME_WINDOW("octoScreen", new CSETileDialog(), true);
		octoScreen.SetBecomeOpaque(true);
		octoScreen.SetBounds(0, 0, 800, 600);
		octoScreen.SetNumberOfTiles(10, 10);
		octoScreen.SetTileDirection(CSETileDialog.TileDirection.forValue((int)SECore.RANDOM(8f)));
		
		octoBack = new CSEImage(CSETexture.Get("graphics/octopusbg.jpg"));
		octoBack.SetBounds(0, 0, 800, 600);
		octoScreen.AdoptChild(octoBack);
		octoBack.AddHotspot(new TRect(382, 465, 482, 566), new SECore.CSEEvent() {
			@Override
			public void Process() {
				RollOctoDice();
			}
		});
		
		octoDark = new CSEImage(CSETexture.Get("graphics/octobgdark.jpg"));
		octoDark.SetBounds(0, 0, 800, 600);
		octoScreen.AdoptChild(octoDark);
		octoDark.Disable();
		
		octoDiceLoop = new CSEImage(CSETexture.Get("graphics/octodiceloop.jpg"), 96, 92);
		octoDiceLoop.SetBounds(338, 272, 192, 184);
		octoDiceLoop.SetAnimationSpeed(0.125f);
		octoDiceLoop.GetAnimation().SetFrameBlending(true);
		octoScreen.AdoptChild(octoDiceLoop);
		
		octoDice = new CSEImage(CSETexture.Get("graphics/octodice.jpg"), 96, 92);
		octoDice.SetBounds(338, 272, 192, 184);
		octoScreen.AdoptChild(octoDice);
		octoDice.Disable();
		
		octoDiceDark = new CSEImage(CSETexture.Get("graphics/dark.png"));
		octoDiceDark.SetBounds(338, 272, 192, 184);
		octoScreen.AdoptChild(octoDiceDark);
		octoDiceDark.Disable();
		
		diceMute = new CSEImage(CSETexture.Get("graphics/mutedroll.jpg"));
		diceMute.SetBounds(382, 465, 100, 101);
		diceMute.Disable();
		octoScreen.AdoptChild(diceMute);
		
		diceMuteDark = new CSEImage(CSETexture.Get("graphics/dark.png"));
		diceMuteDark.SetBounds(382, 465, 100, 101);
		diceMuteDark.Disable();
		octoScreen.AdoptChild(diceMuteDark);
		
		CSETexture bonuses = CSETexture.Get("graphics/octolights.jpg");
		for (int ii=0;ii<6;ii++)
		{
			octoBonuses[ii]=new CSEImage(bonuses, 95, 105);
			octoBonuses[ii].SetCurrentFrame(ii);
			octoBonuses[ii].Disable();
			octoScreen.AdoptChild(octoBonuses[ii]);
		}
		
		octoBonuses[0].SetBounds(88, 41, 190, 210);
		octoBonuses[1].SetBounds(19, 210, 190, 210);
		octoBonuses[2].SetBounds(109, 369, 190, 210);
		
		octoBonuses[3].SetBounds(516, 22, 190, 210);
		octoBonuses[4].SetBounds(588, 197, 190, 210);
		octoBonuses[5].SetBounds(526, 372, 190, 210);
		
		CSEFireworks sparks = new CSEFireworks();
		octoScreen.AdoptChild(sparks);
		
		CSEShape sparkPath = new CSEShape();
		sparkPath.LoadFromFile("resources/octodice.path");
		// Sparks follow the path loaded from resources/octodice.path until RollOctoDice makes them
		// single-shot.
		octosparks = sparks.GeneratePathFollower(new TVec2(), 24, brightStar, sparkPath);
		octosparks.SetSingleShot(false);
		octosparks.SetParticleColor(1f, 1f, 0.4f, 0.4f);
		
		octoScreen.PopIn();

		// The timer stays off until a bonus screen's start method or RemoveJackpotScreen turns it
		// on again.
		GameTimer.Disable();
	}
	
	void mActivateTheGameTimer()
	{
		GameTimer.Enable();
	}
	
	void ShowHighscoreDolphin()
	{
		// Clears the hook so it runs once, and sets the dialog to move from bottom to top.
		NewHighScoreDialog.SetOnTransitionEnd(null);
		NewHighScoreDialog.SetMovingDirection(CSEDialog.DialogDirection.Dialog_BottomToTop);
	}
	
	void TriggerNewHighscoreDialog()
	{
		// Shown only outside a feature. It pauses the game and drops a banner to y -122 with the
		// win and an animated dolphin. After 4000 ms ShowHighscoreDolphin changes its direction,
		// and a global event re-enables the game timer after 5000 ms.
		if (FeatureActive||ActivateFeature)
		{
			return;
		}
		
		GameTimer.Disable();
		
		NewHighScoreDialog = new CSEDialog(true);
		NewHighScoreDialog.SetBounds(0, -600, 800, 600);
		NewHighScoreDialog.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
		NewHighScoreDialog.SetTargetCoordinate(-122f);
		
		SECore.AdoptChild(NewHighScoreDialog);
		
		CSEImage newScoreBack = new CSEImage(CSETexture.Get("graphics/newhighscore.png"), 0, 0, false);
		NewHighScoreDialog.AdoptChild(newScoreBack);
		newScoreBack.SetBounds(75, 0, 651, 478);
		newScoreBack.SetBackgroundColor(0.50f, 0.00f, 0.00f, 0.00f);
		
		CSELabel newScoreLabel = new CSELabel(String.valueOf(Winnings.value));
		newScoreLabel.SetCaptionAutoFormat();
		newScoreLabel.SetAlignment(CSEFont.TextAlignment.kVAlignCenter.getValue() | CSEFont.TextAlignment.kHAlignCenter.getValue());
		// Wins above 1,000,000 use a smaller font so the number fits.
		if (Winnings.value>1000000)
		{
			newScoreLabel.SetFont(VerdanaBig, 40);
		}
		else
		{
			newScoreLabel.SetFont(VerdanaBig, 50);
		}
		newScoreLabel.SetColor(1f, 0.3725f, 0.1607f, 0.0117f);
		newScoreLabel.SetBounds(280, 293, 330, 102);
		NewHighScoreDialog.AdoptChild(newScoreLabel);
		
		CSEImage dolphin = new CSEImage(CSETexture.Get("graphics/highscoredolphin.png"), 94, 170, false);
		NewHighScoreDialog.AdoptChild(dolphin);
		dolphin.SetBounds(68, 257, 221, 400);
		dolphin.SetAnimation(true, false);
		dolphin.SetAnimationSpeed(0.1f);
		
		NewHighScoreDialog.SetPopupSpeed(30);
		
		NewHighScoreDialog.PopIn();
		NewHighScoreDialog.SetAutoExpireInterval(4000);
		NewHighScoreDialog.SetOnTimerExpire(new SECore.CSEEvent() {
			@Override
			public void Process() {
				ShowHighscoreDolphin();
			}
		});
		
		
		SECore.RegisterGlobalEvent(new SECore.FncPointer<ActivateTheGameTimer>() {}.GetInstance(), 5000, false);
	}
	
	void UpdateStats()
	{
		// Refreshes the session running time. When the balance is exactly 0, ten bets are lent
		// from the bank. Example: a bet of 5 gives a balance of 50, and the bank falls by 50.
		SessionRunningTime[CurrentPlayerID]=TPlatform.GetInstance().Timer()-SessionStartTime[CurrentPlayerID];
		
		if (Score[CurrentPlayerID]==0)
		{
			//--EMPTY SOUND
			SESound.PlaySoundFX("sounds/borrowcash.ogg");
			
			Score[CurrentPlayerID]=10*BetAmount[CurrentPlayerID];
			BankBalance[CurrentPlayerID]-=Score[CurrentPlayerID];
		}
	}

	void mPlaySplashSound()
	{
		// Polls for the first animated wildcard (symbol 8) on screen: past frame 11 its splash
		// plays; otherwise it checks again in 250 ms. It stops when the reels are running or no
		// animated wildcard is found.
		if (!reelSet.Running())
		{
			for (int reel=0;reel<reelSet.GetReelCount();reel++)
			{
				for (int row=0;row<reelSet.GetVisibleSymbols();row++)
				{
					if(reelSet.GetSymbolID(reel, row)==8)
					{
						if (reelSet.IsReelItemAnimated(reel, row))
						{
							if ( reelSet.GetItemAnimationFrame( reel, row) > 11 )
							{
								SESound.PlaySoundFX("sounds/splash.ogg");
								return;
							}
							else
							{
								SECore.RegisterGlobalEvent(new SECore.FncPointer<PlaySplashSound>() {}.GetInstance(), 250, false);
								return;
							}
						}							
					}
				}
			}
		}
	}
	
	void GameTimerTick()
	{
		// Each tick does one of four things: start a requested feature, start the crab pot, count
		// RemainingSpins up toward TargetSpins, or run the normal update. The normal update ends
		// finished features, updates labels and the counter, rotates the flashing line, runs
		// autoplay, and after a feature tears it down and checks the high scores.
		if (ActivateFeature)
		{
			ActivateFeature=false;
			InitializeFeature();
		}
		else if (ActivateJackpot)
		{
			ActivateJackpot=false;
			InitializeCrabJackpot();
		}
		else if (FeatureActive&&RemainingSpins<TargetSpins)
		{
			if (PlayBell)
			{
				PlayBell=false;
				SESound.PlaySoundFX("sounds/bell.ogg");
			}
			// Adds 0.1 per tick. Example: 5 spins left and three scatters give a target of 14,
			// reached after 90 ticks.
			RemainingSpins+=0.1f;
			
			switch (FeatureStep)
			{
			case 1:
				FreeGamesLabel.SetCaption(""+(int)RemainingSpins+" "+SECore.GET_STRING("dolphinDiceGames"));
				break;
			case 2:
				FreeGamesLabel.SetCaption(""+(int)RemainingSpins+" "+SECore.GET_STRING("goldenChestGames"));
				break;
			case 3:
				FreeGamesLabel.SetCaption(""+(int)RemainingSpins+" "+SECore.GET_STRING("wildDolphinGames"));
				break;
			}
			
			if (RemainingSpins>=TargetSpins)
			{
				TargetSpins=-1;
				PlayBell=true;
			}
		}
		else
		{
			UpdateStats();
			
			// While a feature screen is up, the normal update waits for FeatureScreenClick.
			if(featureStarted!=0)
			{
				if (TPlatform.GetInstance().Timer()-featureStarted>=3000)
				{
					FeatureScreenClick();
				}
			}
			else
				
			{
				//end the feature once its free games are used up
				if (FeatureActive&&((int)(RemainingSpins)<=0)&&TargetSpins==-1&&FeatureStep<4&&!reelSet.Running()&&CanEnable)
				{
					
					if (validPaylineCount!=0)
					{
						PaylineButtons[validPaylines[currentPayline]].SetFlashing(false);
					}
					
					// With no spins left, no count-up pending, the reels stopped and the last spin
					// scored, FeatureStep moves up by 3 (1 to 4, 2 to 5, 3 to 6) to mark which
					// feature to end.
					FeatureStep+=3;
					
				}
				
				BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
				
				if (FeatureActive&&FeatureStep<4)
				{
					switch (FeatureStep)
					{
					case 1:
						FreeGamesLabel.SetCaption(""+(int)RemainingSpins+" "+SECore.GET_STRING("dolphinDiceGames"));
						break;
					case 2:
						FreeGamesLabel.SetCaption(""+(int)RemainingSpins+" "+SECore.GET_STRING("goldenChestGames"));
						break;
					case 3:
						FreeGamesLabel.SetCaption(""+(int)RemainingSpins+" "+SECore.GET_STRING("wildDolphinGames"));
						break;
					}
					JackpotLabel.SetCaption(CrabJackpot);
					MultiplierLabel.SetCaption(SECore.GET_STRING("wins")+" "+((int)WinMultiplier));
				}
				
				PrevWinnings=Winnings.value;
				
				// With the animated counter on, a win counts up to its target; otherwise it is
				// shown at once.
				if (winCounterOn[CurrentPlayerID]&&Winnings.value!=0)
				{
					WinningsCounter.SetTargetValue(Winnings.value);
				}
				else
				{
					WinningsCounter.SetCurrentValue(Winnings.value);
				}
				
				if (validPaylineCount!=0&&FeatureStep<4)
				{
					// Every 3000 ms the next winning line animates and its button flashes,
					// wrapping back to the first line.
					if (TPlatform.GetInstance().Timer()-paylineFlashTime>3000)
					{
						if (validPaylineCount>1)
						{
							reelSet.StopPaylineAnimation(validPaylines[currentPayline]);
							PaylineButtons[validPaylines[currentPayline]].SetFlashing(false);
							
							currentPayline++;
							currentPayline%=validPaylineCount;
							
							reelSet.AnimatePayline( validPaylines[currentPayline] );
							PaylineButtons[validPaylines[currentPayline]].SetFlashing(true);
							
							paylineFlashTime=TPlatform.GetInstance().Timer();
							
							// A wildcard on the newly shown line restarts the splash sound poll.
							if (reelSet.GetSymbolCountOnPayline(8, validPaylines[currentPayline])!=0)
							{
								SECore.UnregisterGlobalEvent(new SECore.FncPointer<PlaySplashSound>() {}.GetInstance());
								
								SECore.RegisterGlobalEvent(new SECore.FncPointer<PlaySplashSound>() {}.GetInstance(), 250, false);
							}
							
							// In wild dolphin games, feature wilds stop looping their animation
							// each time the shown line changes.
							if (FeatureActive&&FeatureStep==3)
							{
								for (int reel=0;reel<reelSet.GetReelCount();reel++)
								{
									for (int row=0;row<reelSet.GetVisibleSymbols();row++)
									{
										if(reelSet.GetSymbolID(reel, row)==14)
										{
											if (reelSet.IsReelItemAnimated(reel, row))
											{
												reelSet.SetAnimationLoop(reel, row, false);
											}							
										}
									}
								}
							}
						}
					}
				}
				
				// After a scored spin with the reels idle, the buttons come back; in autoplay, the
				// next spin starts after a delay.
				if (CanEnable&&!spinButton.IsActive()&&FeatureStep<4&&!reelSet.Running())
				{
					if (AutoPlay)
					{
						if (AutoClick)
						{
							// The delay is 200 ms in ultra-fast mode. With the animated counter
							// on, it is 500 ms once the counter has finished and 100000 ms while
							// it still counts, so the spin waits for a later tick that finds it
							// done. Otherwise it is 500 ms.
							long delay=500;
							
							if (ultraFastMode[CurrentPlayerID])
							{
								delay=200;
							}
							else if (winCounterOn[CurrentPlayerID])
							{
								if (WinningsCounter.GetTargetValue()==WinningsCounter.GetCurrentValue())
								{
									delay=500;
								}
								else
								{
									delay=100000;
								}
							}
							
							if (TPlatform.GetInstance().Timer()-AutoClickStart>delay)
							{
								EnableButtons();
								
								SpinClick();
							}
						}
						else
						{
							// The first eligible tick only records the start time of the delay.
							AutoClick=true;
							AutoClickStart=TPlatform.GetInstance().Timer();
						}
					}
					else
					{
						EnableButtons();
						CanEnable=false;
					}
				}
				
				// A feature ends only once the win counter has caught up, so the player sees the
				// total first.
				if (FeatureStep>=4&&WinningsCounter.GetTargetValue()==WinningsCounter.GetCurrentValue())
				{
					SESound.StopAllMusic();
					
					if (FeatureStep==4)
					{
						DeactivateFeature();
					}
					if (FeatureStep==5)
					{
						DeactivateGoldenChestFeature();
					}
					if (FeatureStep==6)
					{
						DeactivateWildDolphinFeature();
					}
					
					if (Winnings.value>0&&!FeatureActive)
					{
						gambleButton.SetActive();
						rouletteButton.SetActive();
					}
					
					// Feature totals are checked against the high scores here, because
					// PaylineCheck checks them only outside a feature.
					if (Winnings.value>100000&&Winnings.value>PlayerHighScores[0])
					{
						TriggerNewHighscoreDialog();
					}
					
					if (Winnings.value>=PlayerHighScores[13])
					{
						UpdateHighScores();
					}
				}
			}
		}
	}
	
	void HideCreditsScreen()
	{
		// Resets the credits position so the next showing starts from the first category.
		CurrentCategory=0;
		CurrentName=0;
		
		CreditsScreen.PopOut();
		CreditsScreen.FadeBackground(0.5f, 1.0f);
		
		CreditsScreen=null;
		SECore.DestroyGameWindow(CreditsTimer);
		CreditsTimer=null;
		
		SECore.ResetActivityTimer();
	}

	//-------------------------------------------------------------------------
	// MENU COMPONENTS
	//-------------------------------------------------------------------------
	
	void MainMenuTimerTick() {
		UpdateStats();
		// When idle, the logo replays its animation on about one tick in 1000.
		if (menuLogo.IsAnimated() == false && (SECore.mRANDOM() % 1000) == 0)
			menuLogo.SetAnimation( true, false);
	}
	
	void RemoveMenuTransition() {
		menuBackBuffer.SetOpaque(false);
		SECore.DestroyGameWindow(menuBackBuffer);
		menuBackBuffer = null;
	}

	void PlayClick() {
		
		// Builds the menu-to-game transition. The menu is captured into one buffer, the game
		// screen is built and captured into another, and a dialog holding the game capture slides
		// over the menu capture from a random side, with three dolphins and ropes at its leading
		// edge. When it lands, RemoveMenuTransition removes the overlay.
		SESound.PlaySoundFX( MenuClickSound );
	
		// CLEAR CAPTURE BUFFERS AND THE MENU
		CSETexture dolphin = CSETexture.Get("graphics/dolphin.png");
		CSETexture rope = CSETexture.Get("graphics/rope.png");
		
		menuBackBuffer = new CSEImage( CSETexture.CreateBuffer(), 0, 0, false);
		menuFrontBuffer = new CSEImage( CSETexture.CreateBuffer(), 0, 0, false);
		menuBackBuffer.CaptureScreen();		
		
		SECore.DestroyGameWindow(playButton);		playButton 		  = null;
		SECore.DestroyGameWindow(optionsButton);	optionsButton 	  = null;
		SECore.DestroyGameWindow(highScoresButton); highScoresButton  = null;
		SECore.DestroyGameWindow(helpButton);		helpButton 		  = null;
		SECore.DestroyGameWindow(paytableButton);	paytableButton 	  = null;
		SECore.DestroyGameWindow(MainMenuTimer);	MainMenuTimer 	  = null;
			
		ShowGameScreen();
		
		menuFrontBuffer.CaptureScreen();
		
		
		menuBackBuffer.SetBounds(0, 0, 800, 600);
		SECore.AdoptChild(menuBackBuffer);
		
		frontDialog = new CSEDialog();
		menuBackBuffer.AdoptChild(frontDialog);
		
		
		
		// The switch below handles the left-to-right and right-to-left directions.
		CSEDialog.DialogDirection direction = CSEDialog.DialogDirection.forValue((int) SECore.RANDOM(2));
		frontDialog.SetMovingDirection(direction);
		
		frontDialog.SetOnTransitionEnd( new SECore.CSEEvent() {

			@Override
			public void Process() {
				RemoveMenuTransition();
			}
			
		});
		
		frontDialog.SetPopupSpeed(15);
		
		frontDialog.AdoptChild(menuFrontBuffer);
		
		CSEImage dolphin1 = new CSEImage( dolphin, 64, 35);
		CSEImage dolphin2 = new CSEImage( dolphin, 64, 35);
		CSEImage dolphin3 = new CSEImage( dolphin, 64, 35);
		dolphin1.SetAnimation( true);
		dolphin2.SetAnimation( true);
		dolphin3.SetAnimation( true);

		CSEImage rope1 = new CSEImage( rope);
		CSEImage rope2 = new CSEImage( rope);
		CSEImage rope3 = new CSEImage( rope);
		
		switch (direction) {
			case Dialog_LeftToRight: {
				// Left to right: the 1000-pixel dialog starts fully off the left and moves to x 0.
				// The capture fills its first 800 pixels, and the dolphins sit in the 200 beyond,
				// off the right edge once it lands.
				frontDialog.SetBounds(-1000, 0 ,1000, 600);
				frontDialog.SetTargetCoordinate(0);
				menuFrontBuffer.SetBounds(0,0,800,600);
				
				rope1.SetBounds(783, 60, 154, 20);
				rope2.SetBounds(783, 297, 154, 20);
				rope3.SetBounds(783, 534, 154, 20);
				
				dolphin1.SetBounds(850, 28, 128, 70);
				dolphin2.SetBounds(850, 265, 128, 70);
				dolphin3.SetBounds(850, 502, 128, 70);
				
			} break;
			
			case Dialog_RightToLeft: {
				// Right to left: the dialog starts at x 800 and stops at -178, so the capture
				// placed at 178 inside it ends at screen x 0, with the dolphins leading at its
				// left edge.
				frontDialog.SetBounds(800, 0 ,1000, 600);
				frontDialog.SetTargetCoordinate(-178);
				menuFrontBuffer.SetBounds(178,0,800,600);
				
				dolphin1.Flip_X();
				dolphin2.Flip_X();
				dolphin3.Flip_X();
				
				rope1.SetBounds(42, 60, 154, 20);
				rope2.SetBounds(42, 297, 154, 20);
				rope3.SetBounds(42, 534, 154, 20);
				
				dolphin1.SetBounds(0, 28, 128, 70);
				dolphin2.SetBounds(0, 265, 128, 70);
				dolphin3.SetBounds(0, 502, 128, 70);
			} break;
		}
		
		frontDialog.AdoptChild(rope1);
		frontDialog.AdoptChild(rope2);
		frontDialog.AdoptChild(rope3);
		
		frontDialog.AdoptChild(dolphin1);
		frontDialog.AdoptChild(dolphin2);
		frontDialog.AdoptChild(dolphin3);
		
		
		frontDialog.PopIn();
		SESound.PlaySoundFX("sounds/dolphin1.ogg");
		
		// ENSURE THAT THE TRANSITION IS VISIBLE 
		menuBackBuffer.SetOpaque(true);
	}

	//-------------------------------------------------------------------------

	void ContinueGame() {
		// Closes the exit dialog; the field is nulled so ExitClick can build a new one.
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		ExitGameDialog.FadeOut();
		ExitGameDialog.PopOut();
		ExitGameDialog.FadeBackground(0.5f, 1);
		ExitGameDialog = null;
	}

	//-------------------------------------------------------------------------

	void QuitToMenu() {
		// Waits for the dialog to slide away before ReturnToMainMenu tears the game down.
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		ExitGameDialog.FadeOut();
		ExitGameDialog.PopOut();
		ExitGameDialog.SetOnTransitionEnd( new SECore.CSEEvent() {

			@Override
			public void Process() {
				ReturnToMainMenu();
			}
			
		});
		ExitGameDialog.SetFadeSpeed(0.02f);
		ExitGameDialog.FadeBackground(0.5f, 1);
		ExitGameDialog = null;
	}

	//-------------------------------------------------------------------------

	void ExitClick() {
		// Only one exit dialog at a time. The quit-to-menu button is offered only in the game,
		// which is detected by the menu timer not being a child. The dialog starts left of the
		// screen and slides to x 209.
		if (SECore.IsChild(ExitGameDialog)) return;
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		
		ExitGameDialog = new CSEDialog(true);
		ExitGameDialog.SetBounds(-382,107,382,385);
		ExitGameDialog.SetBorder(10, 10);
		ExitGameDialog.SetModal(true);
		ExitGameDialog.SetAutoDelete();

		SECore.AdoptChild(ExitGameDialog);

		CSEImage dialogBack = new CSEImage(CSETexture.Get("graphics/quitscreen.png"));
		dialogBack.SetBounds(0,0,382,385);
		dialogBack.SetShadow(true);
		
		CSEButton quitToMenu = null;
		CSEButton continueGame = null;
		CSEButton terminateGame = null;
		
		if (!SECore.IsChild( MainMenuTimer)) {
			quitToMenu = new CSEButton( CSETexture.Get("graphics/quittomenu.png"));
			quitToMenu.GetImageSet().SetPatternHeight(ItemSize.EXIT_MENU_BUTTON_HEIGHT);
			quitToMenu.SetNormalID(0);
			quitToMenu.SetDisabledID(0);
			quitToMenu.SetMouseoverID(0);
			quitToMenu.SetMousedownID(1);
			quitToMenu.SetBounds(70, 133, 250, 84);
			quitToMenu.SetonClick( new SECore.CSEEvent() {

				@Override
				public void Process() {
					QuitToMenu();
				}

			});
		}
		
		continueGame = new CSEButton(CSETexture.Get("graphics/continuegame.png"));
		continueGame.GetImageSet().SetPatternHeight(ItemSize.EXIT_MENU_BUTTON_HEIGHT);
		continueGame.SetNormalID(0);
		continueGame.SetDisabledID(0);
		continueGame.SetMouseoverID(0);
		continueGame.SetMousedownID(1);
		continueGame.SetBounds(70, 50, 250, 84);
		continueGame.SetonClick( new SECore.CSEEvent() {

			@Override
			public void Process() {
				ContinueGame();
			}

		});
		
		terminateGame = new CSEButton(CSETexture.Get("graphics/quitgame.png"));
		terminateGame.GetImageSet().SetPatternHeight(ItemSize.EXIT_MENU_BUTTON_HEIGHT);
		terminateGame.SetNormalID(0);
		terminateGame.SetMouseoverID(0);
		terminateGame.SetMousedownID(1);
		terminateGame.SetDisabledID(2);
		terminateGame.SetBounds(70, 215, 250, 84);
		terminateGame.SetonClick( new SECore.CSEEvent() {

			@Override
			public void Process() {
				ExitGame();
			}

		});
		
		ExitGameDialog.AdoptChild( dialogBack);
		if (!SECore.IsChild( MainMenuTimer))
			ExitGameDialog.AdoptChild( quitToMenu);
		ExitGameDialog.AdoptChild( continueGame);
		ExitGameDialog.AdoptChild( terminateGame);
		
		ExitGameDialog.SetPopupSpeed( 27);
		ExitGameDialog.SetTargetCoordinate( 209);
		ExitGameDialog.FadeIn();
		ExitGameDialog.PopIn();

		ExitGameDialog.FadeBackground();
	}

	//-------------------------------------------------------------------------

	void OptionsClick() {		
		// Builds a new options dialog each time from a background, check boxes, buttons and
		// sliders at fixed positions. It fills them from the current player's settings and drops
		// the dialog in from above to y 5. HideOptionsScreen saves and releases it.
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		
		OptionsBackground = SECore.CREATE_ORPHAN_GAME_WINDOW("OptionsBackground", new CSEImage( CSETexture.Get("graphics/options.png")));
		OptionsBackground.SetBounds(0,0,800,591);
		OptionsBackground.SetShadow();

		CSETexture checkBox = CSETexture.Get("graphics/optionscheckbox.png");
		
		//-------------------------------------------------------------------------

		WinCounterOn = new CSECheckBox();
		WinCounterOn.SetCheckBoxImage( checkBox, 0, 0);
		WinCounterOn.SetBounds( 28, 324, 71, 71);
		WinCounterOn.SetOnClick( new SECore.CSEEvent() {

			@Override
			public void Process() {
				WinCounterOnClick();
			}
			
		});
		
		Play5Reel = new CSECheckBox();
		Play5Reel.SetCheckBoxImage( checkBox, 0, 0);
		Play5Reel.SetBounds( 28, 408, 71, 71);
		Play5Reel.SetOnClick( new SECore.CSEEvent() {

			@Override
			public void Process() {
				Play5ReelClick();
			}
			
		});
		
		Play6Reel = new CSECheckBox();
		Play6Reel.SetCheckBoxImage( checkBox, 0, 0);
		Play6Reel.SetBounds( 402, 408, 71, 71);
		Play6Reel.SetOnClick( new SECore.CSEEvent() {

			@Override
			public void Process() {
				Play6ReelClick();
			}
			
		});
		
		//-------------------------------------------------------------------------

		LowPayout = new CSECheckBox();
		LowPayout.SetCheckBoxImage( checkBox, 0, 0);
		LowPayout.SetBounds( 28, 242, 71, 71);
		LowPayout.SetOnClick( new SECore.CSEEvent() {

			@Override
			public void Process() {
				LowPayoutOnClick();
			}
			
		});

		MediumPayout = new CSECheckBox();
		MediumPayout.SetCheckBoxImage( checkBox, 0, 0);
		MediumPayout.SetBounds( 234, 242, 71, 71);
		MediumPayout.SetOnClick( new SECore.CSEEvent() {

			@Override
			public void Process() {
				MediumPayoutOnClick();
			}
			
		});
		
		DreamPayout = new CSECheckBox();
		DreamPayout.SetCheckBoxImage( checkBox, 0, 0);
		DreamPayout.SetBounds( 530, 242, 71, 71);
		DreamPayout.SetOnClick( new SECore.CSEEvent() {

			@Override
			public void Process() {
				DreamPayoutOnClick();
			}
			
		});
		
		//-------------------------------------------------------------------------

		CloseOptions = new CSEButton();
		CloseOptions.SetBoundsRect(570, 479, 735, 548);
		CloseOptions.SetonClick(new SECore.CSEEvent() {
			@Override
			public void Process() {
				HideOptionsScreen();
			}
		});
		
		ShowStats = new CSEButton();
		ShowStats.SetBoundsRect(315, 479, 544, 548);
		ShowStats.SetonClick(new SECore.CSEEvent() {
			@Override
			public void Process() {
				ShowStatsScreen();
			}
		});

		ResetBalance = new CSEButton();
		ResetBalance.SetBoundsRect(56, 479, 287, 548);
		// Reset balance does the same as tapping the balance display: it banks the balance and
		// restarts at ten bets.
		ResetBalance.SetonClick(new SECore.CSEEvent() {
			@Override
			public void Process() {
				BankMyWinsClick();
			}
		});

		//-------------------------------------------------------------------------
		
		MusicVolume = new CSESlider();
		MusicVolume.SetSliderImage(CSETexture.Get("graphics/optionsslider.png"));
		MusicVolume.SetMaxPosition(100);
		MusicVolume.SetBounds(390,112,345,78);
		MusicVolume.SetOnClick(new SECore.CSEEvent() {
			@Override
			public void Process() {
				MusicVolumeOnClick();
			}
		});

		SoundVolume = new CSESlider();
		SoundVolume.SetSliderImage(CSETexture.Get("graphics/optionsslider.png"));
		SoundVolume.SetMaxPosition(100);
		SoundVolume.SetBounds(390,39,345,78);
		SoundVolume.SetOnClick(new SECore.CSEEvent() {
			@Override
			public void Process() {
				SoundVolumeOnClick();
			}
		});
		
		OptionsScreen = new CSEDialog(true);
		OptionsScreen.SetModal(true);
		OptionsScreen.SetAutoDelete();
		
		OptionsScreen.SetBounds( 0, -591, 800,591);
		SECore.AdoptChild(OptionsScreen);
		OptionsScreen.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
		OptionsScreen.SetTargetCoordinate(5);
		OptionsScreen.SetPopupSpeed(35);
		
		OptionsScreen.AdoptChild(OptionsBackground);
		OptionsScreen.AdoptChild(WinCounterOn);
		OptionsScreen.AdoptChild(Play5Reel);
		OptionsScreen.AdoptChild(LowPayout);
		OptionsScreen.AdoptChild(MediumPayout);
		OptionsScreen.AdoptChild(Play6Reel);
		OptionsScreen.AdoptChild(DreamPayout);
		OptionsScreen.AdoptChild(CloseOptions);
		OptionsScreen.AdoptChild(ShowStats);
		OptionsScreen.AdoptChild(ResetBalance);
		OptionsScreen.AdoptChild(MusicVolume);
		OptionsScreen.AdoptChild(SoundVolume);
		
		SetOptionScreenValues();

		OptionsScreen.PopIn();
	}


	//-------------------------------------------------------------------------

	void ShowCreditsName( CSEEmitter emitter) {
		// display a new name in his appropriate position
		int labelID = CurrentName % 15;

		// Called at each step of the credits firework path to fill the next of 15 labels. Label 0
		// of every page shows the category title at index 0, so the name index skips one title per
		// page: index = CurrentName - CurrentName / 15. Example: CurrentName 16 shows name 15. The
		// bound adds NamesCount / 15 to allow for the repeated titles.
		if (CurrentName < (NamesCount[ CurrentCategory] + NamesCount[ CurrentCategory]/15)) {
			CreditsNamesLabels[ labelID].Enable();

			if (labelID == 0) {
				CreditsNamesLabels[ labelID].SetColor( 1.0f, 1.0f, 0.0f, 0.0f);
				CreditsNamesLabels[ labelID].SetCaption( CreditsNames[ CurrentCategory][ 0]);
			}
			else {

				CreditsNamesLabels[ labelID].SetCaption( CreditsNames[ CurrentCategory][ CurrentName - CurrentName/15]);
			}
		}

		++CurrentName;
		
		// After label 14, the emitter fades out and the timer waits 3000 ms before the next page.
		if (labelID == 15-1) {
			SECore.ResetActivityTimer();
			// kill slowly the current burst
			CreditsTimer.SetInterval(3000);
			CreditsEmitter.KillSlowly();
		}
	}

	//-------------------------------------------------------------------------

	void OnCreditsTimerTick() {

		// Does nothing while the previous firework still exists. When the category's names are
		// used up, it moves to the next category, wrapping at CategoryCount, clears the labels and
		// starts a new firework whose 15-step path drives ShowCreditsName.
		if (SECore.IsChild(CreditsFireworks) )
			return;

		// start a new firework effect
		if (CurrentName >= NamesCount[ CurrentCategory]) {
			CurrentName = 0;
			CurrentCategory += 1;
			CurrentCategory %= CategoryCount;
		}

		// disable all labels before starting a new set
		for (int i = 0; i < 15; ++i)
			CreditsNamesLabels[i].Disable();

		CreditsFireworks = new CSEFireworks();
		CreditsScreen.AdoptChild(CreditsFireworks);

		// setup emission parameters
		TVec2 fireOrigin = new TVec2(206.0f, 70.0f);
		TVec2 fireLeft = new TVec2(-206.0f, 0);
		TVec2 fireRight = new TVec2(300.0f, 0);
		TVec2 fireTop = new TVec2(0, 0);
		TVec2 fireBottom = new TVec2(0, 320.0f);

		CreditsEmitter = CreditsFireworks.GenerateFire( fireOrigin, fireLeft, fireRight, 50.0f, sparksGraphic, fireTop, fireBottom, 15);
		CreditsEmitter.SetLifetime(1000000f);
		CreditsEmitter.SetParticleLifetime(250);
		CreditsEmitter.SetMaxParticles(400);
		CreditsEmitter.SetBurstCount(20);
		CreditsEmitter.SetPathSpeed(0.2f);

		CreditsEmitter.SetOnTrajectoryStep(new SECore.CSEEmitterEvent() {

			@Override
			public void Process(CSEEmitter emitter) {
				ShowCreditsName(emitter);
			}
			
		});
	}

	//-------------------------------------------------------------------------

	void OnCreditsSliceLand( int sliceID) {
		
		switch (sliceID) {
		
			// Slice 4 landing starts the credits run: a timer every 2000 ms, the labels adopted,
			// and the first page started at once.
			case 4: {
				
				CreditsScreen.FadeBackground();
		
				CreditsTimer = new CSETimer();
				CreditsScreen.AdoptChild( CreditsTimer);
				
				CreditsTimer.SetInterval(2000);
				CreditsTimer.SetOnTickEvent(new SECore.CSEEvent() {
			
					@Override
					public void Process() {
						OnCreditsTimerTick();
					}
				});
			
				for (int i = 0; i < 15; ++i)
					CreditsScreen.AdoptChild( CreditsNamesLabels[i]);
				
				CurrentCategory = 0;
				CurrentName = 0;
				OnCreditsTimerTick();
			} break;
		}
	}
	
	//-------------------------------------------------------------------------
	
	void CreditsClick() {
		
		// Nothing is shown without categories. Otherwise it builds the credits dialog with 15 name
		// labels 20 pixels apart and a close hotspot, sliding in from a random direction.
		if (CategoryCount == 0) return;
		if (SECore.IsChild(CreditsScreen)) return;
		
		CurrentCategory = 0;
		CurrentName = 0;
		
		CreditsScreen = new CSESlicedDialog();
		
		CreditsScreen.SetBounds( 144, 86, 512, 427);
		CreditsScreen.SetOnSliceBouncedBack(new SECore.CSEReelEvent() {

			@Override
			public void Process(int sliceID) {
				OnCreditsSliceLand(sliceID);
			}
			
		});
		
		CreditsScreen.SetBorder(10, 10);

		SECore.AdoptChild(CreditsScreen);

		CreditsBackground = SECore.CREATE_ORPHAN_GAME_WINDOW("CreditsBackground", new CSEImage( CSETexture.Get("graphics/dialog.png")));
		CreditsBackground.SetBounds(0,0,512,427);
		CreditsBackground.SetShadow();

		CSELabel title = new CSELabel();
		title.SetCaptionAutoFormat(false);
		title.SetCaption( SECore.GET_STRING("credits_title"));
		title.SetFont(VerdanaMed, 24);
		title.SetBounds(40, 10, 240, 28);
		for (int i=0; i<15; i++) {
			CreditsNamesLabels[ i] = new CSELabel("");
			CreditsNamesLabels[ i].SetFont( VerdanaMed, 22);
			CreditsNamesLabels[ i].SetBounds(50, i*20+50, 300, 30);
		}

		// make close button
		TRect area = new TRect(197, 373, 324, 406);
		CreditsBackground.RemoveHotspot( 0);
		CreditsBackground.AddHotspot( area, new SECore.CSEEvent() {

			@Override
			public void Process() {
				HideCreditsScreen();
			}

		});

		CreditsScreen.AdoptChild(CreditsBackground);
		CreditsScreen.AdoptChild( title);
		
		CreditsScreen.SetSliceDirection( CSESlicedDialog.SliceDirection.forValue( (int) SECore.RANDOM(8)));
		
		CreditsScreen.PopIn();
		currentCreditsSlice = 0;
	}

	//-------------------------------------------------------------------------

	void HighScoresClick() {
		SESound.PlaySoundFX(MenuClickSound);
		ShowHighScores();
	}

	//-------------------------------------------------------------------------

	void HideStatsScreen() {
		StatsScreen.PopOut();
		StatsScreen.FadeBackground(0.5f, 1);
		StatsScreen = null;
	}

    void ShowStatsScreen()
    {
        // Built only when no stats dialog exists. It lists the current player's bank, balance,
        // session spend and wins, running time, spin and feature counts, gamble results and
        // largest wins in two columns, 25 pixels per row with extra 20-pixel gaps between groups.
        if (StatsScreen == null)
        {
            SESound.PlaySoundFX("sounds/buttonpress.ogg");
            StatsScreen = new CSEDialog(true);
            StatsScreen.SetBounds(100, -500, 600, 500);
            StatsScreen.SetTargetCoordinate(50);
            StatsScreen.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
            StatsScreen.SetPopupSpeed(20);
            SECore.AdoptChild(StatsScreen);
            StatsScreen.SetModal(true);
            StatsScreen.SetAutoDelete();

            CSEImage statsBack = new CSEImage(CSETexture.Get("graphics/dialog.png"));
            CSELabel title = new CSELabel(); 
            title.SetCaptionAutoFormat(false); 
            title.SetCaption(SECore.GET_STRING("stats_title")); 
            title.SetFont(VerdanaMed, 24); 
            title.SetBounds(15, 17, 240, 28);
            
            StatsScreen.AdoptChild(statsBack);
            StatsScreen.AdoptChild(title);
            

            statsBack.SetBounds(0, 0, 600, 500);
            // Only clicks in this strip, from 230,438 in the lower part of the dialog, close it.
            final TRect closeArea = new TRect(230, 438, 376, 475);
            statsBack.AddHotspot(closeArea, new SECore.CSEEvent() { @Override public void Process() { HideStatsScreen(); }});

            float labelTop = 60, labelStep = 25, itemLeft = 30, valueLeft = 300;
            
            CSELabel label = new CSELabel(); label.SetFont(VerdanaMed, 28); label.SetCaption(SECore.GET_STRING("stats_balance") + " :"); label.SetBounds((int)itemLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label);
            CSELabel label1 = new CSELabel(); label1.SetFont(VerdanaMed, 28); label1.SetBounds((int)valueLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label1);
            label1.SetCaptionAutoFormat();
            label1.SetCaption(BankBalance[CurrentPlayerID]);
            labelTop += labelStep;
            
            CSELabel label2 = new CSELabel(); label2.SetFont(VerdanaMed, 28); label2.SetCaption(SECore.GET_STRING("stats_credits") + " :"); label2.SetBounds((int)itemLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label2);
            CSELabel label3 = new CSELabel(); label3.SetFont(VerdanaMed, 28); label3.SetBounds((int)valueLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label3);
            label3.SetCaptionAutoFormat();
            label3.SetCaption(Score[CurrentPlayerID]);
            labelTop += labelStep;
            
            CSELabel label4 = new CSELabel(); label4.SetFont(VerdanaMed, 28); label4.SetCaption(SECore.GET_STRING("stats_spendings") + " :"); label4.SetBounds((int)itemLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label4);
            CSELabel label5 = new CSELabel(); label5.SetFont(VerdanaMed, 28); label5.SetBounds((int)valueLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label5);
            label5.SetCaptionAutoFormat(); 
            label5.SetCaption(SessionSpendings[CurrentPlayerID]);
            labelTop += labelStep;
            
            CSELabel label6 = new CSELabel(); label6.SetFont(VerdanaMed, 28); label6.SetCaption(SECore.GET_STRING("stats_win") + " :"); label6.SetBounds((int)itemLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label6);
            CSELabel label7 = new CSELabel(); label7.SetFont(VerdanaMed, 28); label7.SetCaptionAutoFormat(); label7.SetCaption(SessionWins[CurrentPlayerID]); label7.SetBounds((int)valueLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label7);
            labelTop += labelStep;
            
            CSELabel label8 = new CSELabel(); label8.SetFont(VerdanaMed, 28); label8.SetCaption(SECore.GET_STRING("stats_runtime") + " :"); label8.SetBounds((int)itemLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label8);
            CSELabel label9 = new CSELabel(); label9.SetFont(VerdanaMed, 28);
            // running time is kept in milliseconds, shown as hh:mm:ss
            String h = String.valueOf((int)(SessionRunningTime[CurrentPlayerID] / 3600000));
            String m = String.valueOf((int)(SessionRunningTime[CurrentPlayerID] / 60000 % 60));
            String s = String.valueOf((int)(SessionRunningTime[CurrentPlayerID] / 1000 % 60));
            if (h.length() < 2) h = "0"+h;
            if (m.length() < 2) m = "0"+m;
            if (s.length() < 2) s = "0"+s;
            label9.SetCaption(h+":"+m+":"+s);
            label9.SetBounds((int)valueLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label9);
            
            labelTop += labelStep;
            labelTop += 20;
            
            CSELabel label10 = new CSELabel(); label10.SetFont(VerdanaMed, 28); label10.SetCaption(SECore.GET_STRING("stats_played") + " :"); label10.SetBounds((int)itemLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label10);
            CSELabel label11 = new CSELabel(); label11.SetFont(VerdanaMed, 28); label11.SetCaption(GamesPlayed[CurrentPlayerID]); label11.SetBounds((int)valueLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label11);
            labelTop += labelStep;
            
            CSELabel label12 = new CSELabel(); label12.SetFont(VerdanaMed, 28); label12.SetCaption(SECore.GET_STRING("stats_features") + " :"); label12.SetBounds((int)itemLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label12);
            CSELabel label13 = new CSELabel(); label13.SetFont(VerdanaMed, 28); label13.SetCaption(FeaturesPlayed[CurrentPlayerID] + " (Av. " + AverageFeatureSpins[CurrentPlayerID] + " spins)"); label13.SetBounds((int)valueLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label13);
            labelTop += labelStep;
            
            CSELabel label14 = new CSELabel(); label14.SetFont(VerdanaMed, 28); label14.SetCaption(SECore.GET_STRING("stats_last") + " :"); label14.SetBounds((int)itemLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label14);
            CSELabel label15 = new CSELabel(); label15.SetFont(VerdanaMed, 28); label15.SetCaption(LastFeatureSpins[CurrentPlayerID]); label15.SetBounds((int)valueLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label15);	
            labelTop += labelStep;
            
            CSELabel label16 = new CSELabel(); label16.SetFont(VerdanaMed, 28); label16.SetCaption(SECore.GET_STRING("stats_historical") + " :"); label16.SetBounds((int)itemLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label16);
            // The historical figure is the top of the shared high score list, not a per-player
            // value.
            CSELabel label17 = new CSELabel(); label17.SetFont(VerdanaMed, 28); label17.SetCaptionAutoFormat(); label17.SetCaption(PlayerHighScores[0]); label17.SetBounds((int)valueLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label17);	
            
            labelTop += labelStep;
            
            CSELabel label18 = new CSELabel(); label18.SetFont(VerdanaMed, 28); label18.SetCaption(SECore.GET_STRING("stats_dblwon") + " :"); label18.SetBounds((int)itemLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label18);
            CSELabel label19 = new CSELabel(); label19.SetFont(VerdanaMed, 28); label19.SetCaption(DoubleupsWon[CurrentPlayerID].value); label19.SetBounds((int)valueLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label19);	

            labelTop += labelStep;
            
            CSELabel label20 = new CSELabel(); label20.SetFont(VerdanaMed, 28); label20.SetCaption(SECore.GET_STRING("stats_dbllost") + " :"); label20.SetBounds((int)itemLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label20);
            CSELabel label21 = new CSELabel(); label21.SetFont(VerdanaMed, 28); label21.SetCaption(DoubleupsLost[CurrentPlayerID].value); label21.SetBounds((int)valueLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label21);
            labelTop += labelStep;
            labelTop += 20;
            
            CSELabel label22 = new CSELabel(); label22.SetFont(VerdanaMed, 28); label22.SetCaption(SECore.GET_STRING("stats_largest") + " :"); label22.SetBounds((int)itemLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label22);
            CSELabel label23 = new CSELabel(); label23.SetFont(VerdanaMed, 28); label23.SetCaptionAutoFormat(); label23.SetCaption(LargestWin[CurrentPlayerID]); label23.SetBounds((int)valueLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label23);
            labelTop += labelStep;
            
            CSELabel label24 = new CSELabel(); label24.SetFont(VerdanaMed, 28); label24.SetCaption(SECore.GET_STRING("stats_maxfeature") + " :"); label24.SetBounds((int)itemLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label24);
            CSELabel label25 = new CSELabel(); label25.SetFont(VerdanaMed, 28); label25.SetCaptionAutoFormat(); label25.SetCaption(LargestFeatureWin[CurrentPlayerID]); label25.SetBounds((int)valueLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label25);
            labelTop += labelStep;

            StatsScreen.PopIn();
            StatsScreen.FadeBackground(1.0f, 0.25f, 0.025f);
        }
    }
    
    void HideShortcutsScreen()
    {
        ShortcutsScreen.PopOut();
        ShortcutsScreen.FadeOut();
        ShortcutsScreen.FadeBackground(0.5f, 1.0f);
        ShortcutsScreen = null;
    }
    
    void ShowShortcutsScreen()
    {
        // show the keyboard shortcuts on a dialog popup
        if (ShortcutsScreen == null)
        {
            // Tapping anywhere on the dialog closes it.
            ShortcutsScreen = new CSEDialog(true);
            ShortcutsScreen.SetModal(true);
            ShortcutsScreen.SetAutoDelete();
            ShortcutsScreen.SetBounds(97, -511, 605, 511);
            ShortcutsScreen.SetTargetCoordinate(45);
            ShortcutsScreen.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
            ShortcutsScreen.SetPopupSpeed(20);
            SECore.AdoptChild(ShortcutsScreen);
            
            CSEImage screenBack = new CSEImage(CSETexture.Get("graphics/dialog.png"));
            screenBack.SetBounds(0, 0, 605, 511);
            
            screenBack.AddHotspot(new TRect(0, 0, 605, 511), new SECore.CSEEvent() { @Override public void Process() { HideShortcutsScreen(); }});
            
            // Create labels
	        CSELabel title = new CSELabel(); 
	        title.SetCaptionAutoFormat(false); 
	        title.SetCaption(SECore.GET_STRING("shortcuts_title")); 
	        title.SetFont(VerdanaMed, 24); 
	        title.SetBounds(15, 17, 240, 28);
	        
	        CSELabel subtitle1 = new CSELabel(); 
	        subtitle1.SetCaptionAutoFormat(false); 
	        subtitle1.SetCaption(SECore.GET_STRING("shortcuts_subtitle1")); 
	        subtitle1.SetFont(OptionsFont, 18); 
	        subtitle1.SetAlignment(CSEFont.Text_AlignCenter); 
	        subtitle1.SetBounds(0, 50, 605, 18);
	        
	        CSELabel subtitle2 = new CSELabel(); 
	        subtitle2.SetCaptionAutoFormat(false); 
	        subtitle2.SetCaption(SECore.GET_STRING("shortcuts_subtitle2")); 
	        subtitle2.SetFont(OptionsFont, 18); 
	        subtitle2.SetAlignment(CSEFont.Text_AlignCenter); 
	        subtitle2.SetBounds(0, 230, 605, 18);
	        
	        CSELabel set1 = new CSELabel(); 
	        set1.SetCaptionAutoFormat(false); 
	        set1.SetCaption(SECore.GET_STRING("shortcuts_set1")); 
	        set1.SetFont(OptionsFont, 18); 
	        set1.SetColor(1.0f, 1.0f, 0.0f, 0.0f);
	        set1.SetBounds(190, 75, 50, 144);
	        
	        CSELabel actions1 = new CSELabel(); 
	        actions1.SetCaptionAutoFormat(false); 
	        actions1.SetCaption(SECore.GET_STRING("shortcuts_actions1")); 
	        actions1.SetFont(OptionsFont, 18); 
	        actions1.SetBounds(250, 75, 50, 144);
	        
	        CSELabel set2 = new CSELabel(); 
	        set2.SetCaptionAutoFormat(false); 
	        set2.SetCaption(SECore.GET_STRING("shortcuts_set2")); 
	        set2.SetFont(OptionsFont, 18);
	        set2.SetColor(1.0f, 1.0f, 0.0f, 0.0f);	
	        set2.SetBounds(190, 260, 50, 234);
	        
	        CSELabel actions2 = new CSELabel(); 
	        actions2.SetCaptionAutoFormat(false); 
	        actions2.SetCaption(SECore.GET_STRING("shortcuts_actions2")); 
	        actions2.SetFont(OptionsFont, 18); 
	        actions2.SetBounds(250, 260, 50, 234);
	        
	        CSELabel closetext = new CSELabel(); 
	        closetext.SetCaptionAutoFormat(false); 
	        closetext.SetCaption(SECore.GET_STRING("close_dialog")); 
	        closetext.SetFont(OptionsFont, 18); 
	        closetext.SetAlignment(CSEFont.Text_AlignCenter); 
	        closetext.SetColor(1.0f, 1.0f, 0.0f, 0.0f);	
	        closetext.SetBounds(0, 489, 605, 18);
	        
	        ShortcutsScreen.AdoptChild(screenBack);
	        ShortcutsScreen.AdoptChild(title);
	        ShortcutsScreen.AdoptChild(subtitle1);
	        ShortcutsScreen.AdoptChild(subtitle2);
	        ShortcutsScreen.AdoptChild(set1);
	        ShortcutsScreen.AdoptChild(actions1);
	        ShortcutsScreen.AdoptChild(set2);
	        ShortcutsScreen.AdoptChild(actions2);
	        ShortcutsScreen.AdoptChild(closetext);
	        
	        ShortcutsScreen.PopIn();
	        ShortcutsScreen.FadeIn();
	        ShortcutsScreen.FadeBackground(1.0f, 0.5f);
        }
    }

    // frees resources by request
	void FreeResources()
	{
		// set count of each category in this
		NamesCount = null;
		// set capacity of each category in this
		NamesCapacity = null;
		// list of credits names
		CreditsNames = null;
		// number of categories
		CategoryCount = 0;
		// category capacity
		CategoryCapacity = 0;
		
		// fonts
		ArialBig = null; ArialMed = null; ArialSmall = null; VerdanaBig = null; VerdanaMed = null; VerdanaSmall = null; OptionsFont = null;
		
		// particle graphics
		particleGraphic = null;
		// Together with the fonts and credits data above, these references are dropped when the
		// game unloads.
		starGraphic = null;
		sparksGraphic = null;
		brightStar = null;
	}
	
	// Bet has been increased or decreased, reflect the changes on the gui
	void UpdateBetChangedText(float oldamount)
	{
		// When the bet is unchanged, neither the caption nor the button states are updated.
		if (BetAmount[CurrentPlayerID] != oldamount)
		{
			// The per-line figure is the total divided by the payline count. Example: 20 over 50
			// lines shows $0.4 PER LINE, PLAYING 50 LINES.
			String caption;
			if (BetAmount[CurrentPlayerID] > oldamount)
				caption = "BET INCREASED TO $" + BetAmount[CurrentPlayerID] / reelSet.GetPaylineCount() + " PER LINE, PLAYING " + reelSet.GetPaylineCount() + " LINES";
			else
				caption = "BET DECREASED TO $" + BetAmount[CurrentPlayerID] / reelSet.GetPaylineCount() + " PER LINE, PLAYING " + reelSet.GetPaylineCount() + " LINES";
			FreeGamesLabel.SetCaption(caption);
			
			if (BetAmount[CurrentPlayerID] < 500)
				betUpButton.SetActive();
			else
				betUpButton.SetActive(false);
			
			if (BetAmount[CurrentPlayerID] > 2)
				betDownButton.SetActive();
			else
				betDownButton.SetActive(false);
		}
	}
	
	void Bet10Click()
	{
		// Ignored during a feature. It sets the lowest preset, payline count × 2 × 0.01 (1.0 with
		// 50 lines), and binds up to Bet100Click; down stays on itself.
		if (!FeatureActive)
		{
			float oldAmount = BetAmount[CurrentPlayerID];
			BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount()*2*0.01f;
			// When the preset exceeds the maximum for the current pay level, the bet is clamped
			// to it before it is shown.
			if (BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel])
				BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
			BetLabel.SetCaption(BetAmount[CurrentPlayerID]);

			betUpButton.SetonClick(new SECore.CSEEvent() { @Override public void Process() { Bet100Click(); }});
			betDownButton.SetonClick(new SECore.CSEEvent() { @Override public void Process() { Bet10Click(); }});

			SESound.PlaySoundFX("sounds/buttonpress.ogg");
			UpdateBetChangedText(oldAmount);
		}
	}
	
	void Bet100Click()
	{
		if (!FeatureActive)
		{
			float oldAmount = BetAmount[CurrentPlayerID];
			// payline count × 10 × 0.01: 5 with 50 lines.
			BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount()*10*0.01f;
			if (BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel])
				BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
			BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
			SESound.PlaySoundFX("sounds/buttonpress.ogg");

			betUpButton.SetonClick(new SECore.CSEEvent() { @Override public void Process() { Bet200Click(); }});
			betDownButton.SetonClick(new SECore.CSEEvent() { @Override public void Process() { Bet10Click(); }});

			UpdateBetChangedText(oldAmount);
		}
	}

	void Bet200Click()
	{
		if (FeatureActive) return;
		float oldAmount = BetAmount[CurrentPlayerID];
		// payline count × 40 × 0.01: 20 with 50 lines.
		BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 40 * 0.01f;
		// Above the pay level's cap, the bet is set to the cap before it is shown.
		if (BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel]) BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
		BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		betUpButton.SetonClick(new SECore.CSEEvent() { public void Process () { Bet500Click(); } });
		betDownButton.SetonClick(new SECore.CSEEvent() { public void Process () { Bet100Click(); } });
		UpdateBetChangedText(oldAmount);
	}
	void Bet500Click()
	{
		if (FeatureActive) return;
		float oldAmount = BetAmount[CurrentPlayerID];
		// payline count × 200 × 0.01: 100 with 50 lines.
		BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 200 * 0.01f;
		if (BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel]) BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
		BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		betUpButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet1000Click(); } });
		betDownButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet200Click(); } });
		UpdateBetChangedText(oldAmount);
	}
	void Bet1000Click()
	{
		if (FeatureActive) return;
		float oldAmount = BetAmount[CurrentPlayerID];
		// payline count × 400 × 0.01: 200 with 50 lines.
		BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 400 * 0.01f;
		if (BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel]) BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
		BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		betUpButton.SetonClick(new SECore.CSEEvent() { public void Process () { Bet1500Click(); } });
		betDownButton.SetonClick(new SECore.CSEEvent() { public void Process () { Bet500Click(); } });
		UpdateBetChangedText(oldAmount);
	}
	void Bet1500Click()
	{
		if (FeatureActive) return;
		float oldAmount = BetAmount[CurrentPlayerID];
		// payline count × 600 × 0.01: 300 with 50 lines.
		BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 600 * 0.01f;
		if (BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel]) BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
		BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		UpdateBetChangedText(oldAmount);
		betUpButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet2000Click(); } });
		betDownButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet1000Click(); } });
	}
	void Bet2000Click()
	{
		if (FeatureActive) return;
		float oldAmount = BetAmount[CurrentPlayerID];
		// payline count × 800 × 0.01: 400 with 50 lines.
		BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 800 * 0.01f;
		if (BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel]) BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
		BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		UpdateBetChangedText(oldAmount);
		betUpButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet2500Click(); } });
		betDownButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet1500Click(); } });
	}
	void Bet2500Click()
	{
		if (FeatureActive) return;
		float oldAmount = BetAmount[CurrentPlayerID];
		// payline count × 1000 × 0.01: 500 with 50 lines, the top preset, so bet up is bound to
		// this same method.
		BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 1000 * 0.01f;
		if (BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel]) BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
		BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		UpdateBetChangedText(oldAmount);
		betUpButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet2500Click(); } });
		betDownButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet2000Click(); } });
	}
	void PaytableClick()
	{
		// The dialog is reset above the screen each time so it drops in again. While it is
		// enabled, Symbol6Callback divides by the payline count and SpinClick refuses to spin.
		PaytableDialog.SetBounds(0, -600, 800, 600);
		PaytableDialog.BringToFront();
		PaytableDialog.PopIn();
		PaytableDialog.FadeIn();
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
	}
	void RemovePaytable()
	{
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		PaytableDialog.PopOut();
		PaytableDialog.FadeOut();
		SECore.DestroyGameWindow(hidePaytableFireworks);
		hidePaytableFireworks = null;
		SECore.DestroyGameWindow(gameRulesFireworks);
		gameRulesFireworks = null;
	}
	void DoubleupShows()
	{
		// Runs once, after the dialog lands: the hook is cleared so later transitions do not
		// repeat the shuffle sound.
		DoubleUpDialog.SetOnTransitionEnd(null);
		SESound.PlaySoundFX("sounds/card_shuffle01.ogg");
	}
	void GambleClick()
	{
		// Not available during autoplay. The counter is finished first so the gamble starts from
		// the full win. Winnings is passed as a pointer, and the gamble buttons and game timer
		// stay off until DisableDoubleUp and UnloadGambles.
		if (AutoPlay) return;
		SESound.StopAllMusic();
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		DoubleUpDialog.SetBounds(0, -600, 800, 600);
		DoubleUpDialog.BringToFront();
		DoubleUpDialog.PopIn();
		DoubleUpDialog.FadeIn();
		DoubleUpDialog.Enable();
		DoubleUpDialog.SetOnTransitionEnd(new SECore.CSEEvent() { public void Process() { DoubleupShows(); } });
		DoubleUpDialog.SetModal(true);
		WinningsCounter.SetCurrentValue(WinningsCounter.GetTargetValue());
		DoubleUp.BringToFront();
		DoubleUp.Gamble(Winnings);
		gambleButton.SetActive(false);
		rouletteButton.SetActive(false);
		GameTimer.Disable();
	}
	void RouletteClick()
	{
		// Same flow as GambleClick, for the roulette screen.
		if (AutoPlay) return;
		SESound.StopAllMusic();
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		RouletteDialog.SetBounds(0, -600, 800, 600);
		RouletteDialog.SetTargetCoordinate(0);
		RouletteDialog.Enable();
		RouletteDialog.BringToFront();
		RouletteDialog.PopIn();
		RouletteDialog.FadeIn();
		RouletteDialog.SetModal(true);
		WinningsCounter.SetCurrentValue(WinningsCounter.GetTargetValue());
		Roulette.Gamble(Winnings);
		gambleButton.SetActive(false);
		rouletteButton.SetActive(false);
		GameTimer.Disable();
	}
	
	void AutoplayClick()
	{
		// During a feature only AutoplayWasDown flips, and the button shows it; the feature keeps
		// autoplay running and DeactivateFeature applies the stored choice. Outside a feature,
		// autoplay toggles and, if it is turned on while a spin is possible, a spin starts at
		// once.
		if(FeatureActive)
		{
			AutoplayWasDown = !AutoplayWasDown;
			if(AutoplayWasDown)
			{
				autoplayButton.SetNormalID(1);
				autoplayButton.SetMouseoverID(1);
			}
			else
			{
				autoplayButton.SetNormalID(0);
				autoplayButton.SetMouseoverID(0);
			}
		}
		else
		{
			AutoPlay = !AutoPlay;
			if (AutoPlay && spinButton.IsActive()) SpinClick();
			if (AutoPlay)
			{
				autoplayButton.SetNormalID(1);
				autoplayButton.SetMouseoverID(1);
			}
			else
			{
				autoplayButton.SetNormalID(0);
				autoplayButton.SetMouseoverID(0);
			}
		}
	}
	
	void SpinClick()
	{
		// Starts a spin. It refuses while a gamble is open (pushing the next auto spin 1 s later)
		// or while the game timer is off or the paytable shows. Outside a feature it banks the
		// last win and takes the bet; inside, it spends one free game. It then seeds feature
		// symbols, spins each reel and disables the buttons until GameTimerTick brings them back.
		if (DoubleUpDialog.IsEnabled() || RouletteDialog.IsEnabled()) { AutoClickStart = TPlatform.GetInstance().Timer() + 1000; spinButton.SetActive(false); return; }
		if (!GameTimer.IsEnabled() || PaytableDialog.IsEnabled()) return;
		WinningsCounter.SetCurrentValue(WinningsCounter.GetTargetValue());
		// In a feature with no free games left, the spin button is just turned off.
		if (!FeatureActive || (int)RemainingSpins > 0)
		{
			if (SECore.IsChild(NewHighScoreDialog))
			{
				NewHighScoreDialog.PopOut();
				NewHighScoreDialog.FadeOut();
				NewHighScoreDialog.SetOnTransitionEnd(null);
				NewHighScoreDialog = null;
			}
			else NewHighScoreDialog = null;
			if (!FeatureActive) SESound.PlaySoundFX("sounds/buttonpress.ogg");
			for (int i = 0; i < ItemSize.WIN_MUSIC_COUNT; i++) SESound.StopMusic(WinMusic[i]);
			if (!FeatureActive)
			{
				FreeGamesLabel.SetCaption("");
				WinningsCounter.SetCurrentValue(0);
				WinningsCounter.SetTargetValue(0);
				Score[CurrentPlayerID] += Winnings.value;
				SessionWins[CurrentPlayerID] += Winnings.value;
				SaveGameData(false, false);
				Winnings.value = 0;
			}
			else
			{
				WinningsCounter.SetCurrentValue(WinningsCounter.GetTargetValue());
				// Spins are refused once the feature has been marked finished.
				if (FeatureStep >= 4) return;
				RemainingSpins--;
				switch(FeatureStep)
				{
				case 1: FreeGamesLabel.SetCaption((int)RemainingSpins + " " + SECore.GET_STRING("dolphinDiceGames")); break;
				case 2: FreeGamesLabel.SetCaption((int)RemainingSpins + " " + SECore.GET_STRING("goldenChestGames")); break;
				case 3: FreeGamesLabel.SetCaption((int)RemainingSpins + " " + SECore.GET_STRING("wildDolphinGames")); break;
				}
			}
			// Any reels still running are stopped before the new spin is set up.
			while (reelSet.Running()) { reelSet.Stop(); reelSet.TerminateAnimations(); }
			if (!FeatureActive)
			{
				// If the bet takes the balance below 0, ten bets are borrowed from the bank.
				// Example: balance 3, bet 5: -2 + 50 = 48, and the bank falls by 50.
				Score[CurrentPlayerID] -= BetAmount[CurrentPlayerID];
				if (Score[CurrentPlayerID] < 0)
				{
					SESound.PlaySoundFX("sounds/borrowcash.ogg");
					Score[CurrentPlayerID] += BetAmount[CurrentPlayerID] * 10f;
					BankBalance[CurrentPlayerID] -= BetAmount[CurrentPlayerID] * 10f;
				}
				SessionSpendings[CurrentPlayerID] += BetAmount[CurrentPlayerID];
				ScoreLabel.SetCaption(Score[CurrentPlayerID]);
			}
			reelSet.DeleteAllOverlays();
			// Golden chest free games: if a chest (symbol 14) is on screen from the last spin,
			// every wildcard on screen is stored as a permanent symbol for the coming spins.
			if (FeatureActive && FeatureStep == 2)
			{
				boolean found = false;
				for (int i = 0; i < reelSet.GetReelCount(); i++) for (int j = 0; j < reelSet.GetVisibleSymbols(); j++) if (reelSet.GetSymbolID(i, j) == 14) { found = true; break; }
				if (found) for (int i = 0; i < reelSet.GetReelCount(); i++) for (int j = 0; j < reelSet.GetVisibleSymbols(); j++) if (reelSet.GetSymbolID(i, j) == 8) reelSet.StorePermanentSymbol(i, j, true);
			}
			if (FullRandomize) { reelSet.RandomizeReels(); FullRandomize = false; }
			else reelSet.RandomizeReelsBack();
			// Dolphin dice free games: reel 1 gets symbol 14, reel 2 symbol 15 and reel 3 symbol
			// 16, each as MaxDice runs of three consecutive items. Each start position moves
			// forward by a random amount below the reel height minus 4 and wraps on the reel
			// height.
			if (FeatureActive && FeatureStep == 1)
			{
				for (int i = 1; i < 4; i++)
				{
					int pos = 0;
					for (int j = 0; j < ItemSize.MaxDice[ItemSize.PayLevel]; j++)
					{
						pos += (int)SECore.RANDOM(reelSet.GetReelHeight() - 4);
						pos %= reelSet.GetReelHeight();
						reelSet.SetReelItem(i, pos, i + 13);
						reelSet.SetReelItem(i, (pos + 1) % reelSet.GetReelHeight(), i + 13);
						reelSet.SetReelItem(i, (pos + 2) % reelSet.GetReelHeight(), i + 13);
					}
				}
			}
			// Reels stop in order because each one spins further: 18 items for reel 0, then 9 more
			// per reel. In wild dolphin games, a reel gets a feature wild at that stop item when
			// mRANDOM() % 10 is at or below ExtraDolphins.
			for (int i = 0; i < reelSet.GetReelCount(); i++)
			{
				if (FeatureStep == 3 && SECore.mRANDOM() % 10 <= ExtraDolphins && FeatureActive) reelSet.SetReelItem(i, i * 9 + 18, 14);
				reelSet.Spin(i, i * 9 + 18);
			}
			for (int i = 0; i < reelSet.GetPaylineCount(); i++) PaylineButtons[i].SetFlashing(false);
			reelSet.FullHighlight();
			clamsFound = 0;
			AutoClick = false;
			validPaylineCount = 0;
			GamesPlayed[CurrentPlayerID]++;
			CanEnable = false;
			// LastFeatureSpins counts base spins since the last feature, and InitializeFeature
			// resets it; CurrentFeatureSpins counts spins inside the feature.
			if (!FeatureActive) LastFeatureSpins[CurrentPlayerID]++;
			else CurrentFeatureSpins++;
			
			DisableButtons();
			gambleButton.SetActive(false);
			rouletteButton.SetActive(false);
			if (ultraFastMode[CurrentPlayerID]) reelSet.Terminate();
		}
		else
		{
			spinButton.SetActive(false);
		}
	}
	boolean GetSymbolPayout(int symbolID, int apparitions, SECore.FloatPtr winnings)
	{
		// Line pays use the per-line bet.
		return GetSymbolPayout(symbolID, apparitions, winnings, true);
	}
	boolean GetSymbolPayout(int symbolID, int apparitions, SECore.FloatPtr winnings, boolean divide)
	{
		// Win = WinMultiplier × bet × the pay table entry for the pay level, symbol and count,
		// with the bet divided by the payline count when divide is set. Example: bet 5 over 50
		// lines, multiplier 3, entry 40: 3 × 0.1 × 40 = 12. apparitions must be at least 1.
		float betAmount = BetAmount[CurrentPlayerID];
		if (divide) betAmount /= reelSet.GetPaylineCount();
		winnings.value = WinMultiplier * betAmount * ItemSize.SymbolPayouts[ItemSize.PayLevel][symbolID][apparitions - 1];
		return winnings.value > 0;
	}
	boolean Symbol1Callback(int apparitions, SECore.FloatPtr winnings) { return GetSymbolPayout(0, apparitions, winnings); }
	boolean Symbol2Callback(int apparitions, SECore.FloatPtr winnings) { return GetSymbolPayout(1, apparitions, winnings); }
	boolean Symbol3Callback(int apparitions, SECore.FloatPtr winnings) { return GetSymbolPayout(2, apparitions, winnings); }
	boolean Symbol4Callback(int apparitions, SECore.FloatPtr winnings) { return GetSymbolPayout(3, apparitions, winnings); }
	boolean Symbol5Callback(int apparitions, SECore.FloatPtr winnings) { return GetSymbolPayout(4, apparitions, winnings); }
	/**
	 * Scatters pay on the whole bet in the reels, but per line while the paytable shows, so the
	 * paytable lists the per-line figure.
	 */
	boolean Symbol6Callback(int apparitions, SECore.FloatPtr winnings) { return GetSymbolPayout(5, apparitions, winnings, PaytableDialog.IsEnabled()); }
	boolean Symbol6FeatureCallback(int apparitions, SECore.FloatPtr winnings)
	{
		// Decides feature entry. Three scatters are needed, or four when reelCount is 7 (the
		// six-reel, four-row layout). While the paytable shows, it only reports whether the count
		// qualifies.
		if (PaytableDialog.IsEnabled()) return apparitions >= ((reelCount[CurrentPlayerID] == 7) ? 4 : 3);
		if (apparitions >= ((reelCount[CurrentPlayerID] == 7) ? 4 : 3))
		{
			if (FeatureActive)
			{
				// In a feature, scatters set TargetSpins to the spins left plus 3 per scatter,
				// which GameTimerTick counts up to. Example: 5 left and 4 scatters give 17.
				TargetSpins = (int)RemainingSpins + (apparitions * 3);
				switch(FeatureStep)
				{
				case 1: FreeGamesLabel.SetCaption((int)RemainingSpins + " " + SECore.GET_STRING("dolphinDiceGames")); break;
				case 2: FreeGamesLabel.SetCaption((int)RemainingSpins + " " + SECore.GET_STRING("goldenChestGames")); break;
				case 3: FreeGamesLabel.SetCaption((int)RemainingSpins + " " + SECore.GET_STRING("wildDolphinGames")); break;
				}
				return false; // already in the feature: extra spins are granted instead of a new bonus
			}
			// Outside a feature, a qualifying count requests the feature with one spin.
			TargetSpins = -1;
			ActivateFeature = true;
			RemainingSpins = 1;
		}
		return ActivateFeature;
	}
	boolean Symbol7Callback(int apparitions, SECore.FloatPtr winnings) { return GetSymbolPayout(6, apparitions, winnings); }
	boolean Symbol8Callback(int apparitions, SECore.FloatPtr winnings) { return GetSymbolPayout(7, apparitions, winnings); }
	boolean Symbol9Callback(int apparitions, SECore.FloatPtr winnings) { return GetSymbolPayout(8, apparitions, winnings); }
	boolean Symbol10Callback(int apparitions, SECore.FloatPtr winnings) { return GetSymbolPayout(9, apparitions, winnings); }
	boolean Symbol11Callback(int apparitions, SECore.FloatPtr winnings) { return GetSymbolPayout(10, apparitions, winnings); }
	boolean Symbol12Callback(int apparitions, SECore.FloatPtr winnings) { return GetSymbolPayout(11, apparitions, winnings); }
	boolean Symbol13Callback(int apparitions, SECore.FloatPtr winnings) { return GetSymbolPayout(12, apparitions, winnings); }
	boolean JackpotSymbolCallback(int apparitions, SECore.FloatPtr winnings)
	{
		// Exactly three jackpot symbols request the crab pot screen for the next tick.
		if (apparitions == 3)
		{
			// jackpot made
			ActivateJackpot = true;
			return true;
	}
	return false;
	}

	boolean GoldChestCallback(int apparitions, SECore.FloatPtr winnings)
	{
		// Any gold chest counts as a hit; its multiplier effect is applied in PaylineCheck.
		return apparitions > 0;
	}

	

	void OnReelSpinEnd(int reelID)
	{
		
	}
	void ReverseScatterOverlay(int overlayID)
	{
		// Overlay end handler: at frame 0 the overlay plays forward, otherwise backward, so the
		// scatter overlay plays back and forth.
		if ((int)reelSet.GetOverlayAnimationFrame(overlayID) == 0)
			reelSet.SetOverlayAnimationSpeed(overlayID, 0.25f);
		else
			reelSet.SetOverlayAnimationSpeed(overlayID, -0.25f);
	}
	void PaylineCheck()
	{
		// Runs when the reels stop. It sums the line pays with any feature bonus, adds the scatter
		// pay and records the winning lines. In a feature the win adds to the running total and
		// the jackpot; otherwise it replaces the last win. It then applies the multiplier rules
		// and updates the counter, gamble buttons, line flashing, scatter overlays, high scores
		// and win music.
		CanEnable = true;

		// collect the prize
		float CurrentWinnings = 0;
		validPaylineCount = 0;
		for (int i = 0; i < reelSet.GetPaylineCount(); i++)
		{
			CSEReelSet.PaylineInfo nfo = reelSet.GetPaylineInfo(i);

			if (FeatureActive && FeatureStep == 1)
			{
				int dice3 = reelSet.GetSymbolCountOnPayline(14, i);
				int dice4 = reelSet.GetSymbolCountOnPayline(15, i);
				int dice5 = reelSet.GetSymbolCountOnPayline(16, i);

				// Dolphin dice: the line pay is brought back to its base by dividing out
				// WinMultiplier, then multiplied by the multiplier plus 3, 4 or 5 for each die of
				// each kind on the line. Example: pay 30 at multiplier 3 with one 4-die gives 10 ×
				// (3 + 4) = 70.
				CurrentWinnings += ((nfo.PayAmount / WinMultiplier) * (WinMultiplier + dice3*3 + dice4*4 + dice5*5));
			}
			else if (FeatureActive && FeatureStep == 3)
			{
				int dolphins = reelSet.GetSymbolCountOnPayline(14, i);
				// Wild dolphin: each feature wild on the line adds 3 to that line's multiplier.
				// Example: pay 30 at multiplier 3 with two wilds gives 10 × 9 = 90.
				CurrentWinnings += ((nfo.PayAmount / WinMultiplier) * (WinMultiplier + dolphins*3));
			}
			else
				CurrentWinnings += nfo.PayAmount;
			if (nfo.PayAmount > 0)
			{
				// PaylineUpdater sized validPaylines to the payline count, so every line fits.
				validPaylines[validPaylineCount] = i;
				validPaylineCount++;
			}
		}

		CurrentWinnings += reelSet.GetSymbolPayInfo(5);
		if (FeatureActive)
		{
			CrabJackpot += (ItemSize.JackpotFactor[ItemSize.PayLevel] * CurrentWinnings);
			CrabJackpot = Math.min(ItemSize.MaxJackpot, CrabJackpot);

			Winnings.value += CurrentWinnings;
			LargestFeatureWin[CurrentPlayerID] = Math.max(LargestFeatureWin[CurrentPlayerID], Winnings.value);
			
			// Golden chest: each chest on screen adds 1 to the multiplier, which carries over to
			// later spins; a spin with no chest resets it to 3. Example: multiplier 3 and two
			// chests give 5.
			if (FeatureStep == 2)
			{
				// every symbol 14 on screen raises the multiplier; none resets it to 3
				boolean found = false;
				for(int i = 0; i < reelSet.GetReelCount(); i++)
				{
					for(int j = 0; j < reelSet.GetVisibleSymbols(); j++)
					{
						if (reelSet.GetSymbolID(i, j) == 14)
						{
							found = true;
							WinMultiplier += 1;
						}
					}
				}
				if (!found)
				{
					WinMultiplier = 3;
				}
			}
			else if (FeatureStep == 3)
			{
				// Wild dolphin: on every fifth scored spin up to 30, the lowest remaining symbol's
				// shows are zeroed and added to each of the next three symbols, skipping scatter 5
				// and wildcard 8. Example: at spin 5, symbol 0's shows go to 1, 2 and 3; at 15,
				// symbol 2's go to 3, 4 and 6; at 30, symbol 6's go to 7, 9 and 10.
				if (DolphinSpins < 30)
				{
					DolphinSpins ++;
					if ((DolphinSpins % 5) == 0)
					{

						int movedShows; // shows taken from the removed symbol
						int targetSymbol; // symbol that receives them

						if (ExtraDolphins < 5)
						{
							movedShows = reelSet.GetSymbolMaxShows(ExtraDolphins, 0);
							reelSet.SetSymbolMaxShows(ExtraDolphins, 0);
							ExtraDolphins++;
							targetSymbol = ExtraDolphins;
						}
						else
						{
							movedShows = reelSet.GetSymbolMaxShows(6, 0);
							reelSet.SetSymbolMaxShows(6, 0);
							targetSymbol = 7;
						}

						// move the removed symbol's shows onto the next three symbols
						for(int i = 0; i < 3; )
						{
							if (targetSymbol == 5 || targetSymbol == 8)
							{
								targetSymbol++;
								continue; // skip symbols 5 and 8
							}
							
							reelSet.SetSymbolMaxShows(targetSymbol, reelSet.GetSymbolMaxShows(targetSymbol, 0) + movedShows);
							
							i ++;
							targetSymbol++;
						}

					}
				}
			}
		}
		else
		{
			Winnings.value = CurrentWinnings;
			LargestWin[CurrentPlayerID] = Math.max(LargestWin[CurrentPlayerID], Winnings.value);
			
		}
		// With the animated counter on, a non-zero win counts up; otherwise it shows at once.
		if (winCounterOn[CurrentPlayerID] && Winnings.value != 0)
			WinningsCounter.SetTargetValue(Winnings.value);
		else
			WinningsCounter.SetCurrentValue(Winnings.value);

		// enable the gamble buttons
		if (Winnings.value > 0 && !FeatureActive)
		{
			gambleButton. SetActive();
			rouletteButton.SetActive();
		}

		reelSet.DeleteAllOverlays();
	
		// The first winning line starts animating at once, and GameTimerTick rotates through the
		// rest.
		if (validPaylineCount != 0)
		{
			paylineFlashTime = TPlatform.GetInstance().Timer();
			currentPayline = 0;
			reelSet.AnimatePayline(validPaylines[0]);
			PaylineButtons[validPaylines[0]].SetFlashing(true);
			if (reelSet.GetSymbolCountOnPayline(8, validPaylines[0]) != 0)
			{
				SECore.UnregisterGlobalEvent(new SECore.FncPointer<PlaySplashSound>() {}.GetInstance());
				SECore.RegisterGlobalEvent(new SECore.FncPointer<PlaySplashSound>() {}.GetInstance(), 250, false);
			}
			if (FeatureActive && FeatureStep == 3)
			{
				for(int i = 0; i < reelSet.GetReelCount(); i++)
				{
					for(int j = 0; j < reelSet.GetVisibleSymbols(); j++)
					{
						if (reelSet.GetSymbolID(i, j) == 14 && reelSet.IsReelItemAnimated(i, j))
						{
							reelSet.SetAnimationLoop(i, j, false);
						}
					}
				}
			}
		}

		// spawn the scatter overlays on symbol 5
		if (reelSet.GetSymbolPayInfo(5) > 0)
		{
			
			// Clam overlays cover the centre 68 by 64 area of each scatter cell and reverse at
			// each end.
			TRect clamCenter = new TRect(14, 14, 82, 78);
			for (int reelID = 0; reelID < reelSet.GetReelCount(); reelID++)
			{
				for (int rowID = 0; rowID < reelSet.GetVisibleSymbols(); rowID ++)
				{
					if (reelSet.GetSymbolID(reelID, rowID) == 5)
					{
						reelSet.SetReelItemAnimation(
							reelID,
							rowID,
							false);
						reelSet.AddOverlay(
									reelID, 
									rowID, 
									scatterOverlay, 
									clamCenter, 
									0.25f,
									false,
									new SECore.CSEOverlayEvent()
									{
										@Override
										public void Process(int overlayID)
										{
											ReverseScatterOverlay(overlayID);
										}
									}, false);
					}
				}
			}
		}
		if (!FeatureActive)
		{
			// A win over 100000 that beats the top score shows the banner, unless a feature is
			// about to start; any win at or above the 14th entry enters the list.
			if (Winnings.value > 100000 && Winnings.value > PlayerHighScores[0] && !ActivateFeature)
				TriggerNewHighscoreDialog();
			if (Winnings.value >= PlayerHighScores[13])
				UpdateHighScores();
			
			// play a random win tune
			if (Winnings.value != 0)
				SESound.PlayMusic(WinMusic[(int)SECore.RANDOM(ItemSize.WIN_MUSIC_COUNT)]);
		}
	}
		
	void PaylineUpdater()
	{
		// Adds 50 paylines for five or six reels and none for other counts. Positions number the
		// visible cells row by row from 1, as the six-reel comments name them: 1 to 6 top, 7 to 12
		// middle, 13 to 18 bottom; five reels use 1 to 5, 6 to 10 and 11 to 15.
		switch(reelSet.GetReelCount())
		{
			case 5:
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 2, 3, 4, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 2, 8, 4, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 12, 13, 14, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 12, 8, 14, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 7, 8, 9, 10);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 12, 13, 14, 10);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 2, 3, 4, 10);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 7, 13, 9, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 7, 13, 9, 10);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 7, 3, 9, 10);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 7, 8, 9, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 7, 3, 9, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 7, 8, 9, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 7, 13, 9, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 12, 3, 14, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 2, 13, 4, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 2, 8, 4, 10);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 7, 3, 9, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 2, 13, 4, 10);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 12, 8, 14, 10);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 12, 13, 14, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 2, 3, 4, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 7, 3, 4, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 7, 13, 14, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 2, 13, 14, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 2, 3, 4, 10);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 12, 3, 4, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 2, 3, 4, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 2, 13, 9, 10);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 12, 13, 14, 10);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 12, 13, 14, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 7, 8, 4, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 7, 8, 14, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 2, 3, 14, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 12, 13, 4, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 7, 13, 4, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 7, 3, 14, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 7, 3, 4, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 7, 13, 14, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 7, 8, 14, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 2, 8, 14, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 12, 8, 4, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 7, 8, 4, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 2, 3, 9, 10);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 12, 13, 9, 10);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 2, 8, 4, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 12, 8, 14, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 2, 3, 4, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 12, 13, 14, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 12, 3, 9, 10);
				break;
			case 6:
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 2, 3, 4, 5, 6);//Top Line
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 8, 9, 10, 11, 12);//Middle Line
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 14, 15, 16, 17, 18);//Bottom Line
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 2, 3, 4, 5, 12);//Pyramid
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 14, 15, 16, 17, 12);//Inverted Pyramid
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 2, 15, 4, 17, 12);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 14, 3, 16, 5, 12);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 2, 15, 4, 17, 6);//M
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 14, 3, 16, 5, 18);//W
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 8, 9, 10, 11, 18);//^
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 8, 9, 10, 11, 6);//V
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 8, 3, 10, 5, 12);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 8, 15, 10, 17, 12);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 2, 9, 4, 11, 6);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 14, 9, 16, 11, 18);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 2, 9, 4, 5, 12);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 14, 9, 16, 17, 12);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 8, 3, 16, 5, 18);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 2, 9, 16, 11, 6);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 8, 15, 10, 5, 12);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 2, 3, 4, 5, 12);//Top Left to Middle Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 14, 15, 16, 17, 12);//Bottom Left to Middle Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 2, 3, 4, 5, 6);//Middle Left to Top Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 14, 15, 16, 17, 18);//Middle Left to Bottom Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 8, 3, 4, 5, 6);//Middle Left to Top Right				

				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 2, 3, 4, 5, 18);//Top Left to Bottom Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 8, 9, 10, 11, 18);//Top Left to Bottom Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 8, 9, 10, 17, 18);//Top Left to Bottom Right

				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 2, 3, 10, 11, 12);//Top Left to Middle Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 2, 3, 16, 17, 18);//Top Left to Bottom Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 14, 15, 16, 17, 6);//Top Left to Top Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 8, 3, 16, 5, 12);//Top Left to Middle Right

				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 2, 3, 4, 11, 12);//Top Left to Middle Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 8, 15, 16, 11, 6);//Top Left to Top Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 2, 3, 4, 11, 12);//Middle Left to Middle Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 8, 9, 16, 17, 18);//Middle Left Bottom Right				
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 8, 9, 4, 5, 6);//Middle Left to Top Right

				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 8, 15, 16, 11, 12);//Middle Left to Middle Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 8, 3, 4, 11, 12);//Middle Left to Middle Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 2, 9, 4, 11, 12);//Middle Left to Middle Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 14, 9, 16, 11, 12);//Middle Left to Middle Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 8, 3, 4, 5, 6);//Bottom Left to Top Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 8, 9, 4, 5, 6);//Bottom Left to Top Right

				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 8, 15, 16, 17, 18);//Bottom Left to Bottom Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 8, 3, 10, 17, 18);//Bottom Left to Bottom Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 14, 15, 10, 11, 12);//Bottom Left to Middle Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 2, 15, 16, 17, 18);//Bottom Left to Bottom Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 8, 9, 10, 5, 6);//Bottom Left to Top Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 14, 9, 10, 17, 18);//Bottom Left Bottom Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 14, 9, 10, 5, 6);//Bottom Left to Top Right
				break;
			default:
				break;
		}

		if(validPaylines != null)
			validPaylines = null;

		// validPaylines is sized to the new payline count for PaylineCheck.
		validPaylines = new int[reelSet.GetPaylineCount()];
	}

	void Explode(int count)
	{
		// Launches count fireworks from random points along the bottom edge and keeps the longest
		// emitter lifetime in maxExplosionLifetime. A count of 0 does nothing.
		if(count == 0)
			return;

		maxExplosionLifetime = 0.0f;

		CSEFireworks effect = new CSEFireworks();
		
		SECore.AdoptChild(effect);
		
		for (int i = 0; i < count; i++)
		{
			TVec2 launchPoint = new TVec2();
			launchPoint.x = SECore.RANDOM(800.0f);
			launchPoint.y = 600.0f;

			SESound.PlaySoundFX("sounds/fireworks_start.ogg");
			
			CSEEmitter tEmitter = effect.GenerateFireworks(launchPoint,
															starGraphic,
															particleGraphic,
															starGraphic,
															sparksGraphic,
															"sounds/fireworks_end.ogg" );

			maxExplosionLifetime = Math.max(maxExplosionLifetime, tEmitter.GetLifetime());
		}
	}
	
	void ExplodeInBack(int count)
	{
		// Same launch as Explode, but with one effect window per firework, placed at the
		// background's depth.
		for (int i = 0; i < count; i++)
		{
			CSEFireworks effect = new CSEFireworks();
			SECore.AdoptChild(effect);
			effect.SetWindowDepth(background);
			
			TVec2 launchPoint = new TVec2();
			launchPoint.x = SECore.RANDOM(800.0f);
			launchPoint.y = 600.0f;
			effect.GenerateFireworks(launchPoint,
										starGraphic,
										particleGraphic,
										starGraphic,
										sparksGraphic );
		}
	}
	
	
	void TerminateSpin()
	{
		reelSet.Terminate();
	}
	
	void TerminateFreeSpins()
	{
		// Ends the free games at once and cancels any pending count-up.
		RemainingSpins = 0;
		TargetSpins = -1;
	}
	
	

	void ShowHighScoreElement(CSEEmitter emitter)
	{
		// Each path step k reveals row k of both columns, labels k and k + 7.
		ScoreLabels[revealerEmitter.GetCurrentTrajectoryStep()].SetAlpha(1.0f);
		ScoreLabels[revealerEmitter.GetCurrentTrajectoryStep()].SetShadow(true, 1.0f, 0.5f);
		ScoreLabels[revealerEmitter.GetCurrentTrajectoryStep() + 7].SetAlpha(1.0f);
		ScoreLabels[revealerEmitter.GetCurrentTrajectoryStep() + 7].SetShadow(true, 1.0f, 0.5f);

		// After the last row is revealed, stop the revealer moving along its path
		if(revealerEmitter.GetCurrentTrajectoryStep() == 6)
		{
			// At step 6, the last of the seven rows, the emitter stops moving and bursts once.
			revealerEmitter.SetSingleShot();
			revealerEmitter.SetTrajectoryType(CSEEmitter.TrajectoryType.Trajectory_Straight);
			revealerEmitter.SetDirection(new TVec2(0, 0));
		}
	}


	void HighScoreSliceLand(int sliceID)
	{
		// Slice 4 builds the two score columns and the emitter that reveals them row by row
		if(sliceID == 4)
		{	
			// Rows are 52 pixels apart from y 180. Entries at or above ValidScores are zeroed
			// before display, and the entry at Rank, where this session's win was placed, gets a
			// different colour from the rest.
			for(int i = 0; i < 7; i ++)
			{
				ScoreLabels[i] = new CSELabel("");
				ScoreLabels[i].SetBounds(107, 180 + 52*i, 800, 50);
				ScoreLabels[i].SetAlignment( CSEFont.Text_AlignLeft);
				ScoreLabels[i].SetFont( VerdanaMed, 30);
				if(i >= ValidScores)
					PlayerHighScores[i] = 0;
				ScoreLabels[i].SetCaption( SECore.FormatString(PlayerHighScores[i], 2));
				if(i == Rank)
					ScoreLabels[i].SetColor(0, 1.0f, 0, 0.0f);
				else
					ScoreLabels[i].SetColor(0, 1.0f, 1.0f, 1.0f);
		
				HighScores.AdoptChild(ScoreLabels[i]);
				
				ScoreLabels[i + 7] = new CSELabel("");
				ScoreLabels[i + 7].SetBounds(487, 180 + 52*i, 800, 50);
				ScoreLabels[i + 7].SetAlignment( CSEFont.Text_AlignLeft);
				ScoreLabels[i + 7].SetFont( VerdanaMed, 30);
				if((i + 7) >= ValidScores)
					PlayerHighScores[i + 7] = 0;
				ScoreLabels[i + 7].SetCaption( SECore.FormatString(PlayerHighScores[i + 7], 2));
				if((i + 7) == Rank)
					ScoreLabels[i + 7].SetColor(0, 1.0f, 0, 0.0f);
				else
					ScoreLabels[i + 7].SetColor(0, 1.0f, 1.0f, 1.0f);
	
				HighScores.AdoptChild(ScoreLabels[i + 7]);
			}
			
			
			scoreRevealer = new CSEFireworks();
			HighScores.AdoptChild(scoreRevealer);
			
			TVec2 fireSource = new TVec2(370, 180);
			TVec2 fireLeft = new TVec2(-300, 0);
			TVec2 fireRight = new TVec2(360, 0);
			TVec2 fireTop = new TVec2();
			fireTop.x = 0; fireTop.y = 0;
			TVec2 fireBottom = new TVec2();
			fireBottom.x = 0; fireBottom.y = 400;				
			revealerEmitter = scoreRevealer.GenerateFire(fireSource, fireLeft, fireRight, 32, CSETexture.Get("graphics/bubble.png"), fireTop, fireBottom, 7);
			revealerEmitter.SetLifetime(1000000);
			revealerEmitter.SetParticleLifetime(250);
			revealerEmitter.SetMaxParticles(400);
			revealerEmitter.SetBurstCount(20);

			revealerEmitter.SetPathSpeed(.2f);
			revealerEmitter.SetParticleColor(1, 1, 1, 1);
			revealerEmitter.SetOnTrajectoryStep(new SECore.CSEEmitterEvent()
			{
				@Override
				public void Process(CSEEmitter emitter)
				{
					ShowHighScoreElement(emitter);
				}
			});

			
			return;
		}
	}
 
      
    void ShowHighScores() { 	  	

		// Built only when not already showing. It slices in from the top, and slice 4 landing
		// fills in the scores.
		if (!SECore.IsChild(HighScores)) 
         {   
		       HighScores = new CSESlicedDialog();
		       HighScores.SetBounds(0,0,800,600);
		       HighScores.SetBecomeOpaque(true);

               HighScoresBack = SECore.CREATE_ORPHAN_GAME_WINDOW("HighScoresBack", new CSEImage(CSETexture.Get("graphics/hsback.jpg")));
               HighScoresBack.SetBounds(0,0,800,600);
 
	           HighScoresBack.AddHotspot(new TRect(329,546,470,590),new SECore.CSEEvent() {public void Process() {HideHighScores();}});
               SECore.AdoptChild(HighScores);
               HighScores.AdoptChild(HighScoresBack);

               CSEImage fish = new CSEImage(CSETexture.Get("graphics/fishswim.png"),110,60);
               fish.SetBounds(16,17,220,120);
               fish.Flip_X();
               fish.SetAnimation(true);
               fish.SetAnimationSpeed(0.16f);
               HighScores.AdoptChild(fish);

		       HighScores.SetSliceDirection(CSESlicedDialog.SliceDirection.Slice_TopToBottomFromLeft);
		       HighScores.PopIn();

		       HighScores.SetOnSliceLand(new SECore.CSEReelEvent(){public void Process(int sliceID) {HighScoreSliceLand(sliceID);}} );
		       currentHighScoreSlice = 0;
         }
    }
    
    void HideHighScores() {
    	// Only closes the list when it is showing, then resets the activity timer.
    	if (SECore.IsChild(HighScores)) {
                SESound.PlaySoundFX("sounds/buttonpress.ogg");
		        HighScores.PopOut();
		        HighScores = null;
                SECore.ResetActivityTimer();
		}  
    }


    void TogglePause() {
    	// Toggles the engine pause and shows or hides the modal pause box; a frame is forced when
    	// showing it so it appears while paused.
    	SECore.Pause();
        
    	if (PauseDialog.IsEnabled()) {
    		PauseDialog.SetModal(false);
    		PauseDialog.Disable();   		
    	} else {
    		PauseDialog.SetModal(true);
    		PauseDialog.Enable();
            PauseDialog.BringToFront();
            SECore.ForceDraw();
    	}
    }




    void LoadHighScore() {  	//Load the high score 
    	   	  
        int playerID = 0;

        // Every player's balance is reset to 2000 and bank to -5000 before the file is read, so a
        // player missing from the file keeps these values.
        ValidScores = 0;
        for (int i = 0; i < MAX_PLAYERS;i++) 
        {
           Score[i] = 2000;
           BankBalance[i] = -5000;
        }

    	TXmlNode root = new TXmlNode();

        if (root.ParseGameFile(ItemSize.SCORES_FILE)) {
        	TXmlNode highscores = root.GetChild("xml");
        	if (highscores == null) return;
  	  
        	highscores.ResetChildren();
   	  
            // playerScore elements fill players in order and highScore elements fill the list;
            // other elements are skipped. Only the first 10 high scores are read, though the list
            // holds 14.
            while ((playerID < MAX_PLAYERS) || (ValidScores < 10)) {
        	  TXmlNode child = highscores.GetNextChild();
        	  if (child == null) break;
                 
        	  String childName = child.GetName();
        	  if ((!"playerScore".equals(childName)) && (!"highScore".equals(childName))) continue;

        	  child.SetAttribute("checksum","");
        	  if (("playerScore".equals(childName)) && (playerID < MAX_PLAYERS)) 
              {
                  Score[playerID] = Float.valueOf(child.GetAttribute("score"));
                  BankBalance[playerID] = Float.valueOf(child.GetAttribute("bank"));
                  // A negative balance loads as 0.
                  if (Score[playerID] < 0.0f) Score[playerID] = 0.0f;
                  playerID++;
              } 
              else if (("highScore".equals(childName)) && (ValidScores < 10)) 
              {
                  PlayerHighScores[ValidScores] = Float.valueOf(child.GetAttribute("value"));
                  ValidScores++;
              }
            } 
        }       
    }



    void SaveHighScores() {	// Save player scores and the high score list to the scores file

    	// Writes ten playerScore elements and then ValidScores highScore elements, the layout
    	// LoadHighScore reads back.
    	TXmlNode highscores = new TXmlNode();
    	for (int i = 0; i < MAX_PLAYERS; i++) {
    		TXmlNode child = highscores.CreateChild("playerScore");
    		child.SetAttribute("score",String.valueOf(Score[i]));
                child.SetAttribute("bank",String.valueOf(BankBalance[i]));
    	}
    	for (int i = 0; i < ValidScores; i++) {
    		TXmlNode child = highscores.CreateChild("highScore");
    		child.SetAttribute("value",String.valueOf(PlayerHighScores[i]));
    	}

    	try {
            // MODE_PRIVATE replaces any existing file. A failure is only
            // logged, so the caller never learns of it.
            FileOutputStream stream = AppView.GetInstance().getContext().openFileOutput(ItemSize.SCORES_FILE, Context.MODE_PRIVATE);
            PrintWriter writer = new PrintWriter(stream);
            writer.write(highscores.AsString());
            writer.close();
            stream.close();
        }
        catch(Exception e)
        {
            AppDelegate.LogMessage("Couldn't save scores data");
            AppDelegate.LogError(e.getMessage());
        }
    }

    void UpdateHighScores() 
    {

    	// Inserts the win at the first entry it beats, shifting the lower ones down and dropping
    	// the 14th. Zero or negative wins are ignored.
    	if (!(Winnings.value > 0)) return;

    	int i = 0;

    	while (i < 14) 
        {              // Test winnings against high score list
           if (Winnings.value > PlayerHighScores[i]) 
           {
                // Example: list 500, 300, 100, ValidScores 3 and Rank 14, with a win of 400: the
                // list becomes 500, 400, 300, 100, Rank becomes 1 and ValidScores 4. If the slot
                // found is Rank, the entry placed earlier is overwritten instead.
                if (i != Rank) 
                {
                    for (int j = Math.min(13,ValidScores); j > i; j--) 
                    {
                        PlayerHighScores[j] = PlayerHighScores[j-1];
                    }
                    PlayerHighScores[i] = Winnings.value;
                    if (i < Rank) Rank =  i;
                    // The list grows by one, the entry shifted down included, up to 14.
                    ValidScores = Math.min(14, Math.max(i, ValidScores) + 1);
                } else 
                {
                    PlayerHighScores[Rank] = Winnings.value;
                }
                break;
           }
           i++;
        }
        SaveGameData(true, false);
    }

    void Set2DMode() {
        // Draws the reels flat, with no bend or mask, inside ItemSize.ReelsetRect.
        CurrentReelMode = 1;
        reelSet.SetMaxBend(0.0f);
        reelSet.SetMinSize(1.0f);
        reelSet.SetBorderSize();
        reelSet.SetBoundsRect(ItemSize.ReelsetRect.x1, ItemSize.ReelsetRect.y1, ItemSize.ReelsetRect.x2, ItemSize.ReelsetRect.y2);
        reelSet.SetReelMask(null);
        reelSet.SetSymbolDetail(1);
        if (FeatureActive) {
            MultiplierLabel.SetBounds(ItemSize.ReelsetRect.x1 + 6,ItemSize.ReelsetRect.y1-30,50,50);
        }
    }

    
    void UnloadGambles() {

        // Runs when a tile dialog finishes closing a gamble. The gamble dialog, adopted into the
        // tile dialog for the effect, is given back to the screen, reset and disabled, and the
        // game timer resumes.
        SECore.AdoptChild(RouletteDialog);
        SECore.AdoptChild(DoubleUpDialog);
        DoubleUpDialog.SetOnTransitionEnd(null);
        RouletteDialog.SetOnTransitionEnd(null);
        DoubleUpDialog.Disable();
        RouletteDialog.Disable();
        Roulette.Disable();
        DoubleUp.Disable();
        GameTimer.Enable();
    }


    void DisableRoulette() {

        // Gamble end handler: wraps the roulette dialog in a 20 by 15 tile dialog that tiles away
        // in a random direction, after which UnloadGambles restores it. The counter jumps to the
        // gamble result.
        CSETileDialog tileDialog = new CSETileDialog();

        SECore.AdoptChild(tileDialog);

        RouletteDialog.SetModal(false);
        RouletteDialog.SetOpaque(false);
        tileDialog.SetNumberOfTiles(20,15);
        tileDialog.SetTileDirection(CSETileDialog.TileDirection.forValue((int)SECore.RANDOM(8.0f)));
        tileDialog.AdoptChild(RouletteDialog);
        tileDialog.SetOnTransitionEnd(new SECore.CSEEvent() {public void Process() {UnloadGambles();}} );
        tileDialog.PopOut();

        WinningsCounter.SetCurrentValue(Winnings.value);
    }

    void DisableDoubleUp() {
        // Same exit as DisableRoulette, for the card gamble dialog.
        CSETileDialog tileDialog = new CSETileDialog();
        tileDialog.SetBounds(0,0,800,600);

        SECore.AdoptChild(tileDialog);

        DoubleUpDialog.SetModal(false);
        DoubleUpDialog.SetOpaque(false);
        tileDialog.SetNumberOfTiles(20,15);
        tileDialog.SetTileDirection(CSETileDialog.TileDirection.forValue((int)SECore.RANDOM(8.0f)));
        tileDialog.AdoptChild(DoubleUpDialog);
        tileDialog.SetOnTransitionEnd(new SECore.CSEEvent() {public void Process() {UnloadGambles();}});
        tileDialog.PopOut();

    }
    
    void GenerateFireworks() {
    	Explode(15);
    }
    
    void GenerateFireworksInTheBack() {
    	ExplodeInBack(20);
    }

    void StartFeature() {
    	// Enables the spin button and the timer first, because SpinClick refuses to spin without
    	// them.
    	spinButton.SetActive();
		mActivateTheGameTimer();
		SpinClick();
    }

    void FeatureScreenClick() {
    	// Stops the flashing line and clears featureStarted so GameTimerTick stops calling this
    	// method. It turns autoplay on if it is off and removes the feature screen.
    	if (validPaylineCount != 0) {
            validPaylineCount = 0;
            PaylineButtons[validPaylines[currentPayline]].SetFlashing(false);
        }

        featureStarted = 0;

        if (!AutoPlay)
    	   AutoplayClick();

        FeatureScreen.SetBackgroundColor(1.0f);
    	SECore.DestroyGameWindow(FeatureScreen);
    	FeatureScreen = null;

    }

    void DeactivateFeature() 
    {
        // Ends a feature: brings the logo back and removes the icon and feature labels, then
        // updates the average spins as ReturnToMainMenu does.
        SESound.PlaySoundFX("sounds/featurecomplete.ogg");
        menuLogo.Enable();
        menuLogo.FadeIn();
        featureIcon.FadeOut();

        SECore.DestroyGameWindow(JackpotLabel);
        JackpotLabel = null;
        SECore.DestroyGameWindow(MultiplierLabel);
        MultiplierLabel = null;
        SESound.StopAllMusic();

        AverageFeatureSpins[CurrentPlayerID] = (AverageFeatureSpins[CurrentPlayerID] * (FeaturesPlayed[CurrentPlayerID] - 1) + CurrentFeatureSpins) / FeaturesPlayed[CurrentPlayerID];

        WinMultiplier = 1.0f;
       
        while (reelSet.GetSymbolCount() > 13) reelSet.RemoveSymbol(reelSet.GetSymbolCount()-1);
        reelSet.DeleteAllPermanentSymbols();
        reelSet.DeleteAllOverlays();
        reelSet.RandomizeReels();
        FreeGamesLabel.SetCaption("");
        FeatureActive = false;
        FeatureStep = 0;
        if (validPaylineCount != 0) {
            validPaylineCount = 0;
            PaylineButtons[validPaylines[currentPayline]].SetFlashing(false);
            reelSet.FullHighlight();
        }

        // Autoplay goes back to the state stored in AutoplayWasDown.
        AutoPlay = AutoplayWasDown;
        if (AutoPlay) 
        {
            autoplayButton.SetNormalID(1);
            autoplayButton.SetMouseoverID(1);
        } else {
            autoplayButton.SetNormalID(0);
            autoplayButton.SetMouseoverID(0);
        }

    }

    void DeactivateGoldenChestFeature() {
        SECore.DestroyGameWindow(goldenChestIcon);
        goldenChestIcon = null;

        DeactivateFeature();
    }

    void DeactivateWildDolphinFeature() {
        // Restores the base max shows that InitializeReelSet gave each symbol, which PaylineCheck
        // moved around during the wild dolphin games.
        SECore.DestroyGameWindow(wildDolphinIcon);
        wildDolphinIcon = null;

        reelSet.SetSymbolMaxShows(0,6);
        reelSet.SetSymbolMaxShows(1,6);
        reelSet.SetSymbolMaxShows(2,6);
        reelSet.SetSymbolMaxShows(3,6);
        reelSet.SetSymbolMaxShows(4,5);

        reelSet.SetSymbolMaxShows(6,5);
        reelSet.SetSymbolMaxShows(7,5);
        reelSet.SetSymbolMaxShows(8,ItemSize.MaxWildcards[ItemSize.PayLevel]);

        reelSet.SetSymbolMaxShows(9,3);
        reelSet.SetSymbolMaxShows(10,3);
        reelSet.SetSymbolMaxShows(11,3);
        reelSet.SetSymbolMaxShows(12,3);

        DeactivateFeature();
    }



    void DisableButtons() {    
        spinButton.SetActive(false);
        betUpButton.SetActive(false);
        betDownButton.SetActive(false);
    }

    void EnableButtons() { 
        // Up and down follow the preset range 1 to 500; neither button is turned off here.
        spinButton.SetActive();
        if (BetAmount[CurrentPlayerID] < 500) betUpButton.SetActive();
        if (BetAmount[CurrentPlayerID] > 1)   betDownButton.SetActive();
    }

    void Set5Reels() 
    {

        // Refused while the reels spin or during a feature. Any flashing line stops and
        // validPaylines is dropped. The check boxes are synced only while the options screen
        // exists.
        if ((reelSet.IsEnabled() && reelSet.Running()) || FeatureActive) return;

        if (validPaylineCount != 0) {
            PaylineButtons[validPaylines[currentPayline]].SetFlashing(false);
            validPaylineCount = 0;
            validPaylines = null;
        }

        reelCount[CurrentPlayerID] = 5;
        reelSet.SetReelCount(5);
        reelSet.SetVisibleSymbols(3);
        reelSet.RandomizeReels();
        reelSet.DeleteAllOverlays();
        if (OptionsScreen != null) {
            Play5Reel.SetChecked(true);
            Play6Reel.SetChecked(false);
        }
    }

    void Set6Reels()
    {
        // Same as Set5Reels, for six reels with three rows.
        if ((reelSet.IsEnabled() && reelSet.Running()) || FeatureActive) return;

        if (validPaylineCount != 0) {
            PaylineButtons[validPaylines[currentPayline]].SetFlashing(false);
    		validPaylineCount = 0;
            validPaylines = null;
    	}

        reelCount[CurrentPlayerID] = 6;
        reelSet.SetReelCount(6);
        reelSet.SetVisibleSymbols(3);
        reelSet.RandomizeReels();
        reelSet.DeleteAllOverlays();
        if (OptionsScreen != null) {
            Play5Reel.SetChecked(false);
            Play6Reel.SetChecked(true);
        }
    }

    void HideTheSlicedDialog() {
        SlicedDialog.PopOut();
    }

    void QuickSort(int categoryID, int start,int end) {
        // Sorts one category's names between start and end inclusive, using String.compareTo. The
        // compared pair starts at the two ends; after each swap the advancing side flips, so first
        // and last meet where that element belongs, and the parts on either side are sorted
        // recursively.
        if (start < end) {
            int first = start;
            int last = end;
            boolean burnLeft = true;
            while (first < last) {
                if (CreditsNames[categoryID][first].compareTo(CreditsNames[categoryID][last]) > 0) {
                   String temp = CreditsNames[categoryID][first];
                   CreditsNames[categoryID][first] = CreditsNames[categoryID][last];
                   CreditsNames[categoryID][last] = temp;
                   if (burnLeft) {burnLeft = false;} else {burnLeft = true;}
                }
            if (burnLeft) {first++;} else  {last--;};
            }
            QuickSort(categoryID, start,first-1);
            QuickSort(categoryID, first+1,end);
        }
    }

    void SortCreditsNames() {

    }

    void LoadCreditsNames(String Filename) {
        // Parses credits.xml into categories, each an array whose entry 0 is the category name,
        // followed by its item names. The arrays grow in steps of 4 categories and 8 names,
        // copying existing entries over.
        CategoryCount = 0;
        CategoryCapacity = 0;
        NamesCount = null;

        TXmlNode root = new TXmlNode();
        root.ParseFile("credits.xml");
        if (root.HasChildren()) 
        {
           TXmlNode categories = root.GetChild("Categories");
           if (categories == null) return;

           categories.ResetChildren();
           while (true)
           {
               TXmlNode category = categories.GetNextChild();

               if (category == null) break;
               if ("Category".equals(category.GetName())) 
               {
                   if (CategoryCount == CategoryCapacity)
                   {
                       if (CategoryCapacity == 0)
                       {
                           CategoryCapacity = 4;
                           NamesCapacity = new int[4];
                           NamesCount = new int[4];
                           CreditsNames = new String[4][];
                       } else {
                           int tempCount[] = NamesCount;
                           int tempCapacity[] = NamesCapacity;
                           String tempNames[][] = CreditsNames;

                           CategoryCapacity += 4;
                           NamesCapacity = new int[CategoryCapacity];
                           NamesCount = new int[CategoryCapacity];
                           CreditsNames = new String[CategoryCapacity][];
                           
                           System.arraycopy(tempCapacity, 0, NamesCapacity, 0, CategoryCount);
                           System.arraycopy(tempCount, 0, NamesCount, 0, CategoryCount);
                           System.arraycopy(tempNames, 0, CreditsNames, 0, CategoryCount);
                           tempCount = null;
                           tempCapacity = null;

                       }
                   }
                   // Each category starts with its title in slot 0, so NamesCount starts at 1.
                   NamesCount[CategoryCount] = 1;
                   NamesCapacity[CategoryCount] = 8;
                   CreditsNames[CategoryCount] = new String[8];
                   CreditsNames[CategoryCount][0] = category.GetAttribute("name");
                   category.ResetChildren();
                   while (true)
                   {
                       TXmlNode item = category.GetNextChild();
                       if (item == null) break;
                       if ("item".equals(item.GetName()))
                       {
                           String Name = item.GetAttribute("name");

                           if (NamesCount[CategoryCount] == NamesCapacity[CategoryCount])
                           {
                               String tempNames[] = CreditsNames[CategoryCount];

                               NamesCapacity[CategoryCount] += 8;
                               CreditsNames[CategoryCount] = new String[NamesCapacity[CategoryCount]];

                               System.arraycopy(tempNames, 0, CreditsNames[CategoryCount], 0, NamesCount[CategoryCount]);
                           }
                           CreditsNames[CategoryCount][NamesCount[CategoryCount]] = Name;
                           NamesCount[CategoryCount]++;


                       }

                   }

                   CategoryCount++;
               }
           }
           // Sort each category's names, leaving the category title at index 0
           for (int i = 0; i < CategoryCount; i++)
               QuickSort(i,1,NamesCount[i]-1);
        }
    }
}
