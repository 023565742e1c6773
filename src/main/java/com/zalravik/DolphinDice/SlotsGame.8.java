package com.zalravik.DolphinDice;
import com.zalravik.SpinEngine.CSEEmitter;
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

public class SlotsGame {

    CSEReelSet reelSet = null;
    CSEImage background = null;

    CSEImage wildDolphinIcon = null;
    CSELabel FreeGamesLabel = null;
    CSELabel MultiplierLabel = null;
    CSETimer GameTimer = null;
    byte FeatureStep = 0;
    float RemainingSpins = 0.0f;
    int DolphinSpins = 0;
    int ExtraDolphins = 0;
    float WinMultiplier = 1.0f;


    float CrabJackpot = 25000.0f;

    /*** dolphin dice feature ***/
    int dolphinDiceRolls = 0; // number of dolphin dice rolls awarded

    /*** golden chest feature ***/
    int goldenChestChoices = 0;

    /*** crab pot feature ***/
    CSETileDialog jackpotDialog = null;


    //////////////////////////////////////////// Octo dice bonus pick ///////////////////////////////////////

    int octoBonus = 0; // current dice bonus selection
    CSEEmitter octosparks;

    // bonus selections: dolphin dice (4 rolls), wild dolphin, golden chests 3, golden chests 6, crab pot, dolphin dice (6 rolls)
    CSETileDialog octoScreen = null;
    CSEImage octoDark = null;
    CSEImage[] octoBonuses = new CSEImage[6];
    CSEImage diceMute = null;
    CSEImage octoDiceLoop = null;
    CSEImage octoDice = null;
    CSEImage octoDiceDark = null;
    CSEImage diceMuteDark = null;

    /**
     * Last step of the roll chain (loop end, dice animation end, darken, then a 500 ms delay).
     * This sets the feature count and queues its start for when the dialog expires 2000 ms later.
     */
    void AwardOctoDiceBonus() {
        octoBonuses[octoBonus].Enable();
        octoBonuses[octoBonus].FadeIn();

        switch (octoBonus) {
            case 0:
                // Set now so the roll count is already in place when the queued feature start
                // runs.
                dolphinDiceRolls = 4;
                octoScreen.SetOnTimerExpire(new SECore.CSEEvent() {
                    @Override
                    public void Process() {
                        InitializeDolphinDiceFeature();
                    }
                });
                break;

            case 1:
                octoScreen.SetOnTimerExpire(new SECore.CSEEvent() {
                    @Override
                    public void Process() {
                        InitializeWildDolphinFeature();
                    }
                });
                break;

            case 2:
                goldenChestChoices = 3;
                octoScreen.SetOnTimerExpire(new SECore.CSEEvent() {
                    @Override
                    public void Process() {
                        InitializeGoldenChestFeature();
                    }
                });
                break;

            case 3:
                goldenChestChoices = 6;
                octoScreen.SetOnTimerExpire(new SECore.CSEEvent() {
                    @Override
                    public void Process() {
                        InitializeGoldenChestFeature();
                    }
                });
                break;

            case 4: // jackpot crab pot feature
                octoScreen.SetOnTimerExpire(new SECore.CSEEvent() {
                    @Override
                    public void Process() {
                        InitializeCrabJackpot();
                    }
                });
                // The crab pot ends the free games, so the spin count and multiplier display are
                // cleared here rather than when the pot screen opens.
                RemainingSpins = 0.0f; // no more free spins
                MultiplierLabel.Disable();
                FreeGamesLabel.SetCaption("");
                break;

            case 5:
                dolphinDiceRolls = 6;
                octoScreen.SetOnTimerExpire(new SECore.CSEEvent() {
                    @Override
                    public void Process() {
                        InitializeDolphinDiceFeature();
                    }
                });
                break;

        } // dice bonus

        // Set after the expire handler so the delay applies to whichever feature was chosen above.
        octoScreen.SetAutoExpireInterval(2000); // leave dialog for a moment
    }

    void DarkenOctoScreen() {
        octoDark.Enable();
        // All three dark layers use the same fade rate so they darken together.
        octoDark.FadeIn(0.03333f);

        octoDiceDark.Enable();
        octoDiceDark.FadeIn(0.03333f);

        diceMuteDark.Enable();
        diceMuteDark.FadeIn(0.03333f);

        SECore.RegisterGlobalEvent(new SECore.CSEEvent() {
            @Override
            public void Process() {
                AwardOctoDiceBonus();
            }
        }, 500, false);

    }

    void ShowOctoDiceBonus() {
        // Clear the handler first so the bonus is shown and awarded only once for this roll.
        octoDice.SetOnAnimationEnd(null);
        DarkenOctoScreen();

        SESound.PlaySoundFX("sounds/ding.ogg");

    }

