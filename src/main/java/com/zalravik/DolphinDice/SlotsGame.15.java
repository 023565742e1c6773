package com.zalravik.DolphinDice;
import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECheckBox;
import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEDouble;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSERealRoulette;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETileDialog;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.AppDelegate;
import com.zalravik.iEngine.AppView;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TXmlNode;
import java.io.FileOutputStream;
import java.io.PrintWriter;

public class SlotsGame {

    static SlotsGame m = null;

    CSEReelSet reelSet = null;

    CSEImage goldenChestIcon = null; 	// The  Golden Chest Feature
    CSEImage wildDolphinIcon = null;    // The wild dolphins
    CSEImage featureIcon = null;
    CSEImage HighScoresBack = null;
    CSEImage menuLogo = null;

    CSEButton spinButton = null;			//Our button to spin
    CSEButton betUpButton = null;			//Our buttons to increase
    CSEButton betDownButton = null;		//Our buttons to decrease
    CSEButton autoplayButton = null;
    CSESlicedDialog SlicedDialog = null;
    CSESlicedDialog HighScores = null;
    CSEDialog RouletteDialog = null;
    CSEDialog DoubleUpDialog = null;
    CSEDialog OptionsScreen = null;
    CSECounter WinningsCounter = null;
    CSEDialog PauseDialog = null;
    CSEImage FeatureScreen = null;
    CSEDouble DoubleUp = null;
    CSERealRoulette Roulette = null;
    CSELabel FreeGamesLabel = null;
    CSELabel MultiplierLabel = null;
    CSELabel JackpotLabel = null;
    CSETimer GameTimer = null;
    CSECheckBox Play5Reel = null;
    CSECheckBox Play6Reel = null;

    int CurrentPlayerID = 0;

    float Score[] = {1000,1000,1000,1000,1000,1000,1000,1000,1000,1000};	//Total cash balance for the Player


    float BankBalance[] = {-1000,-1000,-1000,-1000,-1000,-1000,-1000,-1000,-1000,-1000};
    
 
    int reelCount[] = {5,5,5,5,5,5,5,5,5,5}; 

    long FeaturesPlayed[] = FULL_ZERO_LONG();
    long AverageFeatureSpins[] = FULL_ZERO_LONG();

    float BetAmount[] = FULL_ZERO();

    boolean AutoPlay = false;

    boolean FeatureActive = false;			//Used to track whether the features are active or not
    byte    FeatureStep = 0;                // Step in the event sequence
    long    CurrentFeatureSpins;            // Number of spins in current feature
    SECore.FloatPtr Winnings = new SECore.FloatPtr(0.0f);

    float WinMultiplier = 1.0f;
    boolean AutoplayWasDown;                // Autoplay state restored when the feature ends
    
    /**
     * 14 lies past the last index 0..13, so it matches no slot until the winnings place.
     */
    int Rank = 14;                  	// Index of the current winnings on the player high score list
    float PlayerHighScores[] = new float[14]; // High score values, saved to and loaded from the scores file
    int ValidScores = 0;
    int currentHighScoreSlice;				//Used to track which slice we are on in the highscore dialog
    int validPaylines[] = null;
    int validPaylineCount = 0;
    int currentPayline = 0;            // These are for flashing between different validpaylines

    String CreditsNames[][] = null;
    int NamesCount[] = null;
    int NamesCapacity[] = null;
    int CategoryCount = 0;
    int CategoryCapacity = 0;
    int featureStarted = 0;

    int CurrentReelMode = 0;

