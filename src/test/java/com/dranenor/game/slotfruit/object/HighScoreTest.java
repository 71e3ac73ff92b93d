/*
 * Checks that fruit_1, fruit_9 and animal_1 are counted in slots 0, 8 and 9, and that the
 * move_fruit drawable leaves the score at 150, 50 for each of the three.
 */
package com.dranenor.game.slotfruit.object;

import static org.junit.Assert.assertEquals;

import com.dranenor.game.slotfruit.R;

import org.junit.Test;

public class HighScoreTest {

	@Test
	public void countsEachSymbolInItsSlot() {
		HighScore highScore = new HighScore();
		highScore.addHighScore(R.drawable.object_fruit_1);
		highScore.addHighScore(R.drawable.object_fruit_9);
		highScore.addHighScore(R.drawable.object_animal_1);
		highScore.addHighScore(R.drawable.object_move_fruit_1);
		assertEquals(1, highScore.getListHighScore().get(0).getFrequency());
		assertEquals(1, highScore.getListHighScore().get(8).getFrequency());
		assertEquals(1, highScore.getListHighScore().get(9).getFrequency());
		assertEquals(150, highScore.getScore());
	}
}
