package com.zalravik.DolphinDice;

import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEDouble;
import com.zalravik.SpinEngine.CSEFireworks;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSERealRoulette;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TPlatform;

public class SlotsGame {
	
	CSEReelSet reelSet = null;
	CSEButton spinButton = null;
	CSEButton betUpButton = null;
	CSEButton betDownButton = null;
	CSEButton gambleButton = null;
	CSEButton rouletteButton = null;
	CSEButton autoplayButton = null;
	CSEFireworks hidePaytableFireworks = null;
	CSEFireworks gameRulesFireworks = null;
	CSEDialog  RouletteDialog = null;
	CSEDialog  DoubleUpDialog = null;
	CSEDialog  NewHighScoreDialog = null;
	CSELabel BetLabel = null;
	CSELabel ScoreLabel = null;
	CSECounter WinningsCounter = null;
	CSEDialog PaytableDialog = null;
	CSEDouble DoubleUp = null;
	CSERealRoulette Roulette = null;
	CSELabel FreeGamesLabel = null;
	CSETimer GameTimer = null;
	int CurrentPlayerID = 0;
	/**
	 * Each per-player array holds ten slots indexed by CurrentPlayerID, so CurrentPlayerID must
	 * stay within 0..9.
	 */
	float[] Score = {1000,1000,1000,1000,1000,1000,1000,1000,1000,1000};
	float[] BankBalance = {-1000, -1000, -1000, -1000, -1000, -1000, -1000, -1000, -1000, -1000};
	boolean[] ultraFastMode = FULL_FALSE();
	int[] reelCount = {5,5,5,5,5,5,5,5,5,5};
	float[] SessionSpendings = FULL_ZERO();
	float[] SessionWins = FULL_ZERO();
	long[] GamesPlayed = FULL_ZERO_LONG();
	long[] LastFeatureSpins = FULL_ZERO_LONG();
	float[] BetAmount = FULL_ZERO();
	boolean AutoPlay = false;
	boolean AutoClick = false;
	long AutoClickStart = 0;
	boolean ActivateFeature = false;
	boolean FeatureActive = false;
	boolean CanEnable = false;
	byte FeatureStep = 0;
	boolean FullRandomize = false;
	float RemainingSpins = 0;
	int ExtraDolphins = 0;
	int TargetSpins = -1;
	int clamsFound = 0;
	long CurrentFeatureSpins;

	SECore.FloatPtr Winnings = new SECore.FloatPtr(0);
	float WinMultiplier = 1;
	int validPaylineCount = 0;
	/**
	 * Six entries, matching the loop in SpinClick that stops every win track before a new spin.
	 */
	String[] WinMusic = new String[6];
	boolean AutoplayWasDown;
	/**
	 * SpinClick indexes this array up to GetPaylineCount(), so the payline count must not exceed
	 * 50.
	 */
	CSEImage[] PaylineButtons = new CSEImage[50];

