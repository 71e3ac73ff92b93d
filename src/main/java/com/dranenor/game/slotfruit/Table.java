/*
 * Shows the pay table picture for MenuMain.isFruit, read only in onCreate, so a change of mode
 * needs a new Table; the back image just finishes it.
 */
package com.dranenor.game.slotfruit;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Pay table of the mode chosen in MenuMain; back returns to Help.
 */
public class Table extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.table);
		findViewById(R.id.layout_table).setBackgroundResource(
				MenuMain.isFruit ? R.drawable.table_fruit : R.drawable.table_pet);
		findViewById(R.id.imgBackTable).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
