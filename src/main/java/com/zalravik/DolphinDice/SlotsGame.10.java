package com.zalravik.DolphinDice;

import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECheckBox;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEEmitter;
import com.zalravik.SpinEngine.CSEFireworks;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSESlider;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TVec2;

public class SlotsGame {

	private static int[] $SWITCH_TABLE$com$zalravik$SpinEngine$CSEDialog$DialogDirection;

	CSETexture sparksGraphic;

	//-------------------------------------------------------------------------

	CSEImage 		 menuLogo				= null;
	CSEButton		 playButton				= null;
	CSEButton		 optionsButton			= null;
	CSEButton 		 highScoresButton		= null;
	CSEButton		 helpButton				= null;
	CSEButton		 paytableButton			= null;

	CSEDialog 	 	 ExitGameDialog 		= null;
	CSEDialog 	 	 OptionsScreen 			= null;
	CSEImage		 OptionsBackground 		= null;
	CSESlicedDialog  CreditsScreen 			= null;
	CSEImage		 CreditsBackground 		= null;
	CSELabel[] 		 CreditsNamesLabels 	= new CSELabel[16];
	CSEDialog	 	 StatsScreen 			= null;
	CSETimer	 	 MainMenuTimer 			= null;

	//-------------------------------------------------------------------------
	// OPTIONS COMPONENTS
	//-------------------------------------------------------------------------
	CSESlider MusicVolume = null;
	CSESlider SoundVolume = null;

	CSECheckBox LowPayout = null;
	CSECheckBox MediumPayout = null;
	CSECheckBox DreamPayout = null;
	CSECheckBox WinCounterOn = null;
	CSECheckBox Play5Reel = null;
	CSECheckBox Play6Reel = null;
	
	CSEButton CloseOptions = null;
	CSEButton ShowStats = null;
	CSEButton ResetBalance = null;

	//-------------------------------------------------------------------------
	// CREDITS COMPONENTS
	//-------------------------------------------------------------------------
	CSETimer CreditsTimer = null;
	CSEEmitter CreditsEmitter;
	CSEFireworks CreditsFireworks;
	String[][] CreditsNames = null;
	int[] NamesCount = null;
	int CategoryCount = 0;
	int CurrentCategory = 0;
	int CurrentName = 0;
	
	int currentCreditsSlice;

	String MenuClickSound;
	CSEFont VerdanaMed;

	//-------------------------------------------------------------------------
	// MENU COMPONENTS
	//-------------------------------------------------------------------------
	
	void MainMenuTimerTick() {
		UpdateStats();
		// The logo animation starts on roughly one tick in a thousand, and never restarts while it
		// is already playing.
		if (menuLogo.IsAnimated() == false && (SECore.mRANDOM() % 1000) == 0)
			menuLogo.SetAnimation( true, false);
	}

	CSEImage menuBackBuffer = null;
	CSEImage menuFrontBuffer = null;
	
	void RemoveMenuTransition() {
		// Opacity is cleared before the back buffer is destroyed, undoing the SetOpaque(true) from
		// PlayClick. The field is nulled so the buffer is not reused.
		menuBackBuffer.SetOpaque(false);
		SECore.DestroyGameWindow(menuBackBuffer);
		menuBackBuffer = null;
	}
	
	CSEDialog frontDialog;

