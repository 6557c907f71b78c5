/*
 * Shows an enquiry form for one car and sends it to a booking web service. onCreate takes the trip
 * dates, times and locations from SavePref, and the car details from the Intent extras sent by the
 * vehicle list. When submit is pressed, onClick checks the four text fields and then calls
 * bookCarTask. bookCarTask builds a GET URL from the saved values and the form input and queues it
 * with Volley behind a blocking dialog. A status code of "1" in the reply opens ThankUActivity.
 * Any other code shows the server's message in a dialog.
 */
package com.privanor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import items.SavePref;

import network.AppController;
import network.WSContants;

import org.json.JSONException;
import org.json.JSONObject;

import util.Util;

public class BookingActivity extends Activity implements View.OnClickListener
{


    ImageView icnBack;
    TextView txtPickUpDate, txtReturnDate, txtCarModel;
    EditText edtName, edtMail, edtPhone, edtMessage;
    ImageView  btnSubmit;
    SavePref pref;
    /**
     * Copied from SavePref once in onCreate, so changes to the preferences made later are not
     * picked up. They are sent as query parameters.
     */
    String pick_location_text, drop_location_text, pickup_date, return_date, pickup_hour, pickup_mintues, return_hour, return_mintues;
    private static final String TAG = "BookingActivity";
    /** The "Please wait..." dialog of a sent enquiry, closed at destroy if no answer has closed it. */
    ProgressDialog progress;
    /**
     * Taken from the Intent extras. A value is null when the sender did not supply that extra.
     */
    String booking_basic_price,fuel,car_name;
    String car;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_activity);

        ImageView giftIcon=(ImageView)findViewById(R.id.gift_icn);
        giftIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent in=new Intent(BookingActivity.this,NotificationActivity.class);
                startActivity(in);
            }
        });

        icnBack = (ImageView) findViewById(R.id.icn_back);
        txtPickUpDate = (TextView) findViewById(R.id.txt_pick_date);
        txtReturnDate = (TextView) findViewById(R.id.txt_rtrn_date);
        txtCarModel = (TextView) findViewById(R.id.txt_car_modle);
        edtName = (EditText) findViewById(R.id.edt_name);
        edtMail = (EditText) findViewById(R.id.edt_email);
        edtPhone = (EditText) findViewById(R.id.edt_mob_no);
        edtMessage = (EditText) findViewById(R.id.edt_msg);
        btnSubmit = (ImageView) findViewById(R.id.btn_sbmt);
        pref=new SavePref(getApplicationContext());
        txtPickUpDate.setText(pref.getPickUpDate());
        txtReturnDate.setText(pref.getReturnDate());
        car=getIntent().getStringExtra("model");
        txtCarModel.setText(car);
        btnSubmit.setOnClickListener(this);
        icnBack.setOnClickListener(this);
        pick_location_text = pref.getPickLocation();
        // When no return location id was saved, the drop-off is taken to be the pick-up location,
        // so a drop_location_text is always sent.
        if (pref.getReturnLocationId().equals(""))
        {
            drop_location_text = pref.getPickLocation();
        }
        else
        {
            drop_location_text = pref.getReturnLocation();
        }

        pickup_date = pref.getPickUpDate();
        return_date = pref.getReturnDate();
        pickup_hour = pref.getPickUpHour();
        pickup_mintues = pref.getPickMinutes();

        return_hour = pref.getReturnHour();
        return_mintues = pref.getReturnMinutes();

        booking_basic_price=getIntent().getStringExtra("booking_basic_price");
        fuel= getIntent().getStringExtra("fuel");
        car_name=getIntent().getStringExtra("car_name");

        Log.e(TAG,"pickup_date=="+pickup_date);
        Log.e(TAG,"return_date=="+return_date);
        Log.e(TAG,"pickup_hour=="+pickup_hour);
        Log.e(TAG,"pickup_mintues=="+pickup_mintues);
        Log.e(TAG,"return_hour=="+return_hour);
        Log.e(TAG,"return_mintues=="+return_mintues);
        Log.e(TAG,"car=="+car);

    }

    @Override
    protected void onDestroy()
    {
        // Holds only the most recent dialog created by bookCarTask. It stays null if no enquiry
        // was sent.
        if (progress != null)
        {
            progress.dismiss();
        }
        super.onDestroy();
    }

    public void bookCarTask()
    {


        final ProgressDialog pDialog = new ProgressDialog(BookingActivity.this);
        progress = pDialog;
        pDialog.setMessage("Please wait...");
        // The dialog cannot be cancelled by the user, so it closes only through the response or
        // error callback or through onDestroy. This also keeps the form from being resubmitted
        // while a request is pending.
        pDialog.setCancelable(false);
        pDialog.show();
        final StringBuilder url = new StringBuilder(WSContants.BOOK_CAR);
        // The first parameter goes straight after WSContants.BOOK_CAR with no "?" or "&" added, so
        // that base string must already end where a query can begin.
        url.append("pickup_date=" + pickup_date);
        url.append("&pickup_hour=" + pickup_hour);
        url.append("&pickup_mintues=" + pickup_mintues);
        url.append("&return_hour=" + return_hour);
        url.append("&return_mintues=" + return_mintues);
        url.append("&return_date=" + return_date);
        // text values are encoded, so they keep their spaces and cannot add or break query parameters
        url.append("&name=" + Uri.encode(edtName.getText().toString()));
        url.append("&email=" + Uri.encode(edtMail.getText().toString()));
        url.append("&mobile_no=" + Uri.encode(edtPhone.getText().toString()));
        url.append("&message=" + Uri.encode(edtMessage.getText().toString()));
        url.append("&car=" + Uri.encode(car));
        url.append("&drop_location_text=" + Uri.encode(drop_location_text));
        url.append("&pick_location_text=" + Uri.encode(pick_location_text));
        url.append("&field_car_model=" + Uri.encode(car));
        // The price is prefixed with the currency before encoding. For example, "45" becomes "SGD
        // 45" and is sent as "SGD%2045".
        url.append("&booking_basic_price=" + Uri.encode("SGD " +booking_basic_price));
        url.append("&field_data_field_fuel_type=" + Uri.encode(fuel));
        url.append("&field_car_name=" + Uri.encode(car_name));

        Log.e(TAG, "Url" + url.toString());

        RequestQueue queue = AppController.getInstance().getRequestQueue();
        // Removing spaces here only affects the unencoded date and time values. The encoded values
        // carry %20 instead of spaces, so they come through unchanged.
        StringRequest myReq = new StringRequest(Method.GET,
                url.toString().replace(" ", ""),
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        Log.e("Resoponse", response + "..");
                        pDialog.dismiss();
                        try
                        {
                            // The reply is expected to look like
                            // {"status":{"code":...,"message":...}}. A missing key throws
                            // JSONException, which is only printed, and the user stays on the form
                            // with the dialog already closed.
                            JSONObject job_main = new JSONObject(response);
                            JSONObject jsonObject = job_main.getJSONObject("status");
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("message");
                            // The code is compared as a String, and only "1" counts as success.
                            if (code.equals("1"))
                            {
                                Intent in = new Intent(BookingActivity.this, ThankUActivity.class);
                                startActivity(in);

                            } else
                            {
                                new Util().createDialog(BookingActivity.this, msg);
                            }
                        } catch (JSONException ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // On a network or HTTP error the dialog closes and a log entry is the only
                        // trace. The form keeps its input, so the user can submit again.
                        pDialog.dismiss();
                        Log.e("Resoponse errror", error + "..");
                    }
                });

        queue.add(myReq);

    }


    @Override
    public void onClick(View v)
    {
        // These are two separate ifs, but the back icon and the submit button are different views,
        // so at most one branch runs.
        if (v == icnBack)
        {
            finish();
        }
        if (v == btnSubmit)
        {
            // Fields are checked in the order name, phone, message, mail, and only the first empty
            // one is reported. Input made only of spaces counts as filled, because only the exact
            // empty string is rejected.
            if (edtName.getText().toString().equals(""))
            {
                new Util().createDialog(BookingActivity.this, "Please enter your Name");
            }
            else if (edtPhone.getText().toString().equals(""))
            {
                new Util().createDialog(BookingActivity.this, "Please enter your Phone number");
            }
            else if (edtMessage.getText().toString().equals(""))
            {
                new Util().createDialog(BookingActivity.this, "Please enter your Message");
            }
            else if (edtMail.getText().toString().equals(""))
            {
                new Util().createDialog(BookingActivity.this, "Please enter your Mail Id");
            } else
            {
               // Reached only when all four fields are non-empty. Each press sends a new request.
               bookCarTask();
            }


        }
    }
}
