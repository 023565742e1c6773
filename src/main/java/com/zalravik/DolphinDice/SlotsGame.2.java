package com.zalravik.DolphinDice;

import android.content.Context;
import com.zalravik.SpinEngine.CSEAnimation;
import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEDouble;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSERealRoulette;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SECoreRendering;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.AppDelegate;
import com.zalravik.iEngine.AppView;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TRenderer;
import java.io.DataOutputStream;
import java.io.FileOutputStream;

public class SlotsGame {

	// The main reel set.
	CSEReelSet reelSet = null;

	// The spin button.
	CSEButton spinButton = null;

	CSESlicedDialog SlicedDialog = null;

	// Background image behind the bet, win and balance labels.
	CSEImage LabelBack = null;

	// Label showing current bet.
	CSELabel BetLabel = null;

	// Label showing player balance.
	CSELabel ScoreLabel = null;

	// Counter showing the current winnings.
	CSECounter WinningsCounter = null;

	CSEImage GameLogo = null;

	CSEImage LoadingBar = null;

	// Gamble module.
	CSEDouble DoubleUp = null;

	// Gamble module.
	CSERealRoulette Roulette = null;

	CSELabel FreeGamesLabel = null;

	// Game font.
	CSEFont ArialBig;
	// Game font.
	CSEFont ArialMed;
	// Game font.
	CSEFont ArialSmall;

	// Game font.
	CSEFont VerdanaBig;
	// Game font.
	CSEFont VerdanaMed;
	// Game font.
	CSEFont VerdanaSmall;

	CSEFont OptionsFont;

	String MenuClickSound;

	CSEAnimation scatterOverlay;

	CSETexture particleGraphic;
	CSETexture starGraphic;
	CSETexture sparksGraphic;
	CSETexture brightStar;

	// Index of the player whose data is active (0-9).
	int CurrentPlayerID = 0;
	// Each player's current balance.
	float[] Score = { 1000.0f, 1000.0f, 1000.0f, 1000.0f, 1000.0f, 1000.0f, 1000.0f, 1000.0f, 1000.0f, 1000.0f };

	boolean firstRun = false;

	// Each player's number of reels.
	int[] reelCount = { 5, 5, 5, 5, 5, 5, 5, 5, 5, 5 };

	// Each player's sound volume.
	int[] soundVolume = { 75, 75, 75, 75, 75, 75, 75, 75, 75, 75 };
	// Each player's music volume.
	int[] musicVolume = { 55, 55, 55, 55, 55, 55, 55, 55, 55, 55 };

	long[] SessionStartTime = FULL_ZERO_LONG();
	long[] SessionRunningTime = FULL_ZERO_LONG();
	// Total amount of spins for each player.
	long[] GamesPlayed = FULL_ZERO_LONG();
	// Total amount of features played for each player.
	long[] FeaturesPlayed = FULL_ZERO_LONG();
	long[] AverageFeatureSpins = FULL_ZERO_LONG();
	long[] LastFeatureSpins = FULL_ZERO_LONG();
	// Cumulation of all winnings for each player.
	float[] HistoricalWin = FULL_ZERO();
	SECore.LongPtr[] DoubleupsWon = FULL_ZERO_LONGPTR();
	SECore.LongPtr[] DoubleupsLost = FULL_ZERO_LONGPTR();
	float[] LargestWin = FULL_ZERO();
	float[] LargestFeatureWin = FULL_ZERO();

	// Each player's bet amount.
	float[] BetAmount = FULL_ZERO();

	boolean FeatureActive = false;

	SECore.FloatPtr Winnings = new SECore.FloatPtr(0.0f);

	int[] validPaylines = null;

	public float loadingStep = 0.0f;

	String[] WinMusic = new String[6];

	float CrabJackpot = 25000.0f;

	boolean StartupSlices = true;

	CSEImage splash1 = null;

	// Advances the loading bar by one step, up to its full width.
	void OnLoadingProgress() {
		// Each call adds 183/48 ≈ 3.81 to the bar length. Starting from 1.0, the 305 cap is
		// reached on the 80th call (1 + 80 × 3.81 ≈ 306).
		loadingStep += 183.0f/48.0f;
		loadingStep = Math.min(305.0f, loadingStep);

		LoadingBar.GetAnimation().SetPatternWidth((int)loadingStep);
		// The window is twice the pattern width, so the full bar is 610 wide. With its left edge
		// at 92, it ends at 702 in the 800×600 design space.
		LoadingBar.SetWindowSize((int)(2.0f*loadingStep), 59);
		SECore.ForceDraw();
	}

