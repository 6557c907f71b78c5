package com.privanor;

import static com.privanor.StandIn.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarRentalFormActivityTest {

	CarRentalFormActivity form;

	@Before
	public void startForm() throws Exception {
		StandIn.start();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.privanor");
		assertEquals(CarRentalFormActivity.class.getName(), launch.getComponent().getClassName());
		form = Robolectric.buildActivity(CarRentalFormActivity.class, launch).setup().get();
		until(() -> form.locations != null);
	}

	static List<Object> items(Spinner spinner) {
		List<Object> items = new ArrayList<>();
		for (int i = 0; i < spinner.getCount(); i++) {
			items.add(spinner.getItemAtPosition(i));
		}
		return items;
	}

	@Test
	public void launcherFillsPickUpSpinnerFromLocations() {
		assertEquals(Arrays.asList("Location", "Jurong", "Woodlands", "Changi Airport", "My Preferred Location"),
				items(form.spnrPickLoc));
	}
}