	void PlayClick() {
		
		SESound.PlaySoundFX( MenuClickSound );
	
		// CLEAR CAPTURE BUFFERS AND THE MENU
		CSETexture dolphin = CSETexture.Get("graphics/dolphin.png");
		CSETexture rope = CSETexture.Get("graphics/rope.png");
		
		menuBackBuffer = new CSEImage( CSETexture.CreateBuffer(), 0, 0, false);
		menuFrontBuffer = new CSEImage( CSETexture.CreateBuffer(), 0, 0, false);
		// The menu is captured before its buttons are destroyed, and the game screen is captured
		// after ShowGameScreen. That order makes the back buffer show the old menu and the front
		// buffer show the new game.
		menuBackBuffer.CaptureScreen();		
		
		SECore.DestroyGameWindow(playButton);		playButton 		  = null;
		SECore.DestroyGameWindow(optionsButton);	optionsButton 	  = null;
		SECore.DestroyGameWindow(highScoresButton); highScoresButton  = null;
		SECore.DestroyGameWindow(helpButton);		helpButton 		  = null;
		SECore.DestroyGameWindow(paytableButton);	paytableButton 	  = null;
		// Destroying MainMenuTimer is what lets ExitClick tell that a game is running and offer
		// the quit-to-menu button.
		SECore.DestroyGameWindow(MainMenuTimer);	MainMenuTimer 	  = null;
			
		ShowGameScreen();
		
		menuFrontBuffer.CaptureScreen();
		
		
		menuBackBuffer.SetBounds(0, 0, 800, 600);
		SECore.AdoptChild(menuBackBuffer);
		
		frontDialog = new CSEDialog();
		menuBackBuffer.AdoptChild(frontDialog);
		
		
		
		// RANDOM(2) picks between the two directions handled by the switch below. Any other value
		// would leave the dialog without bounds.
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
		
		switch ($SWITCH_TABLE$com$zalravik$SpinEngine$CSEDialog$DialogDirection()[direction.ordinal()]) {
			case 1: {
				// The dialog is 1000 wide and starts fully off-screen on the left. The 800-wide
				// capture fills 0..800 and the ropes and dolphins trail past its right edge. At
				// target 0 the capture covers the screen.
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
			
			case 2: {
				// The dialog starts off-screen on the right with the capture offset by 178. The
				// ropes and dolphins sit in that 178-pixel margin, so target -178 puts the capture
				// at screen x 0.
				frontDialog.SetBounds(800, 0 ,1000, 600);
				frontDialog.SetTargetCoordinate(-178);
				menuFrontBuffer.SetBounds(178,0,800,600);
				
				// The dolphins are mirrored so they face the direction of travel when the dialog
				// slides in from the right.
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
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		ExitGameDialog.FadeOut();
		ExitGameDialog.PopOut();
		ExitGameDialog.FadeBackground(0.5f, 1);
		// The field is cleared right away. The auto-deleting dialog finishes its own pop-out, and
		// a later ExitClick builds a new one.
		ExitGameDialog = null;
	}

	//-------------------------------------------------------------------------

	void QuitToMenu() {
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		ExitGameDialog.FadeOut();
		ExitGameDialog.PopOut();
		// The return to the main menu waits until the pop-out transition ends. The slower fade
		// speed stretches that transition.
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
		// Prevents a second exit dialog from opening while one is still shown.
		if (SECore.IsChild(ExitGameDialog)) return;
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		
		ExitGameDialog = new CSEDialog(true);
		// The dialog starts just off-screen to the left. Target 209 centres the 382-wide dialog:
		// (800-382)/2 = 209.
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
		
		// The quit-to-menu button exists only when MainMenuTimer is absent, meaning no main menu
		// is up. The check at the AdoptChild call below must stay identical, or a null button
		// would be adopted.
		if (!SECore.IsChild( MainMenuTimer)) {
			quitToMenu = new CSEButton( CSETexture.Get("graphics/quittomenu.png"));
			// The button images are stacked in 42-pixel frames. Frame 0 is used for normal,
			// disabled and mouseover, and frame 1 is used when pressed.
			quitToMenu.GetImageSet().SetPatternHeight( 42.0f);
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
		continueGame.GetImageSet().SetPatternHeight( 42.0f);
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
		terminateGame.GetImageSet().SetPatternHeight( 42.0f);
		terminateGame.SetNormalID(0);
		terminateGame.SetMouseoverID(0);
		terminateGame.SetMousedownID(1);
		// Unlike the other two buttons, this button has a separate third frame for the disabled
		// state.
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
		ResetBalance.SetonClick(new SECore.CSEEvent() {
			@Override
			public void Process() {
				BankMyWinsClick();
			}
		});

		//-------------------------------------------------------------------------
		
		MusicVolume = new CSESlider();
		MusicVolume.SetSliderImage(CSETexture.Get("graphics/optionsslider.png"));
		// Slider positions run from 0 to 100 for both volume controls.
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
		
		// The dialog starts exactly its own height (591) above the screen and drops to y 5.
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
		
		// Runs only after every control exists and is adopted, because it fills in their current
		// values before the screen pops in.
		SetOptionScreenValues();

		OptionsScreen.PopIn();
	}


	//-------------------------------------------------------------------------

	void ShowCreditsName( CSEEmitter emitter) {
		// display a new name in his appropriate position
		int labelID = CurrentName % (15*1);

		// Label slot 0 of every page of 15 holds the category heading, so each page shows the
		// heading plus 14 names. The limit therefore adds one slot per full page. For example,
		// with NamesCount 20 the limit is 20 + 20/15 = 21.
		if (CurrentName < (NamesCount[ CurrentCategory] + NamesCount[ CurrentCategory]/(15*1))) {
			CreditsNamesLabels[ labelID].Enable();

			if (labelID == (0)) {
				CreditsNamesLabels[ labelID].SetColor( 1.0f, 1.0f, 0.0f, 0.0f);
				CreditsNamesLabels[ labelID].SetCaption( CreditsNames[ CurrentCategory][ 0]);
			}
			else {

				// Drops one index per earlier page heading. For example, CurrentName 16 gives
				// label 1 and name index 16 - 1 = 15, while CurrentName 15 gives label 0 and shows
				// the heading again.
				int nameID = CurrentName - CurrentName/(15*1);
				CreditsNamesLabels[ labelID].SetCaption( CreditsNames[ CurrentCategory][ nameID]);
			}
		}

		++CurrentName;
		
		// After the last of the 15 labels, the burst is wound down. The next timer tick returns
		// early until the fireworks window is gone, so only one burst exists at a time.
		if (labelID == (15*1)-1) {
			SECore.ResetActivityTimer();
			// kill slowly the current burst
			CreditsTimer.SetInterval(3000);
			CreditsEmitter.KillSlowly();
		}
	}

	//-------------------------------------------------------------------------

	void OnCreditsTimerTick() {

		if (SECore.IsChild(CreditsFireworks) )
			return;

		// start a new firework effect
		if (CurrentName >= NamesCount[ CurrentCategory]) {
			// The wrap uses modulo CategoryCount, which CreditsClick guarantees is non-zero before
			// this sequence can start.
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
		// The lifetime is set very long on purpose: KillSlowly in ShowCreditsName ends the burst
		// once a page is full, not this value.
		CreditsEmitter.SetLifetime(1000000f);
		CreditsEmitter.SetParticleLifetime(250);
		CreditsEmitter.SetMaxParticles(400);
		CreditsEmitter.SetBurstCount(20);
		CreditsEmitter.SetPathSpeed(0.2f);

		// Each trajectory step of the emitter reveals exactly one credits name.
		CreditsEmitter.SetOnTrajectoryStep(new SECore.CSEEmitterEvent() {

			@Override
			public void Process(CSEEmitter emitter) {
				ShowCreditsName(emitter);
			}
			
		});
	}

	//-------------------------------------------------------------------------

	void OnCreditsSliceLand( int sliceID) {
		
		// Only slice 4 starts the credits sequence. Every other slice ID is ignored, so the labels
		// and the timer exist only after that slice lands.
		switch (sliceID) {
		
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
		
		// With no categories, the modulo in OnCreditsTimerTick would divide by zero, so the
		// credits never open.
		if (CategoryCount == 0) return;
		if (SECore.IsChild(CreditsScreen)) return;
		
		CurrentCategory = 0;
		CurrentName = 0;
		
		CreditsScreen = new CSESlicedDialog();
		
		// This centres the 512x427 dialog on the 800x600 screen: (800-512)/2 = 144 and (600-427)/2
		// = 86.
		CreditsScreen.SetBounds( 144, 86, 512, 427);
		CreditsScreen.SetOnSliceBouncedBack(new SECore.CSEReelEvent() {

			@Override
			public void Process(int reelID) {
				OnCreditsSliceLand(reelID);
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
		// Only 15 of the 16 label slots are created and used. The labels are adopted later in
		// OnCreditsSliceLand, not here.
		for (int i=0; i<(15*1); i++) {
			CreditsNamesLabels[ i] = new CSELabel("");
			CreditsNamesLabels[ i].SetFont( VerdanaMed, 22);
			CreditsNamesLabels[ i].SetBounds(50, i*20+50, 300, 30);
		}

		// make close button
		TRect area = new TRect(197, 373, 324, 406);
		// Removes any existing hotspot at index 0 before the close area is added.
		CreditsBackground.RemoveHotspot( 0);
		CreditsBackground.AddHotspot( area, new SECore.CSEEvent() {

			@Override
			public void Process() {
				HideCreditsScreen();
			}

		});

		CreditsScreen.AdoptChild(CreditsBackground);
		CreditsScreen.AdoptChild( title);
		
		// The slice direction is chosen at random from the values RANDOM(8) yields.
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
		// The field is cleared as the dialog pops out, so a later request builds a fresh stats
		// screen.
		StatsScreen = null;
	}
	
}
