package items;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Wraps the default SharedPreferences. Each setter writes one string key and commits at once. Each
 * getter returns "" when the key is absent.
 */
public class SavePref {
	public static final String TAG = "SavePref";

	Context con;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;

	/**
	 * One editor is taken here and shared by every setter. Since each setter commits straight
	 * away, no put is left pending between calls.
	 */
	public SavePref(Context context) {
		this.con = context;
		preferences = PreferenceManager.getDefaultSharedPreferences(con);
		editor = preferences.edit();
	}
	
	public void setGpsPrice(String gpsPrice) {
		this.editor.putString("gpsPrice", gpsPrice);
		// commit() writes synchronously and blocks the calling thread until the disk write ends.
		// Its boolean result is dropped.
		this.editor.commit();
	}
	public String getGpsPrice() {
		// "" stands for unset, so a stored empty string and a missing key read the same.
		String gpsPrice = preferences.getString("gpsPrice", "");
		return gpsPrice;
	}
	
	/**
	 * subcharge and surchargePrice are separate keys. Writing one never changes the other.
	 */
	public void setSubcharge(String subcharge) {
		this.editor.putString("subcharge", subcharge);
		this.editor.commit();
	}
	public String getSubcharge() {
		String subcharge = preferences.getString("subcharge", "");
		return subcharge;
	}
	
	public void setSeatPrice(String seatPrice) {
		this.editor.putString("seatPrice", seatPrice);
		this.editor.commit();
	}
	public String getSeatPrice() {
		String seatPrice = preferences.getString("seatPrice", "");
		return seatPrice;
	}
	
	public void setSurchargePrice(String surchargePrice) {
		this.editor.putString("surchargePrice", surchargePrice);
		this.editor.commit();
	}
	public String getSurchargePrice() {
		String surchargePrice = preferences.getString("surchargePrice", "");
		return surchargePrice;
	}
	
	/**
	 * Minute and location keys use snake_case, while hour and date keys use camelCase. A key
	 * spelled the other way finds nothing.
	 */
	public void setReturnMinutes(String return_minutes) {
		this.editor.putString("return_minutes", return_minutes);
		this.editor.commit();
	}
	public String getReturnMinutes() {
		String return_minutes = preferences.getString("return_minutes", "");
		return return_minutes;
	}
	
	public void setFlightdetails(String flightdetails) {
		this.editor.putString("flightdetails", flightdetails);
		this.editor.commit();
	}
	public String getFlightdetails() {
		String flightdetails = preferences.getString("flightdetails", "");
		return flightdetails;
	}
	
	public void setPickMinutes(String pick_minutes) {
		this.editor.putString("pick_minutes", pick_minutes);
		this.editor.commit();
	}
	public String getPickMinutes() {
		String pick_minutes = preferences.getString("pick_minutes", "");
		return pick_minutes;
	}
	
	public void setPickLocationId(String pick_location_id) {
		this.editor.putString("pick_location_id", pick_location_id);
		this.editor.commit();
	}
	public String getPickLocationId() {
		String pick_location_id = preferences.getString("pick_location_id", "");
		return pick_location_id;
	}
	
	public void setReturnLocationId(String return_location_id) {
		this.editor.putString("return_location_id", return_location_id);
		this.editor.commit();
	}
	public String getReturnLocationId() {
		String return_location_id = preferences.getString("return_location_id", "");
		return return_location_id;
	}
	
	public void setDriver(String driver) {
		// Passing null to putString removes the key, so the getter then returns "".
		this.editor.putString("driver", driver);
		this.editor.commit();
	}

	public String getDriver() {
		String driver = preferences.getString("driver", "");
		return driver;
	}
	
	public void setPickLocation(String pick_location) {
		this.editor.putString("pick_location", pick_location);
		this.editor.commit();
	}

	public String getPickLocation() {
		String pick_location = preferences.getString("pick_location", "");
		return pick_location;
	}
	
	public void setReturnLocation(String return_location) {
		this.editor.putString("return_location", return_location);
		this.editor.commit();
	}

	public String getReturnLocation() {
		String return_location = preferences.getString("return_location", "");
		return return_location;
	}
	
	public void setPickUpHour(String pickUpHour) {
		this.editor.putString("pickUpHour", pickUpHour);
		this.editor.commit();
	}

	public String getPickUpHour() {
		String pickUpHour = preferences.getString("pickUpHour", "");
		return pickUpHour;
	}
	
	public void setReturnHour(String returnHour) {
		this.editor.putString("returnHour", returnHour);
		this.editor.commit();
	}

	public String getReturnHour() {
		String returnHour = preferences.getString("returnHour", "");
		return returnHour;
	}

	public void setPickUpDate(String pickUpDate) {
		this.editor.putString("pickUpDate", pickUpDate);
		this.editor.commit();
	}

	public String getPickUpDate() {
		String pickUpDate = preferences.getString("pickUpDate", "");
		return pickUpDate;
	}
	
	public void setReturnDate(String returnDate) {
		this.editor.putString("returnDate", returnDate);
		this.editor.commit();
	}

	public String getReturnDate() {
		String returnDate = preferences.getString("returnDate", "");
		return returnDate;
	}
}
