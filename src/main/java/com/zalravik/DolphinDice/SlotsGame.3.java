package com.zalravik.DolphinDice;
import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECheckBox;
import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSESlider;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TRect;

public class SlotsGame
{
	// The reels
	CSEReelSet
		reelSet=null;

	// Regular buttons
	CSEButton
		spinButton=null,
		betUpButton=null,
		betDownButton=null,
		gambleButton=null,
		rouletteButton=null,
		autoplayButton=null,
		quitButton=null,
		bankButton=null;

	// The rules screen (using a sliced dialog)
	CSESlicedDialog
		RulesDialog=null;

	// The options screen (using a dialog)
	CSEDialog
		OptionsScreen=null;

	// Labels
	CSEImage
		LabelBack=null;
	CSELabel
		BetLabel=null,
		ScoreLabel=null;
	CSECounter
		WinningsCounter=null;
	CSELabel
		FreeGamesLabel=null;

	// The game timer
	CSETimer
		GameTimer=null;

	// The main menu timer
	CSETimer
		MainMenuTimer=null;

	// Options stuff
	CSESlider
		MusicVolume=null,
		SoundVolume=null;
	CSEButton
		BankMyWins=null,
		CountWins=null;
	CSECheckBox
		WinCounterOn=null,
		Play5Reel=null,
		Play6Reel=null;

	/**
	 * Indexes every per-player array, so it must stay within 0 to 9.
	 */
	int
		CurrentPlayerID=0;

	// Scores, winnings and settings for 10 possible players
	float
		Score[]={1000.0F,1000.0F,1000.0F,1000.0F,1000.0F,1000.0F,1000.0F,1000.0F,1000.0F,1000.0F},
		BankBalance[]={-1000.0F,-1000.0F,-1000.0F,-1000.0F,-1000.0F,-1000.0F,-1000.0F,-1000.0F,-1000.0F,-1000.0F};
	boolean
		winCounterOn[]=FULL_TRUE();
	int
		reelCount[]={5,5,5,5,5,5,5,5,5,5},
		soundVolume[]={75,75,75,75,75,75,75,75,75,75},
		musicVolume[]={55,55,55,55,55,55,55,55,55,55};
	float
		BetAmount[]=FULL_ZERO();

	boolean
		FeatureActive=false;
	byte
		FeatureStep=0;

	// UI buttons for the payline buttons on each side
	CSEImage
		PaylineButtons[]=new CSEImage[50];

