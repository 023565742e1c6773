package com.zalravik.DolphinDice;

import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TRect;

/**
 * Holds the per-player statistics, the bet button bar and the stats and shortcuts dialogs for the
 * slot game.
 */
public class SlotsGame
{
	/**
	 * Must be set before any bet click, since the bet presets and captions read its payline count.
	 */
	CSEReelSet reelSet = null;
    
    CSEFont ArialBig, ArialMed, ArialSmall, VerdanaBig, VerdanaMed, VerdanaSmall, OptionsFont;
    
    // button bar items
    CSEButton betUpButton = null, betDownButton = null;
    CSEDialog StatsScreen = null, ShortcutsScreen = null;
    CSELabel BetLabel = null, FreeGamesLabel = null;
    
    static SlotsGame m = null;
    
    // player-specific values, one slot per player
    int CurrentPlayerID = 0;
    /**
     * One slot per player, indexed by CurrentPlayerID, so that ID must stay below the array length
     * of 10.
     */
    float[] Score = {1000.0f, 1000.0f, 1000.0f, 1000.0f, 1000.0f, 1000.0f, 1000.0f, 1000.0f, 1000.0f, 1000.0f};
    /**
     * Each player's balance starts at -1000, the negative of the starting Score.
     */
    float[] BankBalance = {-1000.0f, -1000.0f, -1000.0f, -1000.0f, -1000.0f, -1000.0f, -1000.0f, -1000.0f, -1000.0f, -1000.0f};
    float[] SessionSpendings = FULL_ZERO();
    float[] SessionWins = FULL_ZERO();
    long[] SessionRunningTime = FULL_ZERO_LONG();
    long[] GamesPlayed = FULL_ZERO_LONG();
    long[] FeaturesPlayed = FULL_ZERO_LONG();
    long[] AverageFeatureSpins = FULL_ZERO_LONG();
    long[] LastFeatureSpins = FULL_ZERO_LONG();
    SECore.LongPtr[] DoubleupsWon = FULL_ZERO_LONGPTR(), 
    				 DoubleupsLost = FULL_ZERO_LONGPTR();
    float[] LargestWin = FULL_ZERO();
    float[] LargestFeatureWin = FULL_ZERO();
    float[] BetAmount = FULL_ZERO();
    boolean FeatureActive = false;
    /**
     * Not indexed per player; the stats screen always reads entry 0.
     */
    float[] PlayerHighScores = new float[14];
        
    // list of credits names
    String[][] CreditsNames = null;
    // set count of each category in this
    int[] NamesCount = null;
    // set capacity of each category in this
    int[] NamesCapacity = null;
    // number of categories
    int CategoryCount = 0;
    // category capacity
    int CategoryCapacity = 0;

