package com.zalravik.DolphinDice;

import com.zalravik.SpinEngine.CSEAnimation;
import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TRect;

public class SlotsGame 
{
	boolean JackpotSymbolCallback(int apparitions, SECore.FloatPtr winnings)
	{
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
		return apparitions > 0;
	}

	

	void OnReelSpinEnd(int reelID)
	{
		
	}
	void ReverseScatterOverlay(int overlayID)
	{
		// The overlay plays forward from frame 0 and backward from its last frame, so it bounces.
		if ((int)reelSet.GetOverlayAnimationFrame(overlayID) == 0)
			reelSet.SetOverlayAnimationSpeed(overlayID, 0.25f);
		else
			reelSet.SetOverlayAnimationSpeed(overlayID, -0.25f);
	}
	void PaylineCheck()
	{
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

				// The pay is split per multiplier unit, and each symbol 14, 15 or 16 on the line
				// adds 3, 4 or 5 units. With pay 30, multiplier 3 and one symbol 15: 30/3*(3+4) =
				// 70.
				CurrentWinnings += ((nfo.PayAmount / WinMultiplier) * (WinMultiplier + dice3*3 + dice4*4 + dice5*5));
			}
			else if (FeatureActive && FeatureStep == 3)
			{
				int dolphins = reelSet.GetSymbolCountOnPayline(14, i);
				// Each symbol 14 on the line adds 3 units. With pay 30, multiplier 3 and two of
				// them: 10*(3+6) = 90.
				CurrentWinnings += ((nfo.PayAmount / WinMultiplier) * (WinMultiplier + dolphins*3));
			}
			else
				CurrentWinnings += nfo.PayAmount;
			if (nfo.PayAmount > 0)
			{
				// validPaylines must hold at least GetPaylineCount() entries. Only lines that pay
				// are listed.
				validPaylines[validPaylineCount] = i;
				validPaylineCount++;
			}
		}

		// The symbol 5 scatter pay is added once, outside the payline multipliers.
		CurrentWinnings += reelSet.GetSymbolPayInfo(5);
		if (FeatureActive)
		{
			CrabJackpot += (ItemSize.JackpotFactor[ItemSize.PayLevel] * CurrentWinnings);
			CrabJackpot = Math.min(ItemSize.MaxJackpot, CrabJackpot);

			// During the feature the winnings add up across spins; otherwise each spin replaces
			// them.
			Winnings.value += CurrentWinnings;
			LargestFeatureWin[CurrentPlayerID] = Math.max(LargestFeatureWin[CurrentPlayerID], Winnings.value);
			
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
							// The multiplier rises once per symbol 14 anywhere on the grid, not
							// once per spin.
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
				// Up to 30 spins are counted, and every fifth one (5, 10, … 30) moves shows. The
				// first five passes take symbols 0 to 4 in turn, and the sixth takes symbol 6.
				if (DolphinSpins < 30)
				{
					DolphinSpins ++;
					if ((DolphinSpins % 5) == 0)
					{

						int dice2; // symbol count
						int dice1; // symbol index

						if (ExtraDolphins < 5)
						{
							dice2 = reelSet.GetSymbolMaxShows(ExtraDolphins, 0);
							reelSet.SetSymbolMaxShows(ExtraDolphins, 0);
							ExtraDolphins++;
							dice1 = ExtraDolphins;
						}
						else
						{
							dice2 = reelSet.GetSymbolMaxShows(6, 0);
							reelSet.SetSymbolMaxShows(6, 0);
							dice1 = 7;
						}

						// move the removed symbol's shows onto the next three symbols
						for(int i = 0; i < 3; )
						{
							if (dice1 == 5 || dice1 == 8)
							{
								dice1++;
								continue; // skip symbols 5 and 8
							}
							
							int newvalue = reelSet.GetSymbolMaxShows(dice1, 0) + dice2;
							reelSet.SetSymbolMaxShows(dice1, newvalue);
							
							i ++;
							dice1++;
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
		// The counter rolls up only when enabled and there is a win; otherwise it jumps straight
		// to the value.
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
	
		if (validPaylineCount != 0)
		{
			paylineFlashTime = TPlatform.GetInstance().Timer();
			currentPayline = 0;
			reelSet.AnimatePayline(validPaylines[0]);
			PaylineButtons[validPaylines[0]].SetFlashing(true);
			if (reelSet.GetSymbolCountOnPayline(8, validPaylines[0]) != 0)
			{
				// Unregistering first keeps only one splash event pending.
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
			if (Winnings.value > 100000 && Winnings.value > PlayerHighScores[0] && !ActivateFeature)
				TriggerNewHighscoreDialog();
			// Entry 13 is the last of the 14 table scores, so any win reaching it gets a place.
			if (Winnings.value >= PlayerHighScores[13])
				UpdateHighScores();
			
			// play a random win tune
			if (Winnings.value != 0)
				SESound.PlayMusic(WinMusic[(int)SECore.RANDOM(6.0f)]);
		}
	}

	public static class PlaySplashSound extends SECore.CSEEvent
	{
		@Override
		public void Process()
		{
			m.mPlaySplashSound();
		}
	}

	CSEAnimation scatterOverlay;
	CSEReelSet	 reelSet = null;
	CSEButton	 gambleButton = null;
	CSEButton	 rouletteButton = null;
	CSECounter WinningsCounter = null;

	int CurrentPlayerID = 0;
	boolean[] winCounterOn = FULL_TRUE();
	float[] LargestWin = FULL_ZERO();

	float[] LargestFeatureWin = FULL_ZERO();
	boolean ActivateFeature = false;
	boolean ActivateJackpot = false;
	boolean FeatureActive = false;
	boolean CanEnable = false;
	byte FeatureStep = 0;
	int DolphinSpins = 0;
	int ExtraDolphins = 0;

	SECore.FloatPtr Winnings = new SECore.FloatPtr(0);
	float WinMultiplier = 1;

	float[] PlayerHighScores = new float[14];

	int[] validPaylines = null;
	int validPaylineCount = 0;
	int currentPayline = 0;
	long paylineFlashTime = 0;

	String[] WinMusic = new String[6];
	float CrabJackpot = 25000;
	
    CSEImage[] PaylineButtons = new CSEImage[50];
}
