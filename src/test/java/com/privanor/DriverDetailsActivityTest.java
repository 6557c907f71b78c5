/*
 * Drives DriverDetailsActivity, reached from RateActivity's accept button after choose stores a
 * Jurong booking. openDetails picks a car by list position, and fill sets the four text fields.
 * The tests then check the price breakdown, the order of submit checks, the driver flags and what
 * the server's answer does.
 */
package com.privanor;

import static com.privanor.StandIn.carList;
import static com.privanor.StandIn.choose;
import static com.privanor.StandIn.dialog;
import static com.privanor.StandIn.open;
import static com.privanor.StandIn.rate;
import static com.privanor.StandIn.row;
import static com.privanor.StandIn.started;
import static com.privanor.StandIn.text;
import static com.privanor.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import items.SavePref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Driver details for two weekdays, of a Toyota Vios at SGD 60 a day or a Mazda 3 at SGD 80. */
@RunWith(RobolectricTestRunner.class)
public class DriverDetailsActivityTest {

	ActivityController<DriverDetailsActivity> screen;
	DriverDetailsActivity details;

	@Before
	public void startStandIn() throws Exception {
		StandIn.start();
		// From the 3rd to the 5th, with a return hour earlier than the pick-up hour, is charged as
		// two days.
		choose("1", "Jurong", "2032-05-03", "10", "2032-05-05", "09", "No");
	}

	/** Only the booking test books, and it takes another car than the other tests. */
	void openDetails(int position) throws Exception {
		RateActivity rate = rate(position);
		rate.btnAccept.performClick();
		screen = StandIn.opening(rate, DriverDetailsActivity.class);
		details = screen.get();
	}

	void fill(String firstName) {
		details.edtFname.setText(firstName);
		details.edtLname.setText("Tan");
		details.edtEmail.setText("wei.tan@mail.sg");
		details.edtPhn.setText("91234567");
	}

	static String dialogText(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void bookingReachesThankYouAndTakesTheCar() throws Exception {
		openDetails(1);
		assertEquals("Mazda 3 SGD 160.0 Singapore: +65", text(details, R.id.txt_car_title) + " "
				+ text(details, R.id.txt_totalcost) + " " + details.spnrPhn.getItemAtPosition(0));
		details.btnShowDialog.performClick();
		Dialog breakdown = ShadowDialog.getLatestDialog();
		// The Mazda 3 at SGD 80 for two days gives 160, with no location charge.
		assertEquals("Rental Rate: SGD 80.00 x 2 | Location charges: SGD 0 | Total Price: SGD 160.0",
				dialogText(breakdown, R.id.txt_rental_rate) + " | " + dialogText(breakdown, R.id.txt_loc_rate) + " | "
						+ dialogText(breakdown, R.id.txt_total_rate));
		breakdown.findViewById(R.id.btn_close).performClick();
		assertFalse(breakdown.isShowing());

		fill("Wei");
		details.icnCheck.performClick();
		details.btnSubmit.performClick();
		until(() -> started(details));
		open(details, ThankUActivity.class);

		// After the booking, row 1 of a newly opened car list shows its not-available panel.
		assertEquals(View.VISIBLE, row(carList(), 1).findViewById(R.id.relative).getVisibility());
	}

	@Test
	public void refusedBookingShowsWhyAndClosingBeforeTheAnswerClosesTheDialog() throws Exception {
		openDetails(0);
		fill("Wei");
		details.icnCheck.performClick();
		// Clearing the stored pick-up date after the screen opened makes the server refuse the
		// booking with a missing-field message.
		new SavePref(details).setPickUpDate("");
		details.btnSubmit.performClick();
		// The loading dialog stays up until the answer arrives, so the test waits for it to be
		// replaced.
		until(() -> !dialog().equals("Loading..."));
		assertEquals("Missing field: pickup_date", dialog());
		assertFalse(started(details));

		// Submits again and destroys the screen while the request is pending. The condition waits
		// until the loading dialog is gone.
		StandIn.destroyWhileWaiting(() -> {
			details.btnSubmit.performClick();
			return screen;
		}, closed -> !dialog().equals("Loading..."));
	}

	@Test
	public void termsOpenAndTheirBackIconCloses() throws Exception {
		openDetails(0);
		details.txtTerms.performClick();
		TermsAndConditionsActivity terms = open(details, TermsAndConditionsActivity.class);
		assertTrue(text(terms, R.id.textView).contains("subject to the following terms and conditions"));
		terms.findViewById(R.id.icn_back).performClick();
		assertTrue(terms.isFinishing());
	}

	@Test
	public void submitChecksTermsAndNameAndSendsDriverFlags() throws Exception {
		openDetails(0);
		fill("Wei");
		// Terms are checked before name and phone, whatever those fields hold.
		details.btnSubmit.performClick();
		assertEquals("Please Accept Terms and Conditions", dialog());

		fill("");
		details.icnCheck.performClick();
		details.btnSubmit.performClick();
		assertEquals("Please Enter Your Name", dialog());
		// Both flags stay 0 while the stored driver is No.
		assertEquals("0 0", details.probation_driver + " " + details.young_driver);

		fill("Wei");
		details.edtPhn.setText("");
		details.btnSubmit.performClick();
		assertEquals("Please Enter Your Phone Number", dialog());

		// Flags are read from the stored driver on each submit, so the comma-joined pair sets both
		// to 1.
		new SavePref(details).setDriver("young_driver,probation_driver");
		details.btnSubmit.performClick();
		assertEquals("1 1", details.probation_driver + " " + details.young_driver);
	}
}
