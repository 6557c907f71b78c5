/*
 * Opens the notification list from the form's gift icon. It waits for the list's adapter, which is
 * set when the notifications answer arrives, then reads each row's text in order. A second test
 * builds the screen directly and destroys it before the answer.
 */
package com.privanor;

import static com.privanor.StandIn.open;
import static com.privanor.StandIn.until;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

	@Test
	public void giftIconListsTheNotifications() throws Exception {
		StandIn.start();
		CarRentalFormActivity form = Robolectric.buildActivity(CarRentalFormActivity.class).setup().get();
		form.findViewById(R.id.gift_icn).performClick();
		NotificationActivity notifications = open(form, NotificationActivity.class);
		ListView list = notifications.findViewById(R.id.listview_noti);
		// The adapter is null until the answer arrives, so counting rows earlier would read
		// nothing.
		until(() -> list.getAdapter() != null);

		List<Object> texts = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			texts.add(list.getItemAtPosition(i));
		}
		assertEquals(Arrays.asList("Weekend special: 10% off with code SAVE10",
				"Saturday pick-ups and returns run from 9AM to 1PM", "Airport pick-up now at Changi Airport"), texts);
		// The notification screen hides its own gift icon.
		assertEquals(View.GONE, notifications.findViewById(R.id.gift_icn).getVisibility());
	}

	@Test
	public void closingBeforeTheAnswerClosesTheDialog() throws Exception {
		StandIn.start();
		StandIn.destroyWhileWaiting(() -> Robolectric.buildActivity(NotificationActivity.class).setup(),
				notifications -> notifications.listViewNotifications.getAdapter() != null);
	}
}
