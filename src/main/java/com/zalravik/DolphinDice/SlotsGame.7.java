package com.zalravik.DolphinDice;
import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETileDialog;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TRect;

/**
 * Drives the bonus screens of the slot game: the dolphin dice roll screen, the golden chest pick
 * screen and the crab pot jackpot screen. Each screen hands off to the next step through
 * animation, transition or release callbacks rather than direct calls.
 */
public class SlotsGame {
    CSEFont VerdanaBig;
    CSEFont VerdanaMed;
    int crabsWon;
    int currentChest;
    int currentMultiBonus;
    int currentPot;
    int currentSpinsBonus;
    int potsLeft;
    CSEReelSet reelSet = null;
    CSEImage background = null;
    CSEImage goldenChestIcon = null;
    CSECounter WinningsCounter = null;
    CSELabel FreeGamesLabel = null;
    CSELabel JackpotLabel = null;
    CSETimer GameTimer = null;
    boolean FeatureActive = false;
    byte FeatureStep = 0;
    float RemainingSpins = 0.0f;
    SECore.FloatPtr Winnings = new SECore.FloatPtr(0.0f);
    float WinMultiplier = 1.0f;
    float CrabJackpot = 25000.0f;
    int dolphinDiceRolls = 0;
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
    CSEImage[] spinsOutcome = new CSEImage[6];
    CSEImage[] multiOutcome = new CSEImage[6];
    CSEImage dolphinDark = null;
    CSELabel totalSpinsBig = null;
    CSELabel totalMultiBig = null;
    int goldenChestChoices = 0;
    CSETileDialog goldenChestDialog = null;
    CSEImage[] chests = new CSEImage[10];
    boolean canOpenChest = true;
    int goldChests = 0;
    CSETileDialog jackpotDialog = null;
    CSEImage[] crabPots = new CSEImage[12];
    CSEImage[] plainSand = new CSEImage[12];
    int[] potBonus = new int[12];
    CSEImage[] craboTrons = new CSEImage[20];
    CSEImage[] tronNumbers = new CSEImage[2];
    boolean canOpenPot = true;

