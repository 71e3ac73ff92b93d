/*
 * Runs the game's frame loop on its own thread: while running is set and isDraw is on, it locks
 * the surface canvas, lets ViewGame update with the frame's elapsed milliseconds and the play
 * time, renders, then posts the canvas. After each frame it measures time since beginGame and
 * raises the view's A, B and C flags as thresholds pass.
 */
package com.dranenor.game.slotfruit.thread;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.dranenor.game.slotfruit.view.ViewGame;

public class GameThread extends Thread{

	private ViewGame mView;
	private SurfaceHolder mHolder;

	/* Kiểm tra trong hay ngoài vòng lặp */
	// Set from the UI thread and read in the loop, so both must be volatile.
	private volatile boolean running;
	private volatile boolean isDraw;
	public long deltaTime = 0;
	public long beforeTime = 0;
	/* Thời gian chơi */
	private long timeSpin = 0;
	private long beginGame;

	public GameThread(ViewGame view, SurfaceHolder holder) {
		this.mView = view;
		this.mHolder = holder;
	}

	@Override
	public void run() {
		super.run();
		beforeTime = System.currentTimeMillis();
		while (running) {
			if (isDraw) {
				Canvas c = null;
				try {
					c = mHolder.lockCanvas();
					// Measured after lockCanvas returns, so the frame interval includes any wait
					// for the surface.
					deltaTime = System.currentTimeMillis() - beforeTime;
					beforeTime = System.currentTimeMillis();
					mView.update(deltaTime, timeSpin);
					mView.render(c);
				} finally {
					if (c != null) {
						mHolder.unlockCanvasAndPost(c);
					}
				}
				// Computed after the frame, so update receives the play time from the previous
				// frame. If setBeginGame was never called, beginGame is 0 and this exceeds 4000 at
				// once.
				timeSpin = System.currentTimeMillis() - beginGame;
				// Highest threshold is tested first, so each frame sets one flag: at 3500 ms only
				// B is set. Flags are only ever turned on here.
				if (timeSpin > 4000) {
					mView.setDrawC(true);
				} else if (timeSpin > 3000) {
					mView.setDrawB(true);
				} else if (timeSpin > 2000) {
					mView.setDrawA(true);
				}
			}
		}
	}

	public void setBeginGame(long timeBegin) {
		this.beginGame = timeBegin;
	}

	public void setRunning(boolean run) {
		this.running = run;
	}

	public void setDraw(boolean draw) {
		this.isDraw = draw;
	}

	public boolean getDraw() { return this.isDraw; }
}
