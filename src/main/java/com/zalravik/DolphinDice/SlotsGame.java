package com.zalravik.DolphinDice;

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
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSESlider;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETileDialog;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TPoint;

import java.io.DataInputStream;

public class SlotsGame
{
    public static final boolean LITE_VERSION = false;
    public static final int MAX_PLAYERS = 10;

    static SlotsGame m = null;

    //fonts
    CSEFont ArialBig;
    CSEFont ArialMed;
    CSEFont ArialSmall;
    CSEFont OptionsFont;
    CSEFont VerdanaBig;
    CSEFont VerdanaMed;
    CSEFont VerdanaSmall;

    boolean AutoplayWasDown;
    String MenuClickSound;
    CSEDialog frontDialog;
    CSEImage scatter;
    CSEAnimation scatterOverlay;

    CSELabel versionLabel = null;

    CSETexture brightStar;
    CSETexture swimAnim;

    CSEImage splash1;

    CSEReelSet reelSet = null;

    CSEImage background = null;

    CSEImage liteBack;

    int crabsWon;
    int potsLeft;

    int goldChests;
    CSETileDialog dolphinDiceScreen;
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

    CSETexture starGraphic;
    CSETexture particleGraphic;

    CSEEmitter CreditsEmitter;
    CSEFireworks CreditsFireworks;

    //golden chest bonus
    int goldenChestChoices = 0;
    CSETileDialog goldenChestDialog;
    CSEImage[] chests = new CSEImage[10];
    boolean canOpenChest = true;

    int currentCreditsSlice,
        currentOptionsSlice, currentHighScoreSlice;
    float maxExplosionLifetime;
    int currentSpinsBonus, currentMultiBonus;
    long CurrentFeatureSpins;

    //octos bonus
    int octoBonus;
    int currentChest, currentPot;
    boolean canOpenPot = true;
    CSETileDialog octoScreen = null;
    CSEImage octoBack = null;
    CSEImage octoDark = null;
    CSEImage[] octoBonuses = new CSEImage[6];
    CSEEmitter octosparks;
    CSEImage diceMute = null;
    CSEImage octoDiceLoop = null;
    CSEImage octoDice = null;
    CSEImage octoDiceDark = null;
    CSEImage diceMuteDark = null;
    CSETexture sparksGraphic;
    
    CSEImage menuBackBuffer = null, menuFrontBuffer = null;

    CSEImage goldenChestIcon = null;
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
    CSEImage menuLogo = null;
    
    CSEBubbles[] menuBubbles = new CSEBubbles[5];
    CSEImage[] menuFish = new CSEImage[4];
    CSEImage clownFish = null;

    CSEButton playButton = null;
    CSEButton optionsButton = null;
    CSEButton highScoresButton = null;
    CSEButton helpButton = null;
    CSEButton paytableButton = null;
    CSEButton lobbyButton = null;
    CSEButton otherGamesButton = null;
    CSEButton spinButton = null;
    CSEButton betUpButton = null;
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

    CSELabel ScoreLabels[] = new CSELabel[14];
    CSESlicedDialog SlicedDialog = null;
    CSETileDialog TileDialog = null;
    CSESlicedDialog HighScores = null;
    CSESlicedDialog RulesDialog = null;
    CSEDialog RouletteDialog = null;
    CSEDialog DoubleUpDialog = null;
    CSEDialog ExitGameDialog = null;
    CSEDialog NewHighScoreDialog = null;
    CSEDialog OptionsScreen = null;
    CSEImage OptionsBackground = null;

    CSESlicedDialog CreditsScreen = null;
    CSEImage CreditsBackground = null;
    CSELabel[] CreditsNamesLabels = new CSELabel[16];

    CSEDialog StatsScreen = null;

    CSEDialog ShortcutsScreen = null;

    CSEImage LabelBack = null;
    CSELabel BetLabel = null;
    CSELabel ScoreLabel = null;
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

    CSEFireworks playFireworks = null;
    CSEFireworks quitFireworks = null;
    CSEFireworks optionsFireworks = null;
    CSEFireworks highScoresFireworks = null;
    CSEFireworks helpFireworks = null;

    CSEDouble DoubleUp = null;
    CSERealRoulette Roulette = null;

