/*
 * Runs the app once under Robolectric with native graphics. It finds the launcher class from the
 * package's launch intent and waits for the location spinner to fill. It then prints the visible
 * view tree through print and saves a PNG of the whole window.
 */
package com.privanor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's host here (the README's start command, not a test): starts the stand-in server, opens
 * the manifest's launcher activity under Robolectric, prints what the screen shows and writes
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

	@Test
	public void start() throws Exception {
		StandIn.start();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// asSubclass throws ClassCastException if the manifest's launcher class is not an
		// Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		StandIn.until(() -> ((Spinner) activity.findViewById(R.id.edt_location)).getCount() > 0);
		System.out.println("Screen " + launcher.getSimpleName() + ", server " + System.getProperty("ws.site") + ":");
		View root = activity.getWindow().getDecorView();
		print(root);
		// createBitmap throws IllegalArgumentException for a zero width or height, so this step
		// relies on setup() having laid out the window.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/start.png");
	}

	static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Spinner is itself a ViewGroup, so it must be tested first; otherwise its items would be
		// walked as children. Buttons and EditTexts are TextViews and print their text.
		if (view instanceof Spinner) {
			Spinner spinner = (Spinner) view;
			StringBuilder items = new StringBuilder();
			for (int i = 0; i < spinner.getCount(); i++) {
				items.append(i == 0 ? "" : " | ").append(spinner.getItemAtPosition(i));
			}
			System.out.println("  [" + items + "]");
		} else if (view instanceof TextView) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		} else if (view.getId() != View.NO_ID) {
			System.out.println("  (" + view.getResources().getResourceEntryName(view.getId()) + ")");
		}
	}
}
