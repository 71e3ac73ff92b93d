/*
 * View references for one high-score row, which HighScoreAdapter caches in the row's tag.
 */
package com.dranenor.game.slotfruit.object;

import android.widget.ImageView;
import android.widget.TextView;

class ObjectHighHolder {
	TextView frequency;
	ImageView bmp1;
	ImageView bmp2;
	ImageView bmp3;
	TextView score;
	TextView totalScore;
}
