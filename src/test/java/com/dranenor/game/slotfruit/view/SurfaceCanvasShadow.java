/*
 * Robolectric shadow for SurfaceView whose holder's lockCanvas returns a real Canvas, so drawing
 * code runs in tests; getHolder and getFakeSurfaceHolder share one holder.
 */
package com.dranenor.game.slotfruit.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/** A surface that hands out a Canvas over a Bitmap, as a device's surface would. */
@Implements(SurfaceView.class)
public class SurfaceCanvasShadow extends ShadowSurfaceView {
	private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
		// One 480x480 bitmap, whatever the view's size, so every lock returns this same canvas and
		// draws pile up across frames.
		private final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888));

		@Override
		public Canvas lockCanvas() {
			return canvas;
		}
	};

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Override
	public FakeSurfaceHolder getFakeSurfaceHolder() {
		return holder;
	}
}
