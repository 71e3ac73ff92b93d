/*
 * Tracks the player's balance, remaining spins and the current round's winnings. During a round,
 * addMyMultipleMoney and addMoney add to a multiplier and a flat bonus, and updateMoney turns them
 * into winMoney and credits it. resetWinMoney must run before the next round, or those amounts
 * carry over.
 */
package com.dranenor.game.slotfruit.object;

public class Account {
	private int myMoney;
	private int winMoney;
	private int mySpin=0;
	private int addMoney=0;
	private int myMultipleMoney=0;
	private int betMoney=100;
	
	public Account() {
		
	}
	public void setMyMoney(int money) {
		this.myMoney = money;
	}
	public int getMyMoney() {
		return this.myMoney;
	}
	public void addMySpin(int spin) {
		mySpin += spin;
	}
	public int getMySpin() {
		return this.mySpin;
	}
	public void setWinMoney(int win) {
		this.winMoney = win;
	}
	public int getWinMoney() {
		return this.winMoney;
	}
	/**
	 * Deducts the amount from myMoney and leaves betMoney unchanged; only setBetForARow changes
	 * betMoney.
	 */
	public void setBetMoney(int money) {
		this.myMoney -= (money);
	}
	public int getBetMoney() {
		return this.betMoney;
	}
	/**
	 * Example: betMoney 100, multiplier 5, addMoney 1000 gives winMoney 1500, which is added to
	 * myMoney.
	 */
	public void updateMoney() {
		winMoney = betMoney * myMultipleMoney + addMoney;
		myMoney += winMoney;
	}
	public void decTimeSpin() {
		this.mySpin--;
	}
	public void resetWinMoney() {
		winMoney = 0;
		addMoney = 0;
		myMultipleMoney=0;
	}
	public void setBetForARow(int betMoney) {
		this.betMoney = betMoney;
	}
	public void addMoney(int money) {
		this.addMoney += money;
	}
	public void addMyMultipleMoney(int money) {
		this.myMultipleMoney += money;
	}
	
}
