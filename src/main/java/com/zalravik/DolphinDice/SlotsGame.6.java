package com.zalravik.DolphinDice;

import com.zalravik.SpinEngine.CSEAnimation;
import com.zalravik.SpinEngine.CSEBubbles;
import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEDouble;
import com.zalravik.SpinEngine.CSEFireworks;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSERealRoulette;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETileDialog;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.AppView;
import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TRect;

import java.io.DataInputStream;

public class SlotsGame {
	CSEFont VerdanaMed;
	CSEFont VerdanaBig;
	
	CSELabel versionLabel = null;
	CSEReelSet reelSet = null;
	CSEImage background = null;
	CSEImage menuButtonsTop = null;
	CSEImage menuButtonsBottom = null;
	CSEImage menuPlantLeft = null;
	CSEImage menuPlantRight = null;
	CSEImage menuPlantSmall = null;
	CSEImage menuLogo = null;
	
	CSEBubbles menuBubbles[] = new CSEBubbles[5];
	
	CSEImage menuFish[] = new CSEImage[4];
	CSEImage clownFish = null;
	
	CSEButton playButton = null;
	CSEButton optionsButton = null;
	CSEButton highScoresButton = null;
	CSEButton helpButton = null;
	
	// fireworks
	CSEFireworks playFireworks = null;
	CSEFireworks quitFireworks = null;
	CSEFireworks optionsFireworks = null;
	CSEFireworks highScoresFireworks = null;
	CSEFireworks helpFireworks = null;
	
	CSEAnimation scatterOverlay;
	
	CSELabel FreeGamesLabel = null;
	CSETimer GameTimer = null;
	CSETimer MainMenuTimer = null;
	
	int CurrentPlayerID = 0;
	/**
	 * Per-player statistics, indexed by CurrentPlayerID.
	 */
	long[] GamesPlayed = FULL_ZERO_LONG();
	long[] FeaturesPlayed = FULL_ZERO_LONG();
	long[] AverageFeatureSpins = FULL_ZERO_LONG();
	long[] LastFeatureSpins = FULL_ZERO_LONG();
	float[] HistoricalWin = FULL_ZERO();
	SECore.LongPtr[] DoubleupsWon = FULL_ZERO_LONGPTR();
	SECore.LongPtr[] DoubleupsLost = FULL_ZERO_LONGPTR();
	float[] LargestWin = FULL_ZERO();
	float[] LargestFeatureWin = FULL_ZERO();
	float[] BetAmount = FULL_ZERO();
	boolean AutoPlay = false;
	boolean ActivateFeature = false;
	boolean ActivateJackpot = false;
	boolean FeatureActive = false;
	boolean CanEnable = false;
	byte FeatureStep = 0;
	int FeatureStopped = 0;
	boolean FullRandomize = false;
	float RemainingSpins = 0.0f;
	SECore.FloatPtr Winnings = new SECore.FloatPtr(0.0f);
	float WinMultiplier = 1.0f;
	int validPaylineCount = 0;
	/**
	 * This is the default until a saved value is read from the score file.
	 */
	float CrabJackpot = 25000.0f;
	int featureStarted = 0;
	
	DataInputStream scoreFile = null;
	int dolphinDiceRolls = 0;
	