    CSELabel FreeGamesLabel = null;
    CSELabel MultiplierLabel = null;
    CSELabel JackpotLabel = null;

    CSETimer GameTimer = null;
    CSETimer MainMenuTimer = null;

    CSEFireworks terminateGameFireworks = null;
    CSEFireworks quitToMenuFireworks = null;
    CSEFireworks continueGameFireworks = null;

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

    int CurrentPlayerID = 0;
    /**
     * Per-player arrays hold 10 entries, matching MAX_PLAYERS, and are indexed by CurrentPlayerID.
     * Changing MAX_PLAYERS also means changing these literals and the FULL_* helpers.
     */
    float Score[] = {1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000};
    float BankBalance[] = {-1000,-1000,-1000,-1000,-1000,-1000,-1000,-1000,-1000,-1000};
    boolean firstRun = false;

    boolean fullScreen[] =
        {
        true, true, true, true, true, true, true, true, true, true
        };

    /**
     * These helpers run during field initialization, before the constructor body. They must build
     * their arrays without reading instance fields, and each call returns a new array, so no two
     * per-player fields share storage.
     */
    boolean ultraFastMode[] = FULL_FALSE();

    boolean playGeneralSounds[] = FULL_TRUE();
    boolean playWinMusic[] = FULL_TRUE();
    boolean playFeatureMusic[] = FULL_TRUE();
    boolean playVoiceovers[] = FULL_TRUE();
    boolean playScatterLand[] = FULL_TRUE();
    boolean winCounterOn[] = FULL_TRUE();

    boolean autoplayOffAfterFeature[] = FULL_TRUE();

    int reelCount[] =
        {
        5,5,5,5,5,5,5,5,5,5
        };

    int soundVolume[] = {75, 75, 75, 75, 75, 75, 75, 75, 75, 75};
    int musicVolume[] = {55, 55, 55, 55, 55, 55, 55, 55, 55, 55};

    int FeatureTimerInterval[] = {60,60,60,60,60,60,60,60,60, 60};

    String PlayerName[] = new String[10];

    float SessionSpendings[] = FULL_ZERO();
    float SessionWins[] = FULL_ZERO();

    long SessionStartTime[] = FULL_ZERO_LONG();
    long SessionRunningTime[] = FULL_ZERO_LONG();

    long GamesPlayed[] = FULL_ZERO_LONG();
    long FeaturesPlayed[] = FULL_ZERO_LONG();
    long AverageFeatureSpins[] = FULL_ZERO_LONG();
    long LastFeatureSpins[] = FULL_ZERO_LONG();

    float HistoricalWin[] = FULL_ZERO();

    SECore.LongPtr DoubleupsWon[] = FULL_ZERO_LONGPTR();
    SECore.LongPtr DoubleupsLost[] = FULL_ZERO_LONGPTR();

    float LargestWin[] = FULL_ZERO();
    float LargestFeatureWin[] = FULL_ZERO();

    float BetAmount[] = FULL_ZERO();

    float nextX, nextY;
    float nextAngle, nextScale;
    
    boolean AutoplayFeature = true;
    boolean AutoPlay = false;
    boolean AutoClick = false;
    long AutoClickStart = 0;
    boolean ActivateFeature = false;
    boolean ActivateJackpot = false;
    boolean FeatureActive = false;
    boolean CanEnable = false;
    byte FeatureStep = 0;
    int FeatureStopped = 0;
    boolean FullRandomize = false;
    float RemainingSpins = 0;
    int DolphinSpins = 0;
    int ExtraDolphins = 0;
    /**
     * TargetSpins starts at -1 rather than at 0.
     */
    int TargetSpins = -1;

    boolean PlayBell = true;

    int clamsFound = 0;

    SECore.FloatPtr Winnings = new SECore.FloatPtr(0);
    float PrevWinnings = 0;
    
    float WinMultiplier = 1;
    /**
     * Rank starts at 14, one past the last index of the 14-entry PlayerHighScores and ScoreLabels
     * arrays.
     */
    int Rank = 14;
    int ExtraWildcards = 0;
    float PlayerHighScores[] = new float[14];
    int ValidScores = 0;

    CSETimer CreditsTimer = null;

    int validPaylines[] = null;
    int validPaylineCount = 0;
    int currentPayline = 0;
    long paylineFlashTime = 0;

