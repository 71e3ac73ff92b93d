/*
 * View references for one store row, which ListStoreAdapter caches in the row's tag.
 */
package com.dranenor.game.slotfruit.object;

import android.widget.ImageView;
import android.widget.TextView;

class Holder {
	TextView name;
	TextView description;
	TextView value;
	ImageView image;
	ImageView buy;
}
