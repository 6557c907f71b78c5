/*
 * Shows the price breakdown for one vehicle, chosen from a list passed in the intent, and lets the
 * user tick extras, apply a coupon and go on to driver details. onCreate reads the booking dates,
 * times and locations from SavePref, counts rental days and weekend days, and fills the vehicle
 * and extras views. onResume fetches the driver surcharge rates and stores the surcharge that
 * matches the saved driver type. calculateRate rebuilds the total from dayCount, weekDifference,
 * the extra flags, the saved surcharge and discount; extra toggles, a valid coupon answer and each
 * recognised surcharge answer call it. The accept button forwards the list, position, displayed
 * total, day count, discount and weekend charge.
 */
package com.privanor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;

import items.CouponItems;
import items.ExtraItems;
import items.SavePref;
import items.VehicalItems;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import network.AppController;
import network.WSContants;

import org.json.JSONException;
import org.json.JSONObject;

import util.Util;

public class RateActivity extends Activity  implements View.OnClickListener {
	
	/**
	 * Vehicle list read from the "vehicalsList" extra; pos, parsed from the "position" extra,
	 * indexes into it everywhere below.
	 */
	ArrayList<VehicalItems> vehicalList;
	private ImageView icnBack;
	ImageView btnAccept,btnGet;
	SavePref pref;
	LinearLayout layFlightydetails,layLctnCharges;
	ImageView imgViewCar,icnCheckGps,icnCheckSeat,icnCheckSurcharge;
	TextView txtCarModel,txtNumPassengers,txtNumHandLuggage,txtPickTym,txtRtrnTym,txtNumDoors,txtCarTransmisssion,
	txtFuelType,txtGps, txtCost,txtSeatPrice,txtGpsPrice,txtSurchargePrice,txtTotalPrice,txtSubcharge,txtWkendCharges;
	EditText edtFlightDetails,edtCouponCode;
	RelativeLayout layGps,layChild,laySurcharge;
	LinearLayout layChecks;
	ArrayList<ExtraItems> extraList;
	ArrayList<CouponItems> couponList;
	String position,pickup_date,return_date,pickup_time,return_time;
	/**
	 * Toggle counters for the three extras; each flips between 0 and 1 together with the matching
	 * boolean below.
	 */
	int countGps=0,countSeat=0,countSubcharge=0;
	/**
	 * discount starts as "0", so calculateRate subtracts nothing until a valid coupon replaces it
	 * with the server's amount string.
	 */
	String driver="",discount="0",subCharge="";
	/**
	 * Milliseconds between the return date and the pick-up date, both parsed to midnight local
	 * time.
	 */
	long diffDate;
	Date pickDate,returnDate;
	/**
	 * Whole days between the two dates, plus one when the return time of day is later than the
	 * pick-up time.
	 */
	int dayCount ;
	/**
	 * Every day from the pick-up date up to, but not including, the return date; it is only
	 * logged.
	 */
	List<Date> dates = new ArrayList<Date>(); 
	double totalCost=0;
	/**
	 * Read by calculateRate to decide which extras are added per day.
	 */
	boolean seatBool=false,gpsBool=false,surchargeBool=false;
	int sat=0,sun=0,weekDifference,pos;
	/**
	 * seatPrice, gpsPrice and surchargePrice hold two-decimal strings taken from the vehicle's
	 * extras; each stays null when the vehicle has no such extra.
	 */
	String PriceSeat="",PriceGps="",PriceSurcharge="",subChargeValue,youngSubValue,weekcharge,seatPrice,gpsPrice,surchargePrice;
	private static final String TAG="RateActivity";
	/** The latest "Please wait..." dialog, closed at destroy if no answer has closed it. */
	ProgressDialog progress;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.rate_activity);
		
		// The gift icon opens the notification screen.
		ImageView giftIcon=(ImageView)findViewById(R.id.gift_icn);
		giftIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent in=new Intent(RateActivity.this,NotificationActivity.class);
				
				startActivity(in);
				
			}
		});
		
		//------------header text initialise-------------------//
		icnBack=(ImageView)findViewById(R.id.icn_back);
		 // The back icon only finishes this activity.
		 icnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RateActivity.this.finish();
				
			}
		});

		 //-----------------------------------------------------//
		
		pref=new SavePref(getApplicationContext());

		//--------------areas declaration-------------------------//
		
		
		vehicalList=(ArrayList<VehicalItems>)getIntent().getSerializableExtra("vehicalsList");
		// The back icon is looked up again; it is the same view, so the listener set above stays
		// attached.
		icnBack=(ImageView)findViewById(R.id.icn_back);
		btnAccept=(ImageView)findViewById(R.id.accept_btn);
		btnGet=(ImageView)findViewById(R.id.btn_get);
		layFlightydetails=(LinearLayout)findViewById(R.id.lay_flight_details);
		
		imgViewCar=(ImageView)findViewById(R.id.img_car);
		txtCarModel=(TextView)findViewById(R.id.txt_car_name);
		txtNumPassengers=(TextView)findViewById(R.id.txt_num_passangers);
		txtNumHandLuggage=(TextView)findViewById(R.id.txt_hand_luggage);
		txtPickTym=(TextView)findViewById(R.id.txt_pick_tym);
		txtRtrnTym=(TextView)findViewById(R.id.txt_rtrn_tym);
		edtFlightDetails=(EditText)findViewById(R.id.edt_fligt_details);
		txtNumDoors=(TextView)findViewById(R.id.txt_num_doors);
		txtCarTransmisssion=(TextView)findViewById(R.id.txt_auto);
		txtFuelType=(TextView)findViewById(R.id.txt_fuel_type);
		txtGps=(TextView)findViewById(R.id.txt_gps);
		
		layChecks=(LinearLayout)findViewById(R.id.layout_checks);
		layGps=(RelativeLayout)findViewById(R.id.lay_gps_ckh);
		layChild=(RelativeLayout)findViewById(R.id.lay_child_ckh);
		laySurcharge=(RelativeLayout)findViewById(R.id.lay_surcharge_ckh);
		
		txtCost=(TextView)findViewById(R.id.txt_arriaval_rate);
		icnCheckGps=(ImageView)findViewById(R.id.icn_gps_check);
		icnCheckSeat=(ImageView)findViewById(R.id.icn_seat_check);
		icnCheckSurcharge=(ImageView)findViewById(R.id.icn_surcharge_check);
		
		  txtSeatPrice=(TextView)findViewById(R.id.txt_seat_price); 
		  txtGpsPrice=(TextView)findViewById(R.id.txt_gps_price); 
		  txtSurchargePrice=(TextView)findViewById(R.id.txt_surcharge_price);
		  
		  layLctnCharges=(LinearLayout)findViewById(R.id.lctn_charges);
		 
		  txtTotalPrice=(TextView)findViewById(R.id.txt_total_price);
		  edtCouponCode=(EditText)findViewById(R.id.edt_coupon_code);
		
		  txtSubcharge=(TextView)findViewById(R.id.txt_subcharge_price);
		
		  txtWkendCharges=(TextView)findViewById(R.id.txt_wkend_charges);
		
		//----------------set data---------------------------------//
		  
		 if(pref.getPickLocationId().equals("5"))
		 {
			 layLctnCharges.setVisibility(View.VISIBLE);
			 layFlightydetails.setVisibility(View.VISIBLE);
			 
			 // At this point pos, dayCount and weekDifference still hold 0, so this total uses the
			 // first list entry; the total set further down in onCreate replaces the text.
			 calculateRate();
		 }
		 else
		 {
			 layLctnCharges.setVisibility(View.GONE);
			 layFlightydetails.setVisibility(View.GONE);
			 // For any other pick-up location id, the flight details field is hidden and refilled
			 // with the details saved earlier.
			 edtFlightDetails.setText(pref.getFlightdetails());
		 }
		
		// position arrives as a string; parseInt throws if it is not a whole number.
		position=getIntent().getExtras().getString("position");
		
		 pos=Integer.parseInt(position);
		 
		 // Clears the saved extra prices, so no extra counts as chosen until its check icon is
		 // tapped on this screen.
		 pref.setSeatPrice("");
		 pref.setGpsPrice("");
		 pref.setSurchargePrice("");
		
		 pickup_date=pref.getPickUpDate().toString();
		 return_date=pref.getReturnDate();
		 // Builds "hour:minutes" strings, which are parsed with the HH:mm pattern further down.
		 pickup_time=pref.getPickUpHour()+":"+pref.getPickMinutes();
		 return_time=pref.getReturnHour()+":"+pref.getReturnMinutes();
		
		 Picasso.with(getApplicationContext())
			.load(vehicalList.get(pos).getImage())
			.into(imgViewCar);
		
		 txtCarModel.setText(vehicalList.get(pos).getModel());
		 txtNumPassengers.setText(vehicalList.get(pos).getField_num_of_passengers_value()+"  passengers");
		 txtNumHandLuggage.setText(vehicalList.get(pos).getField_pieces_of_luggage_value()+" piece(s) of hand luggage");
		 txtPickTym.setText(pref.getPickLocation()+" "+pickup_date+", "+pickup_time+" hrs");
		 // An empty return location means the car goes back to the pick-up location, so that name
		 // is shown instead.
		 if(pref.getReturnLocation().equals(""))
			 txtRtrnTym.setText(pref.getPickLocation()+" "+return_date+", "+return_time+" hrs");
		 else
			 txtRtrnTym.setText(pref.getReturnLocation()+" "+return_date+", "+return_time+" hrs");
		 
		 
		 txtNumDoors.setText(vehicalList.get(pos).getField_number_of_doors_value()+" doors");
		 txtCarTransmisssion.setText(vehicalList.get(pos).getField_data_field_car_transmission());
		 txtFuelType.setText(vehicalList.get(pos).getField_data_field_fuel_type());
		//------------------------------------------------------//
		 
		 pickup_date=pref.getPickUpDate().toString();
		 return_date=pref.getReturnDate().toString();
		 
		 /**
		  * Get Day Count
		  */
		 
		    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	
		        try {
		        	// Dates are expected as yyyy-MM-dd; on a ParseException the message is only
		        	// printed.
		        	pickDate = format.parse(pickup_date);
		        	returnDate = format.parse(return_date);
		        	
		        	Log.e(TAG, "pickdate=="+pickDate);
		        	Log.e(TAG, "returnDate=="+returnDate);
		        } catch (ParseException e) {
		            e.printStackTrace();
		        }
		 
		 Log.e(TAG, "pickDate=="+pickDate);
		 Log.e(TAG, "returnDate=="+returnDate);
		 
		 // Calucalate time difference
		 // in milliseconds
		 
		 Calendar pickCal=Calendar.getInstance();
		 pickCal.setTime(pickDate);
		 
		 Calendar returnCal=Calendar.getInstance();
		 returnCal.setTime(returnDate);
		 
		 diffDate = returnCal.getTimeInMillis() - pickCal.getTimeInMillis();		 
  
		 // Integer division drops any partial day. For example, a return date three days after
		 // pick-up gives 3.
		 dayCount=(int) (diffDate / DateUtils.DAY_IN_MILLIS);
		 
		 	
		 try {
	         // Add a day when the return time is later than the pick-up time
	         
	         SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	 
	 
	         Date pickTime = timeFormat.parse(pickup_time);
	         Date returnTime = timeFormat.parse(return_time);
	 
	         Log.e(TAG, "return_date1=="+pickup_time);
	         Log.e(TAG, "pickup_date=="+pickup_time);
	         
	         Log.e(TAG, "date1 tym=="+pickTime.getTime());
	         Log.e(TAG, "date tym=="+returnTime.getTime());
	         
	         // Compares only the times of day. For example, pick-up 10:00 and return 14:00 turn 3
	         // days into 4, while equal times or 09:00 keep 3.
	         if(returnTime.getTime()>pickTime.getTime())
	         {
	            
	             dayCount=dayCount+1;
	         }
	         
	     } catch (Exception ex) {
	         ex.printStackTrace();
	     }
		 
		 // Count the Saturdays and Sundays between pick-up and return
		 while (pickCal.getTime().before(returnDate)) {
			    dates.add(pickCal.getTime());
			   
			    if(pickCal.get(Calendar.DAY_OF_WEEK)==Calendar.SATURDAY)
			    	sat++;
			    if(pickCal.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY)
			    	sun++;
			    
			    pickCal.add(Calendar.DATE, 1);
			}
		 
		 Log.e(TAG, "saturday=="+sat);
		 Log.e(TAG, "saturday=="+sun);
		 
		 weekDifference=sat+sun;
		 // Shows the per-day weekend charge times the number of weekend days counted.
		 txtWkendCharges.setText("SGD "+vehicalList.get(pos).getField_weekend_charges_value()+" x "+weekDifference);
		 Log.e(TAG, "dates=="+dates);
		  // Formats the daily price to two decimals for display only; the totals below parse the
		  // raw string again.
		  String sell_price=String.format("%.2f",Double.parseDouble(vehicalList.get(pos).getSell_price().toString()));
		 txtCost.setText("SGD "+sell_price+" x "+ String.valueOf(dayCount));
			 
		 // With at least one day, the total is the price times the days plus the weekend charges.
		 // For example, 50 x 3 + 20 x 2 gives SGD 190.00. With zero days, a single day's price is
		 // shown and no weekend charge is added.
		 if(dayCount > 0)
		{
			 double cost=Double.parseDouble(vehicalList.get(pos).getSell_price())*dayCount;
			 txtTotalPrice.setText("SGD "+String.format("%.2f",cost));
			 if(weekDifference>0)
			 {
				 cost+= weekDifference* Double.parseDouble(vehicalList.get(pos).getField_weekend_charges_value());
				 txtTotalPrice.setText("SGD "+String.format("%.2f",cost));
			 }
			
		}
		 else
		{
			 txtTotalPrice.setText("SGD "+String.format("%.2f",Double.parseDouble(vehicalList.get(pos).getSell_price())));
		}
		//----------------------------------------------------------//
			
		//--------------getting extras-------------------------------//
			
			
		try {
			// Extras are matched by substring of their name; a name containing more than one key
			// fills every matching row. A missing list or an unparseable price lands in the catch,
			// which hides all the checks.
			extraList=vehicalList.get(pos).getExtrasList();
			
			// With no extras, the whole check section is hidden.
			if(extraList.size()==0)
			{
				layChecks.setVisibility(View.GONE);
			}
			else
			{
				    for(int i=0;i<extraList.size();i++)
						{
							if(extraList.get(i).getName().contains("Child seat"))
								{
							      layChild.setVisibility(View.VISIBLE);
							       seatPrice=String.format("%.2f", Double.parseDouble(extraList.get(i).getPrice().toString()));
							       txtSeatPrice.setText("SGD "+seatPrice+ " x "+ String.valueOf(dayCount));
								}
							if(extraList.get(i).getName().contains("GPS"))
							{
							     layGps.setVisibility(View.VISIBLE);
							     gpsPrice=String.format("%.2f", Double.parseDouble(extraList.get(i).getPrice().toString()));
							     txtGpsPrice.setText("SGD "+gpsPrice+" x "+String.valueOf(dayCount));
							}
							if(extraList.get(i).getName().contains("Malaysia Surcharge"))
							{
							   laySurcharge.setVisibility(View.VISIBLE);
							   surchargePrice=String.format("%.2f",Double.parseDouble(extraList.get(i).getPrice().toString()));
							   txtSurchargePrice.setText("SGD "+surchargePrice+" x "+String.valueOf(dayCount));
							}
						}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			layChecks.setVisibility(View.GONE);
			
			
		}
			
		//-------------------------------------------------------------------//
	
			
		//------------------------on click listeners-------------------------//
			
		
		icnCheckSeat.setOnClickListener(this);
		icnCheckGps.setOnClickListener(this);
		icnCheckSurcharge.setOnClickListener(this);
		btnGet.setOnClickListener(this);
		btnAccept.setOnClickListener(this);

		//------------------------------------------------------------------//
         
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every resume, so each return to this screen fetches the surcharge rates again
		// and shows another progress dialog.
		getOptionsPriceTask();
	}

	@Override
	protected void onDestroy() {
		// Dismisses the last dialog stored in progress by either request.
		progress.dismiss();
		super.onDestroy();
	}

	/**
	 * Sends the coupon code, the vehicle id and the displayed total to the coupon service. On a
	 * "valid" answer it stores the amount in discount and recomputes the total; otherwise it shows
	 * the server message.
	 */
	public void CheckCouponTask(String code) 
	{
		final ProgressDialog pDialog=new ProgressDialog(RateActivity.this);
		progress=pDialog;
		
		pDialog.setMessage("Please wait...");
		pDialog.setCancelable(false);
		pDialog.show();
		
		String tot_price=txtTotalPrice.getText().toString();
		
		StringBuilder url = new StringBuilder(WSContants.GET_CUPON_DETAILS + "?");
		
		url.append("code="+Uri.encode(code));
		url.append("&carid="+vehicalList.get(pos).getVid());
		// substring(4) drops the four-character "SGD " prefix that every total text here starts
		// with. For example, "SGD 190.0" sends totalPrice=190.0.
		url.append("&totalPrice="+txtTotalPrice.getText().toString().substring(4,tot_price.length()));
		
		Log.e(TAG, "Url"+url.toString());
		
		RequestQueue queue = AppController.getInstance().getRequestQueue();

		// Volley delivers both callbacks on the main thread, so they can touch views and the
		// dialog directly.
		final StringRequest myReq = new StringRequest(Request.Method.GET,url.toString(),
				new Response.Listener<String>() 
		{
			@Override
			public void onResponse(String response) 
			{
				pDialog.dismiss();
				
				try 
				{	
					JSONObject jObj=new JSONObject(response.toString());
		
					// Called only so that a response without a "status" object throws
					// JSONException and skips the rest.
					jObj.getJSONObject("status");
					
					couponList = new ArrayList<CouponItems>();
				
				
					 
					 JSONObject bodyObj=jObj.getJSONObject("body");
					
					
					CouponItems item=new CouponItems();
					
				
					 
					 item.setValid(bodyObj.getString("valid"));
					 item.setTitle(bodyObj.getString("title"));
					 item.setMessage(bodyObj.getString("message"));
					 
					 bodyObj.getString("message");
				//-----------if valid is true then we have contains inner objects-----------//
					 
					 if(bodyObj.getString("valid").equals("true"))
					 {
					 
						 item.setCid(bodyObj.getString("cid"));
					 
						 item.setName(bodyObj.getString("name"));
					
						 item.setCode(bodyObj.getString("code"));
					
						 item.setValue(bodyObj.getString("value"));
					
						 item.setStatus(bodyObj.getString("status"));
					
						 item.setType(bodyObj.getString("type"));
						 
						 item.setValid_from(bodyObj.getString("valid_from"));
					
						 item.setValid_until(bodyObj.getString("valid_until"));
					
						 item.setMax_uses(bodyObj.getString("max_uses"));
						 
						 item.setMinimum_order(bodyObj.getString("minimum_order"));
					 
						 //---------------------inner obj node by data----------------
						 JSONObject dataObj=bodyObj.getJSONObject("data");
						 
						 item.setBulk_length(dataObj.getString("bulk_length"));
					 
						 item.setApply_to(dataObj.getString("apply_to"));
				     //------------------------------------------------------------	 
					
						 item.setBulk(bodyObj.getString("bulk"));
					 
						 item.setBulk_seed(bodyObj.getString("bulk_seed"));
					
						 item.setCreated(bodyObj.getString("created"));
					
					 //---------------Usage object-------------------------------

					 
						 JSONObject usgObj=bodyObj.getJSONObject("usage");
						 item.setCodes(usgObj.get("codes"));
						 item.setUser(usgObj.getString("user"));
					 //-------------------------------------------------------------
					 
						 item.setPretax_amount(bodyObj.getString("pretax_amount"));
					
						 item.setAmount(bodyObj.getString("amount"));	
					 
					 
					 
					 
					 
					 couponList.add(item);
					 
					 // Each valid coupon replaces discount rather than adding to it. Because
					 // calculateRate starts again from zero, only one discount is ever subtracted.
					 discount=couponList.get(0).getAmount();
					 
					 // Recomputes before the dialog, so the new total is already displayed when
					 // the message appears.
					 calculateRate();
					 
					 new Util().createDialog(RateActivity.this,"A Discount of SGD "+bodyObj.getString("amount")+" has been applied to you order");
				
					 
					 
					//------------------------end of if condition-------------------------------//
					}
					else
					{
						
						// An invalid code leaves discount and the total as they were.
						new Util().createDialog(RateActivity.this, bodyObj.getString("message"));
					}
					
					Log.e(TAG, "Coupon List=="+couponList);
					

				 
				} 
				catch (JSONException e) 
				{
					// The dialog was already dismissed at the top of onResponse; this call repeats
					// it on a parse failure.
					pDialog.dismiss();
					e.printStackTrace();
				}
		
				
			}
		},
				new Response.ErrorListener() 
		{
			@Override
			public void onErrorResponse(VolleyError error) {
				// hide the progress dialog
				
				pDialog.dismiss();
				
				Log.e("Resoponse errror", error + "..");
			}
		});
		
		queue.add(myReq);
		
		
		
	}

	@Override
	public void onClick(View view) 
	{
		// Each extra's check icon flips between two images. It sets the flag read by calculateRate
		// and saves either the extra's price or "" to SavePref, then recomputes.
		if(view==icnCheckSeat)
		{
		   if(countSeat==0)
		   {
			   
			   icnCheckSeat.setImageResource(R.drawable.check1);
			   countSeat=1;
			   seatBool=true;
			   
			   pref.setSeatPrice(seatPrice);
			   
			  
		   }
		   else
		   {
			   seatBool=false;
			   icnCheckSeat.setImageResource(R.drawable.check);
			   countSeat=0;
			   
			   pref.setSeatPrice("");
		   }
		   
		   calculateRate();
		}
		
		if(view==icnCheckGps)
		{
		   if(countGps==0)
		   {
			   gpsBool=true;
			   
			   icnCheckGps.setImageResource(R.drawable.check1);
			   countGps=1;
			   
			   pref.setGpsPrice(gpsPrice);
		   }
		   else
		   {
			    gpsBool=false;
			    
			   icnCheckGps.setImageResource(R.drawable.check);
			   countGps=0;
			   
			   pref.setGpsPrice("");
		   }
		   
		   calculateRate();
		}
		
		if(view==icnCheckSurcharge)
		{
			 
		   if(countSubcharge==0)
		   {
			   surchargeBool=true;			   
			   icnCheckSurcharge.setImageResource(R.drawable.check1);
			   countSubcharge=1;
			   pref.setSurchargePrice(surchargePrice);
		   }
		   else
		   {
			   surchargeBool=false;
			   icnCheckSurcharge.setImageResource(R.drawable.check);
			   countSubcharge=0;
			   pref.setSurchargePrice("");
		   }
		   
		   calculateRate();
		}
		
		if(view==btnGet)
		{
			 
			// An empty code only shows a prompt; no request is sent.
			if(edtCouponCode.getText().toString().equals(""))
			{
				new Util().createDialog(RateActivity.this, "Please add your coupon code");
			}
			else 
			{
			
				String couponCode=edtCouponCode.getText().toString();
				
				CheckCouponTask(couponCode);
			}
		}
		
		if(view==btnAccept)
		{
				Log.e("RateActivity", "vehicalList=="+vehicalList);
				
				// Weekend charge passed on as a double string. For example, 2 weekend days at 20
				// give "40.0", and 0 days give "0.0".
				String weekCharges=String.valueOf(weekDifference*Double.parseDouble(vehicalList.get(pos).getField_weekend_charges_value()));
				
				// Flight details are saved before leaving, so returning here restores them when
				// the location is not id "5".
				pref.setFlightdetails(edtFlightDetails.getText().toString());
				Intent in=new Intent(RateActivity.this,DriverDetailsActivity.class);
				
				in.putExtra("vehicalList",vehicalList);
				in.putExtra("position",position);
				// Passes the displayed total text, including its "SGD " prefix.
				in.putExtra("totalCost", txtTotalPrice.getText().toString());
				in.putExtra("fuel",vehicalList.get(pos).getField_data_field_fuel_type());
				in.putExtra("dayCount", String.valueOf(dayCount));
				in.putExtra("discount",discount);
				in.putExtra("weekcharge",weekCharges);
				
				startActivity(in);
		}
	}



	/**
	 * Get Options Price Task
	 */
	
	public void getOptionsPriceTask() {
		final ProgressDialog pDialog=new ProgressDialog(RateActivity.this);
		progress=pDialog;
		
		pDialog.setMessage("Please wait...");
		pDialog.setCancelable(false);
		pDialog.show();
		
		// Requests the extras endpoint with no parameters; only the driver surcharge rates are
		// read from the answer.
		StringBuilder url = new StringBuilder(WSContants.GET_EXTRAS);
		
		Log.e(TAG, "Url"+url.toString());
		
		RequestQueue queue = AppController.getInstance().getRequestQueue();

		final StringRequest myReq = new StringRequest(Request.Method.GET,url.toString(),
				new Response.Listener<String>() 
		{
			@Override
			public void onResponse(String response) 
			{
				Log.e("Resoponse", response + "..");
				
				pDialog.dismiss();
				
				try {
					JSONObject jobj=new JSONObject(response);
					
					JSONObject body=jobj.getJSONObject("body");
					
					JSONObject obj=body.getJSONObject("driver");
					
					 // Both rates are kept as strings and parsed in the branches below, so a
					 // non-numeric value throws NumberFormatException there.
					 subChargeValue=obj.getString("field_driver_surcharge_value_value");
					
					 youngSubValue=obj.getString("field_young_driver_surcharge_value");
					
					
					Log.e(TAG, "Driver=="+driver);
					Log.e(TAG, "Day Count=="+dayCount);
					
					// The saved driver type picks the branch. A value matching none of the four
					// leaves the saved surcharge untouched and does not recompute.
					driver=pref.getDriver();
					
					//----------Calculate Subcharge ------------------------------------------//
					
					 	if(driver.equals("No"))
						  {
						
							// Driver type "No" saves a surcharge of "0", so calculateRate can
							// always parse it.
							subCharge="0";
							txtSubcharge.setText("SGD "+subCharge);
							 pref.setSubcharge("0");
							 calculateRate();
						  }
						  
						else if(driver.equals("probation_driver"))
						  {
							  
							 if(dayCount>0)
							  {
								 txtSubcharge.setText(dayCount+" x SGD "+subChargeValue);
								 // Probation surcharge is the rate times the days. For example, 3
								 // days at 15 gives "45.0". With zero days, a single rate is used.
								 subCharge=String.valueOf(dayCount*Double.parseDouble(subChargeValue));
							  }
							  
							  else
							  {
								  txtSubcharge.setText(dayCount+" x SGD "+subChargeValue);
								  subCharge=subChargeValue;
							  }
						
							  pref.setSubcharge(subCharge);
							  
							  
							  calculateRate();
							  
						  }
						  
						else if(driver.equals("young_driver"))
						  {
							  
							  if(dayCount>0)
								{
								  txtSubcharge.setText("SGD "+youngSubValue+" x "+dayCount);
								  // Young-driver surcharge follows the same rule with its own
								  // rate. For example, 3 days at 10 gives "30.0".
								  subCharge=String.valueOf(dayCount*Double.parseDouble(youngSubValue));
								}
								else
								{
								  txtSubcharge.setText("SGD "+youngSubValue);  
								  subCharge=youngSubValue;
								}
							  
							  pref.setSubcharge(subCharge);
							  calculateRate();
						
							  
						  }
						  
						  else if(driver.equals("young_driver,probation_driver"))
						  {
							  if(dayCount>0)
								 {
									 // Both surcharges apply, so the two rates are summed before
									 // multiplying. For example, (15 + 10) x 3 gives "75.0".
									 double dSubCharge=Double.parseDouble(subChargeValue)+Double.parseDouble(youngSubValue);
									 subCharge=String.valueOf(dayCount * dSubCharge);
									 txtSubcharge.setText("SGD "+dSubCharge+" x "+dayCount);
								  }
							  else
							  {
								  double dSubCharge= Double.parseDouble(subChargeValue)+Double.parseDouble(youngSubValue);
								  
								  subCharge=String.valueOf(dSubCharge);
								  txtSubcharge.setText("SGD "+subCharge);  
							  }
							  
							  pref.setSubcharge(subCharge);
							  
							  calculateRate();
							 
						  }
							  
						  //--------------------------------------------------------------//	
				
				} catch (JSONException e) {
					e.printStackTrace();
				} 
		
				
			}
		},
				new Response.ErrorListener() 
		{
			@Override
			public void onErrorResponse(VolleyError error) {
				// hide the progress dialog
				
				pDialog.dismiss();
				
				Log.e("Resoponse errror", error + "..");
			}
		});
		
		queue.add(myReq);
		
	}
	
	/**
	 * Rebuilds the total from zero each time. It adds the daily price times dayCount (or one day's
	 * price when dayCount is 0), the saved surcharge, the weekend charges, each checked extra
	 * times dayCount, and the fixed amount for location "5", then subtracts discount. For example,
	 * 50 x 3 + 45 + 2 x 20 + GPS 5 x 3 = 250, and a discount of 10 shows "SGD 240.0".
	 */
	public void calculateRate()
	{
		totalCost=0;
		
		try {
			 if(dayCount>0)
    			{
				 	 // If the saved surcharge or any price here is not a number, parsing throws,
				 	 // and the catch leaves the displayed total as it was.
				 	 totalCost=Double.parseDouble( vehicalList.get(pos).getSell_price().toString())* dayCount+ Double.parseDouble(pref.getSubcharge().toString());
				 	 Log.e(TAG, "Selling Price= dayCount>0=="+ totalCost);
    			}
			else
    			{
				 	
				 	Log.e(TAG, "Selling Price= dayCount>0=="+ vehicalList.get(pos).getSell_price());
				 	Log.e(TAG, "Selling Price= dayCount>0=="+ pref.getSubcharge());

				 	totalCost=Double.parseDouble( vehicalList.get(pos).getSell_price())+Double.parseDouble(pref.getSubcharge().toString());
				 	
				 	Log.e(TAG, "Selling Price= dayCount=0=="+ totalCost);
			
    			}
			
			      if(weekDifference>0)
			      {
			    	  totalCost+=weekDifference*Double.parseDouble(vehicalList.get(pos).getField_weekend_charges_value());
			    	  
			    	  // weekcharge keeps the weekend amount computed here; with no weekend days it
			    	  // holds the per-day rate instead.
			    	  weekcharge=String.valueOf(weekDifference*Double.parseDouble(vehicalList.get(pos).getField_weekend_charges_value()));
			    	  
			      }
			      else
			      {
			    	  weekcharge=vehicalList.get(pos).getField_weekend_charges_value();
			      }
			      
			// Extras are multiplied by dayCount, so with zero days a checked extra adds nothing.
			if(seatBool)
			{
				totalCost+=Double.parseDouble(seatPrice)*dayCount;
				Log.e(TAG, "Selling Price= seatBool=="+totalCost);
				
			}
			if(gpsBool)
			{
				totalCost+=Double.parseDouble(gpsPrice)*dayCount;
				Log.e(TAG, "Selling Price= gpsBool=="+totalCost);
				
			}
			if(surchargeBool)
			{
				totalCost+=Double.parseDouble(surchargePrice)*dayCount;
				Log.e(TAG, "Selling Price= seatBool=="+totalCost);
				
			}
			
			// Pick-up location 5 adds a fixed location charge
			if(pref.getPickLocationId().equals("5"))
			 {
				totalCost=totalCost+80;
			 }
		
			 
			 
			 // discount is the coupon amount string, or "0" when no valid coupon has been applied.
			 totalCost=totalCost-Double.parseDouble(discount);
			
			// String.valueOf gives no fixed decimals. For example, 240 shows as "240.0", unlike
			// the two-decimal totals set in onCreate.
			txtTotalPrice.setText("SGD "+String.valueOf(totalCost));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		
		
	}
	
}
