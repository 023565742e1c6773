package com.zalravik.DolphinDice;
import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEEmitter;
import com.zalravik.SpinEngine.CSEFireworks;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSEShape;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETileDialog;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TVec2;

public class SlotsGame
{
	CSEButton spinButton = null;
	CSEButton gambleButton = null;
	CSEButton rouletteButton = null;
	CSEButton autoplayButton = null;

	CSEFont ArialMed;
	CSEFont VerdanaBig;
	CSEFont VerdanaMed;
	CSELabel BetLabel = null;
	CSECounter WinningsCounter = null;

	CSETimer GameTimer = null;
	CSELabel FreeGamesLabel = null;
	CSELabel MultiplierLabel = null;
	CSELabel JackpotLabel = null;

	CSEReelSet reelSet = null;
	CSEDialog NewHighScoreDialog = null;
	CSESlicedDialog CreditsScreen = null;
	
	/**
	 * This indexes every per-player array below, which holds 10 entries, so it must stay in 0..9.
	 */
	int CurrentPlayerID = 0;

	/*
	 * ##############################
	 * #CONFIGURATION VARIABLES BEGIN
	 * ##############################
	 */
	
	//keeps track of the score
	float Score[] = {1000.0F, 1000.0F, 1000.0F, 1000.0F, 1000.0F, 1000.0F, 1000.0F, 1000.0F, 1000.0F, 1000.0F};

	//how much money do we have left in the bank
	float BankBalance[] = {-1000.0F, -1000.0F, -1000.0F, -1000.0F, -1000.0F, -1000.0F, -1000.0F, -1000.0F, -1000.0F,
			-1000.0F};

	//are we playing in ultrafast mode
	boolean ultraFastMode[] = FULL_FALSE();
	
	//is the win counter animated
	boolean winCounterOn[] = FULL_TRUE();

	//when did the session start
	long SessionStartTime[] = FULL_ZERO_LONG();

	//how long was our session
	long SessionRunningTime[] = FULL_ZERO_LONG();

	
	//players found features
	long FeaturesPlayed[] = FULL_ZERO_LONG();
	long LastFeatureSpins[] = FULL_ZERO_LONG();
	
	//how much money do we want to play with
	float BetAmount[] = FULL_ZERO();

	/*
	 * ##############################
	 * #END CONFIGURATION
	 * ##############################
	 */
	
	
	
	boolean AutoPlay = false;
	boolean AutoClick = false;
	long AutoClickStart = 0L;
	boolean ActivateFeature = false;
	boolean ActivateJackpot = false;
	boolean FeatureActive = false;
	boolean CanEnable = false;
	byte FeatureStep = 0;
	
	float RemainingSpins = 0.0F;
	/**
	 * -1 means no free-game count-up is pending.
	 */
	int TargetSpins = -1;
	boolean PlayBell = true;
	
	SECore.FloatPtr Winnings = new SECore.FloatPtr(0.0F);
	float PrevWinnings = 0.0F;
	float WinMultiplier = 1.0F;
	
	float[] PlayerHighScores = new float[14];
	
	CSETimer CreditsTimer = null;
	
	int[] validPaylines = null;
	int validPaylineCount = 0;
	int currentPayline = 0;
	long paylineFlashTime = 0L;
	
	int CurrentCategory = 0;
	int CurrentName = 0;
	
	String[] WinMusic = new String[6];
	
	float CrabJackpot = 25000;
	
	int featureStarted = 0;
	
	/**
	 * Indexed by payline number, so payline numbers must stay below 50.
	 */
	CSEImage PaylineButtons[] = new CSEImage[50];
	
	boolean AutoplayWasDown;
	long CurrentFeatureSpins;

	CSEEmitter octosparks;
	CSETexture brightStar;

	CSETileDialog octoScreen = null;
	CSEImage octoBack = null;
	CSEImage octoDark = null;
	CSEImage octoBonuses[] = new CSEImage[6];
	CSEImage diceMute = null;
	CSEImage octoDiceLoop = null;
	CSEImage octoDice = null;
	CSEImage octoDiceDark = null;
	CSEImage diceMuteDark = null;
	
	CSEImage featureIcon = null;
	CSEImage menuLogo = null;
	
	/**
	 * Forwards the timed global event to mActivateTheGameTimer.
	 */
	static public class ActivateTheGameTimer extends SECore.CSEEvent {
		@Override
		public void Process() {
			SlotsGame.m.mActivateTheGameTimer();
		}
	}

	/**
	 * Forwards the timed global event to mPlaySplashSound, which may schedule it again.
	 */
	static public class PlaySplashSound extends SECore.CSEEvent {
		@Override
		public void Process() {
			SlotsGame.m.mPlaySplashSound();
		}
	}
	