    /**
     * Indexed by payline number, up to 50 paylines.
     */
    CSEImage PaylineButtons[] = new CSEImage[50];
 
      
    void ShowHighScores() { 	  	

		// Built only when the dialog is not already shown.
		if (!SECore.IsChild(HighScores)) 
         {   
		       HighScores = new CSESlicedDialog();
		       HighScores.SetBounds(0,0,800,600);
		       HighScores.SetBecomeOpaque(true);

               HighScoresBack = SECore.CREATE_ORPHAN_GAME_WINDOW("HighScoresBack", new CSEImage(CSETexture.Get("graphics/hsback.jpg")));
               HighScoresBack.SetBounds(0,0,800,600);
 
	           // The clickable area on the background that closes the high score screen.
	           TRect hotspot = new TRect(329,546,470,590);
	           HighScoresBack.AddHotspot(hotspot,new SECore.CSEEvent() {public void Process() {HideHighScores();}});
               SECore.AdoptChild(HighScores);
               HighScores.AdoptChild(HighScoresBack);

               CSEImage fish = new CSEImage(CSETexture.Get("graphics/fishswim.png"),110,60);
               fish.SetBounds(16,17,220,120);
               fish.Flip_X();
               fish.SetAnimation(true);
               fish.SetAnimationSpeed(0.16f);
               HighScores.AdoptChild(fish);

		       HighScores.SetSliceDirection(CSESlicedDialog.SliceDirection.Slice_TopToBottomFromLeft);
		       HighScores.PopIn();

		       HighScores.SetOnSliceLand(new SECore.CSEReelEvent(){public void Process(int reelID) {HighScoreSliceLand(reelID);}} );
		       // Restarted so slice landing callbacks count from the first slice.
		       currentHighScoreSlice = 0;
         }
    }
    
    void HideHighScores() {
    	if (SECore.IsChild(HighScores)) {
                SESound.PlaySoundFX("sounds/buttonpress.ogg");
		        HighScores.PopOut();
		        HighScores = null;
                SECore.ResetActivityTimer();
		}  
    }


    void TogglePause() {
    	SECore.Pause();
        
    	if (PauseDialog.IsEnabled()) {
    		PauseDialog.SetModal(false);
    		PauseDialog.Disable();   		
    	} else {
    		// Modal while shown, so input stays on the pause dialog.
    		PauseDialog.SetModal(true);
    		PauseDialog.Enable();
            PauseDialog.BringToFront();
            SECore.ForceDraw();
    	}
    }




    void LoadHighScore() {  	//Load the high score 
    	   	  
        int playerID = 0;

        // Defaults are set before parsing, so a missing file, or one without an "xml" root, leaves
        // every player at 2000 with a bank of -5000. This replaces the field initial values.
        ValidScores = 0;
        for (int i = 0; i < 10;i++) 
        {
           Score[i] = 2000;
           BankBalance[i] = -5000;
        }

    	TXmlNode root = new TXmlNode();

        if (root.ParseGameFile("ddscores.xml")) {
        	TXmlNode highscores = root.GetChild("xml");
        	if (highscores == null) return;
  	  
        	highscores.ResetChildren();
   	  
            // Reads the first 10 playerScore and the first 10 highScore entries in file order.
            // Elements with any other name are skipped.
            while ((playerID < 10) || (ValidScores < 10)) {
        	  TXmlNode child = highscores.GetNextChild();
        	  if (child == null) break;
                 
        	  String childName = child.GetName();
        	  if ((childName != "playerScore") && (childName != "highScore")) continue;

        	  child.SetAttribute("checksum","");
        	  if ((childName == "playerScore") && (playerID < 10)) 
              {
                  Score[playerID] = Float.valueOf(child.GetAttribute("score"));
                  BankBalance[playerID] = Float.valueOf(child.GetAttribute("bank"));
                  // Only the score is clamped at zero. The bank may stay negative.
                  if (Score[playerID] < 0.0f) Score[playerID] = 0.0f;
                  playerID++;
              } 
              else if ((childName == "highScore") && (ValidScores < 10)) 
              {
                  PlayerHighScores[ValidScores] = Float.valueOf(child.GetAttribute("value"));
                  ValidScores++;
              }
            } 
        }       
    }



