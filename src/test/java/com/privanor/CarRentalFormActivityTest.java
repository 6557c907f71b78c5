/*
 * Drives CarRentalFormActivity, the package's launcher, against the server StandIn starts. pick
 * answers a date dialog the way its set button would. select sets a spinner and idles the main
 * looper so the form's selection handlers update the dependent views. Results are read from the
 * views, from the dialog text StandIn reports, or from SavePref once booking opens
 * SelectVehicalActivity.
 */
package com.privanor;

import static com.privanor.StandIn.dialog;
import static com.privanor.StandIn.open;
import static com.privanor.StandIn.text;
import static com.privanor.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import items.SavePref;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CarRentalFormActivityTest {

	/**
	 * This is a Monday at least two days ahead. On a Saturday, plus two is the coming Monday and
	 * nextOrSame keeps it. Every weekday and weekend date in the tests is derived from it.
	 */
	static final LocalDate MONDAY = LocalDate.now().plusDays(2).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
	CarRentalFormActivity form;

	@Before
	public void startForm() throws Exception {
		StandIn.start();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.privanor");
		assertEquals(CarRentalFormActivity.class.getName(), launch.getComponent().getClassName());
		form = Robolectric.buildActivity(CarRentalFormActivity.class, launch).setup().get();
		// Waits until the form has stored the locations answer, so each test starts from filled
		// spinners.
		until(() -> form.locations != null);
	}

	void pick(View date, LocalDate day) {
		date.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months run from 0 to 11 while LocalDate months run from 1 to 12, hence the
		// minus one.
		shadowOf(picker).getOnDateSetListenerCallback()
				.onDateSet(picker.getDatePicker(), day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
	}

	void select(Spinner spinner, int position) {
		spinner.setSelection(position);
		// The selection listener runs from the main looper, so idling it applies hour-dependent
		// minute lists and the preferred-location field before the next step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Monday 10:15 to Tuesday 11:00. */
	void fillDatesAndTimes() {
		pick(form.txtPickDate, MONDAY);
		pick(form.txtRtrnDate, MONDAY.plusDays(1));
		// Position 0 of each spinner is its label. So hour 2 is 10, minute 2 is 15, hour 3 is 11
		// and minute 1 is 00, the values the booking test expects in SavePref.
		select(form.spnrPickHr, 2);
		select(form.spnrPickMin, 2);
		select(form.spnrRtrnHr, 3);
		select(form.spnrRtrnMin, 1);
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

	@Test
	public void fullFormStoresChoicesAndOpensCarList() {
		select(form.spnrPickLoc, 2);
		fillDatesAndTimes();
		// Ticking both driver icons stores one comma-joined value with young first.
		form.icnCheckYngDriver.performClick();
		form.icnCheckProbDriver.performClick();
		form.btnBookCar.performClick();

		open(form, SelectVehicalActivity.class);
		SavePref pref = new SavePref(form);
		// Woodlands is at position 2 and is stored with id 2. The return location is empty because
		// its check was never ticked.
		assertEquals(Arrays.asList("Woodlands", "2", "", MONDAY.toString(), MONDAY.plusDays(1).toString(), "10", "15",
				"11", "00", "young_driver,probation_driver"),
				Arrays.asList(pref.getPickLocation(), pref.getPickLocationId(), pref.getReturnLocation(),
						pref.getPickUpDate(), pref.getReturnDate(), pref.getPickUpHour(), pref.getPickMinutes(),
						pref.getReturnHour(), pref.getReturnMinutes(), pref.getDriver()));
	}

	@Test
	public void sundayAndBlockedDatesAreRefusedAndSaturdayShortensHours() {
		LocalDate sunday = MONDAY.plusDays(6);
		pick(form.txtPickDate, sunday);
		assertEquals("Can't Select Sunday please pick another day", dialog());
		assertEquals("Pick Date", text(form, R.id.txt_pickup_date));

		// The test expects this fixed date to be refused with its own message, and the field to
		// keep its label.
		pick(form.txtPickDate, LocalDate.of(2027, 1, 6));
		assertEquals("Can't select this day please pick another day", dialog());
		assertEquals("Pick Date", text(form, R.id.txt_pickup_date));

		pick(form.txtRtrnDate, sunday);
		assertEquals("Can't Select Sunday please pick another day", dialog());
		assertEquals("Return Date", text(form, R.id.edt_return_date));

		pick(form.txtPickDate, sunday.minusDays(1));
		assertEquals(sunday.minusDays(1).toString(), text(form, R.id.txt_pickup_date));
		// An accepted Saturday cuts the pick-up hours to the five after the label.
		assertEquals(Arrays.asList("Hours", "09", "10", "11", "12", "13"), items(form.spnrPickHr));
	}

	@Test
	public void blockedSaturdayIsRefusedInBothPickers() {
		LocalDate blockedSaturday = LocalDate.of(2026, 12, 19);
		pick(form.txtPickDate, blockedSaturday);
		assertEquals("Can't select this day please pick another day", dialog());
		assertEquals("Pick Date", text(form, R.id.txt_pickup_date));
		// A refused Saturday leaves the full ten entries, label included, in both hour lists.
		assertEquals(10, form.spnrPickHr.getCount());

		pick(form.txtRtrnDate, blockedSaturday);
		assertEquals("Return Date", text(form, R.id.edt_return_date));
		assertEquals(10, form.spnrRtrnHr.getCount());
	}

	@Test
	public void datesArePickedInSingaporeTime() {
		TimeZone zone = TimeZone.getDefault();
		// The default zone changes only around the picks and is restored in finally, so later
		// tests in the same JVM keep the original zone.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Singapore"));
		try {
			pick(form.txtPickDate, MONDAY);
			pick(form.txtRtrnDate, MONDAY.plusDays(1));
		} finally {
			TimeZone.setDefault(zone);
		}
		assertEquals(MONDAY + " " + MONDAY.plusDays(1),
				text(form, R.id.txt_pickup_date) + " " + text(form, R.id.edt_return_date));
	}

	@Test
	public void beforeTheLocationsAnswerReturnCheckWorksAndClosingClosesTheDialog() throws Exception {
		StandIn.destroyWhileWaiting(() -> {
			// The form is built without the launch intent and checked before the locations answer.
			// Ticking the return check must not fail, and the return spinner holds only its label.
			ActivityController<CarRentalFormActivity> early = Robolectric.buildActivity(CarRentalFormActivity.class).setup();
			early.get().icnCheckLoc.performClick();
			assertEquals(Arrays.asList("Location"), items(early.get().spnrReturnLoc));
			return early;
		}, early -> early.locations != null);
	}

	@Test
	public void lastHourOffersOnlyFullHour() {
		// Position 9, the last hour, offers only 00; the hour before it offers all four quarters.
		select(form.spnrPickHr, 9);
		assertEquals(Arrays.asList("Minutes", "00"), items(form.spnrPickMin));
		select(form.spnrPickHr, 8);
		assertEquals(Arrays.asList("Minutes", "00", "15", "30", "45"), items(form.spnrPickMin));
	}

	@Test
	public void bookStopsAtTheFirstMissingChoice() {
		// The checks run in this order: return date, then pick date, then pick location.
		form.btnBookCar.performClick();
		assertEquals("Please Enter Return Date", dialog());

		// The Sunday pick is refused, so only the return date is set.
		pick(form.txtPickDate, MONDAY.plusDays(6));
		pick(form.txtRtrnDate, MONDAY.plusDays(7));
		form.btnBookCar.performClick();
		assertEquals("Please Enter Pick Date", dialog());

		pick(form.txtPickDate, MONDAY);
		pick(form.txtRtrnDate, MONDAY.plusDays(1));
		form.btnBookCar.performClick();
		assertEquals("Please Enter Pick Location", dialog());
	}

	@Test
	public void returnLocationsLeaveOutPreferredWhichShowsItsField() {
		form.icnCheckLoc.performClick();
		assertEquals(View.VISIBLE, form.findViewById(R.id.layout_return).getVisibility());
		assertEquals(Arrays.asList("Location", "Jurong", "Woodlands", "Changi Airport"), items(form.spnrReturnLoc));

		select(form.spnrPickLoc, 4);
		assertEquals(View.VISIBLE, form.edtMyLocation.getVisibility());
	}

	@Test
	public void untickedReturnPlaceIsNotBooked() {
		select(form.spnrPickLoc, 1);
		fillDatesAndTimes();
		form.icnCheckLoc.performClick();
		select(form.spnrReturnLoc, 2);
		// The second tap unticks the return check, so the chosen return place must not be stored.
		form.icnCheckLoc.performClick();
		form.btnBookCar.performClick();

		open(form, SelectVehicalActivity.class);
		SavePref pref = new SavePref(form);
		assertEquals(Arrays.asList("", ""), Arrays.asList(pref.getReturnLocation(), pref.getReturnLocationId()));
	}

	@Test
	public void typedOwnPlaceIsStoredOnOneTap() {
		select(form.spnrPickLoc, 4);
		fillDatesAndTimes();
		form.btnBookCar.performClick();
		// Choosing the preferred location with an empty typed field counts as a missing pick
		// location and opens nothing.
		assertEquals("Please Enter Pick Location", dialog());
		assertFalse(StandIn.started(form));

		form.edtMyLocation.setText("Changi Business Park");
		form.btnBookCar.performClick();
		open(form, SelectVehicalActivity.class);
		SavePref pref = new SavePref(form);
		// The typed place is stored with id 9 on the first tap of the book button.
		assertEquals("Changi Business Park 9", pref.getPickLocation() + " " + pref.getPickLocationId());

		form.edtMyLocation.setText("Tampines");
		form.btnBookCar.performClick();
		open(form, SelectVehicalActivity.class);
		assertEquals("Tampines", new SavePref(form).getPickLocation());
	}
}
