/*
 * Robolectric tests of Achive: hit counts are written into the preferences before it starts, then
 * its total score, its 18-row list and the share prompt are checked. The prompt shows only when
 * the total is above 450.
 */
package com.dranenor.game.slotfruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AchiveTest {

	/**
	 * Both counts are committed before the activity is built, so Achive finds them while it
	 * starts.
	 */
	private static Achive open(String key, int count, String key2, int count2) {
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPreference", Context.MODE_PRIVATE)
				.edit().putInt(key, count).putInt(key2, count2).commit();
		return Robolectric.buildActivity(Achive.class).setup().get();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void listsSavedCountsAndReportsAbove450() {
		// Three fruit0 hits and seven animal8 hits give 500, and row 17 shows 350 for its seven,
		// so each hit is worth 50 here: 3 × 50 + 7 × 50 = 500.
		Achive achive = open("fruit0", 3, "animal8", 7);
		assertEquals("500", text(achive.getWindow().getDecorView(), R.id.tvScoreAchive));
		ListView list = achive.findViewById(R.id.listAchive);
		assertEquals(18, list.getAdapter().getCount());
		assertEquals("Quay được 3 lần", text(list.getAdapter().getView(0, null, list), R.id.tvFrequency));
		assertEquals("Tổng điểm : 350", text(list.getAdapter().getView(17, null, list), R.id.tvTotalScore));

		// Confirming the prompt starts a chooser wrapping an ACTION_SEND whose text carries the
		// score.
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The looper is run so the click's work finishes and the started activity is recorded.
		shadowOf(Looper.getMainLooper()).idle();
		Intent chooser = shadowOf(achive).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(achive.getString(R.string.share_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("500"));
	}

	@Test
	public void noPromptAt450() {
		// Four plus five hits at 50 make exactly 450, which is not above the limit, so no dialog
		// is shown.
		Achive achive = open("fruit0", 4, "animal0", 5);
		assertEquals("450", text(achive.getWindow().getDecorView(), R.id.tvScoreAchive));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
