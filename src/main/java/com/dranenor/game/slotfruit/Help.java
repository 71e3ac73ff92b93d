/*
 * Shows the help screen. Its background comes from the static MenuMain.isFruit flag: fruit art
 * when the flag is true and pet art otherwise. The back image closes the screen, and the forward
 * image opens Table on top of it.
 */
package com.dranenor.game.slotfruit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Help extends Activity {
	private RelativeLayout layoutHelp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		ImageView imgBack = findViewById(R.id.imgBack);
		ImageView imgForward = findViewById(R.id.imgForward);
		layoutHelp = findViewById(R.id.help_layout);
		// Set here so the screen has the right background as soon as it is first shown.
		if (MenuMain.isFruit == true) {
			layoutHelp.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.help_fruit_bg));
		} else {
			layoutHelp.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.help_pet_bg));
		}

		imgBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		imgForward.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Help.this, Table.class);
				startActivity(i);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Applied again on every resume, so if the flag changed while this screen was hidden, the
		// new background shows when it returns.
		if (MenuMain.isFruit == true) {
			layoutHelp.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.help_fruit_bg));
		} else {
			layoutHelp.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.help_pet_bg));
		}
	}
}