    /**
     * Writes all 10 players every time, but only the first ValidScores high scores.
     */
    void SaveHighScores() {	// Save player scores and the high score list to the scores file

    	TXmlNode highscores = new TXmlNode();
    	for (int i = 0; i < 10; i++) {
    		TXmlNode child = highscores.CreateChild("playerScore");
    		child.SetAttribute("score",String.valueOf(Score[i]));
                child.SetAttribute("bank",String.valueOf(BankBalance[i]));
    	}
    	for (int i = 0; i < ValidScores; i++) {
    		TXmlNode child = highscores.CreateChild("highScore");
    		child.SetAttribute("value",String.valueOf(PlayerHighScores[i]));
    	}

    	try {
            // Mode 0 is Context.MODE_PRIVATE, which replaces any existing file. A failure is only
            // logged, so the caller never learns of it.
            FileOutputStream stream = AppView.GetInstance().getContext().openFileOutput("ddscores.xml", 0);
            PrintWriter writer = new PrintWriter(stream);
            writer.write(highscores.AsString());
            // Closing the writer flushes the text into the stream before the stream itself is
            // closed.
            writer.close();
            stream.close();
        }
        catch(Exception e)
        {
            AppDelegate.LogMessage("Couldn't save scores data");
            AppDelegate.LogError(e.getMessage());
        }
    }

    void UpdateHighScores() 
    {

    	// Zero, negative and NaN winnings never enter the list, since !(x > 0) is true for all of
    	// them.
    	if (!(Winnings.value > 0)) return;

    	int i = 0;

    	// The list is kept in descending order, so the first entry the winnings beat is where they
    	// belong. When that slot is Rank, this session's earlier entry is overwritten in place
    	// instead of being inserted again.
    	while (i < 14) 
        {              // Test winnings against high score list
           if (Winnings.value > PlayerHighScores[i]) 
           {
                if (i != Rank) 
                {
                    // Shifts entries down one place from min(13, ValidScores), so on a full list
                    // the last entry drops off. With ValidScores 3 and i 1, this moves [2] to [3]
                    // and [1] to [2].
                    for (int j = Math.min(13,ValidScores); j > i; j--) 
                    {
                        PlayerHighScores[j] = PlayerHighScores[j-1];
                    }
                    PlayerHighScores[i] = Winnings.value;
                    // Rank only ever moves up the list, toward 0.
                    if (i < Rank) Rank =  i;
                    ValidScores = Math.max(i+1,ValidScores);
                } else 
                {
                    PlayerHighScores[Rank] = Winnings.value;
                }
                break;
           }
           i++;
        }
        SaveGameData(true, false);
    }

    void Set2DMode() {
        // Mode 1 is the flat layout: no bend, full symbol size and no reel mask.
        CurrentReelMode = 1;
        reelSet.SetMaxBend(0.0f);
        reelSet.SetMinSize(1.0f);
        reelSet.SetBorderSize();
        reelSet.SetBoundsRect(ItemSize.ReelsetRect.x1, ItemSize.ReelsetRect.y1, ItemSize.ReelsetRect.x2, ItemSize.ReelsetRect.y2);
        reelSet.SetReelMask(null);
        reelSet.SetSymbolDetail(1);
        // The multiplier label exists only while a feature runs.
        if (FeatureActive) {
            MultiplierLabel.SetBounds(ItemSize.ReelsetRect.x1 + 6,ItemSize.ReelsetRect.y1-30,50,50);
        }
    }

    
    void UnloadGambles() {

        // Moves both gamble dialogs back under SECore after the tile dialog has gone. Their
        // transition handlers are cleared so they cannot fire again, and the game timer restarts.
        SECore.AdoptChild(RouletteDialog);
        SECore.AdoptChild(DoubleUpDialog);
        DoubleUpDialog.SetOnTransitionEnd(null);
        RouletteDialog.SetOnTransitionEnd(null);
        DoubleUpDialog.Disable();
        RouletteDialog.Disable();
        Roulette.Disable();
        DoubleUp.Disable();
        GameTimer.Enable();
    }


