package com.zalravik.DolphinDice;

import com.zalravik.SpinEngine.CSEEmitter;
import com.zalravik.SpinEngine.CSEFireworks;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TVec2;

public class SlotsGame
{
	
	
	//REELS
	CSEReelSet			reelSet						= null;
	
	//BACKGROUND IMAGES
	CSEImage		background					= null;
	
	//FIREWORKS
	CSETexture			starGraphic;
	CSETexture			particleGraphic;
	CSETexture			sparksGraphic;
	CSEFireworks		scoreRevealer	= null;
	CSEEmitter			revealerEmitter = null;
	
	//TEXT ITEMS
	CSEFont				VerdanaMed;
	
	
	//SCORE DISPLAY
	CSELabel[]			ScoreLabels					= new CSELabel[14];
	
	//MENUS AND DIALOGS
	CSESlicedDialog		HighScores					= null;
	
	//GAME DATA
	float				RemainingSpins				= 0;
	/**
	 * -1 means no free-spin target is set, and TerminateFreeSpins restores it.
	 */
	int					TargetSpins					= -1;
	/**
	 * The 14 labels are numbered 0 to 13, so the default of 14 highlights no row until a real rank
	 * is set.
	 */
	int                 Rank                        = 14;
	float               PlayerHighScores[]          = new float[14];
	int                 ValidScores                 = 0;
	int[]               validPaylines               = null;
	
	//TIMING DATA
	float maxExplosionLifetime;
		