	void InitializeFeature()
	{
		SESound.StopAllMusic();
		
		menuLogo.FadeOut();
		
		LastFeatureSpins[CurrentPlayerID]=0;
		CurrentFeatureSpins=0;
		// Autoplay state is captured here, before AutoplayClick below runs.
		AutoplayWasDown=AutoPlay;

		// The jackpot grows by a share of the winnings and is then capped. With a factor of 0.05
		// and winnings of 4000, it rises by 200 unless that passes MaxJackpot.
		CrabJackpot += ItemSize.JackpotFactor[ItemSize.PayLevel]*Winnings.value;
		CrabJackpot=Math.min(ItemSize.MaxJackpot, CrabJackpot);
		
		reelSet.AddSymbol(CSETexture.Get("graphics/jackpotsymbol.jpg"), 68, 64, ItemSize.MaxJackpotSymbols[ItemSize.PayLevel], null, 
				new SECore.CSESymbolEvent() {
					@Override
					public boolean Process( int apparitions, SECore.FloatPtr winnings ) {
						return JackpotSymbolCallback(apparitions, winnings);
					}
				}, true);
		

		// Symbol 13 may not show on reels 0 and 1, nor on reel 5 when the set has six reels.
		reelSet.SetSymbolMaxShows(13, 0, 0);
		reelSet.SetSymbolMaxShows(13, 1, 0);
		
		if (reelSet.GetReelCount()==6)
		{
			reelSet.SetSymbolMaxShows(13, 5, 0);
		}
		
		for (int i=0;i<6;i++)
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
		
		// The feature runs under autoplay; when it is off, the click turns it on.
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
		// The float from RANDOM(8f) is truncated to an int to select a tile direction.
		octoScreen.SetTileDirection(CSETileDialog.TileDirection.forValue((int)SECore.RANDOM(8f)));
		
		octoBack = new CSEImage(CSETexture.Get("graphics/octopusbg.jpg"));
		octoBack.SetBounds(0, 0, 800, 600);
		octoScreen.AdoptChild(octoBack);
		// This hotspot covers the same 100x101 area as diceMute, from (382, 465) to (482, 566).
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
		
		// The 96x92 frames are drawn at double size, 192x184.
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
			// Each light shows one fixed frame of the shared texture; the 95x105 frames are drawn
			// doubled, at 190x210.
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
		
		CSEShape playShape = new CSEShape();
		playShape.LoadFromFile("resources/octodice.path");
		octosparks = sparks.GeneratePathFollower(new TVec2(), 24, brightStar, playShape);
		octosparks.SetSingleShot(false);
		octosparks.SetParticleColor(1f, 1f, 0.4f, 0.4f);
		
		octoScreen.PopIn();

		// The game timer stays off while the octopus screen is open.
		GameTimer.Disable();
	}
	
	void mActivateTheGameTimer()
	{
		GameTimer.Enable();
	}
	
	void ShowHighscoreDolphin()
	{
		NewHighScoreDialog.SetOnTransitionEnd(null);
		NewHighScoreDialog.SetMovingDirection(CSEDialog.DialogDirection.Dialog_BottomToTop);
	}
	
	void TriggerNewHighscoreDialog()
	{
		// No high score dialog appears while a feature is pending or running.
		if (FeatureActive||ActivateFeature)
		{
			return;
		}
		
		// The timer is disabled while the dialog shows. The global event registered below enables
		// it again after 5000 ms.
		GameTimer.Disable();
		
		NewHighScoreDialog = new CSEDialog(true);
		// The dialog starts one screen height above view and slides down to y = -122.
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
		// After the 4000 ms auto-expire, the dialog is switched to leave bottom to top.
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
		SessionRunningTime[CurrentPlayerID]=TPlatform.GetInstance().Timer()-SessionStartTime[CurrentPlayerID];
		
		if (Score[CurrentPlayerID]==0)
		{
			//--EMPTY SOUND
			SESound.PlaySoundFX("sounds/borrowcash.ogg");
			
			// Only an exact zero score triggers a loan of ten bets, charged to the bank. A bet of
			// 5 sets Score to 50 and takes BankBalance from -1000 to -1050. A zero bet leaves
			// Score at 0, so this repeats on every tick.
			Score[CurrentPlayerID]=10*BetAmount[CurrentPlayerID];
			BankBalance[CurrentPlayerID]-=Score[CurrentPlayerID];
		}
	}