	CSEDouble DoubleUp = null;
	CSEDialog DoubleUpDialog = null;
	void InitializeDoubleUp() {
		DoubleUpDialog = new CSEDialog();
		DoubleUpDialog.SetBecomeOpaque(true);
		// Starts one full 800x600 screen above the view and slides down into place.
		DoubleUpDialog.SetBounds(0, -600, 800, 600);
		DoubleUpDialog.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
		DoubleUpDialog.SetPopupSpeed(35);
		DoubleUpDialog.Disable();
		
		DoubleUp = new CSEDouble();
		DoubleUp.SetBackgroundImage(CSETexture.Get("graphics/doubleback.jpg"));
		DoubleUp.SetTurnHeartsImage(CSETexture.Get("graphics/turn_hearts.png"), 81, 120);
		DoubleUp.SetTurnDiamondsImage(CSETexture.Get("graphics/turn_diamonds.png"), 81, 120);
		DoubleUp.SetTurnClubsImage(CSETexture.Get("graphics/turn_clubs.png"), 81, 120);
		DoubleUp.SetTurnSpadesImage(CSETexture.Get("graphics/turn_spades.png"), 81, 120);
		DoubleUp.SetHistoryImage(CSETexture.Get("graphics/history.png"), 21, 21);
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
		// Binds the current player's counters by reference, so the double-up updates DoubleupsWon
		// and DoubleupsLost directly. A later change to CurrentPlayerID does not rebind them.
		DoubleUp.SetWinTrackingVariables(DoubleupsWon[CurrentPlayerID], DoubleupsLost[CurrentPlayerID]);
		DoubleUp.SetSounds("sounds/doubleupwon.ogg", "sounds/doubleuplost.ogg", "sounds/buttonpress.ogg", "sounds/chip15.ogg");
		try {
			// A missing or unreadable file lands in the catch and leaves scoreFile null, which
			// makes InitializeRoulette skip loading.
			scoreFile = new DataInputStream(AppView.GetInstance().getContext().openFileInput("ddamedata.dat"));
			DoubleUp.LoadResultsFromFile(scoreFile);
		}
		catch (Exception e) {
			// assume there is no score file
			scoreFile = null;
		}
		SECore.AdoptChild(DoubleUpDialog);
		DoubleUpDialog.AdoptChild(DoubleUp);
		DoubleUpDialog.Disable();
	}
	/**
	 * A static event type is used so that FncPointer can create it for the delayed second half of
	 * the roulette announcement.
	 */
	public static class PlayNextSoundPart extends SECore.CSEEvent {
		public void Process() { SlotsGame.m.mPlayNextSoundPart(); }
	}
	void mPlayNextSoundPart() {
		// Speaks only the remainder after 30 or 20, e.g. 34 plays "4.ogg" here after "30.ogg" has
		// already played. It reads GetLastNumber again when the event fires, so the number must
		// not change during the 650 ms delay.
		if (Roulette.GetLastNumber() > 30) SESound.PlaySoundFX("sounds/voice/" + (Roulette.GetLastNumber() - 30) + ".ogg");
		else if (Roulette.GetLastNumber() > 20) SESound.PlaySoundFX("sounds/voice/" + (Roulette.GetLastNumber() - 20) + ".ogg");
	}
	void PlayRouletteSounds() {
		// Numbers 31 and up are spoken as "30" plus the rest 650 ms later, and 21 to 29 as "20"
		// plus the rest. Exactly 30 plays "30.ogg" alone, and 20 or below plays a single file
		// named after the number.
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
	
	CSERealRoulette Roulette = null;
	CSEDialog RouletteDialog = null;
	void InitializeRoulette() {
		Roulette = new CSERealRoulette();
		Roulette.SetBounds(0, 0, 800, 600);
		Roulette.SetOnSpinEnd(new SECore.CSEEvent(){ public void Process() {PlayRouletteSounds();}
		});
		Roulette.SetFont(VerdanaMed);
		Roulette.SetBigFont(VerdanaBig);
		Roulette.SetOnDisableEvent(new SECore.CSEEvent(){ public void Process() {DisableRoulette();} });
		Roulette.SetWinTrackingVariables(DoubleupsWon[CurrentPlayerID], DoubleupsLost[CurrentPlayerID]);
		// scoreFile is non-null only if InitializeDoubleUp ran first, opened the file and read its
		// part. Otherwise the stats and CrabJackpot keep their defaults. The stream is closed only
		// here.
		if (scoreFile != null) {
			try {
				if (Roulette.LoadResultsFromFile(scoreFile)) {
					int i;
					// The file holds the double-up results, then the roulette results, then these
					// per-player stats in exactly this order. Each array's length sets how many
					// values are read, so the read order and array sizes must match whatever wrote
					// the file.
					for (i = 0; i < GamesPlayed.length; i++) GamesPlayed[i] = scoreFile.readLong();
					for (i = 0; i < FeaturesPlayed.length; i++) FeaturesPlayed[i] = scoreFile.readLong();
					for (i = 0; i < AverageFeatureSpins.length; i++) AverageFeatureSpins[i] = scoreFile.readLong();
					for (i = 0; i < LastFeatureSpins.length; i++) LastFeatureSpins[i] = scoreFile.readLong();
					for (i = 0; i < HistoricalWin.length; i++) HistoricalWin[i] = scoreFile.readFloat();
					// Only .value is overwritten, so the LongPtr objects already handed to
					// DoubleUp and Roulette stay the same and see the loaded counts.
					for (i = 0; i < DoubleupsWon.length; i++) DoubleupsWon[i].value = scoreFile.readLong();
					for (i = 0; i < DoubleupsLost.length; i++) DoubleupsLost[i].value = scoreFile.readLong();
					for (i = 0; i < LargestWin.length; i++) LargestWin[i] = scoreFile.readFloat();
					for (i = 0; i < LargestFeatureWin.length; i++) LargestFeatureWin[i] = scoreFile.readFloat();
					for (i = 0; i < BetAmount.length; i++) BetAmount[i] = scoreFile.readFloat();
					CrabJackpot = scoreFile.readFloat();
				}
				scoreFile.close();
			}
			catch (Exception e) {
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
		SECore.DestroyGameWindow(clownFish);
		clownFish = null;
		for (int i = 0; i < 5; i++) {
			SECore.DestroyGameWindow(menuBubbles[i]);
			menuBubbles[i] = null;
		}
		for (int i = 0; i < 4; i++) {
			SECore.DestroyGameWindow(menuFish[i]);
			menuFish[i] = null;
		}
		SESound.StopMusic("music/song1.ogg");
		
		background.SetGraphic(CSETexture.Get("graphics/gamebg.jpg"));
		menuLogo.SetBounds(620, 3, 174, 118);
		menuLogo.SetGraphic(CSETexture.Get("graphics/logo-top-right.png"), 0, 0);
		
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
		
		// Feature state goes back to its idle values before the game screen is built. A
		// WinMultiplier of 1.0 is the base the dice multiplier adds to.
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
	
	CSETileDialog dolphinDiceScreen = null;
	CSELabel totalSpins = null;
	CSELabel totalMulti = null;
	CSELabel rollsLeft = null;
	CSEImage spinsDice = null;
	CSEImage spinsResult = null;
	CSEImage multiDice = null;
	CSEImage multiResult = null;
	CSEImage spinsMute = null;
	CSEImage multiMute = null;
	CSEImage spinsOutcome[] = new CSEImage[6];
	CSEImage multiOutcome[] = new CSEImage[6];
	CSEImage dolphinDark = null;
	CSELabel totalSpinsBig = null;
	CSELabel totalMultiBig = null;
	/**
	 * FeatureStep 1 marks the free games as running. The three dice symbols are added to the reel
	 * set before the timer restarts the reels.
	 */
	void StartDolphinDiceGames() {
		FeatureStep = 1;
		reelSet.AddSymbol(CSETexture.Get("graphics/dice3.jpg"), 68, 64, 0, null, null, false, true, 1, null, 0.20f);
		reelSet.AddSymbol(CSETexture.Get("graphics/dice4.jpg"), 68, 64, 0, null, null, false, true, 1, null, 0.20f);
		reelSet.AddSymbol(CSETexture.Get("graphics/dice5.jpg"), 68, 64, 0, null, null, false, true, 1, null, 0.20f);
		FreeGamesLabel.SetCaption((int)(RemainingSpins) + " " + SECore.GET_STRING("dolphinDiceGames"));
		GameTimer.Enable();
		SESound.PlaySoundFX("sounds/dolphin1.ogg");
	}
	
	void ShowEndScreen() {
		dolphinDark.Enable();
		dolphinDark.FadeIn(0.05f);
		// Casts drop any fraction for display.
		totalSpinsBig.SetCaption((int)(RemainingSpins));
		totalMultiBig.SetCaption((int)(WinMultiplier));
		// The summary closes after 3000 ms or on release, and either way the free games start.
		dolphinDiceScreen.SetAutoExpireInterval(3000);
		dolphinDiceScreen.SetOnRelease(new SECore.CSEEvent() {
			public void Process() {
				StartDolphinDiceGames();
			}
		});
	}
	
	void ReactivateSpinsDice() {
		spinsMute.Disable();
		multiMute.Disable();
		spinsDice.Enable();
		spinsDice.SetCurrentFrame(0);
		spinsResult.FadeOut();
	}
	
	int currentSpinsBonus = 0;
	int currentMultiBonus = 0;
	void AwardSpinsBonus() {
		SESound.PlaySoundFX("sounds/ding.ogg");
		// Each of spinsOutcome and multiOutcome has 6 slots, and their counters only increase
		// here. Together with the shared dolphinDiceRolls count, this limits each die to at most 6
		// awards.
		spinsOutcome[currentSpinsBonus].Enable();
		spinsOutcome[currentSpinsBonus].SetCurrentFrame(spinsBonus);
		currentSpinsBonus++;
		dolphinDiceRolls--;
		rollsLeft.SetCaption(dolphinDiceRolls);
		// Face index 0 to 5 awards that many plus one spins, e.g. spinsBonus 2 shows diceleft3 and
		// adds 3 spins.
		RemainingSpins += (spinsBonus + 1);
		totalSpins.SetCaption((int)(RemainingSpins));
		// dolphinDiceRolls is shared by both dice. When it reaches zero, the end screen follows
		// after one second instead of re-enabling a die.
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
	
	int spinsBonus = 0;
	void ShowSpinsBonus() {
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
		// The value chosen here picks the result image, the outcome frame and the award, so it
		// must stay within the 6 faces those use.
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
		// Both mute overlays stay up from the roll until the delayed Reactivate call disables them
		// one second after the award.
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
	
	int multiBonus = 0;
	void AwardMultiBonus() {
		SESound.PlaySoundFX("sounds/ding.ogg");
		multiOutcome[currentMultiBonus].Enable();
		multiOutcome[currentMultiBonus].SetCurrentFrame(multiBonus);
		currentMultiBonus++;
		dolphinDiceRolls--;
		rollsLeft.SetCaption(dolphinDiceRolls);
		// The multiplier starts at 1.0 from ShowGameScreen and each roll adds face + 1, e.g. faces
		// 2 and 4 give 1 + 3 + 5 = 9.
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
}