	void InitializeReelSet() {
		// Any earlier reel set is removed first, so calling this again does not leave a second
		// reel window behind.
		SECore.DestroyGameWindow(reelSet);

		reelSet = SECore.CREATE_GAME_WINDOW("reelSet", new CSEReelSet(), true);
		CSETexture reelItems = CSETexture.Get("graphics/reelitems.png");
		// Symbol indices follow the order of these AddSymbol calls (0 to 12), and later code
		// refers to symbols by those indices.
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
		// Index 5 is the scatter. It uses its own texture and has a second callback for when it is
		// processed during the feature.
		reelSet.AddSymbol(CSETexture.Get("graphics/scatter.jpg"), 68, 64, ItemSize.MaxScatters[ItemSize.PayLevel], new SECore.CSESymbolEvent() {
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
		// Index 8 is the wildcard and also uses its own texture.
		reelSet.AddSymbol(CSETexture.Get("graphics/wildcard.jpg"), 68, 64, ItemSize.MaxWildcards[ItemSize.PayLevel], new SECore.CSESymbolEvent() {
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
		// The atlas is a grid of 68×64 cells, three per row. Indices 5 and 8 are skipped because
		// their textures are separate.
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
		reelSet.SetReelSeparatorSize(6.0f);
		// The flasher uses the atlas cell in column 2, row 3 (x 136, y 192).
		reelSet.SetFlasher(reelItems, 68*2.0f, 64.0f*3.0f, 68.0f, 64.0f);
		reelSet.SetBouncebackSpeed(3.0f);
		reelSet.SetPaylineUpdater(new SECore.CSEEvent() {
			@Override
			public void Process() {
				PaylineUpdater();
			}
		});

		// Up to six reels show three rows. A stored count of 7 or more is played as six reels with
		// four rows.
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
		// This must run before InitializeGraphics, whose bounds are all given in 800×600 design
		// coordinates.
		SECoreRendering.SetScreenDesignSize(800, 600);
		InitializeGraphics();
	}

	void SaveGameData(boolean bSaveScores, boolean bSaveOptions) {
		try {
			// The write order below is the file layout: both gamble modules, then the ten entries
			// of each per-player array in turn, then the jackpot. Reading the file back must use
			// the same order.
			FileOutputStream stream = AppView.GetInstance().getContext().openFileOutput("ddamedata.dat", Context.MODE_PRIVATE);
			DataOutputStream f = new DataOutputStream(stream);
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
			f.close();
			stream.close();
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
		// Pending winnings are credited to the balance before saving, so they survive the unload.
		Score[CurrentPlayerID] += Winnings.value;
		SaveGameData(true, true);
		validPaylines = null;
		scatterOverlay = null;
		FreeResources();
	}

	void HideTheStartSlices() {
		InitializeMainMenu();
		SlicedDialog.PopOut();
		// This is set back to true after the slices pop out.
		StartupSlices = true;
	}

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
		// After 1600 ms the splash expires and the main menu opens.
		SplashSlices.SetAutoExpireInterval(1600);
		SplashSlices.SetOnTimerExpire(new SECore.CSEEvent() {
			@Override
			public void Process() {
				InitializeMainMenu();
			}
		});
	}

	void CloseSplash1() {
		// Clearing this flag means the warning screen is not treated as a first run again.
		firstRun = false;
		SECore.DestroyGameWindow(splash1);
		splash1 = null;
		InitializeMainMenu();
	}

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

		SESound.SetMusicVolume(musicVolume[CurrentPlayerID]);
		SESound.SetSoundVolume(soundVolume[CurrentPlayerID]);

		// Volumes below 5 switch the channel off entirely instead of just making it quiet.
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
		// The bar starts 1 unit wide. OnLoadingProgress widens it as preloading reports progress.
		LoadingBar.SetBounds(92, 457, 1, 59);
		SECore.ForceDraw();
		loadingStep = 1.0f;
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

		// High scores are loaded before the reel set and bet defaults, which read per-player
		// values.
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
		// The reel set must exist before the default bet below, which depends on its payline
		// count.
		InitializeReelSet();
		InitializePaytable();
		reelSet.Disable();

		if(BetAmount[CurrentPlayerID] <= 0) {
			// A missing or non-positive bet defaults to 2 cents per payline; for example, 25
			// paylines give 0.50.
			BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount()*2*0.01f;
		}

		SessionStartTime[CurrentPlayerID] = TPlatform.GetInstance().Timer();
		SessionRunningTime[CurrentPlayerID] = 0;

		InitializeMainMenu();
		StartupSlices = true;
		AppDelegate.SetOnPauseEvent(new Runnable() {
			@Override
			public void run() {
				SaveAllData();
			}
		});
		AppDelegate.SetOnBackKeyEvent(new Runnable() {
			@Override
			public void run() {
				// Exiting is queued as a global event after SECore.FRAME_DELAY instead of running
				// inside the key callback.
				SECore.RegisterGlobalEvent(new SECore.CSEEvent() {
					@Override
					public void Process() {
						ExitClick();
					}
				}, SECore.FRAME_DELAY, false);
			}
		});
	}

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
		FreeGamesLabel.SetBounds(0, ItemSize.ReelsetRect.y1-35, 800, 50);
		FreeGamesLabel.SetAlignment(CSEFont.Text_AlignCenter);
		FreeGamesLabel.SetCaption("");
	}

	// Highlights the payline whose button on the left side is under the pointer.
	void CheckLeftPaylineButtons(TPoint mousePos, boolean onDown) {
		// Payline previews only appear while a spin can be started and no feature is running.
		if(spinButton.IsActive() && !FeatureActive) {
			// Exactly 25 button areas are checked. The first match takes over the highlight and
			// ends the search.
			for(int i = 0; i < 25; ++i) {
				// TRect is built as origin plus size (36×15). The next two lines turn the size
				// into far-corner coordinates. The y position is shifted up 139 from the stored
				// button area.
				TRect area = new TRect(0, PaylineButtonsArea[i].y-139, 36, 15);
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

}
