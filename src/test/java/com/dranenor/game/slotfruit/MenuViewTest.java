/*
 * Opens the menu dialog from Main's menu image, touches the four icon positions and checks what
 * each does: Achive, Store, the settings dialog, and closing the menu. It also checks the sound
 * toggle and that a touched icon's hover picture is gone after 500 ms of main looper time. Each
 * test destroys its controller so Main's onDestroy stops the render thread.
 */
package com.dranenor.game.slotfruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenuViewTest {

	/** Touches the middle of the menu icon whose top left corner MenuView puts at (left, top) of 480. */
	private static void touch(View menu, int width, int left, int top) {
		// Half an icon of 185 on the 480 scale, so the touch lands in the icon's middle; with a
		// width of 480 it is 92, and (20, 259) is touched at (112, 351).
		int middle = width * 185 / 960;
		menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				width * left / 480 + middle, width * top / 480 + middle, 0));
	}

	@Test
	public void menuIconsOpenTheirScreens() {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Main main = controller.get();
		int width = main.getWindowManager().getDefaultDisplay().getWidth();
		main.findViewById(R.id.imgMenu).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The MenuView is the first child of the dialog's content frame.
		View menu = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);

		// Left bottom opens Achive, right top opens Store, right bottom opens the settings, left
		// top closes the menu.
		touch(menu, width, 20, 259);
		assertEquals(Achive.class.getName(), MenuMainTest.next(main));
		touch(menu, width, 234, 47);
		assertEquals(Store.class.getName(), MenuMainTest.next(main));
		touch(menu, width, 234, 259);
		// A new dialog holding the sound toggle means showSettingDialog ran.
		assertNotSame(dialog, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.toggle_sound) != null);
		touch(menu, width, 20, 47);
		assertFalse(dialog.isShowing());
		controller.destroy();
	}

	@Test
	public void soundToggleFlipsTheSound() {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		// sound is static and kept between tests, so it is set to a known value first.
		Main.sound = true;
		controller.get().showSettingDialog();
		Dialog setting = ShadowDialog.getLatestDialog();
		ImageView toggle = setting.findViewById(R.id.toggle_sound);
		toggle.performClick();
		assertFalse(Main.sound);
		// The toggle's picture follows the flag after each click.
		assertEquals(R.drawable.bt_sound_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
		toggle.performClick();
		assertTrue(Main.sound);
		setting.findViewById(R.id.img_back_setting).performClick();
		assertFalse(setting.isShowing());
		controller.destroy();
	}

	@Test
	public void aTouchedIconShowsItsHoverPictureForHalfASecond() {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Main main = controller.get();
		int width = main.getWindowManager().getDefaultDisplay().getWidth();
		main.findViewById(R.id.imgMenu).performClick();
		View menu = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		touch(menu, width, 20, 259);
		assertTrue(drawn(menu).contains("menu_thanh_tich_hover"));
		// Moving the main looper's clock 500 ms clears the hover, so the reset is posted on that
		// looper.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertFalse(drawn(menu).contains("menu_thanh_tich_hover"));
		controller.destroy();
	}

	private static String drawn(View view) {
		// Robolectric's canvas records its draw calls as text, which is searched for the hover
		// drawable's name.
		Canvas canvas = new Canvas();
		view.draw(canvas);
		return shadowOf(canvas).getDescription();
	}
}
