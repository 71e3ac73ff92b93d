/*
 * A hit counter for one symbol id, starting at zero. The bitmap stays null until setBitmap is
 * called, and HighScoreAdapter shows whatever is set.
 */
package com.dranenor.game.slotfruit.object;

import android.graphics.Bitmap;

public class ObjectScore {
	private Bitmap bmp;
	private int id;
	private int frequency;
	
	public ObjectScore(int id) {
		this.id = id;
		this.frequency = 0;
	}
	
	public void addFrequency() {
		frequency++;
	}
	
	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}
	
	public int getId() {
		return id;
	}
	public void setBitmap(Bitmap bmp) {
		this.bmp = bmp;
	}
	public int getFrequency() {
		return frequency;
	}
	public Bitmap getBitmap() {
		return this.bmp;
	}
}
