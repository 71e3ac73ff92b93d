/*
 * Clicks each launcher image and checks the mode flag it sets and the activity it starts.
 */
package com.dranenor.game.slotfruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuMainTest {

	static String next(Activity activity) {
		// Used by other tests too; each call takes the next recorded started intent off the list,
		// so two calls read two different starts.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void choosingAGameOpensMainInThatMode() {
		MenuMain menu = Robolectric.buildActivity(MenuMain.class).setup().get();
		menu.findViewById(R.id.img_game_pet).performClick();
		assertFalse(MenuMain.isFruit);
		assertEquals(Main.class.getName(), next(menu));
		// Pet is chosen before fruit, so the test sees the flag set both ways.
		menu.findViewById(R.id.img_game_fruit).performClick();
		assertTrue(MenuMain.isFruit);
		assertEquals(Main.class.getName(), next(menu));
		menu.findViewById(R.id.imgHelp).performClick();
		assertEquals(Help.class.getName(), next(menu));
	}
}