    void ChangeDiceAnimation() {
        // The cast truncates, so the result must stay in 0..5 to index octoBonuses, the sprite
        // sheet rows and the switch in AwardOctoDiceBonus.
        octoBonus = (int) SECore.RANDOM(6.0f);

        octoDiceLoop.Disable();
        octoDice.Enable(); // hide dice loop, show dice animation
        octoDice.SetAnimationSpeed(0.1f);
        // Six results share one sheet laid out two frames across and three down, each 384 by 92.
        // For example, bonus 3 gives column 1 and row 1, so the sub-rect is 384,92 to 768,184.
        int frameX = (octoBonus % 2) * 384;
        int frameY = (octoBonus / 2) * 92;
        octoDice.SetSubRect(true, frameX, frameY, frameX + 384, frameY + 92); // set frame for bonus selection
        octoDice.SetAnimation(true, false); // play dice animation one time
        octoDice.SetOnAnimationEnd(new SECore.CSEEvent() {
            @Override
            public void Process() {
                ShowOctoDiceBonus();
            }
        });

    }

    void RollOctoDice() {
        // The bonus sequence starts from this single pass of the dice loop, and its end hands over
        // to ChangeDiceAnimation.
        octosparks.SetSingleShot(true);
        octoDiceLoop.SetAnimation(true, false); // play dice loop one time before selection

        octoDiceLoop.SetOnAnimationEnd(new SECore.CSEEvent() {
            @Override
            public void Process() {
                ChangeDiceAnimation();
            }
        });

        diceMute.Enable();
        diceMute.FadeIn(0.1f);

        SESound.PlaySoundFX("sounds/buttonpress.ogg");
        SESound.PlaySoundFX("sounds/diceroll.ogg");
    }

/////////////////////////////////////////////////// Crab pot jackpot //////////////////////////////////////////

    int crabsWon = 0; // number of crab jackpot bonuses
    int potsLeft; // number of pots remaining
    CSEImage smallCrab = null;
    CSEImage[] crabPots = new CSEImage[12]; // closed pots on the sand
    CSEImage[] plainSand = new CSEImage[12]; // background for pot bonuses
    CSEImage[] fullPots = new CSEImage[12]; // opened pots showing their prize
    int[] potBonus = new int[12]; // prize for opening pot
    CSEImage[] craboTrons = new CSEImage[20]; // crab counters, 10 per side
    CSEImage[] tronNumbers = new CSEImage[2];
    CSEFont ArialMed;
    boolean canOpenPot = true;

    // swap the closed pot for the opened one; its animation end awards the bonus
    void ShowPotBonus() {
        crabPots[currentPot].Disable();
        fullPots[currentPot].Enable();
        fullPots[currentPot].SetAnimation(true, false);
    }

    int currentPot = 0;

    void PlayRevealSound() {
        // Runs on every paint of the opened pot and waits until the reveal is past frame 4. It
        // then removes itself so the sound plays once. Prize 2 gets the bonus sound and prizes 0
        // and 1 get the coin sound.
        if (fullPots[currentPot].GetCurrentFrame() > 4.0f) {
            if (potBonus[currentPot] < 2) SESound.PlaySoundFX("sounds/coinbrass.ogg");
            else SESound.PlaySoundFX("sounds/bonus.ogg");
            fullPots[currentPot].SetOnPaint(null);
        }
    }

    void OpenCrabPot(final int x) {
        // Only one pot may animate at a time, because ShowPotBonus and PlayRevealSound both read
        // the shared currentPot. The flag blocks a second tap from redirecting them.
        if (canOpenPot) {
            crabPots[x].SetAnimation(true, false);
            canOpenPot = false;
            currentPot = x;
            SESound.PlaySoundFX("sounds/win.ogg");
            fullPots[currentPot].SetOnPaint(new SECore.CSEEvent() {
                @Override
                public void Process() {
                    PlayRevealSound();
                }
            });
        }
    }

    void UpdateSmallCrab() {
        // Checked once per second tick. It only starts the crab when it is idle, so a running
        // animation is not restarted.
        if (((SECore.mRANDOM() % 10.0f) == 0.0f) && !smallCrab.IsAnimated()) {
            smallCrab.SetAnimation(true, false);
        }
    }

