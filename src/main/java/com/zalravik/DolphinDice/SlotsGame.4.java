package com.zalravik.DolphinDice;

import android.content.Context;
import com.zalravik.SpinEngine.CSEBubbles;
import com.zalravik.SpinEngine.CSECheckBox;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSEShape;
import com.zalravik.SpinEngine.CSESlider;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.AppDelegate;
import com.zalravik.iEngine.AppView;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TVec2;
import com.zalravik.iEngine.TWindow;
import com.zalravik.iEngine.TXmlNode;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * Per-player settings are arrays indexed by CurrentPlayerID; the load and save loops assume 10
 * slots, so CurrentPlayerID must stay in 0..9.
 */
public class SlotsGame {
    CSEReelSet reelSet = null;
    CSEImage background = null;

    CSEBubbles[] menuBubbles = new CSEBubbles[5];
    CSEImage[] menuFish = new CSEImage[4];

    CSEImage clownFish = null;

    CSEDialog RouletteDialog = null;
    CSEDialog DoubleUpDialog = null;
    CSEDialog PaytableDialog = null;

    CSETimer MainMenuTimer = null;

    CSESlider MusicVolume = null, SoundVolume = null;
    CSECheckBox LowPayout = null, MediumPayout = null, DreamPayout = null;
    CSECheckBox WinCounterOn = null;
    CSECheckBox Play5Reel = null, Play6Reel = null;