    /**
     * Builds the statistics dialog for the current player. The captions are filled once from the
     * values at open time and are not refreshed while the dialog stays up.
     */
    void ShowStatsScreen()
    {
        // Only builds a dialog when none is held, so repeated calls while one is open do nothing.
        if (StatsScreen == null)
        {
            SESound.PlaySoundFX("sounds/buttonpress.ogg");
            StatsScreen = new CSEDialog(true);
            // Starts at y=-500, a full dialog height above the screen, and slides down to 50.
            StatsScreen.SetBounds(100, -500, 600, 500);
            StatsScreen.SetTargetCoordinate(50);
            StatsScreen.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
            StatsScreen.SetPopupSpeed(20);
            SECore.AdoptChild(StatsScreen);
            StatsScreen.SetModal(true);
            StatsScreen.SetAutoDelete();

            CSEImage statsBack = new CSEImage(CSETexture.Get("graphics/dialog.png"));
            CSELabel title = new CSELabel(); 
            title.SetCaptionAutoFormat(false); 
            title.SetCaption(SECore.GET_STRING("stats_title")); 
            title.SetFont(VerdanaMed, 24); 
            title.SetBounds(15, 17, 240, 28);
            
            StatsScreen.AdoptChild(statsBack);
            StatsScreen.AdoptChild(title);
            
            // The anonymous event class needs a final reference to this game, because this inside
            // it refers to the event object.
            final SlotsGame game = this;

            statsBack.SetBounds(0, 0, 600, 500);
            // Despite the name, this rectangle starts at 230,438 in the lower part of the dialog,
            // so only clicks there close it.
            final TRect entireScreen = new TRect(230, 438, 376, 475);
            statsBack.AddHotspot(entireScreen, new SECore.CSEEvent() { @Override public void Process() { game.HideStatsScreen(); }});

            // Rows are 25 px apart starting at 60; the extra 20 px added after some rows separate
            // groups of rows.
            float labelTop = 60, labelStep = 25, itemLeft = 30, valueLeft = 300;
            
            CSELabel label = new CSELabel(); label.SetFont(VerdanaMed, 28); label.SetCaption(SECore.GET_STRING("stats_balance") + " :"); label.SetBounds((int)itemLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label);
            CSELabel label1 = new CSELabel(); label1.SetFont(VerdanaMed, 28); label1.SetBounds((int)valueLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label1);
            // Money amounts use auto formatting; the counters below are shown as plain numbers.
            label1.SetCaptionAutoFormat();
            label1.SetCaption(BankBalance[CurrentPlayerID]);
            labelTop += labelStep;
            
            CSELabel label2 = new CSELabel(); label2.SetFont(VerdanaMed, 28); label2.SetCaption(SECore.GET_STRING("stats_credits") + " :"); label2.SetBounds((int)itemLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label2);
            CSELabel label3 = new CSELabel(); label3.SetFont(VerdanaMed, 28); label3.SetBounds((int)valueLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label3);
            label3.SetCaptionAutoFormat();
            label3.SetCaption(Score[CurrentPlayerID]);
            labelTop += labelStep;
            
            CSELabel label4 = new CSELabel(); label4.SetFont(VerdanaMed, 28); label4.SetCaption(SECore.GET_STRING("stats_spendings") + " :"); label4.SetBounds((int)itemLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label4);
            CSELabel label5 = new CSELabel(); label5.SetFont(VerdanaMed, 28); label5.SetBounds((int)valueLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label5);
            label5.SetCaptionAutoFormat(); 
            label5.SetCaption(SessionSpendings[CurrentPlayerID]);
            labelTop += labelStep;
            
            CSELabel label6 = new CSELabel(); label6.SetFont(VerdanaMed, 28); label6.SetCaption(SECore.GET_STRING("stats_win") + " :"); label6.SetBounds((int)itemLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label6);
            CSELabel label7 = new CSELabel(); label7.SetFont(VerdanaMed, 28); label7.SetCaptionAutoFormat(); label7.SetCaption(SessionWins[CurrentPlayerID]); label7.SetBounds((int)valueLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label7);
            labelTop += labelStep;
            
            CSELabel label8 = new CSELabel(); label8.SetFont(VerdanaMed, 28); label8.SetCaption(SECore.GET_STRING("stats_runtime") + " :"); label8.SetBounds((int)itemLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label8);
            CSELabel label9 = new CSELabel(); label9.SetFont(VerdanaMed, 28);
            // running time is kept in milliseconds, shown as hh:mm:ss
            String h = String.valueOf((int)(SessionRunningTime[CurrentPlayerID] / 3600000));
            // This local m shadows the static field m for the rest of this block, so any use of m
            // here means the minutes string.
            String m = String.valueOf((int)(SessionRunningTime[CurrentPlayerID] / 60000 % 60));
            String s = String.valueOf((int)(SessionRunningTime[CurrentPlayerID] / 1000 % 60));
            // Pads each part to two digits, e.g. 3,725,000 ms gives h=1, m=2, s=5 and shows
            // "01:02:05"; hours of 100 or more keep all their digits.
            if (h.length() < 2) h = "0"+h;
            if (m.length() < 2) m = "0"+m;
            if (s.length() < 2) s = "0"+s;
            label9.SetCaption(h+":"+m+":"+s);
            label9.SetBounds((int)valueLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label9);
            
            labelTop += labelStep;
            labelTop += 20;
            
            CSELabel label10 = new CSELabel(); label10.SetFont(VerdanaMed, 28); label10.SetCaption(SECore.GET_STRING("stats_played") + " :"); label10.SetBounds((int)itemLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label10);
            CSELabel label11 = new CSELabel(); label11.SetFont(VerdanaMed, 28); label11.SetCaption(GamesPlayed[CurrentPlayerID]); label11.SetBounds((int)valueLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label11);
            labelTop += labelStep;
            
            CSELabel label12 = new CSELabel(); label12.SetFont(VerdanaMed, 28); label12.SetCaption(SECore.GET_STRING("stats_features") + " :"); label12.SetBounds((int)itemLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label12);
            CSELabel label13 = new CSELabel(); label13.SetFont(VerdanaMed, 28); label13.SetCaption(FeaturesPlayed[CurrentPlayerID] + " (Av. " + AverageFeatureSpins[CurrentPlayerID] + " spins)"); label13.SetBounds((int)valueLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label13);
            labelTop += labelStep;
            
            CSELabel label14 = new CSELabel(); label14.SetFont(VerdanaMed, 28); label14.SetCaption(SECore.GET_STRING("stats_last") + " :"); label14.SetBounds((int)itemLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label14);
            CSELabel label15 = new CSELabel(); label15.SetFont(VerdanaMed, 28); label15.SetCaption(LastFeatureSpins[CurrentPlayerID]); label15.SetBounds((int)valueLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label15);	
            labelTop += labelStep;
            
            CSELabel label16 = new CSELabel(); label16.SetFont(VerdanaMed, 28); label16.SetCaption(SECore.GET_STRING("stats_historical") + " :"); label16.SetBounds((int)itemLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label16);
            CSELabel label17 = new CSELabel(); label17.SetFont(VerdanaMed, 28); label17.SetCaptionAutoFormat(); label17.SetCaption(PlayerHighScores[0]); label17.SetBounds((int)valueLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label17);	
            
            labelTop += labelStep;
            
            CSELabel label18 = new CSELabel(); label18.SetFont(VerdanaMed, 28); label18.SetCaption(SECore.GET_STRING("stats_dblwon") + " :"); label18.SetBounds((int)itemLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label18);
            // The double-up counters are LongPtr holders, so the count is read through value.
            CSELabel label19 = new CSELabel(); label19.SetFont(VerdanaMed, 28); label19.SetCaption(DoubleupsWon[CurrentPlayerID].value); label19.SetBounds((int)valueLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label19);	

            labelTop += labelStep;
            
            CSELabel label20 = new CSELabel(); label20.SetFont(VerdanaMed, 28); label20.SetCaption(SECore.GET_STRING("stats_dbllost") + " :"); label20.SetBounds((int)itemLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label20);
            CSELabel label21 = new CSELabel(); label21.SetFont(VerdanaMed, 28); label21.SetCaption(DoubleupsLost[CurrentPlayerID].value); label21.SetBounds((int)valueLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label21);
            labelTop += labelStep;
            labelTop += 20;
            
            CSELabel label22 = new CSELabel(); label22.SetFont(VerdanaMed, 28); label22.SetCaption(SECore.GET_STRING("stats_largest") + " :"); label22.SetBounds((int)itemLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label22);
            CSELabel label23 = new CSELabel(); label23.SetFont(VerdanaMed, 28); label23.SetCaptionAutoFormat(); label23.SetCaption(LargestWin[CurrentPlayerID]); label23.SetBounds((int)valueLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label23);
            labelTop += labelStep;
            
            CSELabel label24 = new CSELabel(); label24.SetFont(VerdanaMed, 28); label24.SetCaption(SECore.GET_STRING("stats_maxfeature") + " :"); label24.SetBounds((int)itemLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label24);
            CSELabel label25 = new CSELabel(); label25.SetFont(VerdanaMed, 28); label25.SetCaptionAutoFormat(); label25.SetCaption(LargestFeatureWin[CurrentPlayerID]); label25.SetBounds((int)valueLeft, (int)labelTop, 200, 32); StatsScreen.AdoptChild(label25);
            labelTop += labelStep;

            StatsScreen.PopIn();
            StatsScreen.FadeBackground(1.0f, 0.25f, 0.025f);
        }
    }
    
