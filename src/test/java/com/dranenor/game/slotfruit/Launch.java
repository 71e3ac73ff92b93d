/*
 * Checks nothing: it takes the launch intent the manifest gives for the package, starts that
 * activity in Robolectric with native graphics, draws its window into a bitmap and writes it as a
 * PNG under target.
 */
package com.dranenor.game.slotfruit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * README's start command: starts the app's launcher activity from the manifest in Robolectric and
 * saves the screen it shows to target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.dranenor.game.slotfruit");
		// The class is taken from the intent's component, so the screen started follows the
		// manifest and no class is fixed here.
		Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		View screen = Robolectric.buildActivity(start, launcher).setup().get().getWindow().getDecorView();
		// The bitmap has the size the decor view got when setup laid it out.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// FileOutputStream does not create folders, so target must already exist.
		try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + start.getSimpleName() + "; its screen is in target/launcher.png");
	}
}
