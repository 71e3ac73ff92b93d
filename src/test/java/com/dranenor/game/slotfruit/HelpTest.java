/*
 * Checks that Help and Table choose their backgrounds from MenuMain.isFruit, that Help's forward
 * image opens Table and that each back image finishes its screen.
 */
package com.dranenor.game.slotfruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	private static int background(Activity activity, int id) {
		// Gives the drawable resource id the view's background was made from.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void helpFollowsTheModeAndOpensThePayTable() {
		MenuMain.isFruit = false;
		ActivityController<Help> help = Robolectric.buildActivity(Help.class).setup();
		assertEquals(R.drawable.help_pet_bg, background(help.get(), R.id.help_layout));
		help.get().findViewById(R.id.imgForward).performClick();
		assertEquals(Table.class.getName(), MenuMainTest.next(help.get()));
		Table table = Robolectric.buildActivity(Table.class).setup().get();
		assertEquals(R.drawable.table_pet, background(table, R.id.layout_table));
		table.findViewById(R.id.imgBackTable).performClick();
		assertTrue(table.isFinishing());

		MenuMain.isFruit = true;
		// After only a pause and a resume the background follows the new mode, so Help reads
		// isFruit again when it comes back.
		help.pause().resume();
		assertEquals(R.drawable.help_fruit_bg, background(help.get(), R.id.help_layout));
		// Table reads the flag only when created, so a new one is built for the fruit mode.
		table = Robolectric.buildActivity(Table.class).setup().get();
		assertEquals(R.drawable.table_fruit, background(table, R.id.layout_table));
		help.get().findViewById(R.id.imgBack).performClick();
		assertTrue(help.get().isFinishing());
	}
}