    /**
     * Only valid while the dialog is shown, since the field is dereferenced without a check.
     * Clearing it lets the next ShowShortcutsScreen build a fresh dialog; the old one was set to
     * auto delete.
     */
    void HideShortcutsScreen()
    {
        ShortcutsScreen.PopOut();
        ShortcutsScreen.FadeOut();
        ShortcutsScreen.FadeBackground(0.5f, 1.0f);
        ShortcutsScreen = null;
    }
    
    void ShowShortcutsScreen()
    {
        // show the keyboard shortcuts on a dialog popup
        if (ShortcutsScreen == null)
        {
            ShortcutsScreen = new CSEDialog(true);
            ShortcutsScreen.SetModal(true);
            ShortcutsScreen.SetAutoDelete();
            // Starts 511 px up, a full dialog height above the screen, and slides down to 45.
            ShortcutsScreen.SetBounds(97, -511, 605, 511);
            ShortcutsScreen.SetTargetCoordinate(45);
            ShortcutsScreen.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
            ShortcutsScreen.SetPopupSpeed(20);
            SECore.AdoptChild(ShortcutsScreen);
            
            CSEImage screenBack = new CSEImage(CSETexture.Get("graphics/dialog.png"));
            screenBack.SetBounds(0, 0, 605, 511);
            
            // Covers the whole dialog, so a click anywhere on it closes the popup.
            final TRect fullArea = new TRect(0, 0, 605, 511);
            final SlotsGame game = this;
            screenBack.AddHotspot(fullArea, new SECore.CSEEvent() { @Override public void Process() { game.HideShortcutsScreen(); }});
            
            // Create labels
	        CSELabel title = new CSELabel(); 
	        title.SetCaptionAutoFormat(false); 
	        title.SetCaption(SECore.GET_STRING("shortcuts_title")); 
	        title.SetFont(VerdanaMed, 24); 
	        title.SetBounds(15, 17, 240, 28);
	        
	        CSELabel subtitle1 = new CSELabel(); 
	        subtitle1.SetCaptionAutoFormat(false); 
	        subtitle1.SetCaption(SECore.GET_STRING("shortcuts_subtitle1")); 
	        subtitle1.SetFont(OptionsFont, 18); 
	        subtitle1.SetAlignment(CSEFont.Text_AlignCenter); 
	        subtitle1.SetBounds(0, 50, 605, 18);
	        
	        CSELabel subtitle2 = new CSELabel(); 
	        subtitle2.SetCaptionAutoFormat(false); 
	        subtitle2.SetCaption(SECore.GET_STRING("shortcuts_subtitle2")); 
	        subtitle2.SetFont(OptionsFont, 18); 
	        subtitle2.SetAlignment(CSEFont.Text_AlignCenter); 
	        subtitle2.SetBounds(0, 230, 605, 18);
	        
	        CSELabel set1 = new CSELabel(); 
	        set1.SetCaptionAutoFormat(false); 
	        set1.SetCaption(SECore.GET_STRING("shortcuts_set1")); 
	        set1.SetFont(OptionsFont, 18); 
	        set1.SetColor(1.0f, 1.0f, 0.0f, 0.0f);
	        set1.SetBounds(190, 75, 50, 144);
	        
	        CSELabel actions1 = new CSELabel(); 
	        actions1.SetCaptionAutoFormat(false); 
	        actions1.SetCaption(SECore.GET_STRING("shortcuts_actions1")); 
	        actions1.SetFont(OptionsFont, 18); 
	        actions1.SetBounds(250, 75, 50, 144);
	        
	        CSELabel set2 = new CSELabel(); 
	        set2.SetCaptionAutoFormat(false); 
	        set2.SetCaption(SECore.GET_STRING("shortcuts_set2")); 
	        set2.SetFont(OptionsFont, 18);
	        set2.SetColor(1.0f, 1.0f, 0.0f, 0.0f);	
	        set2.SetBounds(190, 260, 50, 234);
	        
	        CSELabel actions2 = new CSELabel(); 
	        actions2.SetCaptionAutoFormat(false); 
	        actions2.SetCaption(SECore.GET_STRING("shortcuts_actions2")); 
	        actions2.SetFont(OptionsFont, 18); 
	        actions2.SetBounds(250, 260, 50, 234);
	        
	        CSELabel closetext = new CSELabel(); 
	        closetext.SetCaptionAutoFormat(false); 
	        closetext.SetCaption(SECore.GET_STRING("close_dialog")); 
	        closetext.SetFont(OptionsFont, 18); 
	        closetext.SetAlignment(CSEFont.Text_AlignCenter); 
	        closetext.SetColor(1.0f, 1.0f, 0.0f, 0.0f);	
	        closetext.SetBounds(0, 489, 605, 18);
	        
	        ShortcutsScreen.AdoptChild(screenBack);
	        ShortcutsScreen.AdoptChild(title);
	        ShortcutsScreen.AdoptChild(subtitle1);
	        ShortcutsScreen.AdoptChild(subtitle2);
	        ShortcutsScreen.AdoptChild(set1);
	        ShortcutsScreen.AdoptChild(actions1);
	        ShortcutsScreen.AdoptChild(set2);
	        ShortcutsScreen.AdoptChild(actions2);
	        ShortcutsScreen.AdoptChild(closetext);
	        
	        ShortcutsScreen.PopIn();
	        ShortcutsScreen.FadeIn();
	        ShortcutsScreen.FadeBackground(1.0f, 0.5f);
        }
    }

