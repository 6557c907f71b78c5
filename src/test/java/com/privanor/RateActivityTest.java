/*
 * Checks RateActivity's prices after choose stores a booking and rate opens the list's car at a
 * given position. Five days of SGD 60 is 300, and two weekend days of SGD 20 add 40, for a base
 * total of 340. Each test adds one factor to that base: a coupon, an extra, a driver surcharge or
 * the airport location.
 */
package com.privanor;

import static com.privanor.StandIn.carList;
import static com.privanor.StandIn.choose;
import static com.privanor.StandIn.dialog;
import static com.privanor.StandIn.open;
import static com.privanor.StandIn.rate;
import static com.privanor.StandIn.row;
import static com.privanor.StandIn.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rate of the list's first car, a Toyota Vios at SGD 60 a day and SGD 20 a weekend day, from
 * Friday 10:00 to Tuesday 11:00: four days, one more for the later return time, and a Saturday and
 * a Sunday.
 */
@RunWith(RobolectricTestRunner.class)
public class RateActivityTest {

	@Before
	public void startStandIn() throws Exception {
		StandIn.start();
	}

	static void chooseDriver(String pickLocationId, String pickLocation, String driver) {
		choose(pickLocationId, pickLocation, "2030-03-01", "10", "2030-03-05", "11", driver);
	}

	static String total(RateActivity rate) {
		return text(rate, R.id.txt_total_price);
	}

	@Test
	public void rateCountsDaysAndWeekendAndAcceptHandsThemOn() throws Exception {
		chooseDriver("1", "Jurong", "No");
		RateActivity rate = rate(0);
		assertEquals("VIOS-15 | Jurong 2030-03-01, 10:00 hrs | SGD 60.00 x 5 | SGD 20 x 2", text(rate, R.id.txt_car_name)
				+ " | " + text(rate, R.id.txt_pick_tym) + " | " + text(rate, R.id.txt_arriaval_rate) + " | "
				+ text(rate, R.id.txt_wkend_charges));
		// 300 for the days plus 40 for the weekend gives 340.
		assertEquals("SGD 340.0", total(rate));

		rate.btnAccept.performClick();
		Intent next = open(rate, DriverDetailsActivity.class).getIntent();
		// The intent carries the total text, the day count, a discount of 0 and the weekend charge
		// of 2 × 20.
		assertEquals("SGD 340.0 5 0 40.0", next.getStringExtra("totalCost") + " " + next.getStringExtra("dayCount") + " "
				+ next.getStringExtra("discount") + " " + next.getStringExtra("weekcharge"));
	}

	@Test
	public void returnAtNoonCountsItsDay() throws Exception {
		choose("1", "Jurong", "2030-03-04", "10", "2030-03-06", "12", "No");
		RateActivity rate = rate(1);
		// From Monday 10:00 to Wednesday 12:00 is two days plus one for the later return, so 3 ×
		// 80 = 240 with no weekend charge.
		assertEquals("MAZDA-3 | SGD 80.00 x 3 | SGD 240.0", text(rate, R.id.txt_car_name) + " | "
				+ text(rate, R.id.txt_arriaval_rate) + " | " + total(rate));
	}

	@Test
	public void validCouponLowersTotal() throws Exception {
		chooseDriver("1", "Jurong", "No");
		RateActivity rate = rate(0);
		rate.edtCouponCode.setText("SAVE10");
		rate.btnGet.performClick();
		StandIn.untilAnswered();

		// SAVE10 takes 10% of 340, which is 34, leaving 306.
		assertEquals("A Discount of SGD 34.00 has been applied to you order", dialog());
		assertEquals("SGD 306.0", total(rate));
	}

	@Test
	public void invalidOrEmptyCouponShowsWhy() throws Exception {
		chooseDriver("1", "Jurong", "No");
		RateActivity rate = rate(0);
		rate.btnGet.performClick();
		assertEquals("Please add your coupon code", dialog());

		rate.edtCouponCode.setText("OLD15");
		rate.btnGet.performClick();
		StandIn.untilAnswered();
		assertEquals("This coupon expired on 2025-12-31", dialog());
		// An expired coupon leaves the total unchanged.
		assertEquals("SGD 340.0", total(rate));
	}

	@Test
	public void extraTogglesItsPricePerDay() throws Exception {
		chooseDriver("1", "Jurong", "No");
		RateActivity rate = rate(0);
		assertEquals(View.VISIBLE, rate.layChild.getVisibility());
		assertEquals(View.VISIBLE, rate.layGps.getVisibility());
		assertEquals("SGD 50.00 x 5", text(rate, R.id.txt_surcharge_price));

		rate.icnCheckSeat.performClick();
		// Ticking the seat raises the total by 50, and unticking restores it.
		assertEquals("SGD 390.0", total(rate));
		rate.icnCheckSeat.performClick();
		assertEquals("SGD 340.0", total(rate));
	}

	@Test
	public void driverChoiceAddsItsSurcharge() throws Exception {
		// Each row holds the stored driver, the expected surcharge text and the total. 5 × 15 = 75
		// gives 415, 5 × 10 = 50 gives 390, and 5 × 25 = 125 gives 465.
		String[][] drivers = { { "probation_driver", "5 x SGD 15", "SGD 415.0" },
				{ "young_driver", "SGD 10 x 5", "SGD 390.0" },
				{ "young_driver,probation_driver", "SGD 25.0 x 5", "SGD 465.0" } };
		for (String[] driver : drivers) {
			chooseDriver("1", "Jurong", driver[0]);
			RateActivity rate = rate(0);
			assertEquals(driver[1], text(rate, R.id.txt_subcharge_price));
			assertEquals(driver[2], total(rate));
		}
	}

	@Test
	public void closingBeforeTheAnswerClosesTheDialog() throws Exception {
		chooseDriver("1", "Jurong", "No");
		SelectVehicalActivity list = carList();
		row(list, 0).findViewById(R.id.btn_select).performClick();
		// The rate screen is destroyed while its request is pending. The condition waits for the
		// stored subcharge to be filled.
		StandIn.destroyWhileWaiting(() -> StandIn.opening(list, RateActivity.class),
				rate -> !rate.pref.getSubcharge().isEmpty());
	}

	@Test
	public void pickUpAtLocationFiveAsksFlightAndCharges80() throws Exception {
		chooseDriver("5", "Changi Airport", "No");
		RateActivity rate = rate(0);
		assertEquals(View.VISIBLE, rate.layFlightydetails.getVisibility());
		assertEquals(View.VISIBLE, rate.layLctnCharges.getVisibility());
		// Location 5 shows the flight and location-charge fields, and the total rises from 340 to
		// 420.
		assertEquals("SGD 420.0", total(rate));
	}
}
