package com.dranenor.game.slotfruit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dranenor.game.slotfruit.object.Account;
import com.dranenor.game.slotfruit.object.ObjectScore;
import com.dranenor.game.slotfruit.thread.GameThread;
import com.dranenor.game.slotfruit.view.MenuView;
import com.dranenor.game.slotfruit.view.ViewGame;

import java.util.ArrayList;

/**
 * Game screen: paylines, bet per line and spin below the reels of ViewGame. Balance and hit
 * counts are kept in the preferences that Achive reads.
 */
public class Main extends Activity {
	/** Read by MenuView before it plays the click; flipped in the settings dialog. */
	public static boolean sound = true;
	private static final String KEY_MONEY = "money";
	private static final int START_MONEY = 10000;
	private static final int[] BETS = { 100, 300, 500, 1000, 2000 };
	private static final int[] BET_IMAGES = { R.drawable.bt_100xu, R.drawable.bt_300xu,
			R.drawable.bt_500xu, R.drawable.bt_1000xu, R.drawable.bt_2000xu };
	private static final int[] ROW_IMAGES = { R.drawable.bt_1hang, R.drawable.bt_2hang,
			R.drawable.bt_3hang, R.drawable.bt_4hang, R.drawable.bt_5hang };
	private ViewGame viewGame;
	// This screen's own render loop; a later Main replaces ViewGame.thread with its own.
	private GameThread thread;
	private TextView tvMoney, tvBet, tvWin;
	private ImageView imgRows, imgChip;
	private int betIndex = 0;
	private int width;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		width = getWindowManager().getDefaultDisplay().getWidth();
		// The view draws a 472 by 320 frame, scaled to the screen's width.
		int height = width * 320 / 472;
		viewGame = new ViewGame(this, width, height);
		((ViewGroup) findViewById(R.id.layout_main_game)).addView(viewGame, width, height);
		loadData();
		tvMoney = findViewById(R.id.tvMoney);
		tvBet = findViewById(R.id.tvBet);
		tvWin = findViewById(R.id.tvWin);
		imgRows = findViewById(R.id.imgRows);
		imgChip = findViewById(R.id.imgChip);
		// ViewGame starts with no payline, which scores nothing.
		viewGame.setNumRows(1);
		ViewGame.account.setBetForARow(BETS[betIndex]);
		ViewGame.account.setWinMoney(0);
		imgRows.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The stake and the lines stay as charged until the reels stop.
				if (thread.getDraw()) {
					return;
				}
				int rows = viewGame.getNumRows() % ROW_IMAGES.length + 1;
				viewGame.setNumRows(rows);
				viewGame.drawLineStart(rows);
				imgRows.setImageResource(ROW_IMAGES[rows - 1]);
				show();
			}
		});
		imgChip.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The stake and the lines stay as charged until the reels stop.
				if (thread.getDraw()) {
					return;
				}
				betIndex = (betIndex + 1) % BETS.length;
				ViewGame.account.setBetForARow(BETS[betIndex]);
				imgChip.setImageResource(BET_IMAGES[betIndex]);
				show();
			}
		});
		findViewById(R.id.imgSpin).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				spin();
			}
		});
		findViewById(R.id.imgMenu).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Dialog dialog = new Dialog(Main.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(new MenuView(Main.this, dialog, width));
				dialog.show();
			}
		});
		// The loop runs until onDestroy; surfaceCreated only sets it running again.
		thread = ViewGame.thread;
		thread.setRunning(true);
		thread.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The store may have changed the balance.
		show();
	}

	@Override
	protected void onDestroy() {
		thread.setRunning(false);
		try {
			thread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		viewGame.destroy();
		super.onDestroy();
	}

	private void spin() {
		// Reels still turning
		if (thread.getDraw()) {
			return;
		}
		Account account = ViewGame.account;
		int stake = account.getBetMoney() * viewGame.getNumRows();
		if (stake > account.getMyMoney()) {
			Toast.makeText(this, getString(R.string.not_enough_money), Toast.LENGTH_SHORT).show();
			return;
		}
		// Free spins won are spent before money.
		if (account.getMySpin() > 0) {
			account.decTimeSpin();
		} else {
			account.setBetMoney(stake);
		}
		account.resetWinMoney();
		viewGame.set9RandomPresent();
		viewGame.setDrawA(false);
		viewGame.setDrawB(false);
		viewGame.setDrawC(false);
		viewGame.resetPosition();
		thread.setBeginGame(System.currentTimeMillis());
		thread.setDraw(true);
		show();
	}

	/**
	 * Called by ViewGame.render on the render thread once the last reel has stopped and the lines
	 * are scored.
	 */
	public void update() {
		ViewGame.account.updateMoney();
		saveData(this);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				show();
			}
		});
	}

	private void show() {
		Account account = ViewGame.account;
		tvMoney.setText(String.valueOf(account.getMyMoney()));
		tvBet.setText(String.valueOf(account.getBetMoney() * viewGame.getNumRows()));
		tvWin.setText(String.valueOf(account.getWinMoney()));
	}

	public void showSettingDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.setting);
		final ImageView toggle = dialog.findViewById(R.id.toggle_sound);
		toggle.setImageResource(sound ? R.drawable.bt_sound_on : R.drawable.bt_sound_off);
		toggle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sound = !sound;
				toggle.setImageResource(sound ? R.drawable.bt_sound_on : R.drawable.bt_sound_off);
			}
		});
		dialog.findViewById(R.id.img_back_setting).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Loads the balance, or the starting balance on a first start, and the hit counts under the
	 * keys that Achive reads: fruit0..fruit8 for slots 0..8, animal0..animal8 for slots 9..17.
	 */
	private void loadData() {
		SharedPreferences settings = getSharedPreferences(Achive.PREFS_NAME, MODE_PRIVATE);
		ViewGame.account.setMyMoney(settings.getInt(KEY_MONEY, START_MONEY));
		ArrayList<ObjectScore> list = ViewGame.highScore.getListHighScore();
		for (int i = 0; i < 9; i++) {
			list.get(i).setFrequency(settings.getInt("fruit" + i, 0));
			list.get(i + 9).setFrequency(settings.getInt("animal" + i, 0));
		}
	}

	static void saveData(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(Achive.PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putInt(KEY_MONEY, ViewGame.account.getMyMoney());
		ArrayList<ObjectScore> list = ViewGame.highScore.getListHighScore();
		for (int i = 0; i < 9; i++) {
			editor.putInt("fruit" + i, list.get(i).getFrequency());
			editor.putInt("animal" + i, list.get(i + 9).getFrequency());
		}
		editor.commit();
	}
}
