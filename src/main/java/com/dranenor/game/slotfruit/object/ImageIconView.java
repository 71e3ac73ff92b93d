/*
 * A two-state icon drawn at a fixed top-left position; setState picks which bitmap getBitmap
 * returns.
 */
package com.dranenor.game.slotfruit.object;

import android.graphics.Bitmap;

public class ImageIconView {
	private Bitmap iconPressed;
	private Bitmap iconUnPressed;
	private int left, top;
	private boolean isPressed = false;
	
	public ImageIconView(Bitmap iconUnPressed,Bitmap iconPressed,int left,int top) {
		this.iconPressed = iconPressed; 
		this.iconUnPressed = iconUnPressed;
		this.left = left;
		this.top = top;
	}
	
	public void setState(boolean isPressed) {
		this.isPressed = isPressed;
	}
	public Bitmap getBitmap() {
		if(isPressed) return iconPressed;
		return iconUnPressed;
	}
	
	public int getLeft() {
		return left;
	}
	public int getTop() {
		return top;
	}
	/**
	 * Bounds are strict, so a touch exactly on the left or top edge misses; the pressed bitmap's
	 * size is used for both states.
	 */
	public boolean isInBound(int x,int y) {
		return (x > left && x < left + iconPressed.getWidth()
				&& y > top && y < top + iconPressed.getHeight());
	}
}
