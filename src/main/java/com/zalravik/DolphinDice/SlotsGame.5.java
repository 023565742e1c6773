package com.zalravik.DolphinDice;
import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSEPaytable;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.CSEWindowSpider;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TColor32;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TWindow;

public class SlotsGame
{

       /**
        * Plays the click sound, then opens the link held in ItemSize.
        */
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

       /**
        * Requires liteBack to be set. Its only shown caller is the back hotspot that
        * InitializeOtherGamesMenu adds.
        */
       void CloseOtherGamesMenu()
        {
                SESound.PlaySoundFX("sounds/button5.ogg");
                liteBack.SetOpaque(false);
                SECore.DestroyGameWindow(liteBack);
                liteBack = null;

                // Menu ticking resumes only after the overlay is gone, undoing the Disable in
                // InitializeOtherGamesMenu.
                MainMenuTimer.Enable();
        }

       void InitializeOtherGamesMenu()
        {
            SESound.PlaySoundFX("sounds/button5.ogg");

            // This full screen 800x600 image covers the menu, and the hotspots below are its only
            // inputs.
            liteBack = SECore.CREATE_GAME_WINDOW("liteBack", new CSEImage(CSETexture.Get("graphics/moregames.jpg")), true);
            liteBack.SetBounds(0, 0, 800, 600);
            liteBack.SetOpaque(true);

            // The menu timer is paused while this overlay is shown.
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

        /**
         * Undoes ShowSplash2: opacity off, menu timer back on, window destroyed and its reference
         * cleared.
         */
        void CloseSplash2()
        {
                splash2.SetOpaque(false);
                MainMenuTimer.Enable();
                SECore.DestroyGameWindow(splash2); splash2 = null;
        }

        void ShowSplash2()
        {
            splash2 = SECore.CREATE_GAME_WINDOW("splash2", new CSEImage(CSETexture.Get("graphics/gamewarningscreen.jpg")), true);
            splash2.SetBounds(0, 0, 800, 600);
            splash2.AddHotspot(ItemSize.splash2Rect, new SECore.CSEEvent() { public void Process() { CloseSplash2(); }  });
            splash2.SetOpaque(true);

            MainMenuTimer.Disable();
        }

    CSELabel versionLabel = null;
    CSEReelSet reelSet = null;
    CSEImage background = null;
    CSEDialog BackgroundFadeDialog = null;
    CSEImage BackgroundFadeImage = null;

    CSEImage menuButtonsTop = null, menuButtonsBottom = null;
    CSEImage menuPlantLeft = null, menuPlantRight = null, menuPlantSmall = null, menuLogo = null;

    CSEButton playButton = null, optionsButton = null, highScoresButton = null, helpButton = null;
    CSEButton paytableButton = null;

    CSESlicedDialog SlicedDialog = null;

    CSEDialog RouletteDialog = null;
    CSEDialog DoubleUpDialog = null;

    CSELabel BetLabel = null;
    CSELabel ScoreLabel = null;

    CSEDialog PauseDialog = null;
    CSELabel PauseLabel = null;
    CSELabel PauseText = null;
    CSEImage PauseBack = null;

    CSEPaytable Paytable = null;
    CSEDialog PaytableDialog = null;

    CSEImage GameLogo = null;
    CSEImage LoadingBar = null;

    CSELabel MultiplierLabel = null;
    CSELabel JackpotLabel = null;

    CSETimer GameTimer = null;
    CSETimer MainMenuTimer = null;

    CSEFont VerdanaMed;
    CSEFont ArialMed;

    int CurrentPlayerID = 0;

    /**
     * Ten players, each starting at 1000. CurrentPlayerID indexes this array, so it must stay
     * between 0 and 9.
     */
    float Score[] = {1000.0f, 1000.0f, 1000.0f, 1000.0f, 1000.0f, 1000.0f, 1000.0f, 1000.0f, 1000.0f, 1000.0f};
    float SessionWins[] = FULL_ZERO();
    long FeaturesPlayed[] = FULL_ZERO_LONG();
    long AverageFeatureSpins[] = FULL_ZERO_LONG();
    long CurrentFeatureSpins;

    boolean FeatureActive = false;
    /**
     * Winnings is held in a FloatPtr so other code can add to the same value. ReturnToMainMenu
     * banks it and resets it.
     */
    SECore.FloatPtr Winnings = new SECore.FloatPtr(0);
    int validPaylineCount = 0;

    CSEImage liteBack;

    /**
     * Builds every main menu window. It also runs after returning from a game, when GameLogo and
     * LoadingBar have already been set to null.
     */
    void InitializeMainMenu()
    {
        SECore.ResetActivityTimer();


        SECore.DestroyGameWindow(GameLogo);
        SECore.DestroyGameWindow(LoadingBar);

        GameLogo = null;
        LoadingBar = null;

        // Create background

        background = SECore.CREATE_ORPHAN_GAME_WINDOW("background", new CSEImage(CSETexture.Get("graphics/mainback.jpg"), 0, 0, false));
        background.SetBounds(0, 0, 800, 600);
        // The orphan background is attached only here. BackgroundFadeImage, below, is attached to
        // the fade dialog instead.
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
        // The first four buttons lie over menuButtonsTop (278,198, 250x316, so y 198 to 514),
        // spaced about 75 pixels apart.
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
        // Help sits at y 525, inside menuButtonsBottom (y 513 to 600), not in the upper column.
        helpButton.SetBounds(285, 525, 225, 50);
        helpButton.SetonClick(new SECore.CSEEvent() { public void Process() { HelpClick(); }  });

        // Add the Paytable button

        paytableButton = new CSEButton();
        paytableButton.SetBounds(285, 445, 225, 50);
        paytableButton.SetonClick(new SECore.CSEEvent() { public void Process() { PaytableClick(); }  });

        // Create version label

        try
        {
                // If any step here throws, the menu is still built and versionLabel stays null, so
                // later users must allow for null.
                versionLabel = new CSELabel("");
                versionLabel.SetFont(VerdanaMed, 32);
                versionLabel.SetBounds(10, 550, 100, 32);
                versionLabel.SetAlignment(CSEFont.Text_AlignLeft);
                String version = "v. 9.94";
                versionLabel.SetCaption(version);
                SECore.AdoptChild(versionLabel);
        }
        catch (Exception ex)
        {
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
        // The background rect uses screen coordinates: the dialog at 200,250 with size 400x100
        // ends at 600,350. The bounds above are relative, 0,0.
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
        // The pause dialog is built hidden and must be enabled to show.
        PauseDialog.Disable();

        // Add menu animations

        ShowMainMenu();

        // Bring up disclaimer dialog

        if (SECore.IsChild(SlicedDialog))
        {
            // Raised last so the disclaimer stays above every window created in this method.
            SlicedDialog.BringToFront();
        }
    }

    boolean StartupSlices = true;

    CSEImage splash2 = null;

    /**
     * Folds the finished feature into a running average, assuming FeaturesPlayed already counts
     * it; with long division, average 10, FeaturesPlayed 4 and 14 spins gives (10*3+14)/4 = 11.
     */
    void ReturnToMainMenu()
    {
        // Update weighted spin average

        if (FeatureActive)
        {
            // average = old * (count - 1) + new, all / count

            AverageFeatureSpins[CurrentPlayerID] = ((AverageFeatureSpins[CurrentPlayerID] * (FeaturesPlayed[CurrentPlayerID] - 1)) + CurrentFeatureSpins) / FeaturesPlayed[CurrentPlayerID];
        }

        // Pending winnings are banked into both totals and then zeroed, so they are counted once
        // and the save below includes them.
        Score[CurrentPlayerID] += Winnings.value;
        SessionWins[CurrentPlayerID] += Winnings.value;
        Winnings.value = 0;

        // Saved before any window is torn down, while all game state is still in place.
        SaveGameData(true, true);

        FeatureActive = false;

        // Remove all game windows from SESystem

        SECore.EmptyGlobalEvents();
        SESound.StopAllMusic();
        SESound.StopAllSounds();

        // Both dialogs are turned off before the window walk so neither is active while the
        // screen's children are removed.
        RouletteDialog.Disable();
        DoubleUpDialog.Disable();

        // Walk children and remove them

        CSEWindowSpider spider = new CSEWindowSpider();

        // The screen is handed to RemoveWindow as the caller for every child the walk visits.
        spider.Caller = TPlatform.GetInstance().GetWindowManager().GetScreen();
        spider.OnProcess = new SECore.CSEWindowEvent() { public void Process(final TWindow window, final Object caller) { RemoveWindow(window, caller); } };
        
        TPlatform.GetInstance().GetWindowManager().GetScreen().ForEachChild(spider, false);

        // reelSet is disabled but kept, because InitializePaytable still passes it to the
        // paytable.
        reelSet.Disable();
        FeatureActive = false;
        validPaylineCount = 0;
        GameTimer = null;

        // These labels are dropped along with the windows removed above; the next game must create
        // them again.
        MultiplierLabel = null;
        JackpotLabel = null;
        BetLabel = null;
        ScoreLabel = null;

        // Rebuilds the whole menu from scratch, including a new MainMenuTimer.
        InitializeMainMenu();
    }

    /**
     * Creates a new MainMenuTimer on every call. The other-games and splash overlays disable this
     * timer.
     */
    void ShowMainMenu()
    {
        String menuMusic = "music/song1.ogg";

        SESound.StopAllSounds();
        SESound.PlayMusic(menuMusic);

        MainMenuTimer = new CSETimer();
        MainMenuTimer.SetOnTickEvent(new SECore.CSEEvent() { public void Process() { MainMenuTimerTick(); } });

        SECore.AdoptChild(MainMenuTimer);

        CSEDialog MenuFadeIn = new CSEDialog();

        MenuFadeIn.SetBounds(0, 0, 800, 600);
        SECore.AdoptChild(MenuFadeIn);
        // Only a local reference is kept; the auto-expire interval is what ends this fade overlay.
        MenuFadeIn.FadeBackground(0, 1);
        MenuFadeIn.SetAutoExpireInterval(2000);

        // Marks that the first main menu has been shown.
        StartupSlices = false;
    }

    void ReversePaytableAnimation()
    {
        // Reversing the sign at each end makes the scatter play forward, then backward, in a loop.
        float speed = scatter.GetAnimationSpeed();
        scatter.SetAnimationSpeed(-speed);
        scatter.SetAnimation(true, false, false);
    }

    void InitializePaytable()
    {
        // Any earlier paytable dialog is destroyed first, so repeated calls do not stack dialogs.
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
        // Starts one full screen height above the view (y -600) and slides down to 0.
        PaytableDialog.SetBecomeOpaque(true); PaytableDialog.SetBounds(0, -600, 800, 600); PaytableDialog.SetPopupSpeed(35);
        PaytableDialog.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);

        Paytable.SetSymbol(5, 425, 100, true, CSEFont.Text_AlignRight);
        Paytable.SetSymbol(8, 150, 100, true, CSEFont.Text_AlignRight);

        Paytable.SetSymbol(0, 550, 426, false, CSEFont.Text_AlignRight);
        Paytable.SetSymbol(3, 289, 426, false, CSEFont.Text_AlignRight);
        Paytable.SetSymbol(7, 30, 426, false, CSEFont.Text_AlignRight);

        Paytable.SetSymbol(9, 30, 285, false, CSEFont.Text_AlignRight);
        Paytable.SetSymbol(12, 289, 285, false, CSEFont.Text_AlignRight);
        Paytable.SetSymbol(11, 550, 285, false, CSEFont.Text_AlignRight);

        // scatter must exist before ReversePaytableAnimation can run, since that method reads it
        // without a null check.
        scatter = new CSEImage(CSETexture.Get("graphics/scatter.png"), 96, 92);
        Paytable.AdoptChild(scatter);
        scatter.SetBounds(403, 77, 144, 153);
        scatter.SetAnimation(true, false);
        scatter.SetOnAnimationEnd(new SECore.CSEEvent() { public void Process() { ReversePaytableAnimation(); } });

        // The paytable is enabled inside a disabled dialog, so it is ready as soon as the dialog
        // is shown.
        PaytableDialog.AdoptChild(Paytable); Paytable.Enable(); PaytableDialog.Disable();

        // Clicking the paytable removes it.
        Paytable.SetOnClickEvent(new SECore.CSEEvent() { public void Process() { RemovePaytable(); } });
    }

    CSEImage scatter;
}
