/*
 * Goes through the store with a seeded balance of 7000: buying the first item for 5000 leaves 2000
 * and stays bought in a new Store; the second item at 10000 cannot be afforded, and adding money
 * without payment leaves the balance alone; a paid sale then adds 50000. Balances are checked both
 * on screen and in the preferences.
 */
package com.dranenor.game.slotfruit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import billing.BillingService;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	private static View row(Store store, int position) {
		ListView list = store.findViewById(R.id.listObject);
		return list.getAdapter().getView(position, null, list);
	}

	private static int buyImage(View row) {
		return shadowOf(((ImageView) row.findViewById(R.id.imgBuy)).getDrawable()).getCreatedFromResId();
	}

	private static String money(Store store) {
		return ((TextView) store.findViewById(R.id.tvMoneyStore)).getText().toString();
	}

	@Test
	public void buyingChargesThePriceAndAddingMoneyNeedsPayment() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences("MyPreference", Context.MODE_PRIVATE);
		// Set before Main starts, because Main.loadData reads it into the account the Store then
		// shows.
		prefs.edit().putInt("money", 7000).commit();
		// The store is opened from the game, which loads the balance.
		ActivityController<Main> game = Robolectric.buildActivity(Main.class).setup();
		Store store = Robolectric.buildActivity(Store.class).setup().get();
		assertEquals("7000", money(store));

		View first = row(store, 0);
		// bt_buy_xml marks an item not yet bought.
		assertEquals(R.drawable.bt_buy_xml, buyImage(first));
		first.findViewById(R.id.imgBuy).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(store.getString(R.string.request_buy), shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// 7000 − 5000 = 2000.
		assertEquals("2000", money(store));
		assertEquals(R.drawable.bt_bought, buyImage(first));
		assertEquals(2000, prefs.getInt("money", 0));
		// A new Store shows the item bought, so the flag comes from the preferences and not from
		// the first Store.
		assertEquals(R.drawable.bt_bought, buyImage(row(Robolectric.buildActivity(Store.class).setup().get(), 0)));

		// 10000 is more than 2000, so the store asks about adding money; confirming tries a sale,
		// which is unpaid here and shows the failure toast.
		row(store, 1).findViewById(R.id.imgBuy).performClick();
		AlertDialog notEnough = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(store.getString(R.string.not_enough_money), shadowOf(notEnough).getMessage().toString());
		notEnough.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(store.getString(R.string.payment_failure_sms), ShadowToast.getTextOfLatestToast());
		assertEquals("2000", money(store));

		// finally sets the result back to unpaid, so later tests are not paid.
		BillingService.setPaidForTest(true);
		try {
			store.transaction();
		} finally {
			BillingService.setPaidForTest(false);
		}
		// 2000 + 50000 = 52000.
		assertEquals("52000", money(store));
		assertEquals(52000, prefs.getInt("money", 0));
		// Destroying the game stops its render thread.
		game.destroy();
	}
}
