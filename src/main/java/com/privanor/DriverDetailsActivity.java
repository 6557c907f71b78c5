/*
 * Collects the driver's name, email and phone on the last booking screen, shows a price breakdown,
 * and posts the whole booking to the rental endpoint. onCreate reads the chosen car, the option
 * list and the position from the launching Intent, takes prices from SavePref and computes the
 * extras, while two spinner listeners keep salutation and phnCode current. A submit click runs
 * setData to fill the booking fields from the form, the Intent and SavePref, then validates the
 * form and starts submitCarTask. That task posts in the background and parses the answer on the UI
 * thread, opening the thank-you screen or showing the server's message. The activity fields are
 * the shared state passed between these steps.
 */
package com.privanor;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import items.OptionItems;
import items.SavePref;
import items.VehicalItems;

import java.util.ArrayList;
import java.util.Arrays;

import network.WSContants;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import util.Util;

public class DriverDetailsActivity extends Activity implements View.OnClickListener {

	private static final String TAG = "D Details Activity";
	// Edit Texts
	EditText edtFname, edtLname, edtEmail, edtPhn;
	Spinner spnrPhn;
	TextView txtTotalCost, txtCarTitle, dTxtDriver, dTxtRntl, dTxtExtras,
			dTxtLoc, dTxtTotal, dTxtWkend, dBtnClose, dTxtChild, dTxtGps,
			dTxtSurcharge;

	// Spinner salutation
	String salutation;
	ArrayAdapter adapter;
	ArrayList<String> salutationList;
	Spinner spnrSalutation;

	// Textviews
	TextView txtTerms, btnSubmit;
	ImageView icnCheck, icnBack;
	/**
	 * Terms checkbox state: 0 is unchecked and 1 is checked; icnCheck clicks toggle it, and submit
	 * requires 1.
	 */
	int countTerms = 0;

	LinearLayout btnShowDialog;

	// Spinner code
	String phnCode;
	/**
	 * Display strings of the phone-code spinner, in the same order as its adapter, so one spinner
	 * position indexes both.
	 */
	ArrayList<String> arrayList;

	ArrayList<VehicalItems> vehicalList;
	ArrayList<OptionItems> optnList;
	/**
	 * Index of the chosen car in vehicalList, parsed from the "position" string extra.
	 */
	int position;

	// Strings
	String driver_name;// salutation + first name + last name
	String driver_email;
	String driver_phone; // phn code + phn no
	String pickup_date;
	String pickup_hour;
	String pickup_mintues;
	String pickup_location;
	String pick_location_text; // Pick location text
	String return_date;
	String return_hour;
	String return_mintues;
	String probation_driver;
	String young_driver;
	String car_return_location;
	String car_id;
	String booking_total_price;
	String booking_basic_price;
	String return_location;
	String flightdetails;
	String booking_process;
	String booking_status;
	String drop_location_text;
	String model;
	String driversurcharge;
	String weekcharge;
	String fuel;
	String discount;
	String malaysia_surcharge;
	String gps;
	String child_seat;
	String car_name;
	String status;
	String locationPrice;

	SavePref pref;// Sharedpref

	/**
	 * Number of rental days from the "dayCount" extra; it multiplies the extras and appears in the
	 * rental-rate line of the price dialog.
	 */
	int dayCount = 0;

