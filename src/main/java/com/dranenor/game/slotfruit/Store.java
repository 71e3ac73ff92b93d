/*
 * Builds nine store items with rising prices, gives them to ListStoreAdapter together with the
 * screen width, and shows the balance held in the shared ViewGame.account, so it shows whatever
 * the game screen last loaded or changed. Buying and the paid coin sale both pass through
 * addToBalance, which changes the account, writes it with Main.saveData and refreshes the label.
 * The bought flags live as booleans in the same preferences file as the balance and hit counts.
 */
package com.dranenor.game.slotfruit;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dranenor.game.slotfruit.object.DetailObject;
import com.dranenor.game.slotfruit.object.ListStoreAdapter;
import com.dranenor.game.slotfruit.view.ViewGame;

import java.util.ArrayList;

import billing.BillingService;

/**
 * Sells the nine pets for coins of the game's balance; ownership is kept in the preferences under
 * each item's key.
 */
public class Store extends Activity {
	/**
	 * Coins asked of BillingService for one "add money" and credited only when it reports payment.
	 */
	private static final int COINS_FOR_SALE = 50000;
	private TextView tvMoney;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store);
		tvMoney = findViewById(R.id.tvMoneyStore);
		findViewById(R.id.imgBackToMenu).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ArrayList<DetailObject> items = new ArrayList<>();
		// Names, and icons, have consecutive ids: item_pet1..9 and object_animal_1..9.
		for (int i = 0; i < 9; i++) {
			// The price is (i + 1) * 5000, so item 1 costs 5000 and item 9 costs 45000, and each
			// key runs pet1 to pet9.
			items.add(new DetailObject(getString(R.string.item_pet1 + i),
					BitmapFactory.decodeResource(getResources(), R.drawable.object_animal_1 + i),
					getString(R.string.descripton_item), (i + 1) * 5000, "pet" + (i + 1)));
		}
		ListView list = findViewById(R.id.listObject);
		list.setAdapter(new ListStoreAdapter(this, items,
				getWindowManager().getDefaultDisplay().getWidth()));
		showMoney();
	}

	/**
	 * Every call opens the same file, Achive.PREFS_NAME, that Main uses for the balance and the
	 * hit counts.
	 */
	private SharedPreferences preferences() {
		return getSharedPreferences(Achive.PREFS_NAME, MODE_PRIVATE);
	}

	public boolean getBuy(DetailObject item) {
		// An item never saved reads as not bought.
		return preferences().getBoolean(item.getKey(), false);
	}

	public void setBuy(DetailObject item, boolean bought) {
		// commit writes before it returns, so a Store opened right afterwards already reads the
		// flag.
		preferences().edit().putBoolean(item.getKey(), bought).commit();
	}

	public int getTotalMoney() {
		return ViewGame.account.getMyMoney();
	}

	/**
	 * Only charges the price: this method checks no balance and sets no bought flag, so the caller
	 * must do both.
	 */
	public void buy(DetailObject item) {
		addToBalance(-item.getValue());
	}

	/**
	 * "Add money": asks the billing service to sell coins; unpaid adds nothing.
	 */
	public void transaction() {
		// Only a true result credits coins; for example a balance of 2000 becomes 52000.
		if (BillingService.buyCoins(COINS_FOR_SALE)) {
			addToBalance(COINS_FOR_SALE);
			Toast.makeText(this, getString(R.string.payment_success_sms), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, getString(R.string.payment_failure_sms), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * A negative amount charges: 7000 less an item of 5000 leaves 2000. The account is set before
	 * saveData so the saved balance is the new one.
	 */
	private void addToBalance(int money) {
		ViewGame.account.setMyMoney(getTotalMoney() + money);
		Main.saveData(this);
		showMoney();
	}

	private void showMoney() {
		tvMoney.setText(String.valueOf(getTotalMoney()));
	}
}
