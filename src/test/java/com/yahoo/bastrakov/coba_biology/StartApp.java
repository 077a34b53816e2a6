/*
 * Resolves the launcher activity from the manifest instead of naming it, starts it and makes it
 * visible, then renders its decor view into a bitmap written out as a PNG file.
 */
package com.yahoo.bastrakov.coba_biology;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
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
 * Starts the app in Robolectric, the Android host here: mvn -q test -Dtest=StartApp. Prints the
 * launcher screen's title and saves what it shows as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Matches the MAIN/LAUNCHER intent limited to this package; resolveActivity returns null
		// when nothing matches.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
		Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		// visible() shows the window so the decor view is laid out with a size; createBitmap
		// rejects a zero width or height.
		Activity activity = Robolectric.buildActivity(screen, launcher).setup().visible().get();
		System.out.println("Started " + screen.getSimpleName() + ": " + activity.getTitle());

		View view = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shot));
		// The path is relative to the working directory, and FileOutputStream throws if the target
		// directory is absent; PNG ignores the quality value 100.
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved as target/start-screen.png");
	}
}
