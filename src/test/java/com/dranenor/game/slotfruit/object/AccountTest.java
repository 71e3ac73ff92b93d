/*
 * With a per-line bet of 300, multipliers 2 and 5 and a flat 1000, the win is 300 × 7 + 1000 =
 * 3100, and the balance goes 1000 − 600 + 3100 = 3500; after resetWinMoney a second update changes
 * nothing.
 */
package com.dranenor.game.slotfruit.object;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AccountTest {

	@Test
	public void winIsBetTimesMultipliersPlusBonusesAddedToTheBalance() {
		Account account = new Account();
		account.setMyMoney(1000);
		account.setBetForARow(300);
		account.setBetMoney(600);
		account.addMyMultipleMoney(2);
		account.addMyMultipleMoney(5);
		account.addMoney(1000);
		account.updateMoney();
		assertEquals(300 * 7 + 1000, account.getWinMoney());
		assertEquals(400 + 3100, account.getMyMoney());

		account.resetWinMoney();
		account.updateMoney();
		assertEquals(0, account.getWinMoney());
		assertEquals(3500, account.getMyMoney());
	}
}
