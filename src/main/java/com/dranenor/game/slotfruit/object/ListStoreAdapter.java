/*
 * Lists DetailObject store items, each with its price and a buy button, and sends purchases
 * through the Store activity. The Store owns the bought flags, the money check, the buy and the
 * top-up flow, and this adapter only reads and calls them. A click on an unbought item opens
 * either a not-enough-money dialog or a confirm dialog, and confirming updates the row's button at
 * once.
 */
package com.dranenor.game.slotfruit.object;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranenor.game.slotfruit.R;
import com.dranenor.game.slotfruit.Store;

import java.util.ArrayList;

public class ListStoreAdapter extends ArrayAdapter<DetailObject>{
	private ArrayList<DetailObject> myList;
	private int widthScreen;
	private LayoutInflater inflater;
	private Store mContext;
			
	public ListStoreAdapter(Store context, ArrayList<DetailObject> myList, int w) {
		// The superclass gets resource 0 and no items; counts and items come from myList through
		// the overrides below.
		super(context, 0);
		this.myList = myList;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = context;
		this.widthScreen = w;
	}
	
	@Override
	public int getCount() {
		return myList.size();
	}

	@Override
	public DetailObject getItem(int position) {
		return myList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// When convertView is reused, the holder is taken from its tag; binding below always reads
		// the tag again.
		Holder holder  = new Holder();
		if(convertView == null) {
			Log.i("CONVERT VIEW", "ADDDDDD");
			convertView = inflater.inflate(R.layout.row_item_buy, null);
			holder.name = convertView.findViewById(R.id.tvNameObject);
			holder.description = convertView.findViewById(R.id.tvDescription);
			holder.value = convertView.findViewById(R.id.tvValue);
			holder.image = convertView.findViewById(R.id.imgIcon);
			holder.buy = convertView.findViewById(R.id.imgBuy);
			// The buy button's width is 100 px per 480 px of screen width; a 720 px screen gives
			// 150 px.
			holder.buy.getLayoutParams().width = widthScreen * 100 / 480;
			convertView.setTag(holder);
		}
		else 
		{
			holder = (Holder)convertView.getTag();
		}
		final DetailObject d = myList.get(position);
		Log.i("TAG", d.getName());
		if(d != null) {
			final Holder newHolder = (Holder) convertView.getTag();
			newHolder.name.setText(d.getName());
			newHolder.description.setText(d.getDescription());
			newHolder.value.setText(mContext.getString(R.string.value)
					+ String.format(" %d xu", d.getValue()));
			newHolder.image.setImageBitmap(d.getBitmap());
			// The button image shows whether the Store marks this item as bought.
			if(mContext.getBuy(d))
				newHolder.buy.setImageResource(R.drawable.bt_bought);
			else
				newHolder.buy.setImageResource(R.drawable.bt_buy_xml);
			
			// Because rows are recycled, the listener is set again on every bind, so it always
			// refers to the item now shown.
			newHolder.buy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicks on an item the Store already marks as bought do nothing.
					if(!mContext.getBuy(d)) {
						// An item priced exactly at the player's total can be bought; only a
						// strictly higher value opens the not-enough-money dialog.
						if(d.getValue() > mContext.getTotalMoney()) {
							AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
							builder.setTitle(mContext.getString(R.string.announce));
							builder.setMessage(mContext.getString(R.string.not_enough_money));
							builder.setPositiveButton(mContext.getString(R.string.add_money), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Starts the Store's top-up flow; the purchase itself is not
									// retried.
									mContext.transaction();
								}
							});
							builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							});
							builder.show();
						}else {
							AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
							builder.setTitle(mContext.getString(R.string.announce));
							builder.setMessage(mContext.getString(R.string.request_buy));
							builder.setPositiveButton(mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The Store performs the purchase, then marks the item bought,
									// then the button is changed in place without a full list
									// refresh.
									mContext.buy(d);
									mContext.setBuy(d, true);
									newHolder.buy.setImageResource(R.drawable.bt_bought);
								}
							});
							builder.setNegativeButton(mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							});
							builder.show();				
						}
					}
				}
				});
		}
		return convertView;
	}
}