	/** The "Loading..." dialog of a sent booking, closed at destroy if no answer has closed it. */
	ProgressDialog progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.final_activity);
		pref = new SavePref(getApplicationContext());
		txtTerms = (TextView) findViewById(R.id.txt_terms_and_conditions);
		icnCheck = (ImageView) findViewById(R.id.icnCheck);
		icnBack = (ImageView) findViewById(R.id.icn_back);
		spnrSalutation = (Spinner) findViewById(R.id.spnr_salutation);

		btnSubmit = (TextView) findViewById(R.id.btn_submit);

		edtFname = (EditText) findViewById(R.id.edt_first_name);
		edtLname = (EditText) findViewById(R.id.edt_last_name);
		edtEmail = (EditText) findViewById(R.id.edt_email);
		edtPhn = (EditText) findViewById(R.id.edt_phn);

		spnrPhn = (Spinner) findViewById(R.id.spnr_phn);

		txtTotalCost = (TextView) findViewById(R.id.txt_totalcost);
		txtCarTitle = (TextView) findViewById(R.id.txt_car_title);

		btnShowDialog = (LinearLayout) findViewById(R.id.btn_dialog);

		salutationList = new ArrayList<String>();
		salutationList.add("Mr.");
		salutationList.add("Ms.");
		salutationList.add("Dr.");
		salutationList.add("Prof.");
		salutationList.add("Ing.");

		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, salutationList);
		spnrSalutation.setAdapter(adapter);

		getCountryCodes();

		// The Intent must carry "vehicalList", "optnList", a numeric "position" string and a
		// "dayCount" string; a non-numeric position or day count makes parseInt throw
		// NumberFormatException here.
		vehicalList = (ArrayList<VehicalItems>) getIntent().getSerializableExtra(
				"vehicalList");
		optnList = (ArrayList<OptionItems>) getIntent().getSerializableExtra(
				"optnList");
		position = Integer.parseInt(getIntent().getStringExtra("position"));

		txtCarTitle.setText(vehicalList.get(position).getTitle());

		
		Log.e("D Details Activity", "vehicalList==" + vehicalList);
		Log.e("D Details Activity", "optnList==" + optnList);
		Log.e("D Details Activity", "position==" + position);

		Log.e("D Details Activity", "totalCost==" + getIntent().getStringExtra("totalCost"));
		
		car_id = vehicalList.get(position).getVid();

		// These values are provisional: setData sets car_id, the prices and the surcharge again,
		// adding the "SGD " prefix, before each submit.
		booking_basic_price = vehicalList.get(position).getSell_price();
		booking_total_price = getIntent().getStringExtra("totalCost");

		driversurcharge = pref.getSubcharge();

		weekcharge = getIntent().getStringExtra("weekcharge");
		fuel = vehicalList.get(position).getField_data_field_fuel_type();

		dayCount = Integer.parseInt(getIntent().getStringExtra("dayCount").toString());

		// Extras are charged per day when a day count is given
		if (dayCount > 0) {
			
			// Example: dayCount 3 and a stored seat price of "5" give 3 * 5.0 = 15.0, stored as
			// "15.0"; an empty stored price yields "0" rather than a parse failure.
			if (!pref.getSeatPrice().equals("")) {
				child_seat = String.valueOf(dayCount * Double.parseDouble(pref.getSeatPrice()));
			} else {
				child_seat = "0";
			}
			
			if (!pref.getGpsPrice().equals("")) {
				gps = String.valueOf(dayCount * Double.parseDouble(pref.getGpsPrice()));
			} else {
				gps = "0";
			}
			
			if (!pref.getSurchargePrice().equals("")) {
				malaysia_surcharge = String.valueOf(dayCount * Double.parseDouble(pref.getSurchargePrice()));
			} else {
				malaysia_surcharge = "0";
			}
		} else {
			// With no day count the stored per-item prices are used unchanged, including an empty
			// string if none was stored.
			child_seat = pref.getSeatPrice();
			gps = pref.getGpsPrice();
			malaysia_surcharge = pref.getSurchargePrice();
		}

		// Until the spinner reports a selection phnCode stays null; for an entry such as "Abc:
		// +12" it becomes "+12".
		spnrPhn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapter, View v,
					int position, long id) {

				// The entry reads "country: +code"; the phone number takes the "+code" alone.
				phnCode = arrayList.get(position).substring(arrayList.get(position).indexOf("+"));

			}

			@Override
			public void onNothingSelected(final AdapterView<?> parent) {
				// Do nothing
			}

		});
		ImageView giftIcon = (ImageView) findViewById(R.id.gift_icn);
		giftIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(DriverDetailsActivity.this,
						NotificationActivity.class);
				startActivity(in);
			}
		});
		spnrSalutation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(final AdapterView<?> parent,
					final View view, final int position, final long id) {

				// salutation stays null until the spinner reports a selection; setData places it
				// directly before the first name.
				salutation = salutationList.get(position);

			}

			@Override
			public void onNothingSelected(final AdapterView<?> parent) {
			}
		});

		txtTotalCost.setText(getIntent().getStringExtra("totalCost"));

		// The terms line is built from two spans, the agreement phrase in red followed by the
		// Saturday hours note in black; a tap anywhere on txtTerms opens the terms screen.
		Spannable word = new SpannableString("I agree to terms & conditions");
		word.setSpan(new ForegroundColorSpan(Color.RED), 0, word.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txtTerms.setText(word);

		Spannable wordTwo = new SpannableString(
				" & pickup/Drop-off on Saturdays apply only from 9AM to 1PM");
		wordTwo.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
				wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		txtTerms.append(wordTwo);

		// All five views share this activity's onClick, which tells them apart by identity.
		icnBack.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		btnShowDialog.setOnClickListener(this);
		icnCheck.setOnClickListener(this);
		txtTerms.setOnClickListener(this);
	}

	/**
	 * Turns each CountryCodes resource entry "code:country" into "country: +code" and binds the
	 * list to the phone spinner; for example "12:Abc" becomes "Abc: +12". Each entry needs a
	 * colon, because without one substring(0, -1) throws StringIndexOutOfBoundsException.
	 */
	public void getCountryCodes() {

		String[] countryCodes = getResources().getStringArray(
				R.array.CountryCodes);

		ArrayList<String> arrayListCodes = new ArrayList<String>(
				Arrays.asList(countryCodes));
		arrayList = new ArrayList<String>();

		// Entries are "code:country"; shown as "country: +code"
		for (int i = 0; i < arrayListCodes.size(); i++) {
			String entry = arrayListCodes.get(i);
			String country = entry.substring(entry.indexOf(":") + 1, entry.length());
			String code = entry.substring(0, entry.indexOf(":"));
			arrayList.add(country.concat(": +").concat(code));

		}
		ArrayAdapter adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, arrayList);
		spnrPhn.setAdapter(adapter);

	}

	/**
	 * Fills every booking field that submitCarTask sends, reading the form, the launching Intent
	 * and SavePref. It runs on each submit click before validation, so the fields reflect the
	 * latest input. The week charge, basic price, driver surcharge and discount get an "SGD "
	 * prefix here; the total and the extras do not.
	 */
	public void setData() {
		// Strings
		driver_name = salutation + edtFname.getText().toString() + " "
				+ edtLname.getText().toString();// salutation + first name + last name
		driver_email = edtEmail.getText().toString();
		driver_phone = phnCode + edtPhn.getText().toString(); // phn code + phn no

		weekcharge = "SGD " + getIntent().getStringExtra("weekcharge");

		car_id = vehicalList.get(position).getVid();
		booking_basic_price = "SGD " + vehicalList.get(position).getSell_price();
		booking_total_price = getIntent().getStringExtra("totalCost");

		driversurcharge = "SGD " + pref.getSubcharge();

		pickup_date = pref.getPickUpDate();
		pickup_hour = pref.getPickUpHour();
		pickup_mintues = pref.getPickMinutes();
		pickup_location = pref.getPickLocationId(); // Pick up location id
		pick_location_text = pref.getPickLocation();

		return_date = pref.getReturnDate();
		return_hour = pref.getReturnHour();
		return_mintues = pref.getReturnMinutes();
		model = vehicalList.get(position).getModel();
		discount = "SGD " + getIntent().getStringExtra("discount");

		car_name = txtCarTitle.getText().toString();
		// An empty return location id means the car goes back where it was picked up, so the
		// pickup id and text are reused and car_return_location is "0"; otherwise the return
		// values are used and the flag is "1".
		if (pref.getReturnLocationId().equals("")) {
			return_location = pref.getPickLocationId();
			drop_location_text = pref.getPickLocation();
			car_return_location = "0";

		} else {
			return_location = pref.getReturnLocationId();
			drop_location_text = pref.getReturnLocation();
			car_return_location = "1";
		}
		// The stored driver type maps to two flags: "probation_driver" gives 1 and 0,
		// "young_driver" gives 0 and 1, "No" gives 0 and 0, and any other value sets both to 1.
		if (pref.getDriver().equals("probation_driver")) {
			probation_driver = "1";
			young_driver = "0";
		} else if (pref.getDriver().equals("young_driver")) {
			probation_driver = "0";
			young_driver = "1";
		} else if (pref.getDriver().equals("No")) {
			probation_driver = "0";
			young_driver = "0";
		} else {
			probation_driver = "1";
			young_driver = "1";
		}
		flightdetails = pref.getFlightdetails();

	}

	@Override
	public void onClick(View v) {
		if (v == icnCheck) {
			if (countTerms == 0) {
				icnCheck.setImageResource(R.drawable.check1);
				countTerms = 1;
			} else {
				countTerms = 0;
				icnCheck.setImageResource(R.drawable.check);
			}
		}
		if (v == icnBack) {
			finish();
		}
		// setData and the debug logging run before validation, so the fields are filled even when
		// a dialog rejects the form.
		if (v == btnSubmit) {
			setData();
			Log.e("D Details Activity", "driver_namevar==" + driver_name);
			Log.e("D Details Activity", "driver_emailvar==" + driver_email);
			Log.e("D Details Activity", "driver_phonevar==" + driver_phone);
			Log.e("D Details Activity", "pickup_location==" + pickup_location);
			Log.e("D Details Activity", "pickup_hour==" + pickup_hour);
			Log.e("D Details Activity", "pickup_mintues===" + pickup_mintues);
			Log.e("D Details Activity", "pickup_date==" + pickup_date);
			Log.e("D Details Activity",
					"pick_location_text==" + pick_location_text);
			Log.e("D Details Activity", "return_location==" + return_location);
			Log.e("D Details Activity", "return_date==" + return_date);
			Log.e("D Details Activity", "return_hour==" + return_hour);
			Log.e("D Details Activity", "return_mintues==" + return_mintues);
			Log.e("D Details Activity",
					"drop_location_text==" + drop_location_text);
			Log.e("D Details Activity", "car_id==" + car_id);
			Log.e("D Details Activity", "car_return_location=="
					+ car_return_location);
			Log.e("D Details Activity",
					"booking_basic_price==" + booking_basic_price);
			Log.e("D Details Activity",
					"booking_total_price==" + booking_total_price);
			Log.e("D Details Activity", "flightdetails==" + flightdetails);
			Log.e("D Details Activity", "driversurcharge==" + driversurcharge);
			Log.e("D Details Activity", "weekcharge==" + weekcharge);
			Log.e("D Details Activity", "model==" + model);
			Log.e("D Details Activity", "fuel==" + fuel);
			Log.e("D Details Activity", "discount==" + discount);
			Log.e("D Details Activity", "malaysia_surcharge==" + malaysia_surcharge);
			Log.e("D Details Activity", "gps==" + gps);
			Log.e("D Details Activity", "child_seat==" + child_seat);
			Log.e("D Details Activity", "car_name==" + car_name);
			// The checks run in this order and only the first failing one is reported: first name,
			// phone, email, last name, then the terms box. A new submitCarTask starts only when
			// all of them pass.
			if (edtFname.getText().toString().equals("")) {
				new Util().createDialog(this, "Please Enter Your Name");
			} else if (edtPhn.getText().toString().equals("")) {
				new Util().createDialog(this, "Please Enter Your Phone Number");
			} else if (driver_email.equals("")) {
				new Util().createDialog(this, "Please Enter Email");
			} else if (edtLname.getText().toString().equals("")) {
				new Util().createDialog(this, "Please Enter Last Name");
			} else if (countTerms == 0) {
				new Util().createDialog(this,
						"Please Accept Terms and Conditions");
			} else {

				// A fresh task is built each time because an AsyncTask instance can be executed
				// only once.
				new submitCarTask().execute();

			}
		}
		if (v == btnShowDialog) {
			// The breakdown dialog is rebuilt on each click and its TextViews are looked up again,
			// so the d* fields point at the latest dialog.
			final Dialog dialog = new Dialog(DriverDetailsActivity.this,
					R.style.Theme_Dialog);
			dialog.setContentView(R.layout.dialog);
			dialog.show();

			dTxtDriver = (TextView) dialog.findViewById(R.id.txt_driver_rate);
			dTxtRntl = (TextView) dialog.findViewById(R.id.txt_rental_rate);
			dTxtExtras = (TextView) dialog.findViewById(R.id.txt_Extras_rate);
			dTxtLoc = (TextView) dialog.findViewById(R.id.txt_loc_rate);
			dTxtTotal = (TextView) dialog.findViewById(R.id.txt_total_rate);
			dTxtWkend = (TextView) dialog.findViewById(R.id.txt_weekend_rate);

			dTxtChild = (TextView) dialog.findViewById(R.id.txt_child);
			dTxtGps = (TextView) dialog.findViewById(R.id.txt_gps);
			dTxtSurcharge = (TextView) dialog.findViewById(R.id.txt_surchrge);

			dBtnClose = (TextView) dialog.findViewById(R.id.btn_close);
			
			// The extras are shown as computed in onCreate, so with a day count they are already
			// totals for all days.
			dTxtChild.setText("Child Seat: SGD " + child_seat);
			dTxtGps.setText("GPS: SGD " + gps);
			dTxtSurcharge.setText("Malaysia Surcharge: SGD " + malaysia_surcharge);

			dBtnClose.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			// Example: a sell price of "40" and dayCount 3 show "Rental Rate: SGD 40.00 x 3"; the
			// sell price must parse as a double.
			dTxtRntl.setText("Rental Rate: "
					+ "SGD "
					+ String.format(
							"%.2f",
							Double.parseDouble(vehicalList.get(position)
									.getSell_price())) + " x "+ dayCount);
			// Pickup location id "5" shows a location charge of 80 and any other id shows 0.
			if (pref.getPickLocationId().equals("5")) {
				dTxtLoc.setText("Location charges: SGD 80");
			} else
				dTxtLoc.setText("Location charges: SGD 0");
			Log.e("D Details Activity", "Seat Price" + pref.getSeatPrice());
			Log.e("D Details Activity", "Gps Price" + pref.getGpsPrice());
			Log.e("D Details Activity", "Surcharge Price" + pref.getSurchargePrice());
			
			dTxtDriver.setText("Driver Surcharge Apply: " + "SGD "
					+ pref.getSubcharge());
			dTxtWkend.setText("Weekend: SGD "
					+ getIntent().getStringExtra("weekcharge"));
			dTxtTotal.setText("Total Price: "
					+ getIntent().getStringExtra("totalCost"));
		}
		if (v == txtTerms) {
			Intent in = new Intent(this, TermsAndConditionsActivity.class);
			startActivity(in);
		}
	}

	@Override
	protected void onDestroy() {
		// progress is null until a booking is sent, hence the check; dismissing it here keeps the
		// dialog from outliving the activity window.
		if (progress != null) {
			progress.dismiss();
		}
		super.onDestroy();
	}

	/*
	 * Submits the booking form to the server
	 */

	public class submitCarTask extends AsyncTask<String, String, String> {

		/**
		 * Created together with the task, and handed to the activity's progress field in
		 * onPreExecute so that onDestroy can close it.
		 */
		ProgressDialog dialog = new ProgressDialog(DriverDetailsActivity.this);

		@Override
		protected String doInBackground(String... params) {
			String responseStr = "";
			try {

				HttpClient client = new DefaultHttpClient();

				HttpPost postMethod = new HttpPost(
						WSContants.RENTAL);

				MultipartEntity entity = new MultipartEntity(
						HttpMultipartMode.BROWSER_COMPATIBLE);

				entity.addPart("pickup_location", new StringBody(
						pickup_location));
				entity.addPart("pickup_date", new StringBody(pickup_date));
				entity.addPart("pickup_mintues", new StringBody(pickup_mintues));
				entity.addPart("pickup_hour", new StringBody(pickup_hour));
				entity.addPart("return_location",
						new StringBody(return_location));
				entity.addPart("return_date", new StringBody(return_date));
				entity.addPart("return_hour", new StringBody(return_hour));
				entity.addPart("return_mintues", new StringBody(return_mintues));
				entity.addPart("probation_driver", new StringBody(
						probation_driver));
				entity.addPart("young_driver", new StringBody(young_driver));
				entity.addPart("car_return_location", new StringBody(
						car_return_location));
				entity.addPart("car_id", new StringBody(car_id));
				entity.addPart("booking_total_price", new StringBody(
						booking_total_price));
				entity.addPart("booking_basic_price", new StringBody(
						booking_basic_price));
				entity.addPart("driver_name", new StringBody(driver_name));
				entity.addPart("driver_email", new StringBody(driver_email));
				entity.addPart("driver_phone", new StringBody(driver_phone));
				entity.addPart("flightdetails", new StringBody(flightdetails));
				// Booking type, status and process are fixed values in every request, not taken
				// from the form.
				entity.addPart("booking_type", new StringBody("Pay Later"));
				entity.addPart("booking_status", new StringBody("Confirmed"));
				entity.addPart("booking_process", new StringBody("pending"));
				entity.addPart("pick_location_text", new StringBody(
						pick_location_text));
				entity.addPart("drop_location_text", new StringBody(
						drop_location_text));
				entity.addPart("driversurcharge",
						new StringBody(driversurcharge));
				entity.addPart("weekcharge", new StringBody(weekcharge));
				entity.addPart("field_car_model", new StringBody(model));
				entity.addPart("field_data_field_fuel_type", new StringBody(
						fuel));
				entity.addPart("discount_value", new StringBody(discount));
				// The extras hold bare numbers, which the price dialog also shows after its own
				// "SGD ", so the prefix is added only here.
				entity.addPart("malaysia_surcharge", new StringBody("SGD "+malaysia_surcharge));
				entity.addPart("gps", new StringBody("SGD "+gps));
				entity.addPart("child_seat", new StringBody("SGD "+child_seat));
				entity.addPart("field_car_name", new StringBody(car_name));

				postMethod.setEntity(entity);

				HttpResponse response = client.execute(postMethod);

				HttpEntity resEntity = response.getEntity();
				if (resEntity != null) {
					responseStr = EntityUtils.toString(resEntity).trim();
					Log.e(TAG, "Response: " + responseStr);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return responseStr;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress = dialog;
			dialog.setMessage("Loading...");
			dialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.e(TAG, "result " + result);
			try {
				JSONObject obj = new JSONObject(result);
				String code = obj.getJSONObject("status").getString("code");

				if (code.equals("1")) {

					Intent intent = new Intent(DriverDetailsActivity.this,
							ThankUActivity.class);
					startActivity(intent);
				} else {
					new Util().createDialog(DriverDetailsActivity.this,
							obj.getJSONObject("status").getString("message"));
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
				new Util().createDialog(DriverDetailsActivity.this,
						"The booking could not be sent, please try again");
			}

			// Reached after success, a server message or a JSONException alike, so the loading
			// dialog closes in each of these cases.
			dialog.dismiss();
		}

	}
}