    /**
     * Builds the dice screen and pops it in. The two roll hotspots cover the same areas as the
     * "mute" overlays. TRect takes left, top, right, bottom, while SetBounds takes x, y, width,
     * height, so 104 + 138 = 242 and 334 + 136 = 470.
     */
    void InitializeDolphinDiceFeature() {
        SESound.PlaySoundFX("sounds/dolphin1.ogg");
        this.dolphinDiceScreen = SECore.CREATE_GAME_WINDOW("dolphinDiceScreen", new CSETileDialog(), true);
        this.dolphinDiceScreen.SetBecomeOpaque(true);
        this.dolphinDiceScreen.SetBounds(0, 0, 800, 600);
        this.dolphinDiceScreen.SetNumberOfTiles(10, 10);
        // RANDOM(8) truncated to int picks one of the eight tile directions, 0 to 7.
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
        // The result and mute images are adopted now but stay disabled until a roll needs them.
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
        for (int index = 0; index < 6; index++) {
            this.spinsOutcome[index] = new CSEImage(smalldice, 23, 22);
            this.dolphinDiceScreen.AdoptChild(this.spinsOutcome[index]);
            // Six small dice per side, 40 pixels apart: the spins row spans x = 28 to 228 and the
            // multiplier row x = 530 to 730.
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
        // A value of exactly 4 shows four rolls; any other value shows six.
        if (this.dolphinDiceRolls == 4) {
            this.rollsLeft = new CSELabel("4");
        } else {
            this.rollsLeft = new CSELabel("6");
        }
        this.rollsLeft.SetFont(this.VerdanaBig, 64);
        this.rollsLeft.SetAlignment(CSEFont.TextAlignment.kHAlignCenter.getValue() | CSEFont.TextAlignment.kVAlignCenter.getValue());
        this.rollsLeft.SetBoundsRect(365, 443, 439, 515);
        this.dolphinDiceScreen.AdoptChild(this.rollsLeft);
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
        // The big totals are children of the dark end image, not of the screen, so they are placed
        // relative to that image.
        this.dolphinDark.AdoptChild(this.totalSpinsBig);
        this.dolphinDark.AdoptChild(this.totalMultiBig);
        this.dolphinDiceScreen.PopIn();
    }

    /**
     * Turns the picked spins into the running feature: step 2, a triple win multiplier and an
     * extra reel symbol with its own win callback.
     */
    void StartGoldenChestFeature() {
        this.FeatureStep = 2;
        this.goldenChestIcon = new CSEImage(CSETexture.Get("graphics/gamebg-goldenchest.png"), 0, 0, false);
        this.background.AdoptChild(this.goldenChestIcon);
        this.goldenChestIcon.SetBounds(0, 0, 96, 106);
        this.goldenChestIcon.FadeIn();
        this.WinMultiplier = 3.0f;
        this.reelSet.AddSymbol(CSETexture.Get("graphics/goldchest.jpg"), 68, 64, 0, null, new SECore.CSESymbolEvent() {
            public boolean Process(int apparitions, SECore.FloatPtr winnings) {
                return SlotsGame.this.GoldChestCallback(apparitions, winnings);
            }
        }, true);
        // Caps how often symbol 14 may appear on reels 0, 2 and 4, with the cap chosen by the
        // current pay level.
        this.reelSet.SetSymbolMaxShows(14, 0, ItemSize.MaxGoldenChests[ItemSize.PayLevel]);
        this.reelSet.SetSymbolMaxShows(14, 2, ItemSize.MaxGoldenChests[ItemSize.PayLevel]);
        this.reelSet.SetSymbolMaxShows(14, 4, ItemSize.MaxGoldenChests[ItemSize.PayLevel]);
        // RemainingSpins is cast to int for display, so 13.0 shows as "13".
        this.FreeGamesLabel.SetCaption(new StringBuilder(String.valueOf((int) this.RemainingSpins)).append(" ").append(SECore.GET_STRING("goldenChestGames")).toString());
        this.GameTimer.Enable();
    }

    /**
     * Runs after a chest's bonus animation ends. When the last pick is used, the dialog expires
     * after 2000 and its release starts the feature. Otherwise, picking is unlocked again.
     */
    void AwardChestBonus() {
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

    /**
     * Draws a reward for the chest just opened. RANDOM(56) cast to int gives 0 to 55. Values 0 to
     * 27 (28 of 56) give +3 spins, 28 to 44 (17 of 56) give +5, and 45 to 55 (11 of 56) give +10.
     */
    void ShowChestBonus() {
        int bonus = 0;
        int id = (int) SECore.RANDOM(56.0f);
        if (id < 28) {
            bonus = 1;
            RemainingSpins += 3.0f;
        } else if (id < 45) {
            bonus = 2;
            RemainingSpins += 5.0f;
        } else if (id < 56) {
            bonus = 3;
            RemainingSpins += 10.0f;
        }
        if (bonus < 4) {
            // Each bonus row of the chest strip holds five animation frames
            int width = this.chests[this.currentChest].GetAnimation().GetWidth() * 5;
            // Slices the strip by reward. With a 51-pixel frame, a slice is 255 wide, so bonus 2
            // starts at x = 510 and slice 0 is the plain opening animation.
            int left = bonus * width;
            SESound.PlaySoundFX("sounds/chest_open.ogg");
            this.chests[this.currentChest].GetAnimation().SetUsedArea(left, 0, width, this.chests[this.currentChest].GetAnimation().GetHeight());
            this.chests[this.currentChest].SetAnimation(true, false);
            // Replaces the ShowChestBonus callback, so the end of the reward animation awards the
            // bonus instead of drawing again.
            this.chests[this.currentChest].SetOnAnimationEnd(new SECore.CSEEvent() {
                public void Process() {
                    SlotsGame.this.AwardChestBonus();
                }
            });
            return;
        }
        AwardChestBonus();
    }

    /**
     * Only one chest can open at a time. Clearing its hotspots stops the same chest from being
     * picked twice. currentChest tells ShowChestBonus which chest to slice.
     */
    void OpenChest(int x) {
        if (this.canOpenChest) {
            this.chests[x].SetAnimation(true, false);
            this.chests[x].ClearHotspots();
            this.canOpenChest = false;
            this.currentChest = x;
            SESound.PlaySoundFX("sounds/chest_open_squeak.ogg");
        }
    }

    /**
     * Rewinds every chest to its first frame and arms forward opening at speed 0.25. Finishing the
     * opening animation then triggers ShowChestBonus.
     */
    void ActivateChests() {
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

    /**
     * Plays all chests backwards from the open frame. Only chest 9 reports the end, relying on
     * every chest running at the same speed.
     */
    void CloseChests() {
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
        // Clears the transition callback so the close runs only once.
        this.goldenChestDialog.SetOnTransitionEnd(null);
    }

    /**
     * Builds the chest pick screen. RemainingSpins is reset to 0 so the feature's spins come only
     * from the chest picks.
     */
    void InitializeGoldenChestFeature() {
        SESound.PlaySoundFX("sounds/reveal.ogg");
        this.RemainingSpins = 0.0f;
        this.goldenChestDialog = SECore.CREATE_GAME_WINDOW("goldenChestDialog", new CSETileDialog(), true);
        this.goldenChestDialog.SetBecomeOpaque(true);
        this.goldenChestDialog.SetBounds(0, 0, 800, 600);
        this.goldenChestDialog.SetNumberOfTiles(10, 10);
        this.goldenChestDialog.SetTileDirection(CSETileDialog.TileDirection.forValue((int) SECore.RANDOM(8.0f)));
        CSEImage background = new CSEImage(CSETexture.Get("graphics/goldenchestbg.jpg"));
        background.SetBounds(0, 0, 800, 600);
        this.goldenChestDialog.AdoptChild(background);
        // The extra instruction image appears only when exactly three picks are granted.
        if (this.goldenChestChoices == 3) {
            CSEImage instructions3 = new CSEImage(CSETexture.Get("graphics/chestinstructions3.jpg"));
            instructions3.SetBounds(153, 546, 31, 51);
            background.AdoptChild(instructions3);
        }
        this.chests[0] = new CSEImage(CSETexture.Get("graphics/chest1.jpg"), 51, 45);
        this.chests[0].GetAnimation().SetUsedArea(0, 0, 255, 45);
        this.chests[0].SetBounds(34, 101, 117, 104);
        // Hotspot rectangles are relative to each chest, so each spans the chest's own width and
        // height.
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
        // Chests start shown open and close once the tile transition finishes. Picking stays
        // locked until ActivateChests runs.
        this.goldenChestDialog.SetOnTransitionEnd(new SECore.CSEEvent() {
            public void Process() {
                SlotsGame.this.CloseChests();
            }
        });
        for (int i = 0; i < 10; i++) {
            // Frame 4 is the last of the five frames, the fully open chest.
            this.chests[i].SetCurrentFrame(4.0f);
        }
        this.canOpenChest = false;
        this.goldChests = 1;
        this.goldenChestDialog.PopIn();
    }

    /**
     * Feature music resumes only while the feature is active and at least one whole spin remains.
     * A value of 0.5 truncates to 0.
     */
    void RemoveJackpotScreen() {
        SESound.StopMusic("music/jackpotmusic.ogg");
        if (this.FeatureActive && ((int) this.RemainingSpins) > 0) {
            SESound.PlayMusic("music/featuremusic.ogg");
        }
        this.GameTimer.Enable();
    }

    /**
     * Runs after a pot is revealed. Each pot adds its bonus plus 2 crabs, capped at 20 because
     * craboTrons holds 20 images.
     */
    void AwardPotBonus() {
        this.potsLeft--;
        this.crabsWon += this.potBonus[this.currentPot] + 2;
        this.crabsWon = Math.min(20, this.crabsWon);
        for (int i = 0; i < this.crabsWon; i++) {
            // Enables only crabs not shown yet, so earlier ones do not fade in again.
            if (!this.craboTrons[i].IsEnabled()) {
                this.craboTrons[i].Enable();
                this.craboTrons[i].FadeIn();
            }
        }
        // The count is split across two digit images. For example, 14 shows frame 10 on the first
        // and frame 4 on the second.
        if (this.crabsWon <= 10) {
            this.tronNumbers[0].SetCurrentFrame(this.crabsWon);
        } else {
            this.tronNumbers[0].SetCurrentFrame(10.0f);
            this.tronNumbers[1].SetCurrentFrame(this.crabsWon - 10);
        }
        // After the last pot, the unopened pots fade to sand and the round is settled.
        if (this.potsLeft == 0) {
            for (int i = 0; i < 12; i++) {
                if (this.crabPots[i].IsEnabled()) {
                    this.crabPots[i].FadeOut();
                    this.plainSand[i].Enable();
                }
            }
            // Exactly 20 crabs wins the jackpot. Any other count pays JackpotLossFactor × 1000 per
            // crab, so a factor of 0.5 with 12 crabs pays 6000.
            if (this.crabsWon == 20) {
                CSEImage jackpotWon = new CSEImage(CSETexture.Get("graphics/jackpotwon.jpg"));
                jackpotWon.SetBounds(150, 75, 500, 450);
                jackpotWon.SetBackgroundColor(0.75f, 0.0f, 0.0f, 0.0f);
                this.jackpotDialog.AdoptChild(jackpotWon);
                // The label reads CrabJackpot before it is reset below, so it shows the amount
                // won.
                CSELabel label = new CSELabel(new StringBuilder(String.valueOf(this.CrabJackpot)).toString());
                label.SetFont(this.VerdanaMed, 48);
                label.SetColor(0.0f, 1.0f, 1.0f, 1.0f);
                label.SetShadow(true, 1.0f, 0.5f);
                label.SetBoundsRect(89, 98, 412, 179);
                label.SetAlignment(CSEFont.TextAlignment.kHAlignCenter.getValue() | CSEFont.TextAlignment.kVAlignCenter.getValue());
                label.SetCaptionAutoFormat(true);
                jackpotWon.AdoptChild(label);
                jackpotWon.FadeIn();
                this.Winnings.value += this.CrabJackpot;
                this.jackpotDialog.SetAutoExpireInterval(5000);
                this.jackpotDialog.SetOnRelease(new SECore.CSEEvent() {
                    public void Process() {
                        SlotsGame.this.RemoveJackpotScreen();
                    }
                });
                // The jackpot restarts at 10000, and the label is kept in step by hand.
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
                this.Winnings.value += ItemSize.JackpotLossFactor[ItemSize.PayLevel] * 1000.0f * this.crabsWon;
                SESound.PlaySoundFX("sounds/jackpotfail.ogg");
            }
            // The counter is updated once, after either payout branch.
            this.WinningsCounter.SetCurrentValue(this.Winnings.value);
            return;
        }
        // Picking reopens only while pots remain.
        this.canOpenPot = true;
    }
}
