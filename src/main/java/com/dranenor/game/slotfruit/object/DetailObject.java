/*
 * A store item's name, image, description, key and integer value, all set once in the constructor
 * with no setters; ListStoreAdapter shows the value as a coin amount and checks it against the
 * player's money.
 */
package com.dranenor.game.slotfruit.object;

import android.graphics.Bitmap;

public class DetailObject {
	private String name;
	private String description;
	private int value;
	private Bitmap bmp;
	private String key;
	
	public DetailObject(String name, Bitmap bmp, String description, int value, String key){
		this.name = name;
		this.bmp = bmp;
		this.value = value;
		this.description = description;
		this.key = key;
	}
	
	public String getName() {
		return this.name;
	}
	
	public int getValue() {
		return this.value;
	}
	public Bitmap getBitmap() {
		return bmp;
	}
	public String getDescription() {
		return description;
	}
	public String getKey() {
		return this.key;
	}
}