	CSETexture particleGraphic = null;
	CSETexture starGraphic = null;
	CSETexture sparksGraphic = null;
	// bright star particle texture
	CSETexture brightStar = null;

    // frees resources by request
	void FreeResources()
	{
		// set count of each category in this
		NamesCount = null;
		// set capacity of each category in this
		NamesCapacity = null;
		// list of credits names
		CreditsNames = null;
		// number of categories
		CategoryCount = 0;
		// category capacity
		CategoryCapacity = 0;
		
		// fonts
		ArialBig = null; ArialMed = null; ArialSmall = null; VerdanaBig = null; VerdanaMed = null; VerdanaSmall = null; OptionsFont = null;
		
		// particle graphics
		particleGraphic = null;
		starGraphic = null;
		sparksGraphic = null;
		brightStar = null;
	}
	
	// Bet has been increased or decreased, reflect the changes on the gui
	void UpdateBetChangedText(int oldamount)
	{
		// A change is detected only when the float bet differs from the truncated old amount; when
		// they are equal, neither the caption nor the button states are updated.
		if (BetAmount[CurrentPlayerID] != oldamount)
		{
			String caption;
			if (BetAmount[CurrentPlayerID] > oldamount)
				caption = "BET INCREASED TO $" + BetAmount[CurrentPlayerID] / reelSet.GetPaylineCount() + " PER LINE, PLAYING " + reelSet.GetPaylineCount() + " LINES";
			else
				caption = "BET DECREASED TO $" + BetAmount[CurrentPlayerID] / reelSet.GetPaylineCount() + " PER LINE, PLAYING " + reelSet.GetPaylineCount() + " LINES";
			FreeGamesLabel.SetCaption(caption);
			
			// Up stays enabled only below 500 and down only above 2, so a bet of exactly 2 greys
			// out the down button.
			if (BetAmount[CurrentPlayerID] < 500)
				betUpButton.SetActive();
			else
				betUpButton.SetActive(false);
			
			if (BetAmount[CurrentPlayerID] > 2)
				betDownButton.SetActive();
			else
				betDownButton.SetActive(false);
		}
	}
	
