/*
 * Stores booking values in the app's default SharedPreferences, one string per fixed key, and
 * reads them back. The constructor opens the preferences and creates a single editor that every
 * setter reuses. Each setter puts its value and commits at once, so the value is written before
 * the call returns. Getters return an empty string for a key that was never written. Every
 * instance uses the same default file, so values written through one instance can be read through
 * another.
 */
package items;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SavePref {
	public static final String TAG = "SavePref";

	Context con;
	SharedPreferences preferences;
	/**
	 * Created once in the constructor and shared by all setters; because each setter commits right
	 * after its put, each commit carries just that one change.
	 */
	SharedPreferences.Editor editor;

	public SavePref(Context context) {
		this.con = context;
		preferences = PreferenceManager.getDefaultSharedPreferences(con);
		editor = preferences.edit();
	}
	
	public void setGpsPrice(String gpsPrice) {
		this.editor.putString("gpsPrice", gpsPrice);
		// commit blocks until the write finishes, and its boolean result is not checked here.
		// Passing null removes the key, so getGpsPrice then returns "".
		this.editor.commit();
	}
	public String getGpsPrice() {
		return preferences.getString("gpsPrice", "");
	}
	
	/**
	 * "subcharge" and "surchargePrice" are separate keys, so setting one leaves the other's stored
	 * value unchanged.
	 */
	public void setSubcharge(String subcharge) {
		this.editor.putString("subcharge", subcharge);
		this.editor.commit();
	}
	public String getSubcharge() {
		return preferences.getString("subcharge", "");
	}
	
	public void setSeatPrice(String seatPrice) {
		this.editor.putString("seatPrice", seatPrice);
		this.editor.commit();
	}
	public String getSeatPrice() {
		return preferences.getString("seatPrice", "");
	}
	
	public void setSurchargePrice(String surchargePrice) {
		this.editor.putString("surchargePrice", surchargePrice);
		this.editor.commit();
	}
	public String getSurchargePrice() {
		return preferences.getString("surchargePrice", "");
	}
	
	public void setReturnMinutes(String return_minutes) {
		this.editor.putString("return_minutes", return_minutes);
		this.editor.commit();
	}
	public String getReturnMinutes() {
		return preferences.getString("return_minutes", "");
	}
	
	public void setFlightdetails(String flightdetails) {
		this.editor.putString("flightdetails", flightdetails);
		this.editor.commit();
	}
	public String getFlightdetails() {
		return preferences.getString("flightdetails", "");
	}
	
	/**
	 * Here and in several setters below, the stored key string differs from the method name, as
	 * with "pickUpHour" and "return_location_id". Changing a key string means values saved under
	 * the old key are no longer found.
	 */
	public void setPickMinutes(String pick_minutes) {
		this.editor.putString("pick_minutes", pick_minutes);
		this.editor.commit();
	}
	public String getPickMinutes() {
		return preferences.getString("pick_minutes", "");
	}
	
	public void setPickLocationId(String pick_location_id) {
		this.editor.putString("pick_location_id", pick_location_id);
		this.editor.commit();
	}
	public String getPickLocationId() {
		return preferences.getString("pick_location_id", "");
	}
	
	public void setReturnLocationId(String return_location_id) {
		this.editor.putString("return_location_id", return_location_id);
		this.editor.commit();
	}
	public String getReturnLocationId() {
		return preferences.getString("return_location_id", "");
	}
	
	public void setDriver(String driver) {
		this.editor.putString("driver", driver);
		this.editor.commit();
	}

	public String getDriver() {
		return preferences.getString("driver", "");
	}
	
	public void setPickLocation(String pick_location) {
		this.editor.putString("pick_location", pick_location);
		this.editor.commit();
	}

	public String getPickLocation() {
		return preferences.getString("pick_location", "");
	}
	
	public void setReturnLocation(String return_location) {
		this.editor.putString("return_location", return_location);
		this.editor.commit();
	}

	public String getReturnLocation() {
		return preferences.getString("return_location", "");
	}
	
	public void setPickUpHour(String pickUpHour) {
		this.editor.putString("pickUpHour", pickUpHour);
		this.editor.commit();
	}

	public String getPickUpHour() {
		return preferences.getString("pickUpHour", "");
	}
	
	public void setReturnHour(String returnHour) {
		this.editor.putString("returnHour", returnHour);
		this.editor.commit();
	}

	public String getReturnHour() {
		return preferences.getString("returnHour", "");
	}

	/**
	 * Dates are stored as given, with no format check; getPickUpDate returns the exact string
	 * saved, or "" if none was saved.
	 */
	public void setPickUpDate(String pickUpDate) {
		this.editor.putString("pickUpDate", pickUpDate);
		this.editor.commit();
	}

	public String getPickUpDate() {
		return preferences.getString("pickUpDate", "");
	}
	
	public void setReturnDate(String returnDate) {
		this.editor.putString("returnDate", returnDate);
		this.editor.commit();
	}

	public String getReturnDate() {
		return preferences.getString("returnDate", "");
	}
}
