package com.dranenor.game.slotfruit.object;

import android.graphics.Bitmap;

/**
 * One cell of the board: the symbol's drawable id and the bitmap drawn for it. A Present made
 * without arguments has id 0, which matches no symbol.
 */
public class Present {
	private int id;
	private Bitmap bmp;
	
	public Present() {
	}
	
	public Present(int id, Bitmap bmp) {
		this.id = id;
		this.bmp = bmp;
	}
	
	public int getId() {
		return id;
	}
	public Bitmap getBitmap() {
		return this.bmp;
	}
}
