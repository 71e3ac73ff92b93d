/*
 * Runs whole spins on Main with a shadowed surface. The first test checks that the stake is
 * charged, the win is paid on the render thread, and both are saved and loaded back. The second
 * checks that a stake above the balance is refused and that a free spin is used before money. The
 * third feeds deals that must fill a row another way. Deals are made repeatable by setting
 * game.random to a seeded Random.
 */
package com.dranenor.game.slotfruit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranenor.game.slotfruit.Main;
import com.dranenor.game.slotfruit.MenuMain;
import com.dranenor.game.slotfruit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SurfaceCanvasShadow.class)
public class SpinTest {
	/**
	 * Builds Main in fruit mode, then calls surfaceCreated on every callback of the fake holder,
	 * so the view acts as if its surface existed.
	 */
	private static ActivityController<Main> startGame() {
		MenuMain.isFruit = true;
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		// Shadow.extract gives the SurfaceCanvasShadow named in @Config.
		SurfaceCanvasShadow surface = Shadow.extract(game(controller.get()));
		for (SurfaceHolder.Callback callback : surface.getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getFakeSurfaceHolder());
		}
		return controller;
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("MyPreference", Context.MODE_PRIVATE);
	}

	private static ViewGame game(Main main) {
		return (ViewGame) ((ViewGroup) main.findViewById(R.id.layout_main_game)).getChildAt(0);
	}

	/** The seed's own draws, failing once far more are asked for than one deal takes. */
	private static Random dealing(long seed) {
		// Counts nextInt calls and fails at 10000, so a deal that keeps drawing ends the test
		// instead of hanging it.
		return new Random(seed) {
			private int draws;

			@Override
			public int nextInt(int bound) {
				assertTrue("the deal never ends", ++draws < 10000);
				return super.nextInt(bound);
			}
		};
	}

	private static String text(Main main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void spinChargesTheStakePaysTheWinAndKeepsIt() throws InterruptedException {
		SharedPreferences prefs = prefs();
		ActivityController<Main> controller = startGame();
		Main main = controller.get();
		assertEquals("10000", text(main, R.id.tvMoney));
		// Five clicks go 1 → 2 → 3 → 4 → 5 → 1, back to one line.
		for (int i = 0; i < 5; i++) {
			main.findViewById(R.id.imgRows).performClick();
		}
		assertEquals(1, game(main).getNumRows());
		// One click moves the bet from 100 to 300, times one line.
		main.findViewById(R.id.imgChip).performClick();
		assertEquals("300", text(main, R.id.tvBet));
		// This seed deals three fruit_7 on the middle line: 40000 with its bonus.
		game(main).random = new Random(1661);
		main.findViewById(R.id.imgSpin).performClick();
		// The second click finds the reels turning and does nothing, so only one stake is charged:
		// 10000 − 300 = 9700.
		main.findViewById(R.id.imgSpin).performClick();
		assertEquals("9700", text(main, R.id.tvMoney));

		// The render thread pays the win, then shows it on the UI thread.
		long end = System.currentTimeMillis() + 30000;
		while (text(main, R.id.tvWin).equals("0") && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// 9700 + 40000 = 49700.
		assertEquals("49700", text(main, R.id.tvMoney));
		assertEquals("40000", text(main, R.id.tvWin));
		assertEquals(49700, prefs.getInt("money", 0));
		// fruit_7 is slot 6, saved under fruit6.
		assertEquals(1, prefs.getInt("fruit6", 0));
		controller.destroy();

		// A new Main loads the balance and the hit count back through loadData.
		ActivityController<Main> again = Robolectric.buildActivity(Main.class).setup();
		assertEquals("49700", text(again.get(), R.id.tvMoney));
		assertEquals(1, ViewGame.highScore.getListHighScore().get(6).getFrequency());
		again.destroy();
	}

	@Test
	public void stakeAboveTheBalanceIsRefusedAndFreeSpinsGoBeforeMoney() {
		prefs().edit().putInt("money", 100).commit();
		ActivityController<Main> controller = startGame();
		Main main = controller.get();
		// Two lines at 100 stake 200, more than 100, so a toast shows, nothing is charged and the
		// reels stay still.
		main.findViewById(R.id.imgRows).performClick();
		main.findViewById(R.id.imgSpin).performClick();
		assertEquals(main.getString(R.string.not_enough_money), ShadowToast.getTextOfLatestToast());
		assertEquals("100", text(main, R.id.tvMoney));
		assertFalse(ViewGame.thread.getDraw());

		// Four clicks go 2 → 3 → 4 → 5 → 1; back at one line the stake is 100, which passes the
		// balance check that comes before the free spin is used.
		for (int i = 0; i < 4; i++) {
			main.findViewById(R.id.imgRows).performClick();
		}
		ViewGame.account.addMySpin(1);
		main.findViewById(R.id.imgSpin).performClick();
		// The free spin paid for the deal, so it is used up and the balance stays at 100.
		assertTrue(ViewGame.thread.getDraw());
		assertEquals(0, ViewGame.account.getMySpin());
		assertEquals("100", text(main, R.id.tvMoney));
		controller.destroy();
	}

	@Test
	public void aRowThatNoSymbolCanFillIsDealtAnotherWay() {
		// Each deal must end within the draw limit of dealing even when a seed gives rows that no
		// symbol can fill directly.
		ActivityController<Main> controller = startGame();
		ViewGame game = game(controller.get());
		// One line: this seed's middle and bottom rows hold the apple and fruit_2 to fruit_5, so
		// no top row of one of them differs from every cell below it.
		game.setNumRows(1);
		game.random = dealing(2190);
		game.set9RandomPresent();
		// Two lines: this seed's middle row holds a pair and both fruit_7 and fruit_8, so neither
		// can fill the bottom row.
		game.setNumRows(2);
		game.random = dealing(17005);
		game.set9RandomPresent();
		// Stops the render thread the test started.
		controller.destroy();
	}
}
