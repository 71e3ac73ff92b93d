/*
 * Scores three-cell lines made of Present ids: multipliers, flat bonuses and extra spins. Some
 * symbols pay only when the boolean argument is true.
 */
package com.dranenor.game.slotfruit.object;

import static org.junit.Assert.assertEquals;

import com.dranenor.game.slotfruit.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class RowsOfPresentTest {

	private static RowsOfPresent line(int a, int b, int c) {
		// Bitmaps are null because scoring reads only the ids.
		return new RowsOfPresent(new ArrayList<>(Arrays.asList(
				new Present(a, null), new Present(b, null), new Present(c, null))));
	}

	@Test
	public void multipliers() {
		int apple = R.drawable.object_fruit_1, other = R.drawable.object_fruit_2;
		// One apple anywhere on the line pays 2.
		assertEquals(2, line(apple, other, other).getScoreMultiple(false));
		// Two apples apart count once, at the count of two.
		assertEquals(5, line(apple, other, apple).getScoreMultiple(false));
		// Three animal_1 pay 10.
		assertEquals(10, line(R.drawable.object_animal_1, R.drawable.object_animal_1,
				R.drawable.object_animal_1).getScoreMultiple(false));
		int nine = R.drawable.object_fruit_9;
		// Three fruit_9 pay 0 when the flag is false and 500 when it is true.
		assertEquals(0, line(nine, nine, nine).getScoreMultiple(false));
		assertEquals(500, line(nine, nine, nine).getScoreMultiple(true));
		assertEquals(50, line(R.drawable.object_animal_5, R.drawable.object_animal_5,
				R.drawable.object_animal_5).getScoreMultiple(true));
		assertEquals(100, line(R.drawable.object_fruit_6, R.drawable.object_fruit_6,
				R.drawable.object_fruit_6).getScoreMultiple(true));
	}

	@Test
	public void flatBonuses() {
		for (int three : new int[] { R.drawable.object_fruit_3, R.drawable.object_animal_3 }) {
			// Three of the third symbol add 1000 in both sets.
			assertEquals(1000, line(three, three, three).getScoreAdd(false));
		}
		assertEquals(10000, line(R.drawable.object_animal_4, R.drawable.object_animal_4,
				R.drawable.object_animal_4).getScoreAdd(false));
		int seven = R.drawable.object_fruit_7, eight = R.drawable.object_animal_8;
		// fruit_7 adds nothing when the flag is false, and 40000 when it is true; three animal_8
		// add 80000.
		assertEquals(0, line(seven, seven, seven).getScoreAdd(false));
		assertEquals(40000, line(seven, seven, seven).getScoreAdd(true));
		assertEquals(80000, line(eight, eight, eight).getScoreAdd(true));
		// Only a full line of the first symbol pays.
		assertEquals(0, line(R.drawable.object_fruit_2, seven, seven).getScoreAdd(true));
	}

	@Test
	public void extraSpinsForThreeOfTheSecondSymbol() {
		int two = R.drawable.object_animal_2;
		// Three animal_2 give two spins; two of them and a different third give none.
		assertEquals(2, line(two, two, two).getAddToSpin(false));
		assertEquals(0, line(two, two, R.drawable.object_animal_3).getAddToSpin(false));
	}
}