    int CurrentPlayerID = 0;
    boolean[] fullScreen = FULL_TRUE();
    boolean[] ultraFastMode = FULL_FALSE();
    boolean[] playGeneralSounds = FULL_TRUE();
    boolean[] playWinMusic = FULL_TRUE();
    boolean[] playFeatureMusic = FULL_TRUE();
    boolean[] playVoiceovers = FULL_TRUE();
    boolean[] playScatterLand = FULL_TRUE();
    boolean[] winCounterOn = FULL_TRUE();
    boolean[] autoplayOffAfterFeature = FULL_TRUE();
    int[] reelCount = {5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
    int[] soundVolume = {75, 75, 75, 75, 75, 75, 75, 75, 75, 75};
    int[] musicVolume = {55, 55, 55, 55, 55, 55, 55, 55, 55, 55};
    int[] FeatureTimerInterval = {60, 60, 60, 60, 60, 60, 60, 60, 60, 60};
    String[] PlayerName = new String[10];

    boolean ActivateFeature = false;
    boolean ActivateJackpot = false;
    boolean FeatureActive = false;
    float RemainingSpins = 0f;

    /**
     * The three payout handlers act as a radio group: each sets the one global PayLevel and
     * unchecks the other two boxes by hand.
     */
    void LowPayoutOnClick() {
        SESound.PlaySoundFX("sounds/buttonpress.ogg");

        ItemSize.PayLevel = 0;

        LowPayout.SetChecked(true);
        MediumPayout.SetChecked(false);
        DreamPayout.SetChecked(false);
        UpdatePayoutSettings();
    }

    void MediumPayoutOnClick() {
        SESound.PlaySoundFX("sounds/buttonpress.ogg");

        ItemSize.PayLevel = 1;

        LowPayout.SetChecked(false);
        MediumPayout.SetChecked(true);
        DreamPayout.SetChecked(false);
        UpdatePayoutSettings();
    }

    void DreamPayoutOnClick() {
        SESound.PlaySoundFX("sounds/buttonpress.ogg");

        ItemSize.PayLevel = 2;

        LowPayout.SetChecked(false);
        MediumPayout.SetChecked(false);
        DreamPayout.SetChecked(true);
        UpdatePayoutSettings();
    }

    /**
     * Copies the current player's settings into the option widgets.
     */
    void SetOptionScreenValues() {
        WinCounterOn.SetChecked(winCounterOn[CurrentPlayerID]);

        Play5Reel.SetChecked(reelCount[CurrentPlayerID] == 5);
        Play6Reel.SetChecked(reelCount[CurrentPlayerID] == 6);

        // The reel count cannot be changed while a feature is running.
        if (FeatureActive) {
            Play5Reel.Disable();
            Play6Reel.Disable();
        } else {
            Play5Reel.Enable();
            Play6Reel.Enable();
        }

        MusicVolume.SetPosition(musicVolume[CurrentPlayerID]);
        SoundVolume.SetPosition(soundVolume[CurrentPlayerID]);

        // Clear all three first so exactly one is checked; a PayLevel outside 0..2 leaves none
        // checked.
        LowPayout.SetChecked(false);
        MediumPayout.SetChecked(false);
        DreamPayout.SetChecked(false);

        switch (ItemSize.PayLevel) {
            case 0:
                LowPayout.SetChecked(true);
                break;

            case 1:
                MediumPayout.SetChecked(true);
                break;

            case 2:
                DreamPayout.SetChecked(true);
                break;
        }
    }

    void LoadOptionsData() {
        // Names default to "Player" so that a missing or unreadable file still leaves every slot
        // filled.
        for (int i = 0; i < 10; ++i) PlayerName[i] = "Player";

        TXmlNode root = new TXmlNode();

        if (root.ParseGameFile("ddoptions.xml")) {
            TXmlNode options = root.GetChild("xml");

            if (options != null) {
                options.ResetChildren();

                // Only "player" entries take up a player slot
                for (int playerID = 0; playerID < 10; ) {
                    TXmlNode child = options.GetNextChild();

                    if (child == null) {
                        break;
                    }

                    if ("player".equals(child.GetName())) {
                        PlayerName[playerID] = child.GetAttribute("name");
                        // Integer.valueOf throws NumberFormatException on a non-numeric attribute,
                        // and it is not caught here.
                        reelCount[playerID] = Integer.valueOf(child.GetAttribute("reels"));
                        soundVolume[playerID] = Integer.valueOf(child.GetAttribute("sound"));
                        musicVolume[playerID] = Integer.valueOf(child.GetAttribute("music"));
                        FeatureTimerInterval[playerID] = Integer.valueOf(child.GetAttribute("autoplayTimer"));
                        fullScreen[playerID] = Integer.valueOf(child.GetAttribute("fullScreen")) == 1;
                        ultraFastMode[playerID] = Integer.valueOf(child.GetAttribute("ultraFast")) == 1;
                        playFeatureMusic[playerID] = Integer.valueOf(child.GetAttribute("featureMusic")) == 1;
                        playVoiceovers[playerID] = Integer.valueOf(child.GetAttribute("voiceovers")) == 1;
                        playScatterLand[playerID] = Integer.valueOf(child.GetAttribute("scatterLand")) == 1;
                        winCounterOn[playerID] = Integer.valueOf(child.GetAttribute("winCounter")) == 1;
                        autoplayOffAfterFeature[playerID] = Integer.valueOf(child.GetAttribute("autoplayAfterFeature")) == 1;

                        // PayLevel is global, not per player, so the last "player" entry read sets
                        // it.
                        ItemSize.PayLevel = Integer.valueOf(child.GetAttribute("payLevel"));
                        ++playerID;
                    }
                }

                // Sound and music are only switched on when the file parsed and had an "xml"
                // element.
                SESound.EnableSounds(true);
                SESound.EnableMusic(true);
                return;
            }
        }
    }

    /**
     * Always writes all 10 player entries, overwriting ddoptions.xml in the app's private files.
     */
    void SaveOptionsData() {
        TXmlNode options = new TXmlNode();

        for (int playerID = 0; playerID < 10; ++playerID) {
            TXmlNode child = options.CreateChild("player");
            child.SetAttribute("name", PlayerName[playerID]);
            child.SetAttribute("reels", String.valueOf(reelCount[playerID]));
            child.SetAttribute("sound", String.valueOf(soundVolume[playerID]));
            child.SetAttribute("music", String.valueOf(musicVolume[playerID]));
            child.SetAttribute("autoplayTimer", String.valueOf(FeatureTimerInterval[playerID]));
            child.SetAttribute("fullScreen", fullScreen[playerID] ? "1" : "0");
            child.SetAttribute("ultraFast", ultraFastMode[playerID] ? "1" : "0");
            child.SetAttribute("generalSounds", playGeneralSounds[playerID] ? "1" : "0");
            child.SetAttribute("winMusic", playWinMusic[playerID] ? "1" : "0");
            child.SetAttribute("featureMusic", playFeatureMusic[playerID] ? "1" : "0");
            child.SetAttribute("voiceovers", playVoiceovers[playerID] ? "1" : "0");
            child.SetAttribute("scatterLand", playScatterLand[playerID] ? "1" : "0");
            child.SetAttribute("winCounter", winCounterOn[playerID] ? "1" : "0");
            child.SetAttribute("autoplayAfterFeature", autoplayOffAfterFeature[playerID] ? "1" : "0");

            // The same global PayLevel is written into every entry.
            child.SetAttribute("payLevel", String.valueOf(ItemSize.PayLevel));
        }

        try {
            final FileOutputStream stream = AppView.GetInstance().getContext().openFileOutput("ddoptions.xml", Context.MODE_PRIVATE);
            PrintWriter f = new PrintWriter(stream);

            f.write(options.AsString());
            // Close the writer first so its buffered text is flushed before the stream closes.
            f.close();
            stream.close();
        } catch (Exception e) {
            AppDelegate.LogMessage("Couldn't save options data");
            AppDelegate.LogError(e.getMessage());
        }
    }

    /**
     * Outside a feature this queues a feature with one spin; during a feature it queues the
     * jackpot instead.
     */
    void TriggerFeature() {
        if (!FeatureActive) {
            ActivateFeature = true;
            RemainingSpins = 1;
        } else {
            ActivateJackpot = true;
        }
    }

    void ExitGame() {
        AppDelegate.GetInstance().finish();
    }

    /**
     * Destroys any window except the reel set, the global timer and the three dialogs, which are
     * kept while they are attached.
     */
    void RemoveWindow(TWindow window, Object screen) {
        if (!(SECore.IsChild(RouletteDialog) && RouletteDialog.Equals(window)) &&
                !(SECore.IsChild(DoubleUpDialog) && DoubleUpDialog.Equals(window)) &&
                !(SECore.IsChild(PaytableDialog) && PaytableDialog.Equals(window)) &&
                !(SECore.IsChild(reelSet) && reelSet.Equals(window)) &&
                !SECore.GlobalTimer.Equals(window)) {
            SECore.DestroyGameWindow(window);
        }
    }

    /**
     * Five full-screen bubble layers, which the fish use as depth anchors.
     */
    void InitBubbles() {
        CSETexture bubble = CSETexture.Get("graphics/bubble.png");

        for (int i = 0; i < 5; ++i) {
            menuBubbles[i] = SECore.CREATE_GAME_WINDOW("menuBubbles[" + i + "]", new CSEBubbles(), true);
            menuBubbles[i].SetBounds(0, 0, 800, 600);
            menuBubbles[i].SetImage(bubble, 0, 0);
            menuBubbles[i].SetItemsCount(1);
            menuBubbles[i].SetUpForce(0.75f);
        }
    }

    void KillFish() {
        SECore.DestroyGameWindow(clownFish);
        clownFish = null;
    }

    float nextScale, nextAngle, nextX, nextY;
    CSETexture swimAnim;
    CSETexture turnAnim;
    boolean flip = false;

    /**
     * Swim leg of the clown fish cycle: MoveFish, then StopFish on the trajectory step, then
     * TurnFish on the animation end, then MoveFish again.
     */
    void MoveFish() {
        clownFish.SetGraphic(swimAnim, 110, 60);
        clownFish.SetAnimation(true);
        clownFish.SetOnAnimationEnd(null);
        clownFish.Flip(flip, false);

        float oldX = nextX, oldY = nextY;
        nextScale = 0.25f + SECore.RANDOM(2.0f);

        // When mRANDOM() is a multiple of 5 the fish swims off screen and is destroyed rather than
        // turning again.
        boolean lastRun = ((int) SECore.mRANDOM() % 5) == 0;

        if (lastRun) {
            if (flip) {
                nextX = 1100;
                // The target stays on the line at nextAngle degrees, so y changes by tan(angle)
                // per unit of x. With angle 10, oldX 100 and nextX 1100, y grows by 1000 * 0.1763,
                // about 176.
                nextY = oldY + (nextX - oldX) * (float) Math.tan(nextAngle * 3.141592653589793 / 180.0);
            } else {
                nextX = -300;
                nextY = oldY - (oldX - nextX) * (float) Math.tan(nextAngle * 3.141592653589793 / 180.0);
            }
        } else {
            if (flip) {
                // A normal leg ends 0 to 100 px inside an edge, leaving room for the next turn.
                nextX = 800 - SECore.RANDOM(100);
                nextY = oldY + (nextX - oldX) * (float) Math.tan(nextAngle * 3.141592653589793 / 180.0);
            } else {
                nextX = 80 + SECore.RANDOM(100);
                nextY = oldY - (oldX - nextX) * (float) Math.tan(nextAngle * 3.141592653589793 / 180.0);
            }
        }

        CSEShape path = new CSEShape();
        path.AddSegment(new SECore.fSegment(new TVec2(oldX, oldY), new TVec2(nextX, nextY)));

        clownFish.SetTrajectory(path);
        clownFish.SetTrajectorySpeed(0.001f);

        if (lastRun) {
            clownFish.SetOnTrajectoryStep(new SECore.CSEEvent() {
                @Override
                public void Process() {
                    SlotsGame.this.KillFish();
                }
            });
        } else {
            clownFish.SetOnTrajectoryStep(new SECore.CSEEvent() {
                @Override
                public void Process() {
                    SlotsGame.this.StopFish();
                }
            });
        }
    }

    /**
     * Plays the turn animation in place, with the trajectory cleared, and swaps direction;
     * MoveFish runs when the animation ends.
     */
    void TurnFish() {
        clownFish.SetGraphic(turnAnim, 110, 60);
        clownFish.SetAnimation(true, false);
        clownFish.SetOnAnimationEnd(new SECore.CSEEvent() {
            @Override
            public void Process() {
                SlotsGame.this.MoveFish();
            }
        });
        clownFish.SetAnimationSpeed(0.16f);

        flip = !flip;

        clownFish.SetTrajectory(null);

        float oldAngle = nextAngle;

        // Near the top the new angle points the fish downward in either direction, and near the
        // bottom upward. This keeps it roughly within y 100..500.
        if (nextY < 100) {
            if (flip) nextAngle = 10;
            else nextAngle = -10;
        } else if (nextY > 500) {
            if (flip) nextAngle = -10;
            else nextAngle = 10;
        } else {
            nextAngle = 10 - SECore.RANDOM(20);
        }

        // Eases the rotation from the old heading to the new one over the turn.
        clownFish.SetRotation(oldAngle, nextAngle, 0.2f);
    }

    void StopFish() {
        clownFish.SetTrajectory(null);
        clownFish.SetAnimationLooping(false);
        // Jumps to 1.33 frames before the end so the swim cycle finishes almost at once and its
        // end triggers TurnFish.
        clownFish.SetCurrentFrame(clownFish.GetAnimation().GetPatternCount() - 1.33f);
        clownFish.SetOnAnimationEnd(new SECore.CSEEvent() {
            @Override
            public void Process() {
                SlotsGame.this.TurnFish();
            }
        });
    }

    void InitClownFish() {
        flip = false;

        turnAnim = CSETexture.Get("graphics/fishturn.png");
        swimAnim = CSETexture.Get("graphics/fishswim.png");

        // The clown fish is placed behind a random bubble layer.
        clownFish = SECore.CREATE_GAME_WINDOW("clownFish", new CSEImage(swimAnim, 110, 60, false), true);

        clownFish.SetWindowDepth(menuBubbles[(int) SECore.RANDOM(5)]);
        clownFish.SetBounds(580, 240, 180, 98);
        clownFish.SetAnimation(true);
        clownFish.SetAnimationSpeed(0.16f);
        clownFish.GetAnimation().SetFrameBlending();

        nextAngle = 10 - SECore.RANDOM(20);
        nextX = 80 + SECore.RANDOM(100);
        // Starts off the right edge at (910, 300) and swims left along the chosen angle. With
        // angle 5 and nextX 130, y = 300 - 780 * 0.0875, about 232.
        nextY = 300 - (910 - nextX) * (float) Math.tan(nextAngle * 3.141592653589793 / 180.0);

        CSEShape path = new CSEShape();
        path.AddSegment(new SECore.fSegment(new TVec2(910, 300), new TVec2(nextX, nextY)));

        clownFish.SetBounds(800, 240, 220, 120);
        clownFish.SetTrajectory(path);
        clownFish.SetTrajectorySpeed(0.001f);
        clownFish.SetOnTrajectoryStep(new SECore.CSEEvent() {
            @Override
            public void Process() {
                SlotsGame.this.StopFish();
            }
        });
        // Zero duration, so the fish is already tilted to match its first heading.
        clownFish.SetRotation(nextAngle, nextAngle, 0.0f);
    }

    /**
     * Runs on every trajectory step of any menu fish. A fish that has reached its off-screen last
     * segment is given a new random look and path.
     */
    void UpdateFish() {
        // Index 5 (the dolphin) is handled specially below. Keep this order and fishSize aligned
        // with InitFish.
        CSETexture[] fish = {CSETexture.Get("graphics/fish3anim.png"),
                             CSETexture.Get("graphics/fish4anim.png"),
                             CSETexture.Get("graphics/fish6anim.png"),
                             CSETexture.Get("graphics/fish7anim.png"),
                             CSETexture.Get("graphics/fish8anim.png"),
                             CSETexture.Get("graphics/dolphin.png")};

        TPoint[] fishSize = {new TPoint(28, 21),
                             new TPoint(33, 26),
                             new TPoint(18, 14),
                             new TPoint(30, 20),
                             new TPoint(27, 21),
                             new TPoint(64, 35)};

        // Without MainMenuTimer no fish is respawned, and finished fish are destroyed by the
        // second loop. When it is set, menuFish[0..3] must be non-null.
        int maxFish = (MainMenuTimer != null ? 4 : 0);

        for (int i = 0; i < maxFish; ++i) {
            // With no clown fish on the menu, each check brings one back when mRANDOM() is a
            // multiple of 10.
            if (((int) SECore.mRANDOM() % 10 == 0) && clownFish == null && MainMenuTimer != null) {
                InitClownFish();
            }

            int step = menuFish[i].GetCurrentTrajectoryStep();

            if (step == menuFish[i].GetTrajectory().GetSegmentCount() - 1) {
                int id = (int) SECore.RANDOM(6);

                menuFish[i].SetGraphic(fish[id], fishSize[id].x, fishSize[id].y);
                menuFish[i].SetAnimation(true);

                float layer = SECore.RANDOM(5);

                // The dolphin always sits on the background layer and is limited to the top 230
                // px.
                if (id == 5) {
                    layer = 0;
                    menuFish[i].SetWindowDepth(background);
                } else {
                    menuFish[i].SetWindowDepth(menuBubbles[(int) layer]);
                }

                CSEShape path = new CSEShape();
                float y = SECore.RANDOM(600 - fishSize[id].y);

                if (id == 5) {
                    y = SECore.RANDOM(230 - fishSize[id].y);
                }

                // Deeper layers draw larger: layer 0..5 gives 0.75..1.0. Doubled for the bounds,
                // so layer 2.5 makes a 28 px fish 28 * 1.75 = 49 px wide.
                float scale = (0.75f + 0.25f * layer / (float) 5);
                scale *= 2;

                if ((SECore.mRANDOM() % 2) == 0) {
                    // Starts off the left edge by up to 800 px and ends past the right edge,
                    // drifting up to 200 px up or down.
                    float x = -fishSize[id].x - SECore.RANDOM(800);

                    path.AddSegment(new SECore.fSegment(new TVec2(x, y), new TVec2(fishSize[id].x + 800, 200 + y - SECore.RANDOM(400))));
                    menuFish[i].SetBounds((int) x, (int) y, (int) (fishSize[id].x * scale), (int) (fishSize[id].y * scale));
                    menuFish[i].Flip(false, false);
                } else {
                    float x = fishSize[id].x + 800 + SECore.RANDOM(800);

                    path.AddSegment(new SECore.fSegment(new TVec2(x, y), new TVec2(-fishSize[id].x, 200 + y - SECore.RANDOM(400))));
                    menuFish[i].SetBounds((int) x, (int) y, (int) (fishSize[id].x * scale), (int) (fishSize[id].y * scale));
                    menuFish[i].Flip(true, false);
                }

                // Off-screen end segment: reaching it marks the swim as finished
                path.AddSegment(new SECore.fSegment(new TVec2(0, -600), new TVec2(100, -600)));

                // Back to 0.75..1.0, so larger fish also swim faster.
                scale /= 2.0f;

                float speed = scale * (0.00035f + SECore.RANDOM(0.0005f));

                if (id == 5) {
                    speed = scale * (0.000875f + SECore.RANDOM(0.0005f));
                }

                menuFish[i].SetTrajectorySpeed(speed);
                menuFish[i].SetTrajectory(path);
                menuFish[i].SetOnTrajectoryStep(new SECore.CSEEvent() {
                    @Override
                    public void Process() {
                        SlotsGame.this.UpdateFish();
                    }
                });
            }
        }

        for (int i = maxFish; i < 4; ++i) {
            if (menuFish[i] != null) {
                int step = menuFish[i].GetCurrentTrajectoryStep();

                if (step == menuFish[i].GetTrajectory().GetSegmentCount() - 1) {
                    SECore.DestroyGameWindow(menuFish[i]);
                    menuFish[i] = null;
                }
            }
        }
    }

    /**
     * Builds the initial menu fish. Unlike respawns, start x spans the screen so fish are visible
     * at once.
     */
    void InitFish() {
        CSETexture[] fish = {CSETexture.Get("graphics/fish3anim.png"),
                             CSETexture.Get("graphics/fish4anim.png"),
                             CSETexture.Get("graphics/fish6anim.png"),
                             CSETexture.Get("graphics/fish7anim.png"),
                             CSETexture.Get("graphics/fish8anim.png"),
                             CSETexture.Get("graphics/dolphin.png")};

        TPoint[] fishSize = {new TPoint(28, 21),
                             new TPoint(33, 26),
                             new TPoint(18, 14),
                             new TPoint(30, 20),
                             new TPoint(27, 21),
                             new TPoint(64, 35)};

        clownFish = null;

        InitClownFish();

        for (int i = 0; i < 4; ++i) {
            int id = (int) SECore.RANDOM(6);

            menuFish[i] = SECore.CREATE_GAME_WINDOW("menuFish[" + i + "]", new CSEImage(fish[id], fishSize[id].x, fishSize[id].y, false), true);
            menuFish[i].SetAnimation(true);

            float layer = SECore.RANDOM(5);

            if (id == 5) {
                layer = 0;
                menuFish[i].SetWindowDepth(background);
            } else {
                menuFish[i].SetWindowDepth(menuBubbles[(int) layer]);
            }

            CSEShape path = new CSEShape();
            float y = SECore.RANDOM(600 - fishSize[id].y);

            if (id == 5) {
                y = SECore.RANDOM(230 - fishSize[id].y);
            }

            float scale = (0.75f + 0.25f * layer / (float) 5);
            scale *= 2;

            if ((SECore.mRANDOM() % 2) == 0) {
                // x lies in (-800, 800], so a fish may already be on screen.
                float x = 800 - SECore.RANDOM(1600);

                path.AddSegment(new SECore.fSegment(new TVec2(x, y), new TVec2(fishSize[id].x + 800, 200 + y - SECore.RANDOM(400))));
                menuFish[i].SetBounds((int) x, (int) y, (int) (fishSize[id].x * scale), (int) (fishSize[id].y * scale));
            } else {
                float x = SECore.RANDOM(1600);

                path.AddSegment(new SECore.fSegment(new TVec2(x, y), new TVec2(-fishSize[id].x, 200 + y - SECore.RANDOM(400))));
                menuFish[i].SetBounds((int) x, (int) y, (int) (fishSize[id].x * scale), (int) (fishSize[id].y * scale));
                menuFish[i].Flip_X();
            }

            // Off-screen end segment: reaching it marks the swim as finished for UpdateFish.
            path.AddSegment(new SECore.fSegment(new TVec2(0, -600), new TVec2(100, -600)));

            scale /= 2.0f;

            float speed = scale * (0.00035f + SECore.RANDOM(0.0005f));

            if (id == 5) {
                speed = scale * (0.000875f + SECore.RANDOM(0.0005f));
            }

            menuFish[i].SetTrajectorySpeed(speed);
            menuFish[i].SetTrajectory(path);
            menuFish[i].SetOnTrajectoryStep(new SECore.CSEEvent() {
                @Override
                public void Process() {
                    SlotsGame.this.UpdateFish();
                }
            });
        }
    }

    /**
     * Opens the linked game's page in the browser.
     */
    void ShowGame1() {
        SESound.PlaySoundFX("sounds/button5.ogg");
        TPlatform.GetInstance().OpenBrowser(ItemSize.gameURL1);
    }

    void ShowGame2() {
        SESound.PlaySoundFX("sounds/button5.ogg");
        TPlatform.GetInstance().OpenBrowser(ItemSize.gameURL2);
    }

    void ShowGame3() {
        SESound.PlaySoundFX("sounds/button5.ogg");
        TPlatform.GetInstance().OpenBrowser(ItemSize.gameURL3);
    }
}
