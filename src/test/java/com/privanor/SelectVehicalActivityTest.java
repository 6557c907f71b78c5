/*
 * Covers the car list SelectVehicalActivity shows after choose stores a search, and the
 * BookingActivity enquiry opened for a car not available on the chosen dates. The tests read row
 * views through row and rowText, filter by the search spinner, inspect the logged request URL, and
 * follow the enquiry to ThankUActivity or to the server's refusal. Each test starts the server in
 * startStandIn first.
 */
package com.privanor;

import static com.privanor.StandIn.carList;
import static com.privanor.StandIn.choose;
import static com.privanor.StandIn.dialog;
import static com.privanor.StandIn.open;
import static com.privanor.StandIn.row;
import static com.privanor.StandIn.started;
import static com.privanor.StandIn.text;
import static com.privanor.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The car list, and the enquiry for a car that is not available (BookingActivity). */
@RunWith(RobolectricTestRunner.class)
public class SelectVehicalActivityTest {

	@Before
	public void startStandIn() throws Exception {
		StandIn.start();
	}

	static String rowText(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsEveryCarAndFiltersByTaxonomy() throws Exception {
		choose("1", "Jurong", "2031-06-02", "10", "2031-06-04", "10", "No");
		SelectVehicalActivity list = carList();
		// All four cars are listed before any filter.
		assertEquals(4, list.listAdapter.getCount());
		View row = row(list, 0);
		assertEquals("Toyota Vios 5 2 4 $ 60.00 Select Vehicle", rowText(row, R.id.txt_car_name) + " "
				+ rowText(row, R.id.icn_people) + " " + rowText(row, R.id.icn_luggage) + " " + rowText(row, R.id.icn_car)
				+ " " + rowText(row, R.id.txt_car_sellprice) + " " + rowText(row, R.id.btn_select));
		// The not-available panel stays hidden for a car free on these dates.
		assertEquals(View.GONE, row.findViewById(R.id.relative).getVisibility());
		ImageView image = row.findViewById(R.id.img_car);
		// The car image loads after the row is built, so the test waits for a drawable.
		until(() -> image.getDrawable() != null);
		assertNotNull(image.getDrawable());

		// Each filter selection needs the main looper idled so the adapter is rebuilt before it is
		// counted.
		list.spnrSearch.setSelection(6);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.listAdapter.getCount());
		assertEquals("Mercedes E200", rowText(row(list, 0), R.id.txt_car_name));

		// A filter with no matches hides the list and shows the empty-list text in its place.
		list.spnrSearch.setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, list.listViewVehicals.getVisibility());
		assertEquals(View.VISIBLE, list.txtViewNoList.getVisibility());

		list.spnrSearch.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, list.listAdapter.getCount());
		assertEquals(View.VISIBLE, list.listViewVehicals.getVisibility());

		list.icnBack.performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void searchSendsPlaceAndDriverWhole() throws Exception {
		choose("5", "Changi Airport", "2031-06-02", "10", "2031-06-04", "10", "young_driver,probation_driver");
		carList();
		String url = "";
		for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("SelectVehicalActivity")) {
			// Keeps the last logged message that starts with Url, so a later request replaces an
			// earlier one.
			url = log.msg.startsWith("Url") ? log.msg : url;
		}
		// The space and the comma are percent-encoded. With no return place chosen, the return
		// location repeats the pick-up place.
		assertTrue(url, url.endsWith("&location=Changi%20Airport&return_location=Changi%20Airport"
				+ "&driver=young_driver%2Cprobation_driver"));
	}

	@Test
	public void closingListOrEnquiryBeforeTheAnswerClosesTheDialog() throws Exception {
		choose("1", "Jurong", "2031-06-02", "10", "2031-06-04", "10", "No");
		// The first case destroys the list before its answer; the second destroys an enquiry while
		// its submit is pending.
		StandIn.destroyWhileWaiting(() -> Robolectric.buildActivity(SelectVehicalActivity.class).setup(),
				list -> list.listAdapter != null);

		StandIn.destroyWhileWaiting(() -> {
			ActivityController<BookingActivity> enquiry = Robolectric.buildActivity(BookingActivity.class).setup();
			fill(enquiry.get(), "Tan Wei", "91234567", "Hello", "tan.wei");
			enquiry.get().btnSubmit.performClick();
			return enquiry;
		}, enquiry -> !dialog().equals("Please wait..."));
	}

	@Test
	public void enquiryForCarNotAvailableReachesThankYou() throws Exception {
		// For these dates, the test expects row 2, the Mercedes E200, to be unavailable.
		choose("1", "Jurong", "2027-01-11", "10", "2027-01-13", "10", "No");
		SelectVehicalActivity list = carList();
		View row = row(list, 2);
		assertEquals(View.VISIBLE, row.findViewById(R.id.relative).getVisibility());
		assertEquals("Sorry, Mercedes E200 Not Available for your Chosen Dates", rowText(row, R.id.text));

		// Selecting an unavailable car opens the enquiry screen, which carries the model code and
		// both dates.
		BookingActivity booking = StandIn.select(list, 2, BookingActivity.class);
		assertEquals("E200 2027-01-11 2027-01-13", text(booking, R.id.txt_car_modle) + " "
				+ text(booking, R.id.txt_pick_date) + " " + text(booking, R.id.txt_rtrn_date));
		fill(booking, "Tan Wei", "91234567", "Any other car that week?", "tan.wei@mail.sg");
		booking.btnSubmit.performClick();
		until(() -> started(booking));

		ThankUActivity thanks = open(booking, ThankUActivity.class);
		assertEquals(View.GONE, thanks.icnBack.getVisibility());
		assertEquals(View.GONE, thanks.icnGift.getVisibility());
	}

	static void fill(BookingActivity booking, String name, String phone, String message, String email) {
		booking.edtName.setText(name);
		booking.edtPhone.setText(phone);
		booking.edtMessage.setText(message);
		booking.edtMail.setText(email);
	}

	@Test
	public void enquiryRefusedByServerShowsItsMessage() throws Exception {
		BookingActivity booking = Robolectric.buildActivity(BookingActivity.class).setup().get();
		fill(booking, "Tan Wei", "91234567", "Hello", "tan.wei");
		booking.btnSubmit.performClick();
		StandIn.untilAnswered();

		// The email reaches the server unchecked, and the server's refusal text is shown; no
		// activity starts.
		assertEquals("Please enter a valid email address: tan.wei is not one", dialog());
		assertEquals(null, shadowOf(booking).peekNextStartedActivity());
	}

	@Test
	public void emptyFieldStopsEnquiryInOrder() {
		BookingActivity booking = Robolectric.buildActivity(BookingActivity.class).setup().get();
		String[] dialogs = { "Please enter your Name", "Please enter your Phone number", "Please enter your Message",
				"Please enter your Mail Id" };
		EditText[] fields = { booking.edtName, booking.edtPhone, booking.edtMessage, booking.edtMail };
		// Each tap reports the first empty field, and filling it with x moves the next tap to the
		// following one, in the order name, phone, message, mail.
		for (int i = 0; i < dialogs.length; i++) {
			booking.btnSubmit.performClick();
			assertEquals(dialogs[i], dialog());
			fields[i].setText("x");
		}
		booking.icnBack.performClick();
		assertTrue(booking.isFinishing());
	}
}