    void DisableRoulette() {

        // The dialog is moved into a tile dialog that breaks it apart in one of eight random
        // directions. UnloadGambles runs when that transition ends.
        CSETileDialog tileDialog = new CSETileDialog();

        SECore.AdoptChild(tileDialog);

        RouletteDialog.SetModal(false);
        RouletteDialog.SetOpaque(false);
        tileDialog.SetNumberOfTiles(20,15);
        tileDialog.SetTileDirection(CSETileDialog.TileDirection.forValue((int)SECore.RANDOM(8.0f)));
        tileDialog.AdoptChild(RouletteDialog);
        tileDialog.SetOnTransitionEnd(new SECore.CSEEvent() {public void Process() {UnloadGambles();}} );
        tileDialog.PopOut();

        // The counter jumps to the final winnings rather than counting up to them.
        WinningsCounter.SetCurrentValue(Winnings.value);
    }

    void DisableDoubleUp() {
        CSETileDialog tileDialog = new CSETileDialog();
        tileDialog.SetBounds(0,0,800,600);

        SECore.AdoptChild(tileDialog);

        DoubleUpDialog.SetModal(false);
        DoubleUpDialog.SetOpaque(false);
        tileDialog.SetNumberOfTiles(20,15);
        tileDialog.SetTileDirection(CSETileDialog.TileDirection.forValue((int)SECore.RANDOM(8.0f)));
        tileDialog.AdoptChild(DoubleUpDialog);
        tileDialog.SetOnTransitionEnd(new SECore.CSEEvent() {public void Process() {UnloadGambles();}});
        tileDialog.PopOut();

    }
    
    void GenerateFireworks() {
    	Explode(15);
    }
    
    void GenerateFireworksInTheBack() {
    	ExplodeInBack(20);
    }

    void StartFeature() {
    	spinButton.SetActive();
		mActivateTheGameTimer();
		SpinClick();
    }

    void FeatureScreenClick() {
    	// Flashing stops first because currentPayline is looked up through validPaylines while the
    	// count is still nonzero.
    	if (validPaylineCount != 0) {
            validPaylineCount = 0;
            PaylineButtons[validPaylines[currentPayline]].SetFlashing(false);
        }

        featureStarted = 0;

        // AutoplayClick is called only when autoplay is off.
        if (!AutoPlay)
    	   AutoplayClick();

        FeatureScreen.SetBackgroundColor(1.0f);
    	SECore.DestroyGameWindow(FeatureScreen);
    	FeatureScreen = null;

    }

    void DeactivateFeature() 
    {
        SESound.PlaySoundFX("sounds/featurecomplete.ogg");
        menuLogo.Enable();
        menuLogo.FadeIn();
        featureIcon.FadeOut();

        SECore.DestroyGameWindow(JackpotLabel);
        JackpotLabel = null;
        SECore.DestroyGameWindow(MultiplierLabel);
        MultiplierLabel = null;
        SESound.StopAllMusic();

        // Running average over this player's features: old average times the earlier feature
        // count, plus this feature's spins, divided by the new count. For example, an average of
        // 10 over 2 features followed by 16 spins gives (10*2+16)/3 = 12. The division is on
        // longs, so it truncates. FeaturesPlayed must already count the feature that is ending, so
        // it is at least 1.
        AverageFeatureSpins[CurrentPlayerID] = (AverageFeatureSpins[CurrentPlayerID] * (FeaturesPlayed[CurrentPlayerID] - 1) + CurrentFeatureSpins) / FeaturesPlayed[CurrentPlayerID];

        WinMultiplier = 1.0f;
       
        while (reelSet.GetSymbolCount() > 13) reelSet.RemoveSymbol(reelSet.GetSymbolCount()-1);
        reelSet.DeleteAllPermanentSymbols();
        reelSet.DeleteAllOverlays();
        reelSet.RandomizeReels();
        FreeGamesLabel.SetCaption("");
        FeatureActive = false;
        FeatureStep = 0;
        if (validPaylineCount != 0) {
            validPaylineCount = 0;
            PaylineButtons[validPaylines[currentPayline]].SetFlashing(false);
            reelSet.FullHighlight();
        }

        // Autoplay returns to the state saved in AutoplayWasDown. Button image 1 shows autoplay on
        // and image 0 shows it off.
        AutoPlay = AutoplayWasDown;
        if (AutoPlay) 
        {
            autoplayButton.SetNormalID(1);
            autoplayButton.SetMouseoverID(1);
        } else {
            autoplayButton.SetNormalID(0);
            autoplayButton.SetMouseoverID(0);
        }

    }