	void mPlaySplashSound()
	{
		if (!reelSet.Running())
		{
			for (int reel=0;reel<reelSet.GetReelCount();reel++)
			{
				for (int sym=0;sym<reelSet.GetVisibleSymbols();sym++)
				{
					if(reelSet.GetSymbolID(reel, sym)==8)
					{
						if (reelSet.IsReelItemAnimated(reel, sym))
						{
							// Only the first animated symbol 8 decides. Past frame 11 the splash
							// plays; otherwise this method schedules itself again in 250 ms.
							if ( reelSet.GetItemAnimationFrame( reel, sym) > 11 )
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
			// Counts RemainingSpins up by 0.1 per tick, and the label shows only the whole part.
			// Counting from 0 to 10 takes about 100 ticks. The >= test below ends the count even
			// if float steps never land exactly on TargetSpins.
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
				// -1 marks the count-up as finished; the end-of-feature check requires it.
				TargetSpins=-1;
				PlayBell=true;
			}
		}
		else
		{
			UpdateStats();
			
			if(featureStarted!=0)
			{
				// While featureStarted is set, the rest of the tick is skipped; after 3000 ms the
				// feature screen is clicked automatically.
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
						// Stops the flashing payline button before the step change ends payline
						// cycling, which only runs while FeatureStep is below 4.
						PaylineButtons[validPaylines[currentPayline]].SetFlashing(false);
					}
					
					// Feature steps 1 to 3 are running features; adding 3 maps each to its ending
					// step, so step 2 becomes 5 and later calls DeactivateGoldenChestFeature.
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
				
				// The counter animates only when enabled and winnings are non-zero; otherwise it
				// jumps to the value.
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
					if (TPlatform.GetInstance().Timer()-paylineFlashTime>3000)
					{
						if (validPaylineCount>1)
						{
							reelSet.StopPaylineAnimation(validPaylines[currentPayline]);
							PaylineButtons[validPaylines[currentPayline]].SetFlashing(false);
							
							currentPayline++;
							// Wraps the index, so three lines flash in the order 0, 1, 2, 0 every
							// 3000 ms.
							currentPayline%=validPaylineCount;
							
							reelSet.AnimatePayline( validPaylines[currentPayline] );
							PaylineButtons[validPaylines[currentPayline]].SetFlashing(true);
							
							paylineFlashTime=TPlatform.GetInstance().Timer();
							
							if (reelSet.GetSymbolCountOnPayline(8, validPaylines[0])!=0)
							{
								// Unregistering first keeps at most one splash check pending.
								SECore.UnregisterGlobalEvent(new SECore.FncPointer<PlaySplashSound>() {}.GetInstance());
								
								SECore.RegisterGlobalEvent(new SECore.FncPointer<PlaySplashSound>() {}.GetInstance(), 250, false);
							}
							
							if (FeatureActive&&FeatureStep==3)
							{
								for (int reel=0;reel<reelSet.GetReelCount();reel++)
								{
									for (int sym=0;sym<reelSet.GetVisibleSymbols();sym++)
									{
										if(reelSet.GetSymbolID(reel, sym)==14)
										{
											if (reelSet.IsReelItemAnimated(reel, sym))
											{
												// In step 3, animated symbol 14 stops looping when
												// the payline changes.
												reelSet.SetAnimationLoop(reel, sym, false);
											}							
										}
									}
								}
							}
						}
					}
				}
				
				if (CanEnable&&!spinButton.IsActive()&&FeatureStep<4&&!reelSet.Running())
				{
					if (AutoPlay)
					{
						if (AutoClick)
						{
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
									// While the win counter is still counting, the 100000 ms wait
									// holds autoplay. Once the counter catches up, a later tick
									// takes 500 ms, still measured from the same AutoClickStart.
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
							AutoClick=true;
							AutoClickStart=TPlatform.GetInstance().Timer();
						}
					}
					else
					{
						// In manual play, buttons are enabled once, and clearing CanEnable stops
						// this from repeating each tick.
						EnableButtons();
						CanEnable=false;
					}
				}
				
				// Deactivation waits until the win counter has reached its target.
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
					
					// A dialog appears only for wins over 100000 that beat entry 0. Entry 13, the
					// last of 14, is the bar for entering the table.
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
		CurrentCategory=0;
		CurrentName=0;
		
		// Sets CreditsScreen to null, so it must not be null on entry and is not used again after
		// this.
		CreditsScreen.PopOut();
		CreditsScreen.FadeBackground(0.5f, 1.0f);
		
		CreditsScreen=null;
		SECore.DestroyGameWindow(CreditsTimer);
		CreditsTimer=null;
		
		SECore.ResetActivityTimer();
	}
	
}
