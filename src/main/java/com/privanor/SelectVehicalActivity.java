/*
 * Lets the user pick a rental car for booking details saved earlier. onCreate reads the pickup and
 * return dates, times, locations and driver from SavePref into fields. Each onResume calls
 * getVehicals, which sends those fields as a Volley GET query, turns the JSON body array into
 * VehicalItems in vehicalsList and shows them through VehicalAdapter. Each successful load then
 * calls getSearchList, which fills the spinner with fixed category names and filters vehicalsList
 * by taxonomy when one is chosen. The fields must be read in onCreate before onResume builds the
 * URL, and the progress field is shared with onDestroy.
 */
package com.privanor;

import adapter.VehicalAdapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import items.ExtraItems;
import items.SavePref;
import items.VehicalItems;

import java.util.ArrayList;
import java.util.regex.Pattern;

import network.AppController;
import network.WSContants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself only for the back icon; the gift icon and the spinner use
 * their own anonymous listeners.
 */
public class SelectVehicalActivity extends Activity implements View.OnClickListener

{

	ListView listViewVehicals;
	VehicalAdapter listAdapter;
	/**
	 * Only return_location gets an initial empty string; onCreate overwrites all seven from
	 * SavePref before any request uses them.
	 */
	String pickup_date, return_date, pickup_time, return_time, location, driver, return_location = "";
	/**
	 * Created once and reused: each successful response clears and refills this same object, and
	 * getSearchList keeps a reference to it, so the spinner filter always reads the latest load.
	 */
	ArrayList<VehicalItems> vehicalsList = new ArrayList<VehicalItems>();
	private static final String TAG = SelectVehicalActivity.class.getSimpleName();
	ImageView icnBack;
	ArrayList<String> searchList;
	Spinner spnrSearch;
	String searchedCar;
	ArrayAdapter adapter;
	/**
	 * The list shown after a spinner choice; for the first spinner entry it is the full list
	 * object itself, not a copy.
	 */
	ArrayList<VehicalItems> carList;
	TextView txtViewNoList, txtCarName;
	/** The "Please wait..." dialog, closed at destroy if no answer has closed it. */
	ProgressDialog progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehical_selection_activity);
		icnBack = (ImageView)findViewById(R.id.icn_back);
		listViewVehicals = (ListView)findViewById(R.id.listview_desired_car);
		spnrSearch = (Spinner)findViewById(R.id.spnr_search);
		txtViewNoList = (TextView)findViewById(R.id.txt_no_item);
		SavePref pref = new SavePref(getApplicationContext());

		pickup_date = pref.getPickUpDate();
		return_date = pref.getReturnDate();
		// Built by plain concatenation with a colon and no padding, so the request carries the
		// hour and minutes exactly as SavePref returns them.
		pickup_time = "" + pref.getPickUpHour() + ":" + pref.getPickMinutes();
		return_time = "" + pref.getReturnHour() + ":" + pref.getReturnMinutes();
		location = pref.getPickLocation();
		return_location = pref.getReturnLocation();
		driver = pref.getDriver();
		// An empty return location means the car goes back where it was picked up, so the pickup
		// location is copied in and the request always names both.
		if(return_location.equals(""))
		{
			return_location = location;
		}

		ImageView giftIcon=(ImageView) findViewById(R.id.gift_icn);

		// Opens NotificationActivity on top without finishing this screen, so going back returns
		// here and onResume fetches the list again.
		giftIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				Intent in = new Intent(SelectVehicalActivity.this, NotificationActivity.class);
				startActivity(in);
			}
		});

		Log.e(TAG, "pickup_date==" + pickup_date);
		Log.e(TAG, "return_date==" + return_date);
		Log.e(TAG, "pickup_time==" + pickup_time);
		Log.e(TAG, "pickLocation==" + location);
		Log.e(TAG, "return_location==" + return_location);
		Log.e(TAG, "driver==" + driver);
		Log.e(TAG, "returnLocationId==" + pref.getReturnLocationId());
		Log.e(TAG, "pickLocationId==" + pref.getPickLocationId());

		// Routed to this activity's onClick, which finishes only when the clicked view is icnBack.
		icnBack.setOnClickListener(this);
	}

	@Override 
	protected void onResume() {
		super.onResume();

		// Fetching here rather than in onCreate requests the list on first display and again every
		// time the user returns to this screen.
		getVehicals();
	}

	@Override
	protected void onDestroy() {
		// Only the dialog from the latest getVehicals call is held here, because each call
		// overwrites the field; it is closed before super.onDestroy while the activity is still
		// alive.
		progress.dismiss();
		super.onDestroy();
	}

	public void getVehicals()
	{
		// Kept in a final local so the listeners below close the dialog this call opened, even if
		// a later call has replaced the progress field.
		final ProgressDialog pDialog = new ProgressDialog(this);
		progress = pDialog;
		// Showing progress dialog before making http request
		pDialog.setMessage("Please wait...");
		// The user cannot dismiss the dialog; it stays up until Volley calls one of the two
		// listeners below, or the screen is destroyed.
		pDialog.setCancelable(false);
		pDialog.show();
		// The first parameter is appended with no leading separator, so GET_VEHICALS must end
		// exactly where the query string begins.
		StringBuilder url = new StringBuilder(WSContants.GET_VEHICALS);
		// Dates and times are sent as stored; only the three free-text values below go through
		// Uri.encode, which percent-escapes spaces and reserved characters, e.g. a location of A B
		// is sent as A%20B.
		url.append("pickup_date=" + pickup_date);
		url.append("&pickup_time=" + pickup_time);
		url.append("&return_date=" + return_date);
		url.append("&return_time=" + return_time);
		url.append("&location=" + Uri.encode(location));
		url.append("&return_location=" + Uri.encode(return_location));
		url.append("&driver=" + Uri.encode(driver));
		Log.e(TAG, "Url" + url.toString());
		// The queue is shared app-wide through AppController; adding a request returns at once and
		// one of the listeners runs later.
		RequestQueue queue = AppController.getInstance().getRequestQueue();
		StringRequest myReq = new StringRequest(Request.Method.GET, url.toString(),
				new Response.Listener<String>() {
			// Volley delivers responses on the main thread, so views can be updated directly in
			// this listener.
			@Override
			public void onResponse(String response) {
				Log.e("Resoponse", response + "..");
				// Closed before parsing, so the dialog goes away even when the JSON below throws.
				pDialog.dismiss();
				try {
					JSONObject obj = new JSONObject(response);


					// A reply that is not a JSON object or has no body array throws here, before
					// the clear below, so the list from the previous load stays on screen.
					JSONArray arr = obj.getJSONArray("body");

					// onResume reloads the list, so drop the results of any earlier load
					vehicalsList.clear();
					for(int i=0; i<arr.length(); i++)
					{
						VehicalItems item = new VehicalItems();

						JSONObject bodyObj = arr.getJSONObject(i);
						// getString turns numbers and booleans into their text form but throws if
						// a key is absent, so one missing key in any car sends control to the
						// catch and leaves vehicalsList holding only the cars parsed before it.
						item.setVid(bodyObj.getString("vid"));
						item.setNid(bodyObj.getString("nid"));
						item.setModel(bodyObj.getString("model"));
						item.setList_price(bodyObj.getString("list_price"));
						item.setCost(bodyObj.getString("cost"));
						item.setSell_price(bodyObj.getString("sell_price"));
						item.setWeight(bodyObj.getString("weight"));
						item.setWeight_units(bodyObj.getString("weight_units"));
						item.setLength(bodyObj.getString("length"));
						item.setWidth(bodyObj.getString("width"));
						item.setHeight(bodyObj.getString("height"));
						item.setLength_units(bodyObj.getString("length_units"));
						item.setPkg_qty(bodyObj.getString("pkg_qty"));
						item.setTitle(bodyObj.getString("title"));
						item.setDefault_qty(bodyObj.getString("default_qty"));
						item.setOrdering(bodyObj.getString("ordering"));
						item.setShippable(bodyObj.getString("shippable"));
						item.setField_number_of_doors_value(bodyObj.getString("field_number_of_doors_value"));
						item.setField_num_of_passengers_value(bodyObj.getString("field_num_of_passengers_value"));
						item.setIs_availble(bodyObj.getString("is_availble"));
						item.setImage(bodyObj.getString("image"));
						item.setField_pieces_of_luggage_value(bodyObj.getString("field_pieces_of_luggage_value"));
						item.setField_car_model(bodyObj.getString("field_car_model"));
						item.setField_weekend_charges_value(bodyObj.getString("field_weekend_charges_value"));
						item.setField_data_field_car_transmission(bodyObj.getString("field_data_field_car_transmission"));
						item.setTaxonomy(bodyObj.getString("taxonomy"));
						item.setField_data_field_fuel_type(bodyObj.getString("field_data_field_fuel_type"));

						// Every car must carry an extra array, even an empty one, or getJSONArray
						// throws and ends the parse.
						JSONArray extraArray = bodyObj.getJSONArray("extra");
						ArrayList<ExtraItems> extraList = new ArrayList<ExtraItems>();
						for(int j=0; j<extraArray.length(); j++)
						{

							JSONObject extraObj = extraArray.getJSONObject(j);
							ExtraItems extItems = new ExtraItems();
							extItems.setCost(extraObj.getString("cost"));
							extItems.setName(extraObj.getString("name"));
							extItems.setPrice(extraObj.getString("price"));
							extraList.add(extItems);
							// The same list object is set on every pass, so the item ends up with
							// all its extras; when extra is empty this never runs and the item
							// keeps whatever extras list VehicalItems starts with.
							item.setExtrasList(extraList);
							// Logs the first extra on every pass, not the one just added.
							Log.e(TAG, "extraList==" + extraList.get(0).getName());

						}
						vehicalsList.add(item);
					}
					// A new adapter is built on each load over the refilled vehicalsList.
					listAdapter = new VehicalAdapter(SelectVehicalActivity.this, vehicalsList);
					listViewVehicals.setAdapter(listAdapter);
					txtViewNoList.setVisibility(View.GONE);
					Log.e(TAG, "vehicals List==" + vehicalsList);
					// Rebuilds the spinner from scratch, replacing its adapter and its selection
					// listener.
					getSearchList(vehicalsList);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network or server error the dialog is closed and the list from any earlier
				// load is left as it was.
				pDialog.dismiss();
				Log.e("Resoponse errror", error + "..");
			}
		});

		queue.add(myReq);
	}

	/**
	 * The categories are fixed strings, not taken from arrayList, so a category can match no cars
	 * and a car whose taxonomy fits none of them is reachable only through the first entry. The
	 * listener captures arrayList, which is vehicalsList, so a later reload that refills that list
	 * changes what the filter sees.
	 */
	public void getSearchList(final ArrayList<VehicalItems> arrayList)
	{
//		arrayList: contains all the cars (List)
//		search list arraylist contains the car model taxonomies
		searchList = new ArrayList<String>();
		// Position 0 is a prompt; choosing it shows every car.
		searchList.add("Search your Desired car");
		searchList.add("Compact");
		searchList.add("Economy");
		searchList.add("Honda");
		searchList.add("Intermidiate");
		searchList.add("Low Emission");
		searchList.add("Luxury");
		searchList.add("MPV");
		searchList.add("premium");
		searchList.add("SubCompact");

		adapter = new ArrayAdapter<String>(SelectVehicalActivity.this, android.R.layout.simple_spinner_item, searchList);
		spnrSearch.setAdapter(adapter);
		Log.e(TAG, "searchList size==" + searchList.size());
		Log.e(TAG, "searchList==" + searchList);
		spnrSearch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{

				searchedCar = searchList.get(position);
				Log.e(TAG, "selectedCar==" + searchedCar);
				// A fresh list on each selection, so matches from an earlier choice never carry
				// over.
				carList = new ArrayList<VehicalItems>();
				if(position != 0)
				{
//					searched car contains the car model taxonomy searched
					for(int i=0; i<arrayList.size(); i++)
					{
						// A case-sensitive test for the whole word in the taxonomy text, so
						// "Compact" leaves out cars whose taxonomy is "SubCompact".
						if(arrayList.get(i).getTaxonomy().matches(".*\\b" + Pattern.quote(searchedCar) + "\\b.*"))
						{
							// Pattern.quote makes the category literal, so the space in Low
							// Emission is matched as written: a taxonomy of Eco Low Emission
							// matches, while EcoLow Emission does not, since no word boundary
							// falls before Low.
							carList.add(arrayList.get(i));
							Log.e(TAG, "searchedCar===" + searchedCar);
						}
					}

					// With no match the list view is hidden and the message shown; the adapter is
					// left as it was until a later selection replaces it.
					if(carList.size() == 0)
					{
						listViewVehicals.setVisibility(View.GONE);
						txtViewNoList.setVisibility(View.VISIBLE);
					}
					else
					{
						Log.e(TAG, "carlist===" + carList);
						listViewVehicals.setVisibility(View.VISIBLE);
						txtViewNoList.setVisibility(View.GONE);
						listAdapter = new VehicalAdapter(SelectVehicalActivity.this, carList);
						listViewVehicals.setAdapter(listAdapter);
					}

				}
				else
				{
					// Restores the full list and makes the list view visible again, undoing an
					// earlier choice that matched nothing and hid it.
					carList = arrayList;
					listAdapter = new VehicalAdapter(SelectVehicalActivity.this, arrayList);
					listViewVehicals.setAdapter(listAdapter);
					listViewVehicals.setVisibility(View.VISIBLE);
					txtViewNoList.setVisibility(View.GONE);
				}


			}


			// Left empty: the list keeps whatever the last selection showed.
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		// Reference comparison against the one view registered with this listener; any other view
		// is ignored.
		if(v == icnBack)
		{
			finish();
		}

	}
}