    void DeactivateGoldenChestFeature() {
        SECore.DestroyGameWindow(goldenChestIcon);
        goldenChestIcon = null;

        DeactivateFeature();
    }

    void DeactivateWildDolphinFeature() {
        SECore.DestroyGameWindow(wildDolphinIcon);
        wildDolphinIcon = null;

        // Restores the symbol show limits used outside the feature. Symbol 5 is left as it is, and
        // symbol 8 takes its limit from the pay level table.
        reelSet.SetSymbolMaxShows(0,6);
        reelSet.SetSymbolMaxShows(1,6);
        reelSet.SetSymbolMaxShows(2,6);
        reelSet.SetSymbolMaxShows(3,6);
        reelSet.SetSymbolMaxShows(4,5);

        reelSet.SetSymbolMaxShows(6,5);
        reelSet.SetSymbolMaxShows(7,5);
        reelSet.SetSymbolMaxShows(8,ItemSize.MaxWildcards[ItemSize.PayLevel]);

        reelSet.SetSymbolMaxShows(9,3);
        reelSet.SetSymbolMaxShows(10,3);
        reelSet.SetSymbolMaxShows(11,3);
        reelSet.SetSymbolMaxShows(12,3);

        DeactivateFeature();
    }



    void DisableButtons() {    
        spinButton.SetActive(false);
        betUpButton.SetActive(false);
        betDownButton.SetActive(false);
    }

    void EnableButtons() { 
        spinButton.SetActive();
        // Bets stay within 1..500. Up is enabled only below 500, and down only above 1.
        if (BetAmount[CurrentPlayerID] < 500) betUpButton.SetActive();
        if (BetAmount[CurrentPlayerID] > 1)   betDownButton.SetActive();
    }

    void Set5Reels() 
    {

        // Ignored while the reels are spinning or a feature is running.
        if ((reelSet.IsEnabled() && reelSet.Running()) || FeatureActive) return;

        // The flashing button is found through validPaylines, so flashing has to stop before the
        // array is cleared.
        if (validPaylineCount != 0) {
            PaylineButtons[validPaylines[currentPayline]].SetFlashing(false);
            validPaylineCount = 0;
            validPaylines = null;
        }

        reelCount[CurrentPlayerID] = 5;
        reelSet.SetReelCount(5);
        reelSet.SetVisibleSymbols(3);
        reelSet.RandomizeReels();
        reelSet.DeleteAllOverlays();
        // The check boxes are only updated when the options screen exists.
        if (OptionsScreen != null) {
            Play5Reel.SetChecked(true);
            Play6Reel.SetChecked(false);
        }
    }

    void Set6Reels()
    {
        if ((reelSet.IsEnabled() && reelSet.Running()) || FeatureActive) return;

        if (validPaylineCount != 0) {
            PaylineButtons[validPaylines[currentPayline]].SetFlashing(false);
    		validPaylineCount = 0;
            validPaylines = null;
    	}

        reelCount[CurrentPlayerID] = 6;
        reelSet.SetReelCount(6);
        reelSet.SetVisibleSymbols(3);
        reelSet.RandomizeReels();
        reelSet.DeleteAllOverlays();
        if (OptionsScreen != null) {
            Play5Reel.SetChecked(false);
            Play6Reel.SetChecked(true);
        }
    }

    void HideTheSlicedDialog() {
        SlicedDialog.PopOut();
    }

    /**
     * Sorts CreditsNames[categoryID][start..end] (both ends included) into ascending compareTo
     * order. The pivot starts at end, and each swap carries it to the other pointer. The pointer
     * not holding it steps inward, so when they meet the pivot sits at first, with smaller names
     * to its left and larger ones to its right.
     */
    void QuickSort(int categoryID, int start,int end) {
        if (start < end) {
            int first = start;
            int last = end;
            boolean burnLeft = true;
            while (first < last) {
                if (CreditsNames[categoryID][first].compareTo(CreditsNames[categoryID][last]) > 0) {
                   String temp = CreditsNames[categoryID][first];
                   CreditsNames[categoryID][first] = CreditsNames[categoryID][last];
                   CreditsNames[categoryID][last] = temp;
                   if (burnLeft) {burnLeft = false;} else {burnLeft = true;}
                }
            if (burnLeft) {first++;} else  {last--;};
            }
            QuickSort(categoryID, start,first-1);
            QuickSort(categoryID, first+1,end);
        }
    }