	/**
	 * The bet handlers form a ladder. Each one sets the bet to paylines × step × 0.01 and rewires
	 * the up and down buttons to its neighbours. With 20 paylines, this step gives 20 × 40 × 0.01
	 * = 8.
	 */
	void Bet200Click()
	{
		if (FeatureActive) return;
		int oldAmount = (int)BetAmount[CurrentPlayerID];
		BetAmount[CurrentPlayerID] = (float)reelSet.GetPaylineCount() * 40 * 0.01f;
		// Above the pay level's cap, the bet is set to the cap and nothing else changes: the
		// label, sound and button wiring stay as they were.
		if (BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel]) BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
		else
		{
			BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
			SESound.PlaySoundFX("sounds/buttonpress.ogg");
			betUpButton.SetonClick(new SECore.CSEEvent() { public void Process () { Bet500Click(); } });
			betDownButton.SetonClick(new SECore.CSEEvent() { public void Process () { Bet100Click(); } });
			UpdateBetChangedText(oldAmount);
		}
	}
	void Bet500Click()
	{
		if (FeatureActive) return;
		int oldAmount = (int)BetAmount[CurrentPlayerID];
		BetAmount[CurrentPlayerID] = (float)reelSet.GetPaylineCount() * 200 * 0.01f;
		if (BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel]) BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
		else
		{
			BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
			SESound.PlaySoundFX("sounds/buttonpress.ogg");
			betUpButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet1000Click(); } });
			betDownButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet200Click(); } });
			UpdateBetChangedText(oldAmount);
		}
	}
	void Bet1000Click()
	{
		if (FeatureActive) return;
		int oldAmount = (int)BetAmount[CurrentPlayerID];
		BetAmount[CurrentPlayerID] = (float)reelSet.GetPaylineCount() * 400 * 0.01f;
		if (BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel]) BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
		else
		{
			BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
			SESound.PlaySoundFX("sounds/buttonpress.ogg");
			betUpButton.SetonClick(new SECore.CSEEvent() { public void Process () { Bet1500Click(); } });
			betDownButton.SetonClick(new SECore.CSEEvent() { public void Process () { Bet500Click(); } });
			UpdateBetChangedText(oldAmount);
		}
	}
	void Bet1500Click()
	{
		if (FeatureActive) return;
		int oldAmount = (int)BetAmount[CurrentPlayerID];
		BetAmount[CurrentPlayerID] = (float)reelSet.GetPaylineCount() * 600 * 0.01f;
		if (BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel]) BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
		else
		{
			BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
			SESound.PlaySoundFX("sounds/buttonpress.ogg");
			UpdateBetChangedText(oldAmount);
			betUpButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet2000Click(); } });
			betDownButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet1000Click(); } });
		}
	}
	void Bet2000Click()
	{
		if (FeatureActive) return;
		int oldAmount = (int)BetAmount[CurrentPlayerID];
		BetAmount[CurrentPlayerID] = (float)reelSet.GetPaylineCount() * 800 * 0.01f;
		if (BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel]) BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
		else
		{
			BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
			SESound.PlaySoundFX("sounds/buttonpress.ogg");
			UpdateBetChangedText(oldAmount);
			betUpButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet2500Click(); } });
			betDownButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet1500Click(); } });
		}
	}
	void Bet2500Click()
	{
		if (FeatureActive) return;
		int oldAmount = (int)BetAmount[CurrentPlayerID];
		BetAmount[CurrentPlayerID] = (float)reelSet.GetPaylineCount() * 1000 * 0.01f;
		if (BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel]) BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
		else
		{
			BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
			SESound.PlaySoundFX("sounds/buttonpress.ogg");
			UpdateBetChangedText(oldAmount);
			// Top of the ladder, so the up button points back to this handler.
			betUpButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet2500Click(); } });
			betDownButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet2000Click(); } });
		}
	}
	void PaytableClick()
	{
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
		// Clears its own handler so the shuffle sound plays only once per opening.
		DoubleUpDialog.SetOnTransitionEnd(null);
		SESound.PlaySoundFX("sounds/card_shuffle01.ogg");
	}
	void GambleClick()
	{
		// Gambling is refused while autoplay runs.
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
		// Snap the counter to its target so the amount gambled matches what is displayed.
		WinningsCounter.SetCurrentValue(WinningsCounter.GetTargetValue());
		DoubleUp.BringToFront();
		DoubleUp.Gamble(Winnings);
		gambleButton.SetActive(false);
		rouletteButton.SetActive(false);
		// A disabled GameTimer makes SpinClick ignore spins until the gamble ends.
		GameTimer.Disable();
	}
	void RouletteClick()
	{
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
		if(FeatureActive)
		{
			// During the feature only the button state is recorded; AutoPlay itself is left
			// untouched.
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
			// Turning autoplay on spins at once if a spin is currently allowed.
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
		// While a gamble dialog is open, the next auto-click is pushed 1000 timer units ahead
		// instead of spinning.
		if (DoubleUpDialog.IsEnabled() || RouletteDialog.IsEnabled()) { AutoClickStart = TPlatform.GetInstance().Timer() + 1000; spinButton.SetActive(false); return; }
		if (!GameTimer.IsEnabled() || PaytableDialog.IsEnabled()) return;
		WinningsCounter.SetCurrentValue(WinningsCounter.GetTargetValue());
		// A spin happens in the base game, or in the feature while free spins remain. Otherwise
		// the spin button is just deactivated.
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
			for (int i = 0; i < 6; i++) SESound.StopMusic(WinMusic[i]);
			if (!FeatureActive)
			{
				FreeGamesLabel.SetCaption("");
				WinningsCounter.SetCurrentValue(0);
				WinningsCounter.SetTargetValue(0);
				// The previous spin's winnings are banked here, at the start of the next base-game
				// spin. This happens before the bet is taken and before Winnings is reset.
				Score[CurrentPlayerID] += Winnings.value;
				SessionWins[CurrentPlayerID] += Winnings.value;
				SaveGameData(false, false);
				Winnings.value = 0;
			}
			else
			{
				WinningsCounter.SetCurrentValue(WinningsCounter.GetTargetValue());
				// Past step 3 no free spin is consumed.
				if (FeatureStep >= 4) return;
				RemainingSpins--;
				switch(FeatureStep)
				{
				case 1: FreeGamesLabel.SetCaption((int)RemainingSpins + " " + SECore.GET_STRING("dolphinDiceGames")); break;
				case 2: FreeGamesLabel.SetCaption((int)RemainingSpins + " " + SECore.GET_STRING("goldenChestGames")); break;
				case 3: FreeGamesLabel.SetCaption((int)RemainingSpins + " " + SECore.GET_STRING("wildDolphinGames")); break;
				}
			}
			// Repeat until the reels actually report stopped.
			while (reelSet.Running()) { reelSet.Stop(); reelSet.TerminateAnimations(); }
			if (!FeatureActive)
			{
				Score[CurrentPlayerID] -= BetAmount[CurrentPlayerID];
				if (Score[CurrentPlayerID] < 0)
				{
					SESound.PlaySoundFX("sounds/borrowcash.ogg");
					// Going negative borrows ten times the bet from the bank. Example: score 5,
					// bet 8 → -3 + 80 = 77, and the bank goes from -1000 to -1080.
					Score[CurrentPlayerID] += BetAmount[CurrentPlayerID] * 10f;
					BankBalance[CurrentPlayerID] -= BetAmount[CurrentPlayerID] * 10f;
				}
				SessionSpendings[CurrentPlayerID] += BetAmount[CurrentPlayerID];
				ScoreLabel.SetCaption(Score[CurrentPlayerID]);
			}
			reelSet.DeleteAllOverlays();
			if (FeatureActive && FeatureStep == 2)
			{
				boolean found = false;
				// Any visible symbol 14 locks every visible symbol 8 in place for this spin.
				for (int i = 0; i < reelSet.GetReelCount(); i++) for (int j = 0; j < reelSet.GetVisibleSymbols(); j++) if (reelSet.GetSymbolID(i, j) == 14) { found = true; break; }
				if (found) for (int i = 0; i < reelSet.GetReelCount(); i++) for (int j = 0; j < reelSet.GetVisibleSymbols(); j++) if (reelSet.GetSymbolID(i, j) == 8) reelSet.StorePermanentSymbol(i, j, true);
			}
			// A full randomize is one-shot and is cleared once used.
			if (FullRandomize) { reelSet.RandomizeReels(); FullRandomize = false; }
			else reelSet.RandomizeReelsBack();
			if (FeatureActive && FeatureStep == 1)
			{
				for (int i = 1; i < 4; i++)
				{
					int pos = 0;
					// Reels 1–3 each get MaxDice runs of three consecutive items (ids 14, 15, 16).
					// Positions wrap with the modulo.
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
			for (int i = 0; i < reelSet.GetReelCount(); i++)
			{
				// The chance of placing a symbol 14 rises with ExtraDolphins. It goes at the same
				// stop passed to Spin: 18, 27, 36… per reel.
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
			// LastFeatureSpins counts base-game spins; CurrentFeatureSpins counts spins inside the
			// feature.
			if (!FeatureActive) LastFeatureSpins[CurrentPlayerID]++;
			else CurrentFeatureSpins++;
			
			DisableButtons();
			gambleButton.SetActive(false);
			rouletteButton.SetActive(false);
			boolean fastmode = ultraFastMode[CurrentPlayerID];
			// Ultra-fast mode ends the spin animation immediately.
			if (fastmode) reelSet.Terminate();
		}
		else
		{
			spinButton.SetActive(false);
		}
	}
	boolean GetSymbolPayout(int symbolID, int apparitions, SECore.FloatPtr winnings)
	{
		return GetSymbolPayout(symbolID, apparitions, winnings, true);
	}
	/**
	 * Payout = multiplier × line bet × table entry, and apparitions must be at least 1. Example:
	 * bet 8 on 20 lines is 0.4 per line, so a table value of 50 pays 20.
	 */
	boolean GetSymbolPayout(int symbolID, int apparitions, SECore.FloatPtr winnings, boolean divide)
	{
		float betAmount = BetAmount[CurrentPlayerID];
		// Without dividing, the table value applies to the whole bet.
		if (divide) betAmount /= (float)reelSet.GetPaylineCount();
		winnings.value = WinMultiplier * betAmount * ItemSize.SymbolPayouts[ItemSize.PayLevel][symbolID][apparitions - 1];
		return winnings.value > 0;
	}
	boolean Symbol1Callback(int apparitions, SECore.FloatPtr winnings) { return GetSymbolPayout(0, apparitions, winnings); }
	boolean Symbol2Callback(int apparitions, SECore.FloatPtr winnings) { return GetSymbolPayout(1, apparitions, winnings); }
	boolean Symbol3Callback(int apparitions, SECore.FloatPtr winnings) { return GetSymbolPayout(2, apparitions, winnings); }
	boolean Symbol4Callback(int apparitions, SECore.FloatPtr winnings) { return GetSymbolPayout(3, apparitions, winnings); }
	boolean Symbol5Callback(int apparitions, SECore.FloatPtr winnings) { return GetSymbolPayout(4, apparitions, winnings); }
	/**
	 * Scores against the whole bet during play, but per line while the paytable is shown.
	 */
	boolean Symbol6Callback(int apparitions, SECore.FloatPtr winnings) { return GetSymbolPayout(5, apparitions, winnings, PaytableDialog.IsEnabled()); }
	boolean Symbol6FeatureCallback(int apparitions, SECore.FloatPtr winnings)
	{
		// With the paytable open, this only reports whether the threshold is met and changes no
		// state. The threshold is four symbols on seven reels, three otherwise.
		if (PaytableDialog.IsEnabled()) return apparitions >= ((reelCount[CurrentPlayerID] == 7) ? 4 : 3);
		if (apparitions >= ((reelCount[CurrentPlayerID] == 7) ? 4 : 3))
		{
			if (FeatureActive)
			{
				// Example: 5 spins left and 3 symbols → target 14.
				TargetSpins = (int)RemainingSpins + (apparitions * 3);
				switch(FeatureStep)
				{
				case 1: FreeGamesLabel.SetCaption((int)RemainingSpins + " " + SECore.GET_STRING("dolphinDiceGames")); break;
				case 2: FreeGamesLabel.SetCaption((int)RemainingSpins + " " + SECore.GET_STRING("goldenChestGames")); break;
				case 3: FreeGamesLabel.SetCaption((int)RemainingSpins + " " + SECore.GET_STRING("wildDolphinGames")); break;
				}
				return false; // already in the feature: extra spins are granted instead of a new bonus
			}
			TargetSpins = -1;
			ActivateFeature = true;
			RemainingSpins = 1;
		}
		// This may still be true from an earlier trigger, even when the threshold was not met
		// here.
		return ActivateFeature;
	}
	boolean Symbol7Callback(int apparitions, SECore.FloatPtr winnings) { return GetSymbolPayout(6, apparitions, winnings); }
	boolean Symbol8Callback(int apparitions, SECore.FloatPtr winnings) { return GetSymbolPayout(7, apparitions, winnings); }
	boolean Symbol9Callback(int apparitions, SECore.FloatPtr winnings) { return GetSymbolPayout(8, apparitions, winnings); }
	boolean Symbol10Callback(int apparitions, SECore.FloatPtr winnings) { return GetSymbolPayout(9, apparitions, winnings); }
	boolean Symbol11Callback(int apparitions, SECore.FloatPtr winnings) { return GetSymbolPayout(10, apparitions, winnings); }
	boolean Symbol12Callback(int apparitions, SECore.FloatPtr winnings) { return GetSymbolPayout(11, apparitions, winnings); }
	boolean Symbol13Callback(int apparitions, SECore.FloatPtr winnings) { return GetSymbolPayout(12, apparitions, winnings); }
}
