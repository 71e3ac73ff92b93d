/*
 * Draws a menu panel with a background and five ImageIconView buttons, sized and placed as
 * fractions of the given width against a 480-unit layout. A touch is hit-tested against the
 * buttons in a fixed order. The first button hit plays the click and flashes its hover bitmap,
 * then runs its action: dismiss the dialog, open the Achive or Store activity, show the settings
 * dialog, or exit the process.
 */
package com.dranenor.game.slotfruit.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;

import com.dranenor.game.slotfruit.Achive;
import com.dranenor.game.slotfruit.Main;
import com.dranenor.game.slotfruit.MenuMain;
import com.dranenor.game.slotfruit.R;
import com.dranenor.game.slotfruit.Store;
import com.dranenor.game.slotfruit.object.ImageIconView;

@SuppressLint("ViewConstructor")
public class MenuView extends View{
	private SoundPool soundPool;
	int soundClick;
	private ImageIconView back;
	private ImageIconView rePlay;
	private ImageIconView store;
	private ImageIconView setting;
	private ImageIconView achive;
	private Bitmap background;
	private Dialog dialog;
	private int width;
	private Main mContext;
	
	public MenuView(final Main context, Dialog dialog, int width) {
		super(context);
		this.mContext = context;
		this.width = width;
		this.dialog = dialog;
		// Up to 5 simultaneous streams on the music stream. soundClick is the sample id later
		// passed to play.
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		soundClick = soundPool.load(context, R.raw.click, 1);
		
		if (MenuMain.isFruit) {
			// Background is 440 by 460 units. For example, width 960 gives an 880 by 920 bitmap.
			background = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.bg_menu_fr),width*440/480, width*460/480, true);
		} else {
			background = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.bg_menu_pet),width*440/480, width*460/480, true);
		}
		Bitmap bitmapH = BitmapFactory.decodeResource(getResources(), R.drawable.bt_back_hover);
		// Back button is 47 by 40 units, placed at the top-left corner.
		int w = width*47/480;
		int h = width*40/480;
		Bitmap bitmapH1 = Bitmap.createScaledBitmap(bitmapH,w, h, true);
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bt_back);
		Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, w, h, true);
		back = new ImageIconView(bitmap1,bitmapH1,0,0);

		// Buttons form a 2x2 grid. Columns sit at 20 and 234 units, and rows at 47 and 259 units.
		// The top row's y reuses w, which is 47 units, just below the 40-unit back button. With
		// 185-unit squares, the right column ends at 419 and the bottom row at 444, inside the 440
		// by 460 background.
		rePlay = new ImageIconView(createAndResizeFromId(R.drawable.menu_choi_tiep),createAndResizeFromId(R.drawable.menu_choitiep_hover),width*20/480,w);		
		setting = new ImageIconView(createAndResizeFromId(R.drawable.menu_cai_dat),createAndResizeFromId(R.drawable.menu_caidat_hover),width*234/480,width*259/480);		
		achive = new ImageIconView(createAndResizeFromId(R.drawable.menu_thanh_tich),createAndResizeFromId(R.drawable.menu_thanh_tich_hover),width*20/480,width*259/480);		
		store = new ImageIconView(createAndResizeFromId(R.drawable.menu_cua_hang),createAndResizeFromId(R.drawable.menu_cua_hang_hover),width*234/480,w);		
	}

	private Bitmap createAndResizeFromId(int id) {
		// Square menu icons, 185 units per side. Integer division truncates, so width 720 gives
		// 720*185/480 = 277 px.
		int w = width*185/480;
		int h = width*185/480;
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
		return Bitmap.createScaledBitmap(bitmap, w, h, true);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		
		// Only the first matching button acts, so if bounds overlap, the earlier checks win and
		// back is tested last.
		if (rePlay.isInBound(x,y)) {
			pressing(rePlay);
			dialog.dismiss();
		} else if (achive.isInBound(x,y)) {
			pressing(achive);
			mContext.startActivity(new Intent(mContext, Achive.class));
		} else if (store.isInBound(x,y)) {
			pressing(store);
			mContext.startActivity(new Intent(mContext, Store.class));
		} else if (setting.isInBound(x,y)) {
			pressing(setting);
			mContext.showSettingDialog();
		} else if (back.isInBound(x,y)) {
			pressing(back);
			// Ends the whole process right after pressing, so the delayed hover reset and click
			// sound may never complete.
			System.exit(1);
		}
		return super.onTouchEvent(event);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Background is drawn first so the buttons paint over it. It is placed at the origin at
		// its scaled size.
		canvas.drawBitmap(background, 0,0, null);
		canvas.drawBitmap(back.getBitmap(), back.getLeft(), back.getTop(), null);
		canvas.drawBitmap(rePlay.getBitmap(), rePlay.getLeft(), rePlay.getTop(), null);
		canvas.drawBitmap(store.getBitmap(), store.getLeft(), store.getTop(), null);
		canvas.drawBitmap(achive.getBitmap(), achive.getLeft(), achive.getTop(), null);
		canvas.drawBitmap(setting.getBitmap(), setting.getLeft(), setting.getTop(), null);
	}
	
	/**
	 * Plays the click when Main.sound is set, shows the hover bitmap, and restores the normal
	 * bitmap 500 ms later without holding up the UI thread.
	 */
	private void pressing(ImageIconView imageview) {
		if (Main.sound) {soundPool.play(soundClick, 1, 1, 0, 0, 1);}
		imageview.setState(true);
		invalidate();
		postDelayed(() -> {
			imageview.setState(false);
			invalidate();
		}, 500L);
	}
	
}