    void SortCreditsNames() {

    }

    void LoadCreditsNames(String Filename) {
        CategoryCount = 0;
        NamesCount = null;

        TXmlNode root = new TXmlNode();
        root.ParseFile("credits.xml");
        if (root.HasChildren()) 
        {
           TXmlNode categories = root.GetChild("Categories");
           if (categories == null) return;

           categories.ResetChildren();
           while (true)
           {
               TXmlNode category = categories.GetNextChild();

               if (category == null) break;
               if (category.GetName() == "Category") 
               {
                   // The category arrays grow 4 at a time. Only the first CategoryCount entries
                   // are copied into the larger arrays.
                   if (CategoryCount == CategoryCapacity)
                   {
                       if (CategoryCapacity == 0)
                       {
                           CategoryCapacity = 4;
                           NamesCapacity = new int[4];
                           NamesCount = new int[4];
                           CreditsNames = new String[4][];
                       } else {
                           int tempCount[] = NamesCount;
                           int tempCapacity[] = NamesCapacity;
                           String tempNames[][] = CreditsNames;

                           CategoryCapacity += 4;
                           NamesCapacity = new int[CategoryCapacity];
                           NamesCount = new int[CategoryCapacity];
                           CreditsNames = new String[CategoryCapacity][];
                           
                           System.arraycopy(tempCapacity, 0, NamesCapacity, 0, CategoryCount);
                           System.arraycopy(tempCount, 0, NamesCount, 0, CategoryCount);
                           System.arraycopy(tempNames, 0, CreditsNames, 0, CategoryCount);
                           tempCount = null;
                           tempCapacity = null;

                       }
                   }
                   // Index 0 of each category holds its title, so the name count starts at 1.
                   NamesCount[CategoryCount] = 1;
                   NamesCapacity[CategoryCount] = 8;
                   CreditsNames[CategoryCount] = new String[8];
                   CreditsNames[CategoryCount][0] = category.GetAttribute("name");
                   category.ResetChildren();
                   while (true)
                   {
                       TXmlNode item = category.GetNextChild();
                       if (item == null) break;
                       if (item.GetName() == "item")
                       {
                           String Name = item.GetAttribute("name");

                           // The name arrays grow 8 at a time when full.
                           if (NamesCount[CategoryCount] == NamesCapacity[CategoryCount])
                           {
                               String tempNames[] = CreditsNames[CategoryCount];

                               NamesCapacity[CategoryCount] += 8;
                               CreditsNames[CategoryCount] = new String[NamesCapacity[CategoryCount]];

                               System.arraycopy(tempNames, 0, CreditsNames[CategoryCount], 0, NamesCount[CategoryCount]);
                           }
                           CreditsNames[CategoryCount][NamesCount[CategoryCount]] = Name;
                           NamesCount[CategoryCount]++;


                       }

                   }

                   CategoryCount++;
               }
           }
           // Sort each category's names, leaving the category title at index 0
           for (int i = 0; i < CategoryCount; i++)
               QuickSort(i,1,NamesCount[i]-1);
        }
    }



    /**
     * These event classes forward to the single instance in m, which must be set before any of
     * them fires.
     */
    public static class ActivateTheGameTimer extends SECore.CSEEvent {
        public void Process() {
            m.mActivateTheGameTimer();
        }
    }

    public static class PlayNextSoundPart extends SECore.CSEEvent {
        public void Process() {
            m.mPlayNextSoundPart();
        }
    }


    public static class PlaySplashSound extends SECore.CSEEvent {
        public void Process() {
            m.mPlaySplashSound();
        }
    }

}
