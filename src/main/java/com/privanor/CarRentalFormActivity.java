/*
 * Runs a car rental booking form. On creation it fetches the locations and blocked days from a web
 * service. The user then fills in pick-up and return details through spinners, date pickers and
 * checkbox icons. Each spinner listener copies its selection into a field, and the book button
 * reads those fields in a fixed order before saving them to preferences and opening the vehicle
 * screen. A Saturday date swaps in a shorter hour list, and choosing the last hour of a list cuts
 * the minutes down to "00". The return-location list is built from locList when its checkbox is
 * ticked, so it only has entries once the location response has been parsed.
 */
package com.privanor;

import adapter.SpinnerAdapter;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import items.LocationItems;
import items.SavePref;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import network.AppController;
import network.WSContants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.Util;

public class CarRentalFormActivity extends FragmentActivity implements
		View.OnClickListener {
	/**
	 * The three check icons switch between the check and check1 drawables, and each one's state is
	 * kept in a matching count field.
	 */
	ImageView icnBack, btnBookCar, icnI, icnCheckLoc, icnCheckYngDriver,
			icnCheckProbDriver;
	EditText edtMyLocation;
	TextView txtPickDate, txtRtrnDate;
	LinearLayout linrLayoutReturn;
	DatePickerDialog dpdPick, dpdRtrn;
	Calendar cal;
	Spinner spnrReturnLoc, spnrPickMin, spnrRtrnMin, spnrPickHr, spnrRtrnHr,
			spnrPickLoc;
	ArrayList<String> pickminList, returnminList;
	ArrayList<String> pickHourList, returnHourList;
	SpinnerAdapter adapter;
	ArrayAdapter<String> pickHourAdapter, returnHourAdapter, pickMinAdapter, rtrnsMinAdapter;
	String pickLocation = "";
	String pickLocationId;
	String rtrnLocationId = "";
	String pickHr, pickMin, returnHr, returnMin;
	String returnLocation = "";

	/**
	 * These are 0/1 toggle flags. countLoc shows or hides the return-location block, and the two
	 * driver flags decide the driver string saved on booking.
	 */
	int countLoc = 0, countYngDriver = 0, countProbDriver = 0;
	String driver, flightdetails;

	/**
	 * locList holds the parsed location records. locations holds a "Location" header followed by
	 * the same names in the same order, and the listeners match the two by name.
	 */
	ArrayList<LocationItems> locList = new ArrayList<LocationItems>();
	ArrayList<String> locations;
	/**
	 * Rebuilt on each tick of the return checkbox: a "Location" header plus every location except
	 * "My Preferred Location".
	 */
	ArrayList<String> rtrnLocation;

	/**
	 * Stays on the "Return Date" placeholder until an allowed return day is chosen, and the book
	 * button checks this field rather than the text view.
	 */
	String strReturnDate = "Return Date";

	private static final String TAG = "CarRentalFormActivity";
	/**
	 * Today's date, captured in onCreate and used as the starting date shown by both pickers.
	 */
	int day, month, year;
	String maxDate, minDate;
	/**
	 * Blocked days as yyyy-MM-dd strings, matched by string equality against the formatted picked
	 * date. Each response appends to this list and nothing clears it.
	 */
	ArrayList<String> dates = new ArrayList<String>();
	/** The "Please wait..." dialog, closed at destroy if no answer has closed it. */
	ProgressDialog progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rental_form_activity);

		spnrPickHr = (Spinner) findViewById(R.id.spnr_pick_hour);
		spnrRtrnHr = (Spinner) findViewById(R.id.spnr_rtrn_hour);
		spnrPickMin = (Spinner) findViewById(R.id.spnr_pick_min);
		spnrRtrnMin = (Spinner) findViewById(R.id.spnr_rtrn_min);
		spnrPickLoc = (Spinner) findViewById(R.id.edt_location);
		spnrReturnLoc = (Spinner) findViewById(R.id.edt_return_location);

		icnI = (ImageView) findViewById(R.id.icn_i);
		edtMyLocation = (EditText) findViewById(R.id.edtTxt_prefered_loc);
		icnBack = (ImageView) findViewById(R.id.icn_back);
		// The back icon stays in the layout but cannot be seen.
		icnBack.setVisibility(View.INVISIBLE);

		ImageView giftIcon = (ImageView) findViewById(R.id.gift_icn);

		giftIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(CarRentalFormActivity.this,
						NotificationActivity.class);
				startActivity(in);

			}
		});

		txtPickDate = (TextView) findViewById(R.id.txt_pickup_date);
		txtRtrnDate = (TextView) findViewById(R.id.edt_return_date);
		linrLayoutReturn = (LinearLayout) findViewById(R.id.linr_layout_return);

		icnCheckYngDriver = (ImageView) findViewById(R.id.btn_young_driver);
		icnCheckProbDriver = (ImageView) findViewById(R.id.btn_probation_driver);

		btnBookCar = (ImageView) findViewById(R.id.btn_book);

		// Snapshot of the moment the form opened; both pickers take their earliest day from its
		// day of month.
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);

		icnI.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new Util().createDialog(CarRentalFormActivity.this,
						"Age 23 and below/Less than 2 years of experince. Limited to certain cars.");
			}
		});

		// The return-location block stays hidden until the location checkbox is ticked.
		final View view = findViewById(R.id.layout_return);
		view.setVisibility(View.GONE);

		icnCheckLoc = (ImageView) findViewById(R.id.img_check_loc);
		icnCheckLoc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ticking rebuilds the list from the current locList, so locations that arrive
				// after an earlier tick show up on the next tick. With an empty locList only the
				// header appears.
				if (countLoc == 0) {
					icnCheckLoc.setImageResource(R.drawable.check1);
					countLoc = 1;
					rtrnLocation = new ArrayList<String>();
					view.setVisibility(View.VISIBLE);
					rtrnLocation.add("Location");
					for (int i = 0; i < locList.size(); i++) {
						if (!locList.get(i).getLocation()
								.equals("My Preferred Location")) {
							rtrnLocation.add(locList.get(i).getLocation());
						}
					}
					SpinnerAdapter returnadapter = new SpinnerAdapter(
							CarRentalFormActivity.this, rtrnLocation);
					spnrReturnLoc.setAdapter(returnadapter);
				} else {
					icnCheckLoc.setImageResource(R.drawable.check);
					countLoc = 0;
					view.setVisibility(View.GONE);
					// Unchecking clears the return name and id.
					returnLocation = "";
					rtrnLocationId = "";

				}
			}
		});
		txtPickDate.setOnClickListener(this);
		txtRtrnDate.setOnClickListener(this);
		icnCheckYngDriver.setOnClickListener(this);
		icnCheckProbDriver.setOnClickListener(this);
		btnBookCar.setOnClickListener(this);

		// Index 0 of each minute and hour list is a placeholder that the book button rejects.
		pickminList = new ArrayList<String>();
		pickminList.add("Minutes");
		pickminList.add("00");
		pickminList.add("15");
		pickminList.add("30");
		pickminList.add("45");
		Log.e(TAG, "minList==" + pickminList);

		returnminList = new ArrayList<String>();
		returnminList.add("Minutes");
		returnminList.add("00");
		returnminList.add("15");
		returnminList.add("30");
		returnminList.add("45");
		Log.e(TAG, "minList==" + returnminList);

		// h runs from 9 to 17 and only 9 needs a zero pad, giving "Hours","09","10",…,"17", ten
		// entries in all.
		pickHourList = new ArrayList<String>();
		pickHourList.add("Hours");
		for (int h = 9; h <= 17; h++) {

			if (h < 10) {
				pickHourList.add("0" + h);
			} else {
				pickHourList.add(String.valueOf(h));
			}

		}

		returnHourList = new ArrayList<String>();
		returnHourList.add("Hours");
		for (int h = 9; h <= 17; h++) {

			if (h < 10) {
				returnHourList.add("0" + h);
			} else {
				returnHourList.add(String.valueOf(h));
			}

		}

		pickHourAdapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, pickHourList);
		returnHourAdapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, returnHourList);

		pickMinAdapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, pickminList);
		rtrnsMinAdapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, returnminList);

		spnrPickHr.setAdapter(pickHourAdapter);
		spnrRtrnHr.setAdapter(returnHourAdapter);
		spnrRtrnMin.setAdapter(rtrnsMinAdapter);
		spnrPickMin.setAdapter(pickMinAdapter);

		// The request runs asynchronously, so the pick-location spinner gets its adapter later, in
		// the response handler.
		getLocationsTask();

		spnrPickLoc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Every selection first shows the return layout; choosing the preferred location
				// hides it again below.
				linrLayoutReturn.setVisibility(View.VISIBLE);
				// Position 0 is the header. It hides the free-text field but leaves pickLocation
				// and pickLocationId as they were.
				if (position == 0) {
					edtMyLocation.setVisibility(View.GONE);
				} else {
					// Matches by name, so if names repeat the last match wins. pickLocation
					// changes only when a match is found.
					for (int i = 0; i < locList.size(); i++) {
						if (locList.get(i).getLocation()
								.equals(locations.get(position))) {
							pickLocationId = locList.get(i).getLid();
							flightdetails=locList.get(i).getFlightdetails();
							edtMyLocation.setVisibility(View.GONE);
							pickLocation = locations.get(position);
							Log.e(TAG, "pickLocation===" + pickLocationId);
						}
					}

					// This entry needs a typed address, so the text field appears and the return
					// layout is hidden.
					if (pickLocation.equals("My Preferred Location")) {
						edtMyLocation.setVisibility(View.VISIBLE);
						linrLayoutReturn.setVisibility(View.GONE);
					}
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spnrReturnLoc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The header sets "Location", which the book button rejects. While the checkbox is
				// unticked returnLocation stays "", which passes that check.
				if (position == 0) {
					returnLocation = "Location";
				} else {

					returnLocation = rtrnLocation.get(position);
					// The id is looked up by name in locList; if no name matches, the previous id
					// is kept.
					for (int i = 0; i < locList.size(); i++) {
						if (locList.get(i).getLocation()
								.equals(rtrnLocation.get(position))) {
							rtrnLocationId = locList.get(i).getLid();
						}
					}
					Log.e(TAG, "rtrnLocationId==" + rtrnLocationId);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spnrPickHr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The size test picks out the last hour. On a weekday the list has ten entries, so
				// position 9 ("17") gets minutes "00" only; on the Saturday list of six, position
				// 5 ("13") does.
				pickHr = pickHourList.get(position);
				// the last hour only offers full hour
				if (position+ 1 == pickHourList.size()) {
					setPickMinsList(0);
				}
				else{
					setPickMinsList(1);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spnrRtrnHr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				returnHr = returnHourList.get(position);
				if (position+ 1 == returnHourList.size()) {
					setReturnMinsList(0);
				}
				else{
					setReturnMinsList(1);
				}
			
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Reads from whichever minute list setPickMinsList last installed, so the position matches
		// the list currently shown.
		spnrPickMin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				pickMin = pickminList.get(position);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spnrRtrnMin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				returnMin = returnminList.get(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
		// progress is set by getLocationsTask during onCreate.
		progress.dismiss();
		super.onDestroy();
	}

	/**
	 * Shows a non-cancelable progress dialog, then sends a GET for WSContants.GET_LOC through the
	 * app-wide Volley queue. Volley delivers the success or error callback on the main thread, and
	 * either one closes the dialog.
	 */
	public void getLocationsTask() {

		final ProgressDialog pDialog = new ProgressDialog(this);
		progress = pDialog;
		pDialog.setMessage("Please wait...");
		pDialog.setCancelable(false);
		pDialog.show();

		String url = WSContants.GET_LOC;
		Log.e(TAG, "Url......." + url);
		RequestQueue queue = AppController.getInstance().getRequestQueue();
		StringRequest myReq = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.e("Resoponse", response + "..");
						pDialog.dismiss();
						try {
							// A response replaces locList and locations wholesale, whereas dates
							// is only appended to.
							locList = new ArrayList<LocationItems>();
							locations = new ArrayList<String>();
							locations.add("Location");
							// Expects an object whose "body" holds a "location" array and a
							// "dates" array. A missing key or malformed JSON lands in the catch:
							// whatever was parsed stays in locList, but the spinner gets no
							// adapter.
							JSONObject object = new JSONObject(response
									.toString());
							JSONObject bodyObject = object.getJSONObject("body");

							JSONArray jsonArray = bodyObject
									.getJSONArray("location");
							JSONArray arryDates = bodyObject
									.getJSONArray("dates");

							// blocked dates, kept as yyyy-MM-dd
							for (int j = 0; j < arryDates.length(); j++) {
								// Keeps the first ten characters, so a value that starts with a
								// yyyy-MM-dd date keeps only that date. A value shorter than ten
								// characters throws StringIndexOutOfBoundsException.
								String date = arryDates.getJSONObject(j)
										.getString(
												"field_hide_specefic_dates_value")
										.substring(0, 10);
								dates.add(date);
							}

							Log.e(TAG, "dates==" + dates);

							// Item i of the array becomes locList index i and locations index i+1,
							// because the header occupies index 0.
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject bodyObj = jsonArray.getJSONObject(i);
								LocationItems items = new LocationItems();
								items.setLocation(bodyObj.getString("location"));
								items.setLid(bodyObj.getString("lid"));
								items.setLvalue(bodyObj.getString("lvalue"));
								items.setFlightdetails(bodyObj
										.getString("flightdetails"));
								items.setWeight(bodyObj.getString("weight"));
								locations.add(bodyObj.getString("location"));
								locList.add(items);

								Log.e(TAG,
										"Loaction list=="
												+ locList.get(i).getLocation());
							}

							Log.e(TAG, "rtrnLocation===" + locations);

							adapter = new SpinnerAdapter(
									CarRentalFormActivity.this, locations);

							spnrPickLoc.setAdapter(adapter);

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// On failure only the dialog closes. locList stays as it was, so the return
				// checkbox lists just its header.
				pDialog.dismiss();
				Log.e("Resoponse errror", error + "..");

			}
		});
		queue.add(myReq);

	}

	/**
	 * Saturday hours run from 9 to 13: "Hours","09","10","11","12","13", six entries. The field
	 * and the adapter are both replaced, so the hour listener reads the new list.
	 */
	public void setPickHourList() {

		pickHourList = new ArrayList<String>();
		pickHourList.add("Hours");
		for (int h = 9; h <= 13; h++) {
			if (h < 10) {
				pickHourList.add("0" + h);

			} else {
				pickHourList.add(String.valueOf(h));
			}
		}
		pickHourAdapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, pickHourList);
		spnrPickHr.setAdapter(pickHourAdapter);
	}

	/**
	 * Status 0 installs the header plus "00"; status 1 installs all quarter hours. Any other value
	 * keeps the old list but still installs a fresh adapter, which replaces the current selection.
	 */
	public void setPickMinsList(int status) {
		if (status == 0) {
			pickminList = new ArrayList<String>();
			pickminList.add("Minutes");
			pickminList.add("00");
		
		}
		else if(status == 1){
			 pickminList = new ArrayList<String>();
			pickminList.add("Minutes");
			pickminList.add("00");
			pickminList.add("15");
			pickminList.add("30");
			pickminList.add("45");
			
			Log.e(TAG, "minList==" + pickminList);
		}
		
		pickMinAdapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, pickminList);
		spnrPickMin.setAdapter(pickMinAdapter);

	}
	/**
	 * Mirrors setPickMinsList for the return minute spinner.
	 */
	public void setReturnMinsList(int status) {
		if (status == 0) {
			returnminList = new ArrayList<String>();
			returnminList.add("Minutes");
			returnminList.add("00");
		}
		else if(status == 1){
			 returnminList = new ArrayList<String>();
			 returnminList.add("Minutes");
			 returnminList.add("00");
			 returnminList.add("15");
			 returnminList.add("30");
			 returnminList.add("45");
				Log.e(TAG, "minList==" + returnminList);
		}
		rtrnsMinAdapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, returnminList);
		spnrRtrnMin.setAdapter(rtrnsMinAdapter);

	}

	/**
	 * Mirrors setPickHourList, putting the Saturday hours 9 to 13 on the return hour spinner.
	 */
	public void setRtrnHourList() {
		returnHourList = new ArrayList<String>();
		returnHourList.add("Hours");
		for (int h = 9; h <= 13; h++) {
			if (h < 10) {
				returnHourList.add("0" + h);

			} else {
				returnHourList.add(String.valueOf(h));
			}
		}
		returnHourAdapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, returnHourList);
		spnrRtrnHr.setAdapter(returnHourAdapter);
	}

	/**
	 * pickDate stays null until a pick-up date has been chosen; the return picker uses it to set
	 * its earliest day.
	 */
	Date pickDate = null, rtrnDate;

	@Override
	public void onClick(View v) {
		// Changing the pick-up date wipes the return date (text, field and Date), so the return
		// date has to be picked again afterwards.
		if (v == txtPickDate) {
			txtRtrnDate.setText("Return Date");
			rtrnDate=null;
			strReturnDate = "Return Date";
			dpdPick = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							// A fresh Calendar keeps the current time of day, so pickDate carries
							// the clock time and only its year, month and day come from the
							// picker.
							Calendar calendar = Calendar.getInstance();
							calendar.set(Calendar.MONTH, monthOfYear);
							calendar.set(Calendar.YEAR, year);
							calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
							pickDate = calendar.getTime();
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy-MM-dd");
							// The blocked-date test runs first, so a blocked Saturday shows the
							// error and the hour list is not shortened.
							if(dates.contains(sdf.format(pickDate))){
								txtPickDate.setText("Pick Date");
								new Util().createDialog(CarRentalFormActivity.this,
										"Can't select this day please pick another day");

							}
							// Saturday: shorter opening hours
							else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
								setPickHourList();
								txtPickDate.setText(sdf.format(pickDate));
							} 
							else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
								txtPickDate.setText("Pick Date");
								new Util().createDialog(CarRentalFormActivity.this,
										"Can't Select Sunday please pick another day");

							} else {
								txtPickDate.setText(sdf.format(pickDate));

							}

							// Recorded even when the day was rejected above.
							maxDate = sdf.format(pickDate);
							Log.e("ACTivity Tag", "maximum datee===" + maxDate);

						}
					}, year, month, day);
			DatePicker dp = dpdPick.getDatePicker();

			// The earliest day is today plus two, and lenient Calendar rolls past the month's end.
			// Example: opening on the 10th gives a minimum of the 12th and, after adding 28 days,
			// a maximum 28 days after the 12th.
			Calendar c = Calendar.getInstance();
			c.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 2);
			dp.setMinDate(c.getTimeInMillis());

			c.add(Calendar.DAY_OF_MONTH, 28);
			dp.setMaxDate(c.getTimeInMillis());

			Log.e(TAG, "Day of week==" + c.get(Calendar.DAY_OF_WEEK));
			Log.e(TAG, "Min date Out==" + dp.getMinDate());
			Log.e(TAG, "Max date Out==" + dp.getMaxDate());
			dpdPick.show();

		}

		if (v == txtRtrnDate) {

			dpdRtrn = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							Calendar calendar = Calendar.getInstance();
							calendar.set(Calendar.MONTH, monthOfYear);
							calendar.set(Calendar.YEAR, year);
							calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
							rtrnDate = calendar.getTime();
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy-MM-dd");
							// The same order of checks as for pick-up. A rejected day leaves the
							// "Return Date" text, which the copy below stores back into
							// strReturnDate, so booking stays blocked.
							if(dates.contains(sdf.format(rtrnDate))){
								txtRtrnDate.setText("Return Date");
								new Util().createDialog(CarRentalFormActivity.this,
										"Can't select this day please pick another day");

							} 
							else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
								setRtrnHourList();
								txtRtrnDate.setText(sdf.format(rtrnDate));
							}
							else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
								new Util().createDialog(CarRentalFormActivity.this,
										"Can't Select Sunday please pick another day");
								txtRtrnDate.setText("Return Date");

							} else {
								txtRtrnDate.setText(sdf.format(rtrnDate));

							}

							strReturnDate = txtRtrnDate.getText().toString();
							Log.e(TAG, "strReturnDate" + strReturnDate);

						}
					}, year, month, day);
			DatePicker dp = dpdRtrn.getDatePicker();

			// A fresh calendar at the current time, used to compute the picker's maximum.
			Calendar calendar = Calendar.getInstance();
			Log.e(TAG, "Max date pickDate==" + pickDate);
			try {
				// With pickDate null, this call throws NullPointerException and the catch applies
				// the default two-day window. With a date set, equals(null) is false, so the else
				// branch runs.
				if (pickDate.equals(null)) {
					calendar.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 2);
					dp.setMinDate(calendar.getTimeInMillis());
					calendar.add(Calendar.DAY_OF_MONTH, 28);
					dp.setMaxDate(calendar.getTimeInMillis());
					Log.e(TAG, "Null walla if");
				}

				else {
					// The earliest return is the pick-up moment itself, while the latest is
					// counted from today. A pick-up 20 days ahead therefore leaves a 10-day return
					// window.
					long startDate = pickDate.getTime();
					dp.setMinDate(startDate);
					calendar.add(Calendar.DAY_OF_MONTH, 30);
					dp.setMaxDate(calendar.getTimeInMillis());

				}
			} 
			catch (NullPointerException ex) {
				// no pick-up date chosen yet
				ex.printStackTrace();
				calendar.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 2);
				dp.setMinDate(calendar.getTimeInMillis());
				calendar.add(Calendar.DAY_OF_MONTH, 28);
				dp.setMaxDate(calendar.getTimeInMillis());
			}
			Log.e(TAG, "Min date Out==" + dp.getMinDate());
			Log.e(TAG, "Max date Out==" + dp.getMaxDate());
			dpdRtrn.show();
		}

		// Each tap flips the icon and its flag between 0 and 1.
		if (v == icnCheckYngDriver) {
			if (countYngDriver == 0) {
				icnCheckYngDriver.setImageResource(R.drawable.check1);
				countYngDriver = 1;
			} else {
				icnCheckYngDriver.setImageResource(R.drawable.check);
				countYngDriver = 0;
			}
		}
		if (v == icnCheckProbDriver) {
			if (countProbDriver == 0) {
				icnCheckProbDriver.setImageResource(R.drawable.check1);
				countProbDriver = 1;
			} else {
				icnCheckProbDriver.setImageResource(R.drawable.check);
				countProbDriver = 0;
			}
		}
		// Checks run in this order and only the first failure shows a dialog. The return date is
		// checked before the pick-up date, and the return location is checked last.
		if (v == btnBookCar) {

			if (strReturnDate.equals("Return Date")) {
				new Util().createDialog(CarRentalFormActivity.this,
						"Please Enter Return Date");

			} else if (txtPickDate.getText().toString()
					.equals("Pick Date")) {
				new Util().createDialog(CarRentalFormActivity.this,
						"Please Enter Pick Date");
			}
			else if ("Location".equals(spnrPickLoc.getSelectedItem())) {
				new Util().createDialog(CarRentalFormActivity.this,
						"Please Enter Pick Location");
			}

			else if (pickLocation.equals("My Preferred Location")
					&& edtMyLocation.getText().toString().equals("")) {
				new Util().createDialog(CarRentalFormActivity.this,
						"Please Enter Pick Location");
			} else if (pickHr.equals("Hours")) {
				new Util().createDialog(CarRentalFormActivity.this,
						"Please Enter Pick Hour");
			} else if (pickMin.equals("Minutes")) {
				new Util().createDialog(CarRentalFormActivity.this,
						"Please Enter Pick Minute");
			}

			else if (returnHr.equals("Hours")) {
				new Util().createDialog(CarRentalFormActivity.this,
						"Please Enter Return Hour");
			} else if (returnMin.equals("Minutes")) {
				new Util().createDialog(CarRentalFormActivity.this,
						"Please Enter Return Minute");
			}

			else if (returnLocation.equals("Location")) {
				new Util().createDialog(CarRentalFormActivity.this,
						"Please Enter Return Location");
			}

			else {
				// Saves every field to preferences before starting the next screen. For a
				// preferred location, the id saved is the one belonging to the "My Preferred
				// Location" entry.
				SavePref pref = new SavePref(getApplicationContext());
				// "My Preferred Location" stores the typed place under its own id.
				pref.setPickLocation(pickLocation.equals("My Preferred Location")
						? edtMyLocation.getText().toString() : pickLocation);
				pref.setPickLocationId(pickLocationId);
				pref.setReturnLocation(returnLocation);
				pref.setReturnLocationId(rtrnLocationId);
				pref.setPickUpDate(txtPickDate.getText().toString());
				pref.setReturnDate(txtRtrnDate.getText().toString());
				pref.setPickUpHour(pickHr);
				pref.setReturnHour(returnHr);
				pref.setPickMinutes(pickMin);
				pref.setReturnMinutes(returnMin);
				pref.setFlightdetails(flightdetails);

				// Both flags give "young_driver,probation_driver", one flag gives its own name,
				// and neither gives "No".
				if (countYngDriver == 1 && countProbDriver == 1) {
					driver = "young_driver,probation_driver";
				} else if (countYngDriver == 1) {
					driver = "young_driver";
				} else if (countProbDriver == 1) {
					driver = "probation_driver";
				} else {
					driver = "No";
				}
				pref.setDriver(driver);
				Intent in = new Intent(CarRentalFormActivity.this,
						SelectVehicalActivity.class);
				startActivity(in);

			}
		}

	}

}
