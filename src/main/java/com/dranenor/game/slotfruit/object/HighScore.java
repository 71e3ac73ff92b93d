/*
 * Keeps one hit counter per symbol id, eighteen in all. addHighScore increments the first entry
 * whose id matches and does nothing for an unknown id. getScore sums every counter at 50 points
 * per hit.
 */
package com.dranenor.game.slotfruit.object;

import com.dranenor.game.slotfruit.R;

import java.util.ArrayList;

public class HighScore {
	private ArrayList<ObjectScore> listScore;
	
	public HighScore() {
		listScore = new ArrayList<ObjectScore>();
		// two runs of nine consecutive drawable resource ids
		for(int i = 0; i < 9; i++) {
			listScore.add(new ObjectScore(R.drawable.object_fruit_1 + i));
		}
		for(int i = 0; i < 9; i++) {
			listScore.add(new ObjectScore(R.drawable.object_animal_1 + i));
		}
	}
	
	public void addHighScore(int id) {
		int size = listScore.size();
		for(int i = 0; i < size; i++) {
			if(listScore.get(i).getId() == id) {
				listScore.get(i).addFrequency();
				break;
			}
		}
	}
	
	public int getScore() {
		int totalScore = 0;
		for(int i = 0; i < listScore.size(); i++) {
			totalScore += listScore.get(i).getFrequency();
		}
		// Example: two hits on one symbol and one on another total 3, which gives 150.
		return totalScore * 50;
	}
	
	public ArrayList<ObjectScore> getListHighScore() {
		return this.listScore;
	}
	
}