	void Bet10Click()
	{
		// Bet changes are ignored while a feature is active.
		if (!FeatureActive)
		{
			final SlotsGame game = this;
			// Truncated to int before the change, so UpdateBetChangedText compares the new float
			// bet against a whole number: an old bet of 0.4 is passed as 0.
			int oldAmount = (int)BetAmount[CurrentPlayerID];
			// Two cents per payline, e.g. 20 lines give a total bet of 0.4.
			BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount()*2*0.01f;
			// When the preset exceeds the maximum for the current pay level, the bet is clamped
			// and nothing else runs: the label, the button handlers and the sound are left as they
			// were.
			if (BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel])
				BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
			else
			{
				BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
		
		        // Rewires the bar as a ladder: from this level up leads to Bet100Click, and down
		        // repeats this level.
		        betUpButton.SetonClick(new SECore.CSEEvent() { @Override public void Process() { game.Bet100Click(); }});
		        betDownButton.SetonClick(new SECore.CSEEvent() { @Override public void Process() { game.Bet10Click(); }});
		        
		        SESound.PlaySoundFX("sounds/buttonpress.ogg");
				UpdateBetChangedText(oldAmount);
			}
		}
	}
	
	void Bet100Click()
	{
		if (!FeatureActive)
		{
			final SlotsGame game = this;
			int oldAmount = (int)BetAmount[CurrentPlayerID];
			// Ten cents per payline, e.g. 20 lines give a total bet of 2.0.
			BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount()*10*0.01f;
			if (BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel])
				BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
			else
			{
				BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
				SESound.PlaySoundFX("sounds/buttonpress.ogg");
				
				// From this level up leads to Bet200Click and down goes back to Bet10Click.
				betUpButton.SetonClick(new SECore.CSEEvent() { @Override public void Process() { game.Bet200Click(); }});
			    betDownButton.SetonClick(new SECore.CSEEvent() { @Override public void Process() { game.Bet10Click(); }});
			    
				UpdateBetChangedText(oldAmount);
			}
		}
	}
}
