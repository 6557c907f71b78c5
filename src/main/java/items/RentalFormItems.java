/*
 * Carries one rental form's values as a Serializable bean: pickup and return locations with their
 * ids, dates, hours and minutes, the driver and flight details. Every value is a String with no
 * parsing or validation, so a date or hour is kept exactly as the caller passed it, and each field
 * is null until its setter is called.
 */
package items;

import java.io.Serializable;

/**
 * The warning is suppressed and no serialVersionUID is declared, so Java derives the id from the
 * class shape; adding or renaming a field makes copies serialized earlier fail to read back.
 */
@SuppressWarnings("serial")
public class RentalFormItems implements Serializable {
	/**
	 * These fields are package-private, so other classes in items can read or write them directly
	 * without going through the accessors.
	 */
	String pickLocation, driver, pickDate, returnDate, pickHour, pickMin;
	String returnHour, returnMin, returnLocation,pickLocationId,returnLocationId,flightdetails;

	public String getPickLocation() {
		return pickLocation;
	}

	public void setPickLocation(String pickLocation) {
		this.pickLocation = pickLocation;
	}

	public String getDriver() {
		return driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public String getPickDate() {
		return pickDate;
	}

	public void setPickDate(String pickDate) {
		this.pickDate = pickDate;
	}

	public String getReturnDate() {
		return returnDate;
	}

	public void setReturnDate(String returnDate) {
		this.returnDate = returnDate;
	}

	public String getPickHour() {
		return pickHour;
	}

	public void setPickHour(String pickHour) {
		this.pickHour = pickHour;
	}

	public String getPickMin() {
		return pickMin;
	}

	public void setPickMin(String pickMin) {
		this.pickMin = pickMin;
	}

	public String getReturnHour() {
		return returnHour;
	}

	public void setReturnHour(String returnHour) {
		this.returnHour = returnHour;
	}

	public String getReturnMin() {
		return returnMin;
	}

	public void setReturnMin(String returnMin) {
		this.returnMin = returnMin;
	}

	public String getReturnLocation() {
		return returnLocation;
	}

	public void setReturnLocation(String returnLocation) {
		this.returnLocation = returnLocation;
	}

	public String getPickLocationId() {
		return pickLocationId;
	}

	public void setPickLocationId(String pickLocationId) {
		this.pickLocationId = pickLocationId;
	}

	public String getReturnLocationId() {
		return returnLocationId;
	}

	public void setReturnLocationId(String returnLocationId) {
		this.returnLocationId = returnLocationId;
	}

	public String getFlightdetails() {
		return flightdetails;
	}

	public void setFlightdetails(String flightdetails) {
		this.flightdetails = flightdetails;
	}

}