    float loadingStep = 0;

    String CreditsNames[][] = null;
    int NamesCount[] = null;
    int NamesCapacity[] = null;
    int CategoryCount = 0;
    int CategoryCapacity = 0;
    int CurrentCategory = 0;
    int CurrentName = 0;

    String WinMusic[] = new String[6];

    float CrabJackpot = 25000;

    int featureStarted = 0;

    int CurrentReelMode = 0;
    /**
     * Field initializers run in declaration order, so this copies the 0 already stored in
     * CurrentReelMode.
     */
    int PrevReelMode = CurrentReelMode;
    
    boolean StartupSlices = true;
    int lastStep = 0;
    
    /**
     * There are 50 points: the first 25 have x = 4 and the last 25 have x = 758. Each point is at
     * the same index as its image in PaylineButtons, which also holds 50 entries.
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

    CSEImage PaylineButtons[] = new CSEImage[50];

    boolean flip = false;
    
    CSEImage splash2 = null;
    
    CSEButton splashBtn = null;
    
    DataInputStream scoreFile = null;

    //dolphin dice rolls remaining
    int dolphinDiceRolls = 0;
    CSEImage[] crabPots = new CSEImage[12];
    CSEImage[] fullPots = new CSEImage[12];
    int[] potBonus = new int[12];
    CSEImage[] craboTrons = new CSEImage[20];
    CSEImage[] tronNumbers = new CSEImage[2];
    
    public SlotsGame()
    {
        // The last SlotsGame constructed replaces any earlier one in the static m.
        m = this;
    }
    
    /**
     * Paths are resolved under the "local:/" prefix. For example, "sounds/a.ogg" becomes
     * "local:/sounds/a.ogg".
     */
    public String GAME_FILE(String x)
    {
        return "local:/"+x;
    }
    
    /**
     * Normal, disabled and mouseover all show frame 0, and only mousedown shows frame 1.
     * patternHeight is the height of a single frame in the image set.
     */
    public void INIT_OPTIONS_BUTTON(CSEButton x, int patternHeight)
    {
        x.GetImageSet().SetPatternHeight(patternHeight);
        x.SetNormalID(0);
        x.SetDisabledID(0);
        x.SetMouseoverID(0);
        x.SetMousedownID(1);
    }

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
     * Each slot gets its own LongPtr, so the counters for different players never alias one
     * another.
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

    /**
     * This always returns true.
     */
    boolean CodeIsProtected()
    {
        return true;
    }

    /**
     * Called once per landed reel. clamsFound is only ever incremented here, so scatters from
     * earlier reels of the same spin are still counted when later reels land.
     */
    void OnReelLand(int reelID)
    {
        SESound.PlaySoundFX("sounds/reelsland.ogg");

        boolean scatter = false;

        for(int j = 0; j<reelSet.GetVisibleSymbols(); j++)
        {
            // Symbol ID 5 counts toward clamsFound. More than one on the same reel adds to the
            // count once for each row.
            if(reelSet.GetSymbolID(reelID, j) == 5)
            {
                clamsFound++;
                scatter = true;
            }
        }
          
        // A 5-reel set needs 3 scatters and any other reel count needs 4.
        int necessaryScatters;
                
        if(reelSet.GetReelCount() == 5)
            necessaryScatters = 3;
        else
            necessaryScatters = 4;                    
        
        // only play the scatter sound while enough reels remain to complete the scatter
        if(scatter && (necessaryScatters-clamsFound) < reelSet.GetReelCount()-reelID)
        {
            // The sound number is capped at 5, so a sixth clam still plays s5.ogg.
            SESound.PlaySoundFX("sounds/s"+Math.min(5, clamsFound)+".ogg");
        }

        boolean p_sound = false;

        // with two or more scatters down, keep the remaining reels spinning longer
        if(clamsFound >= 2 && reelID<reelSet.GetReelCount()-1)
            for(int i = reelID+1; i<reelSet.GetReelCount(); i++)
            {
                // Each later reel gets the same argument of 10, whatever its position.
                reelSet.Spin(i, 10);

                p_sound = true;
            }

        // The whirl sound is flagged inside the loop but played only once, however many reels were
        // re-spun.
        if(p_sound)
            SESound.PlaySoundFX("sounds/reelwhirl.ogg");
    }

}
