/*
 * Lands arranged symbols with spinTo and checks the amounts against the pay-level 1 tables in
 * ItemSize.SymbolPayouts, which are indexed [symbol][count - 1]. A line pays WinMultiplier × bet /
 * 50 times its table entry. Scatters pay on the whole bet, and three of them start the feature. A
 * balance below the bet borrows from the bank, each pay level caps the bet, and six reels still
 * play 50 lines.
 */
package com.zalravik.DolphinDice;

import static org.junit.Assert.*;

import org.junit.Test;

/** The rules a spin rests on: lines with wilds, scatters and the feature, borrowing, bet caps, six reels. */
public class PayoutRulesTest extends GameTest
{
	@Test
	public void linesPayTheirFirstSymbolThroughWildsOnlyFromThreeInARow()
	{
		SlotsGame game = play();
		// Row 0 makes three of symbol 0 through a wild 8, and row 1 makes five of symbol 3 behind
		// two leading wilds. The alternating row 2 pays nothing.
		spinTo(game, new int[][] {{0, 8, 0, 1, 2}, {8, 8, 3, 3, 3}, {7, 9, 7, 9, 7}});
		// With a bet of 1 and a multiplier of 1, this is 0.02 per line.
		float line = game.WinMultiplier * game.BetAmount[0] / 50;
		assertEquals(line * ItemSize.SymbolPayouts[1][0][2], game.reelSet.GetPaylineInfo(0).PayAmount, 1e-5);
		assertEquals(line * ItemSize.SymbolPayouts[1][3][4], game.reelSet.GetPaylineInfo(4).PayAmount, 1e-5);
		assertEquals(0, game.reelSet.GetPaylineInfo(2).PayAmount, 0);
	}

	@Test
	public void scattersPayOnTheWholeBetAndThreeStartTheFeature()
	{
		SlotsGame game = play();
		// Scatters on reels 0 and 3 pay bet × [5][1] and start no feature. Three scatters on reels
		// 0, 2 and 4 pay [5][2] and start one.
		spinTo(game, new int[][] {{5, 1, 2, 5, 4}, {1, 2, 3, 4, 6}, {7, 9, 10, 11, 12}});
		float pay = game.BetAmount[0] * ItemSize.SymbolPayouts[1][5][1];
		assertEquals(pay, game.reelSet.GetSymbolPayInfo(5), 1e-5);
		assertEquals(pay, game.Winnings.value, 1e-5);
		assertEquals(0, game.FeaturesPlayed[0]);
		assertFalse(game.FeatureActive);

		spinTo(game, new int[][] {{5, 1, 5, 2, 5}, {1, 2, 3, 4, 6}, {7, 9, 10, 11, 12}});
		assertEquals(game.BetAmount[0] * ItemSize.SymbolPayouts[1][5][2], game.reelSet.GetSymbolPayInfo(5), 1e-5);
		assertEquals(1, game.FeaturesPlayed[0]);
	}

	@Test
	public void aBalanceBelowZeroBorrowsTenBetsFromTheBank()
	{
		SlotsGame game = play();
		// A score of 0.5 is below the bet of 1, so ten bets are borrowed: 0.5 + 10 - 1 = 9.50, and
		// the bank drops by 10.
		game.Score[0] = 0.5f;
		float bank = game.BankBalance[0];
		tap(715, 560);
		assertEquals("9.50", game.ScoreLabel.GetCaption());
		assertEquals(bank - 10, game.BankBalance[0], 1e-3);
	}

	@Test
	public void betUpStopsAtEachPayLevelsMaximum()
	{
		SlotsGame game = play();
		// At each level, eight bet-up taps reach that level's cap and disable the button. Seven
		// bet-down taps return the bet to 1.00.
		for (int level = 0; level < 3; level++)
		{
			ItemSize.PayLevel = level;
			for (int i = 0; i < 8; i++)
				tap(601, 560);
			assertEquals(ItemSize.MaxBet[level], game.BetAmount[0], 0);
			assertFalse(game.betUpButton.IsActive());
			for (int i = 0; i < 7; i++)
				tap(527, 560);
			assertEquals("1.00", game.BetLabel.GetCaption());
		}
	}

	@Test
	public void sixReelsPlayFiftyLinesOfSixCells()
	{
		SlotsGame game = play();
		game.Set6Reels();
		assertEquals(50, game.reelSet.GetPaylineCount());
		// Six of symbol 0 pay the six-in-a-row entry on one line, another line pays the
		// five-symbol entry, and the third payline checked pays nothing.
		spinTo(game, new int[][] {{0, 0, 0, 0, 0, 0}, {1, 2, 3, 4, 6, 7}, {9, 10, 11, 12, 1, 2}});
		float line = game.WinMultiplier * game.BetAmount[0] / 50;
		assertEquals(line * ItemSize.SymbolPayouts[1][0][5], game.reelSet.GetPaylineInfo(0).PayAmount, 1e-5);
		assertEquals(line * ItemSize.SymbolPayouts[1][0][4], game.reelSet.GetPaylineInfo(20).PayAmount, 1e-5);
		assertEquals(0, game.reelSet.GetPaylineInfo(2).PayAmount, 0);
	}
}
