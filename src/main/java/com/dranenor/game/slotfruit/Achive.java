/*
 * Shows a screen that totals per-symbol counts and lets the player share the score. onCreate binds
 * the views, scales images to the display and reads saved counts from shared preferences into the
 * high-score list, which it then hands to a list adapter. Each count is worth 50 points. onResume
 * adds the counts into the visible total and the static score field, and asks whether to share
 * once the total passes 450. Sharing sends the score as plain text through a system chooser.
 */
package com.dranenor.game.slotfruit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.dranenor.game.slotfruit.object.HighScore;
import com.dranenor.game.slotfruit.object.HighScoreAdapter;

public class Achive extends Activity {
	private HighScore highScoreUser;
	private ImageView scoreImage;
	private TextView totalScore;
	private ListView listViewAchive;
	private ImageView back, reportHighScore;
	public static final String PREFS_NAME = "MyPreference";
	// Property on device
	private Display display;
	/**
	 * Static, so the share text reads the latest total set by onCreate or onResume, whichever ran
	 * last.
	 */
	private static int score;
	// Ad
	PublisherInterstitialAd mPublisherInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.achive);

		// Get property of device
		display = getWindowManager().getDefaultDisplay();
		// Must run before changeSize and loadData, because both use the views and the
		// highScoreUser object that init assigns.
		init();
		// change size of images
		changeSize();
		// Load data
		loadData();
		// Create adapter
		HighScoreAdapter adapter = new HighScoreAdapter(Achive.this,
				highScoreUser.getListHighScore(), display.getWidth());
		listViewAchive.setAdapter(adapter);
		// Each recorded frequency earns 50 points, so frequencies of 2 and 3 give 250.
		int sum = 0;
		for (int i = 0; i < highScoreUser.getListHighScore().size(); i++) {
			sum += highScoreUser.getListHighScore().get(i).getFrequency() * 50;
		}
		score = sum;

		Log.d("demo", "========> Truoc khi load ad");
		mPublisherInterstitialAd = new PublisherInterstitialAd(this);
		mPublisherInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		mPublisherInterstitialAd.loadAd(new PublisherAdRequest.Builder()
				.addTestDevice("YOUR_TEST_DEVICE_ID").build());

	}

	private void init() {
		highScoreUser = new HighScore();
		scoreImage = findViewById(R.id.imgScoreAchive);
		totalScore = findViewById(R.id.tvScoreAchive);
		listViewAchive = findViewById(R.id.listAchive);
		back = findViewById(R.id.imgBackAchiveToMenu);
		reportHighScore = findViewById(R.id.img_report_high);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Opens the share chooser at once, without the confirmation dialog.
		reportHighScore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				reportHighScore();
			}
		});
	}

	private void requestReport() {
		AlertDialog.Builder builder = new AlertDialog.Builder(Achive.this);
		builder.setTitle(getString(R.string.announce));

		builder.setMessage(getString(R.string.request_report));
		// Choosing yes logs the score, then opens the same share chooser as the report button.
		builder.setPositiveButton(getString(R.string.yes),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Log.i("SCORE", String.valueOf(score));
						reportHighScore();
					}
				});
		builder.setNegativeButton(getString(R.string.no),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Do nothing
					}
				});
		builder.show();
	}

	private void changeSize() {
		// Sizes are scaled from a 480x800 reference screen, so a 720x1280 display gives a 330x80
		// bitmap. Integer division rounds down.
		scoreImage.setImageBitmap(Bitmap.createScaledBitmap(
				BitmapFactory.decodeResource(getResources(), R.drawable.diem),
				display.getWidth() * 220 / 480, display.getHeight() * 50 / 800,
				true));

		// Uses the same ratio as the image above, so a display 720 pixels wide gives a button 150
		// pixels wide.
		reportHighScore.getLayoutParams().width = (display.getWidth() * 100 / 480);
		totalScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
	}

	/*
	 * Load cac gia tri tong dc trong file
	 */
	private void loadData() {
		// Keys fruit0 to fruit8 fill entries 0 to 8, and animal0 to animal8 fill entries 9 to 17,
		// so the list must hold at least 18 entries. A missing key counts as 0.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		String fruitSum = "fruit", animalSum = "animal";

		for (int i = 0; i < 9; i++) {
			highScoreUser.getListHighScore().get(i)
					.setFrequency(settings.getInt(fruitSum + i, 0));
		}
		for (int i = 0; i < 9; i++) {
			highScoreUser.getListHighScore().get(i + 9)
					.setFrequency(settings.getInt(animalSum + i, 0));
		}
		// Decodes a bitmap for every entry from the resource id the entry stores, and this
		// includes any entries past index 17.
		for (int i = 0; i < highScoreUser.getListHighScore().size(); i++) {
			highScoreUser.getListHighScore().get(i)
					.setBitmap(
							createBitmapFromId(highScoreUser.getListHighScore()
									.get(i).getId()));
		}
	}

	private Bitmap createBitmapFromId(int id) {
		return BitmapFactory.decodeResource(getResources(), id);
	}

	@Override
	protected void onResume() {

		super.onResume();
		int sum = 0;
		// Recomputed on each return to the screen from the counts that onCreate loaded.
		for (int i = 0; i < highScoreUser.getListHighScore().size(); i++) {
			sum += highScoreUser.getListHighScore().get(i).getFrequency() * 50;
		}
		totalScore.setText(String.valueOf(sum));
		// 450 points is nine hits at 50 each, so the dialog opens only when the counts add up to
		// ten or more, for example 500 points.
		if(sum>450){
			requestReport();
		}
		score = sum;

	}

	@Override
	protected void onStop() {

		super.onStop();
	}

	/**
	 * Report high score
	 */
	private void reportHighScore() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
		// The share_text string resource is formatted with score as its argument.
		share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, score));
		startActivity(Intent.createChooser(share, getString(R.string.post_high_score)));
	}
}
