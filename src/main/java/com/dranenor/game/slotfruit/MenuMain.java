package com.dranenor.game.slotfruit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Launcher: the player picks the fruit or the pet game, or opens the help.
 */
public class MenuMain extends Activity {
	/** The chosen set of symbols: fruit when true, pet when false. */
	public static boolean isFruit = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
		findViewById(R.id.img_game_fruit).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startGame(true);
			}
		});
		findViewById(R.id.img_game_pet).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startGame(false);
			}
		});
		findViewById(R.id.imgHelp).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MenuMain.this, Help.class));
			}
		});
	}

	private void startGame(boolean fruit) {
		isFruit = fruit;
		startActivity(new Intent(MenuMain.this, Main.class));
	}
}
