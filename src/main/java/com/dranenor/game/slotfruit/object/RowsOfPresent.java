/*
 * Scores one spun row of Present items by symbol id. It gives a multiplier total, a flat bonus
 * when all items match the first, and extra spins for one symbol. Several payouts apply only when
 * isOpenFullBigBonus is true.
 */
package com.dranenor.game.slotfruit.object;

import com.dranenor.game.slotfruit.R;

import java.util.ArrayList;

public class RowsOfPresent {
	private ArrayList<Present> arrOfPresent;

	public RowsOfPresent(ArrayList<Present> arrOfPresent) {
		this.arrOfPresent = arrOfPresent;
	}

	/**
	 * Adds each id's multiplier once, with its count in the row: previous skips consecutive
	 * repeats and the position check skips a third item matching the first. Example: fruit_1, X,
	 * fruit_1 adds 5 plus X's value.
	 */
	public int getScoreMultiple(boolean isOpenFullBigBonus) {
		int sum = 0;
		Present previous = new Present();
		int position = 0;
		// Example: fruit_1, fruit_1, fruit_1 adds 10 for the first item; the second is skipped
		// because it repeats the previous one, and the third by the position check, so the total
		// is 10.
		for (Present item : arrOfPresent) {
			int am = countPresent(item);
			position++;
			if (position == 3 && arrOfPresent.get(0).getId() == item.getId())
				continue;
			if (item.getId() != previous.getId())
				sum += ScoreMultipleOfPresent(item, am, isOpenFullBigBonus);
			previous = item;
		}
		return sum;
	}

	/**
	 * am counts the row's items that share the first item's id, so any payout needs three matches.
	 * Example: three fruit_4 give 10000, and three fruit_7 give 40000 only with the bonus open,
	 * otherwise 0.
	 */
	public int getScoreAdd(boolean isOpenFullBigBonus) {
		int sum = 0;
		Present item = arrOfPresent.get(0);
		int am = countPresent(item);
		if (am == 3) {
			switch (item.getId()) {
			case R.drawable.object_fruit_3:
			case R.drawable.object_animal_3:
				sum += 1000;
				return sum;
			case R.drawable.object_fruit_4:
				sum += 10000;
				return sum;
			case R.drawable.object_animal_4:
				sum += 10000;
				return sum;
			case R.drawable.object_fruit_7:
				if (isOpenFullBigBonus) {
					sum += 40000;
					return sum;
				} else {
					return 0;
				}
			case R.drawable.object_animal_7:
				if (isOpenFullBigBonus) {
					sum += 40000;
					return sum;
				} else {
					return 0;
				}
			case R.drawable.object_fruit_8:
				if (isOpenFullBigBonus) {
					sum += 80000;
					return sum;
				} else {
					return 0;
				}
			case R.drawable.object_animal_8:
				if (isOpenFullBigBonus) {
					sum += 80000;
					return sum;
				} else {
					return 0;
				}
			default:
				return 0;
			}
		}
		return 0;
	}

	/**
	 * Three items with the id of fruit_2 or animal_2 grant 2 spins; any other row grants 0.
	 */
	public int getAddToSpin(boolean isOpenFullBigBonus) {
		Present item = arrOfPresent.get(0);
		int am = countPresent(item);
		if (am == 3) {
			switch (item.getId()) {
			case R.drawable.object_fruit_2:
				return 2;
			case R.drawable.object_animal_2:
				return 2;
			default:
				return 0;
			}
		}
		return 0;
	}

	/**
	 * Symbol 1 pays 2, 5 or 10 for one, two or three copies. Symbols 5, 6 and 9 pay 50, 100 or
	 * 500, but only for three copies with the bonus open. Every other id pays 0.
	 */
	public int ScoreMultipleOfPresent(Present pre, int am,
			boolean isOpenFullBigBonus) {
		if (pre.getId() == R.drawable.object_fruit_1
				|| pre.getId() == R.drawable.object_animal_1) {
			switch (am) {
			case 1:
				return 2;
			case 2:
				return 5;
			case 3:
				return 10;
			default:
				return 0;
			}
		}
		if (pre.getId() == R.drawable.object_fruit_5
				|| pre.getId() == R.drawable.object_animal_5) {
			if (am == 3 && isOpenFullBigBonus) {
				return 50;
			} else {
				return 0;
			}
		}
		if (pre.getId() == R.drawable.object_fruit_6
				|| pre.getId() == R.drawable.object_animal_6) {
			if (am == 3 && isOpenFullBigBonus) {
				return 100;
			} else {
				return 0;
			}
		}
		if (pre.getId() == R.drawable.object_fruit_9
				|| pre.getId() == R.drawable.object_animal_9) {
			if (am == 3 && isOpenFullBigBonus) {
				return 500;
			} else {
				return 0;
			}
		}
		return 0;
	}

	/**
	 * Matches by id, so pre is counted too when it is one of the row's items.
	 */
	public int countPresent(Present pre) {
		int count = 0;
		for (Present item : arrOfPresent) {
			if (item.getId() == pre.getId()) {
				count++;
			}
		}
		return count;
	}

}
