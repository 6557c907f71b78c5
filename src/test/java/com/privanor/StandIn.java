package com.privanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import items.SavePref;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * Test helpers: the stand-in server, the main looper, the rental form's stored choices, and the
 * screens that the app opens one from another.
 */
final class StandIn {

	private static StandInServer server;

	/** Starts the stand-in once, at ws.site's port when that is set, and points the app at it. */
	static synchronized void start() throws IOException {
		if (server == null) {
			String site = System.getProperty("ws.site", "http://127.0.0.1:0/");
			server = StandInServer.start(Paths.get("stubs"), URI.create(site).getPort());
			System.setProperty("ws.site", "http://127.0.0.1:" + server.port() + "/");
		}
	}

	/** Runs the main looper while the stand-in answers, until done holds (10 s at most). */
	static void until(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** Stores the choices as the rental form does, with no return location and whole hours. */
	static void choose(String pickLocationId, String pickLocation, String pickDate, String pickHour,
			String returnDate, String returnHour, String driver) {
		SavePref pref = new SavePref(RuntimeEnvironment.getApplication());
		pref.setPickLocationId(pickLocationId);
		pref.setPickLocation(pickLocation);
		pref.setReturnLocation("");
		pref.setReturnLocationId("");
		pref.setPickUpDate(pickDate);
		pref.setPickUpHour(pickHour);
		pref.setPickMinutes("00");
		pref.setReturnDate(returnDate);
		pref.setReturnHour(returnHour);
		pref.setReturnMinutes("00");
		pref.setFlightdetails("");
		pref.setDriver(driver);
	}

	/** The car list for the stored choices, once search.php has answered. */
	static SelectVehicalActivity carList() throws InterruptedException {
		SelectVehicalActivity list = Robolectric.buildActivity(SelectVehicalActivity.class).setup().get();
		until(() -> list.listAdapter != null);
		return list;
	}

	static View row(SelectVehicalActivity list, int position) {
		return list.listAdapter.getView(position, null, list.listViewVehicals);
	}

	/** Clicks the car's button in the list and builds the screen that it opens. */
	static <T extends Activity> T select(SelectVehicalActivity list, int position, Class<T> screen) {
		row(list, position).findViewById(R.id.btn_select).performClick();
		return open(list, screen);
	}

	/** The rate screen of the list's car at position, once getExtra.php has answered. */
	static RateActivity rate(int position) throws InterruptedException {
		RateActivity rate = select(carList(), position, RateActivity.class);
		until(() -> !rate.pref.getSubcharge().isEmpty());
		return rate;
	}

	static <T extends Activity> T open(Activity from, Class<T> screen) {
		return opening(from, screen).get();
	}

	/** Builds the screen that from has just started, after checking that it is the expected one. */
	static <T extends Activity> ActivityController<T> opening(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/**
	 * Opens a screen that asks the stand-in, which holds its answers meanwhile, and destroys it while
	 * its progress dialog waits: the dialog closes with it. The answer then still reaches the closed
	 * screen, and the test waits until it has, so that no dialog that it opens runs into the next test.
	 */
	static <T extends Activity> void destroyWhileWaiting(Supplier<ActivityController<T>> open,
			Predicate<T> answered) throws InterruptedException {
		ActivityController<T> screen;
		synchronized (server) {
			screen = open.get();
			Dialog waiting = ShadowDialog.getLatestDialog();
			assertTrue(waiting.isShowing());
			screen.pause().stop().destroy();
			assertFalse(waiting.isShowing());
		}
		until(() -> answered.test(screen.get()));
	}

	static boolean started(Activity from) {
		return shadowOf(from).peekNextStartedActivity() != null;
	}

	/** Waits until the server's answer has replaced the "Please wait..." progress dialog. */
	static void untilAnswered() throws InterruptedException {
		until(() -> !dialog().equals("Please wait..."));
	}

	static String dialog() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

}
