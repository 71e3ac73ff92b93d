/*
 * Shows one list row per ObjectScore, with its bitmap three times, its hit count and its points.
 * Row views are inflated once and their widgets cached in an ObjectHighHolder stored as the view's
 * tag. Later binds read that tag back instead of looking the views up again.
 */
package com.dranenor.game.slotfruit.object;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranenor.game.slotfruit.R;

import java.util.ArrayList;

public class HighScoreAdapter extends BaseAdapter {

	private ArrayList<ObjectScore> listObject;
	private LayoutInflater inflater;
	private int widthScreen;
	
	public HighScoreAdapter(Activity context,ArrayList<ObjectScore> listObject,int widthScreen){
		this.listObject = listObject;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.widthScreen = widthScreen;
	}
	
	@Override
	public int getCount() {
		return listObject.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the ObjectScore at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This holder is filled only when a row is inflated; a recycled convertView keeps the
		// holder already stored in its tag, which is read below.
		ObjectHighHolder holder = new ObjectHighHolder();
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.row_item_high, null);
			holder.bmp1 = convertView.findViewById(R.id.imgObject1);
			holder.bmp2 = convertView.findViewById(R.id.imgObject2);
			holder.bmp3 = convertView.findViewById(R.id.imgObject3);
			holder.frequency = convertView.findViewById(R.id.tvFrequency);
			holder.score = convertView.findViewById(R.id.tvScore);
			holder.totalScore = convertView.findViewById(R.id.tvTotalScore);
			
			// Scales each image to 60 px per 480 px of screen width; a 720 px screen gives 90 px,
			// and integer division rounds down.
			holder.bmp1.getLayoutParams().width = widthScreen * 60 /480;
			holder.bmp2.getLayoutParams().width = widthScreen * 60 /480;
			holder.bmp3.getLayoutParams().width = widthScreen * 60 /480;
			convertView.setTag(holder);
		}
		ObjectScore d = listObject.get(position);
		if(d != null) {
			ObjectHighHolder newHolder = (ObjectHighHolder) convertView.getTag();
			newHolder.bmp1.setImageBitmap(d.getBitmap());
			newHolder.bmp2.setImageBitmap(d.getBitmap());
			newHolder.bmp3.setImageBitmap(d.getBitmap());
			// The row's total is hit count times 50, the same rate HighScore.getScore uses; the
			// score line always shows 50.
			newHolder.frequency.setText("Quay được " + d.getFrequency() + " lần");
			newHolder.score.setText("Điểm : 50");
			newHolder.totalScore.setText("Tổng điểm : " + d.getFrequency() * 50);
		}
		return convertView;
	}
}