    void InitializeCrabJackpot() {
        // Feature music is stopped before the jackpot track starts so the two never overlap. The
        // game timer is halted while the dialog is open.
        SESound.StopMusic("music/featuremusic.ogg");
        SESound.PlayMusic("music/jackpotmusic.ogg");
        GameTimer.Disable();

        jackpotDialog = SECore.CREATE_GAME_WINDOW("jackpotDialog", new CSETileDialog(), true);
        jackpotDialog.SetBecomeOpaque(true);
        jackpotDialog.SetBounds(0, 0, 800, 600);
        jackpotDialog.SetNumberOfTiles(10, 10);
        // Picks one of eight tile directions at random for the dialog's entry.
        jackpotDialog.SetTileDirection(CSETileDialog.TileDirection.forValue((int) SECore.RANDOM(8.0f)));

        CSEImage back = new CSEImage(CSETexture.Get("graphics/jackpotbg.jpg"));
        back.SetBounds(0, 0, 800, 600);
        jackpotDialog.AdoptChild(back);

        smallCrab = new CSEImage(CSETexture.Get("graphics/crabsmall.png"), 77, 40);
        back.AdoptChild(smallCrab);
        smallCrab.SetBounds(40, 35, 153, 80);
        smallCrab.SetAnimation(true, false);
        smallCrab.SetAnimationSpeed(0.25f);

        CSETimer crabTimer = new CSETimer(); // one second ticks
        back.AdoptChild(crabTimer);
        crabTimer.SetInterval(1000);
        crabTimer.SetOnTickEvent(new SECore.CSEEvent() {
            @Override
            public void Process() {
                UpdateSmallCrab();
            }
        });

        CSETexture sandTex = CSETexture.Get("graphics/plainsand.jpg");
        CSETexture potTex = CSETexture.Get("graphics/jackpotsand.jpg");
        CSETexture[] pots = {
                CSETexture.Get("graphics/crab2.jpg"),
                CSETexture.Get("graphics/crab3.jpg"),
                CSETexture.Get("graphics/crab4.jpg"),
        };

        for (int i = 0; i < 3;i++) {
            for (int j = 0; j < 4; j++) {
                // Pots fill a 3 by 4 grid row by row in 155 by 143 cells from 88,130. For example,
                // id 6 (row 1, column 2) sits at 398,273 and id 11 ends at 708,559.
                int id = i * 4 + j;

                plainSand[id] = new CSEImage(sandTex);
                plainSand[id].SetBounds(88 + j * 155, 130 + i * 143, 155, 143);
                jackpotDialog.AdoptChild(plainSand[id]);
                plainSand[id].Disable();

                crabPots[id] = new CSEImage(potTex, 78, 72);
                crabPots[id].SetBounds(88 + j * 155, 130 + i * 143, 155, 143);
                crabPots[id].SetOnAnimationEnd(new SECore.CSEEvent() {
                    @Override
                    public void Process() {
                        ShowPotBonus();
                    }
                });

                jackpotDialog.AdoptChild(crabPots[id]);

                // The prize must stay in 0..2 because it indexes the three pot textures.
                potBonus[id] = (int) SECore.RANDOM(3.0f); // random prize for this pot

                fullPots[id] = new CSEImage(pots[potBonus[id]], 78, 72);
                fullPots[id].SetBounds(88 + j * 155, 130 + i * 143, 155, 143);
                fullPots[id].SetOnAnimationEnd(new SECore.CSEEvent() {
                    @Override
                    public void Process() {
                        AwardPotBonus();
                    }
                });
                jackpotDialog.AdoptChild(fullPots[id]);
                fullPots[id].SetAnimationSpeed(0.25f);
                fullPots[id].Disable();
            }

        }

        // Each hotspot covers the whole cell in local coordinates and must pass the same index its
        // pot has in the arrays.
        crabPots[0].AddHotspot(new TRect(0, 0, 155, 143), new SECore.CSEEvent() {
            @Override
            public void Process() {
                OpenCrabPot(0);
            }
        });

        crabPots[1].AddHotspot(new TRect(0, 0, 155, 143), new SECore.CSEEvent() {
            @Override
            public void Process() {
                OpenCrabPot(1);
            }
        });

        crabPots[2].AddHotspot(new TRect(0, 0, 155, 143), new SECore.CSEEvent() {
            @Override
            public void Process() {
                OpenCrabPot(2);
            }
        });

        crabPots[3].AddHotspot(new TRect(0, 0, 155, 143), new SECore.CSEEvent() {
            @Override
            public void Process() {
                OpenCrabPot(3);
            }
        });

        crabPots[4].AddHotspot(new TRect(0, 0, 155, 143), new SECore.CSEEvent() {
            @Override
            public void Process() {
                OpenCrabPot(4);
            }
        });

        crabPots[5].AddHotspot(new TRect(0, 0, 155, 143), new SECore.CSEEvent() {
            @Override
            public void Process() {
                OpenCrabPot(5);
            }
        });

        crabPots[6].AddHotspot(new TRect(0, 0, 155, 143), new SECore.CSEEvent() {
            @Override
            public void Process() {
                OpenCrabPot(6);
            }
        });

        crabPots[7].AddHotspot(new TRect(0, 0, 155, 143), new SECore.CSEEvent() {
            @Override
            public void Process() {
                OpenCrabPot(7);
            }
        });

        crabPots[8].AddHotspot(new TRect(0, 0, 155, 143), new SECore.CSEEvent() {
            @Override
            public void Process() {
                OpenCrabPot(8);
            }
        });

        crabPots[9].AddHotspot(new TRect(0, 0, 155, 143), new SECore.CSEEvent() {
            @Override
            public void Process() {
                OpenCrabPot(9);
            }
        });

        crabPots[10].AddHotspot(new TRect(0, 0, 155, 143), new SECore.CSEEvent() {
            @Override
            public void Process() {
                OpenCrabPot(10);
            }
        });

        crabPots[11].AddHotspot(new TRect(0, 0, 155, 143), new SECore.CSEEvent() {
            @Override
            public void Process() {
                OpenCrabPot(11);
            }
        });


        CSETexture cwabby = CSETexture.Get("graphics/cwabby.jpg");

        for (int i = 0; i < 10; i++) {
            craboTrons[i] = new CSEImage(cwabby, 0, 14);
            // The bottom counter (i 0, y 470) shows frame 9 and the top one (i 9, y 218) shows
            // frame 0.
            craboTrons[i].SetCurrentFrame(9 - i); // fill from bottom
            craboTrons[i].SetBounds(18, 470 - (i * 28), 53, 28); // stack left side vertical
            jackpotDialog.AdoptChild(craboTrons[i]);
            craboTrons[i].Disable();
        }

        for (int i = 0; i < 10; i++) {
            craboTrons[i + 10] = new CSEImage(cwabby, 0, 14);
            craboTrons[i + 10].SetCurrentFrame(9 - i); // fill from bottom
            craboTrons[i + 10].SetBounds(729, 470 - (i * 28), 53, 28); // stack right side vertical
            jackpotDialog.AdoptChild(craboTrons[i + 10]);
            craboTrons[i + 10].Disable();
        }

        tronNumbers[0] = new CSEImage(CSETexture.Get("graphics/tronnumbers.jpg"), 27, 29);
        tronNumbers[0].SetBounds(17, 116, 53, 59);
        tronNumbers[1] = new CSEImage(CSETexture.Get("graphics/tronnumbers.jpg"), 27, 29);
        tronNumbers[1].SetBounds(728, 116, 53, 59);
        jackpotDialog.AdoptChild(tronNumbers[0]);
        jackpotDialog.AdoptChild(tronNumbers[1]);

        // String concatenation of the float gives "25000.0". Auto-format is switched on below for
        // the displayed amount.
        CSELabel jackpotAmount = new CSELabel(CrabJackpot + "");
        jackpotAmount.SetFont(ArialMed, 24);
        jackpotAmount.SetColor(1.0f, 0.3725f, 0.1607f, 0.0117f);
        jackpotAmount.SetShadow(true, 1.0f, 0.5f);
        jackpotAmount.SetBoundsRect(634, 14, 770, 44);
        jackpotAmount.SetAlignment(CSEFont.TextAlignment.kHAlignCenter.getValue() | CSEFont.TextAlignment.kVAlignCenter.getValue());
        jackpotAmount.SetCaptionAutoFormat(true);
        jackpotDialog.AdoptChild(jackpotAmount);

        // Counters restart each time the jackpot screen is built, so a second jackpot begins with
        // a fresh state.
        crabsWon = 0;
        potsLeft = 6;
        canOpenPot = true;

        jackpotDialog.PopIn();
    }

/////////////////////////////////////// Wild dolphin feature /////////////////////////////////////////////

    void InitializeWildDolphinFeature() {
        SESound.PlaySoundFX("sounds/dolphin2.ogg");
        // FeatureStep 3 marks the wild dolphin feature as active. It grants 20 spins at a x3
        // multiplier and resets the dolphin counters for the new run.
        FeatureStep = 3;
        wildDolphinIcon = new CSEImage(CSETexture.Get("graphics/gamebg-wilddolphin.png"), 0, 0, false);
        background.AdoptChild(wildDolphinIcon);
        wildDolphinIcon.SetBounds(0, 0, 106, 516);
        wildDolphinIcon.FadeIn();

        reelSet.AddSymbol(CSETexture.Get("graphics/featurewildcard.jpg"), 68, 192, 0, null, null, false, true, reelSet.GetVisibleSymbols(), null, 0.25f);
        reelSet.SetSymbolMaxShows(8, 0);

        WinMultiplier = 3.0f;

        RemainingSpins = 20;
        DolphinSpins = 0;
        ExtraDolphins = 0;

        // The float spin count is cast for display, so 20 shows as "20" followed by the localised
        // games text.
        FreeGamesLabel.SetCaption("" + (int) RemainingSpins + " " + SECore.GET_STRING("wildDolphinGames"));

        GameTimer.Enable();
    }

}