	/**
	 * When the player presses on the right hand payline buttons
	 * @param mousePos
	 * @param handled
	 */
	void CheckRightPaylineButtons(TPoint mousePos, boolean handled)
	{
		// Payline previews are only shown while a spin can be started and no feature is running.
		if (!spinButton.IsActive())
			return;
		if (FeatureActive)
			return;
		int cnt=PaylineButtons.length;
		// Indices 25 to 49 are the right column, and 0 to 24 are the left.
		for (int i=25; i<cnt; i++)
		{
			// Built as a width and height and then turned into corners on the next two lines. The
			// y offset subtracts 139, the top of the right hit area, so the test works in that
			// area's own coordinates.
			TRect plbtn=new TRect(0,PaylineButtonsArea[i].y-139,36,15);
			plbtn.x2+=plbtn.x1;
			plbtn.y2+=plbtn.y1;
			if (plbtn.Contains(mousePos))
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
		// One texture is shared by all fifty payline images.
		final CSETexture buttons=CSETexture.Get("graphics/paylinebuttons.png");
		int cnt=PaylineButtons.length;
		int i;

		for (i=0; i<25; i++)
		{
			PaylineButtons[i]=SECore.CREATE_GAME_WINDOW("PaylineButtons"+i,new CSEImage(buttons,0,0,false),true);
			PaylineButtons[i].SetBounds(0,PaylineButtonsArea[i].y,43,15);
			// Texture coordinates are half the screen size, and each 15 pixel row maps to 7.5
			// texture pixels. For example, a button at y 154 samples rows 7.5 to 15. The left
			// column uses texture x 0 to 22.
			PaylineButtons[i].SetSubRect(true,0,(PaylineButtonsArea[i].y-139)*0.5F,22,(PaylineButtonsArea[i].y-124)*0.5F);
		}
		for (i=25; i<cnt; i++)
		{
			PaylineButtons[i]=SECore.CREATE_GAME_WINDOW("PaylineButtons"+i,new CSEImage(buttons,0,0,false),true);
			PaylineButtons[i].SetBounds(757,PaylineButtonsArea[i].y,43,15);
			// Right-hand buttons take the second texture column, x 22 to 44, with the same
			// half-scale rows as the left side.
			PaylineButtons[i].SetSubRect(true,22,(PaylineButtonsArea[i].y-139)*0.5F,44,(PaylineButtonsArea[i].y-124)*0.5F);
		}

		// Invisible hit areas cover each 372 pixel column of payline images, starting at y 139,
		// and route clicks to the payline checks.
		CSEButton paylinebuttons1=new CSEButton();
		paylinebuttons1.SetBounds(0,139,43,372);
		paylinebuttons1.SetonMouseDown(new SECore.CSEMouseEvent()
		{
			@Override
			public void Process(TPoint clickPos, boolean Handled)
			{
				CheckLeftPaylineButtons(clickPos,Handled);
			}
		});

		CSEButton paylinebuttons2=new CSEButton();
		paylinebuttons2.SetBounds(757,139,43,372);
		paylinebuttons2.SetonMouseDown(new SECore.CSEMouseEvent()
		{
			@Override
			public void Process(TPoint clickPos, boolean Handled)
			{
				CheckRightPaylineButtons(clickPos,Handled);
			}
		});

		SECore.AdoptChild(paylinebuttons1);
		SECore.AdoptChild(paylinebuttons2);
		// Keeps the reels drawn above the hit areas adopted just before.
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
		betUpButton=SECore.CREATE_ORPHAN_GAME_WINDOW("betUpButton",new CSEButton());
		InitializeGameButton(betUpButton,"graphics/buttons-betup.jpg",40);
		betDownButton=SECore.CREATE_ORPHAN_GAME_WINDOW("betDownButton",new CSEButton());
		InitializeGameButton(betDownButton,"graphics/buttons-betdown.jpg",40);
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
		// Only known bet values replace the default handlers set above. A bet of 1, or any value
		// not listed, keeps Bet100Click and Bet10Click. This table must stay in step with the one
		// in UpdatePayoutSettings.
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
		// Bet up is disabled at 500 and above, and bet down at 1 and below.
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
		InitializeGameButton(gambleButton,"graphics/buttons-gamble.jpg",40);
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
		InitializeGameButton(rouletteButton,"graphics/buttons-roulette.jpg",40);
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
		InitializeGameButton(autoplayButton,"graphics/buttons-autoplay.jpg",40);

		spinButton=SECore.CREATE_ORPHAN_GAME_WINDOW("spinButton",new CSEButton());
		spinButton.SetonClick(new SECore.CSEEvent()
		{
			@Override
			public void Process()
			{
				SlotsGame.this.SpinClick();
			}
		});
		InitializeGameButton(spinButton,"graphics/buttons-spin.jpg",40);

		quitButton=SECore.CREATE_ORPHAN_GAME_WINDOW("quitButton",new CSEButton());
		quitButton.SetonClick(new SECore.CSEEvent()
		{
			@Override
			public void Process()
			{
				SlotsGame.this.ExitClick();
			}
		});
		InitializeGameButton(quitButton,"graphics/buttons-menu.jpg",40);

		quitButton.SetBounds(0,520,48,80);
		gambleButton.SetBounds(48,520,148,80);
		rouletteButton.SetBounds(194,520,149,80);
		autoplayButton.SetBounds(342,520,148,80);
		betDownButton.SetBounds(489,520,76,80);
		betUpButton.SetBounds(564,520,74,80);
		spinButton.SetBounds(637,520,157,80);
		// SetBoundsRect takes corners, while SetBounds takes a position and size.
		bankButton.SetBoundsRect(0,0,100,100);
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
		// Guards against opening a second rules dialog while one is already a child.
		if (!SECore.IsChild(RulesDialog))
		{
			SESound.PlaySoundFX("sounds/buttonpress.ogg");
			// Create a sliced dialog
			RulesDialog=new CSESlicedDialog();
			RulesDialog.SetBecomeOpaque(true);
			CSEImage BG=new CSEImage(CSETexture.Get("graphics/howtoplay.jpg"));
			BG.SetBounds(0,0,800,600);
			// Clicking this area of the rules picture closes the dialog.
			TRect hotspot=new TRect(327,551,471,596);
			BG.AddHotspot(hotspot,new SECore.CSEEvent()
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
		// Settings are saved before the screen closes. The field is then cleared so later code
		// treats the options screen as closed.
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
		// Reel count changes are ignored while enabled reels are spinning.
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
			// Unchecking one reel box checks the other before calling its handler. The recursion
			// therefore stops, because the other handler sees its own box checked.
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
			// The mirror of the five reel case. The five reel box is checked first, so
			// Play5ReelClick takes its checked branch and returns.
			Play5Reel.SetChecked(true);
			Play5ReelClick();
		}
	}

	void BankMyWinsClick()
	{
		// Moves the whole score into the bank, then draws a new stake of ten bets back out, so
		// Score plus BankBalance stays the same. For example, with a score of 1500, a balance of
		// -1000 and a bet of 5, the score becomes 50 and the balance 450, and both totals are 500.
		BankBalance[CurrentPlayerID]+=Score[CurrentPlayerID];
		Score[CurrentPlayerID]=BetAmount[CurrentPlayerID]*10;
		BankBalance[CurrentPlayerID]-=Score[CurrentPlayerID];
		// The score label is only refreshed while the main menu is not showing.
		if (!SECore.IsChild(MainMenuTimer))
			ScoreLabel.SetCaption(Score[CurrentPlayerID]);
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		SESound.PlaySoundFX("sounds/borrowcash.ogg");
	}

	void InstaCountWins()
	{
		// Skips the counting animation by jumping straight to the final value.
		WinningsCounter.SetCurrentValue(WinningsCounter.GetTargetValue());
	}
	void MusicVolumeOnClick()
	{
		musicVolume[CurrentPlayerID]=MusicVolume.GetPosition();
		SESound.SetMusicVolume(musicVolume[CurrentPlayerID]);
		// Volumes below 5 turn music off instead of playing it near silence.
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
		// As with music, sound effects are disabled below a volume of 5.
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
			// The cast truncates the bet, so a fractional bet after clamping falls through every
			// case and leaves the handlers as they were.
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
				// In feature step 3 the cap on symbol 8 is left as it was instead of reset from
				// the pay level.
				if (FeatureStep!=3)
					reelSet.SetSymbolMaxShows(8,ItemSize.MaxWildcards[ItemSize.PayLevel]);
				// The cap on symbol 13 is set for all reels first, then zeroed per reel below.
				// Reel indices start at 0.
				reelSet.SetSymbolMaxShows(13,ItemSize.MaxJackpotSymbols[ItemSize.PayLevel]);
				// No jackpot symbols on the 1st reel
				reelSet.SetSymbolMaxShows(13,0,0);
				// No jackpot symbols on the 2nd reel
				reelSet.SetSymbolMaxShows(13,1,0);
				// Index 5 exists only in six reel mode.
				if (reelSet.GetReelCount()==6)
					// No jackpot symbols on the 6th reel
					reelSet.SetSymbolMaxShows(13,5,0);
			}
		}
	}
}
