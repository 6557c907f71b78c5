/*
 * Shows a list of notification texts fetched from the server. onCreate hides the gift icon, wires
 * the back icon and calls notificationTask, which shows a non-cancelable progress dialog and
 * queues a Volley GET on the app-wide request queue. The success listener dismisses the dialog and
 * binds the strings of the response's "body" array to the list through NotificationAdapter, while
 * the error listener only dismisses and logs. onDestroy dismisses the same dialog through the
 * progress field.
 */
package com.privanor;

import adapter.NotificationAdapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;

import network.AppController;
import network.WSContants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends Activity 
{
	private static final String TAG = "Notification Activity";
	private ImageView icnGift,icnBack;
	ListView listViewNotifications;
	/** The "Please wait..." dialog, closed at destroy if no answer has closed it. */
	ProgressDialog progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification);


		icnGift = (ImageView)findViewById(R.id.gift_icn);
		icnGift.setVisibility(View.GONE);
		icnBack = (ImageView)findViewById(R.id.icn_back);
		icnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listViewNotifications = (ListView) findViewById(R.id.listview_noti);
		
		notificationTask();

	}

	@Override
	protected void onDestroy() {
		// progress is set by notificationTask during onCreate, and dismissing it here also covers
		// leaving the screen before any answer arrives.
		progress.dismiss();
		super.onDestroy();
	}

	/*
	 * Call notification API
	 */
	public void notificationTask() {
		final ProgressDialog pDialog = new ProgressDialog(this);
		progress = pDialog;
		pDialog.setMessage("Please wait...");
		pDialog.setCancelable(false);
		pDialog.show();

		String url = WSContants.NOTIFICATION;
		Log.e(TAG, "Url......." + url);

		RequestQueue queue = AppController.getInstance().getRequestQueue();
		StringRequest myReq = new StringRequest(Request.Method.GET, url,

				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.e("Resoponse", response + "..");

						// Dismiss Progress bar
						pDialog.dismiss();

						try {

							ArrayList<String> list = new ArrayList<String>();
							JSONObject obj = new JSONObject(response.toString());

							// Each element of "body" is read with getString; a missing "body" key
							// or a malformed response throws JSONException, and the list then gets
							// no adapter.
							JSONArray jsonArray = obj.getJSONArray("body");
							for (int i = 0; i < jsonArray.length(); i++) {
								list.add(jsonArray.getString(i));
							}

							Log.e(TAG, "list===" + list);

							NotificationAdapter adapter = new NotificationAdapter(
									NotificationActivity.this, list);
							listViewNotifications.setAdapter(adapter);

						} catch (JSONException e) {
							e.printStackTrace();

						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

						// Dismiss Progress bar
						pDialog.dismiss();
						Log.e("Resoponse errror", error + "..");

					}

				});

		queue.add(myReq);
	}
}