	void PaylineUpdater()
	{
		// Cells are numbered row by row, so with 5 reels reel k owns cells k, k + 5 and k + 10.
		// For example, 1, 2, 8, 4, 5 runs along the top and dips to the middle on reel 3. Each
		// case adds 50 lines, and any other reel count adds none.
		switch(reelSet.GetReelCount())
		{
			case 5:
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 2, 3, 4, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 2, 8, 4, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 12, 13, 14, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 12, 8, 14, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 7, 8, 9, 10);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 12, 13, 14, 10);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 2, 3, 4, 10);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 7, 13, 9, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 7, 13, 9, 10);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 7, 3, 9, 10);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 7, 8, 9, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 7, 3, 9, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 7, 8, 9, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 7, 13, 9, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 12, 3, 14, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 2, 13, 4, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 2, 8, 4, 10);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 7, 3, 9, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 2, 13, 4, 10);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 12, 8, 14, 10);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 12, 13, 14, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 2, 3, 4, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 7, 3, 4, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 7, 13, 14, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 2, 13, 14, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 2, 3, 4, 10);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 12, 3, 4, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 2, 3, 4, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 2, 13, 9, 10);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 12, 13, 14, 10);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 12, 13, 14, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 7, 8, 4, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 7, 8, 14, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 2, 3, 14, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 12, 13, 4, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 7, 13, 4, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 7, 3, 14, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 7, 3, 4, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 7, 13, 14, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 7, 8, 14, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 2, 8, 14, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 12, 8, 4, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 7, 8, 4, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 2, 3, 9, 10);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 12, 13, 9, 10);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 2, 8, 4, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 12, 8, 14, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 2, 3, 4, 15);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 12, 13, 14, 5);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 12, 3, 9, 10);
				break;
			case 6:
				// With 6 reels, cells 1 to 6 are the top row, 7 to 12 the middle row and 13 to 18
				// the bottom row.
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 2, 3, 4, 5, 6);//Top Line
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 8, 9, 10, 11, 12);//Middle Line
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 14, 15, 16, 17, 18);//Bottom Line
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 2, 3, 4, 5, 12);//Pyramid
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 14, 15, 16, 17, 12);//Inverted Pyramid
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 2, 15, 4, 17, 12);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 14, 3, 16, 5, 12);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 2, 15, 4, 17, 6);//M
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 14, 3, 16, 5, 18);//W
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 8, 9, 10, 11, 18);//^
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 8, 9, 10, 11, 6);//V
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 8, 3, 10, 5, 12);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 8, 15, 10, 17, 12);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 2, 9, 4, 11, 6);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 14, 9, 16, 11, 18);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 2, 9, 4, 5, 12);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 14, 9, 16, 17, 12);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 8, 3, 16, 5, 18);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 2, 9, 16, 11, 6);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 8, 15, 10, 5, 12);
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 2, 3, 4, 5, 12);//Top Left to Middle Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 14, 15, 16, 17, 12);//Bottom Left to Middle Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 2, 3, 4, 5, 6);//Middle Left to Top Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 14, 15, 16, 17, 18);//Middle Left to Bottom Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 8, 3, 4, 5, 6);//Middle Left to Top Right				

				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 2, 3, 4, 5, 18);//Top Left to Bottom Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 8, 9, 10, 11, 18);//Top Left to Bottom Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 8, 9, 10, 17, 18);//Top Left to Bottom Right

				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 2, 3, 10, 11, 12);//Top Left to Middle Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 2, 3, 16, 17, 18);//Top Left to Bottom Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 14, 15, 16, 17, 6);//Top Left to Top Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 8, 3, 16, 5, 12);//Top Left to Middle Right

				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 2, 3, 4, 11, 12);//Top Left to Middle Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 1, 8, 15, 16, 11, 6);//Top Left to Top Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 2, 3, 4, 11, 12);//Middle Left to Middle Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 8, 9, 16, 17, 18);//Middle Left Bottom Right				
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 8, 9, 4, 5, 6);//Middle Left to Top Right

				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 8, 15, 16, 11, 12);//Middle Left to Middle Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 8, 3, 4, 11, 12);//Middle Left to Middle Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 2, 9, 4, 11, 12);//Middle Left to Middle Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 7, 14, 9, 16, 11, 12);//Middle Left to Middle Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 8, 3, 4, 5, 6);//Bottom Left to Top Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 8, 9, 4, 5, 6);//Bottom Left to Top Right

				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 8, 15, 16, 17, 18);//Bottom Left to Bottom Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 8, 3, 10, 17, 18);//Bottom Left to Bottom Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 14, 15, 10, 11, 12);//Bottom Left to Middle Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 2, 15, 16, 17, 18);//Bottom Left to Bottom Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 8, 9, 10, 5, 6);//Bottom Left to Top Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 14, 9, 10, 17, 18);//Bottom Left Bottom Right
				reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 6, 13, 14, 9, 10, 5, 6);//Bottom Left to Top Right
				break;
			default:
				break;
		}

		if(validPaylines != null)
			validPaylines = null;

		// Sized after the lines are added, so there is one slot per payline the reel set now
		// holds.
		validPaylines = new int[reelSet.GetPaylineCount()];
	}

	void Explode(int count)
	{
		// Returns before the reset, so maxExplosionLifetime keeps its value from the previous
		// call.
		if(count == 0)
			return;

		// Holds the longest emitter lifetime of this burst, so callers can wait until every
		// firework has ended.
		maxExplosionLifetime = 0.0f;

		// All fireworks of one call share this single effect.
		CSEFireworks effect = new CSEFireworks();
		
		SECore.AdoptChild(effect);
		
		for (int i = 0; i < count; i++)
		{
			TVec2 launchPoint = new TVec2();
			// Each rocket gets a random x and starts at y 600; the start sound plays once per
			// rocket.
			launchPoint.x = SECore.RANDOM(800.0f);
			launchPoint.y = 600.0f;

			SESound.PlaySoundFX("sounds/fireworks_start.ogg");
			
			CSEEmitter tEmitter = effect.GenerateFireworks(launchPoint,
															starGraphic,
															particleGraphic,
															starGraphic,
															sparksGraphic,
															"sounds/fireworks_end.ogg" );

			maxExplosionLifetime = Math.max(maxExplosionLifetime, tEmitter.GetLifetime());
		}
	}
	
	/**
	 * Unlike Explode, each rocket gets its own effect at the background's depth. It plays no start
	 * sound, and its lifetime is not tracked.
	 */
	void ExplodeInBack(int count)
	{
		for (int i = 0; i < count; i++)
		{
			CSEFireworks effect = new CSEFireworks();
			SECore.AdoptChild(effect);
			effect.SetWindowDepth(background);
			
			TVec2 launchPoint = new TVec2();
			launchPoint.x = SECore.RANDOM(800.0f);
			launchPoint.y = 600.0f;
			effect.GenerateFireworks(launchPoint,
										starGraphic,
										particleGraphic,
										starGraphic,
										sparksGraphic );
		}
	}
	
	
	void TerminateSpin()
	{
		reelSet.Terminate();
	}
	
	void TerminateFreeSpins()
	{
		RemainingSpins = 0;
		// -1 is the same value TargetSpins starts with.
		TargetSpins = -1;
	}
	
	

	void ShowHighScoreElement(CSEEmitter emitter)
	{
		// The trajectory step picks the row: step s lights the left label s and the right label s
		// + 7 in the same row. Steps must stay within 0 to 6, or s + 7 falls outside the 14
		// labels.
		ScoreLabels[revealerEmitter.GetCurrentTrajectoryStep()].SetAlpha(1.0f);
		ScoreLabels[revealerEmitter.GetCurrentTrajectoryStep()].SetShadow(true, 1.0f, 0.5f);
		ScoreLabels[revealerEmitter.GetCurrentTrajectoryStep() + 7].SetAlpha(1.0f);
		ScoreLabels[revealerEmitter.GetCurrentTrajectoryStep() + 7].SetShadow(true, 1.0f, 0.5f);

		// After the last row is revealed, stop the revealer moving along its path
		if(revealerEmitter.GetCurrentTrajectoryStep() == 6)
		{
			revealerEmitter.SetSingleShot();
			revealerEmitter.SetTrajectoryType(CSEEmitter.TrajectoryType.Trajectory_Straight);
			TVec2 fireLeft = new TVec2(0, 0);
			revealerEmitter.SetDirection(fireLeft);
		}
	}


	/**
	 * Slices other than 4 do nothing.
	 */
	void HighScoreSliceLand(int sliceID)
	{
		// Slice 4 builds the two score columns and the emitter that reveals them row by row
		if(sliceID == 4)
		{	
			for(int i = 0; i < 7; i ++)
			{
				ScoreLabels[i] = new CSELabel("");
				// Rows are 52 apart starting at y 180; for example, row 6 sits at 180 + 52 * 6 =
				// 492. The right column uses x 487 instead of 107.
				ScoreLabels[i].SetBounds(107, (int)(180.0f + 52.0f*i), 800, 50);
				ScoreLabels[i].SetAlignment( CSEFont.Text_AlignLeft);
				ScoreLabels[i].SetFont( VerdanaMed, 30);
				// Entries at or past ValidScores are overwritten with 0 in PlayerHighScores
				// itself, not only in the label, so unused slots show 0.
				if(i >= ValidScores)
					PlayerHighScores[i] = 0;
				ScoreLabels[i].SetCaption( SECore.FormatString(PlayerHighScores[i], 2));
				// Only the label whose index equals Rank gets the different colour.
				if(i == Rank)
					ScoreLabels[i].SetColor(0, 1.0f, 0, 0.0f);
				else
					ScoreLabels[i].SetColor(0, 1.0f, 1.0f, 1.0f);
		
				HighScores.AdoptChild(ScoreLabels[i]);
				
				ScoreLabels[i + 7] = new CSELabel("");
				ScoreLabels[i + 7].SetBounds(487, (int)(180.0f + 52.0f*i), 800, 50);
				ScoreLabels[i + 7].SetAlignment( CSEFont.Text_AlignLeft);
				ScoreLabels[i + 7].SetFont( VerdanaMed, 30);
				if((i + 7) >= ValidScores)
					PlayerHighScores[i + 7] = 0;
				ScoreLabels[i + 7].SetCaption( SECore.FormatString(PlayerHighScores[i + 7], 2));
				if((i + 7) == Rank)
					ScoreLabels[i + 7].SetColor(0, 1.0f, 0, 0.0f);
				else
					ScoreLabels[i + 7].SetColor(0, 1.0f, 1.0f, 1.0f);
	
				HighScores.AdoptChild(ScoreLabels[i + 7]);
			}
			
			
			scoreRevealer = new CSEFireworks();
			HighScores.AdoptChild(scoreRevealer);
			
			// The source starts at y 180, the same y as the top row of labels.
			TVec2 fireSource = new TVec2(370, 180);
			TVec2 fireLeft = new TVec2(-300, 0);
			TVec2 fireRight = new TVec2(360, 0);
			TVec2 eventSlow = new TVec2();
			eventSlow.x = 0; eventSlow.y = 0;
			TVec2 eventFast = new TVec2();
			eventFast.x = 0; eventFast.y = 400;				
			revealerEmitter = scoreRevealer.GenerateFire(fireSource, fireLeft, fireRight, 32, CSETexture.Get("graphics/bubble.png"), eventSlow, eventFast, 7);
			// A very large lifetime keeps the emitter alive while it walks all seven steps.
			revealerEmitter.SetLifetime(1000000);
			revealerEmitter.SetParticleLifetime(250);
			revealerEmitter.SetMaxParticles(400);
			revealerEmitter.SetBurstCount(20);

			revealerEmitter.SetPathSpeed(.2f);
			revealerEmitter.SetParticleColor(1, 1, 1, 1);
			// Each step of the path fires this callback, which uncovers the next row.
			revealerEmitter.SetOnTrajectoryStep(new SECore.CSEEmitterEvent()
			{
				@Override
				public void Process(CSEEmitter emitter)
				{
					ShowHighScoreElement(emitter);
				}
			});

			
			return;
		}
	}
}
