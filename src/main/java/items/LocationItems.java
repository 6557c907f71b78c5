/*
 * Holds a location's name, id, value, flight details and weight as strings. Only location, lid and
 * flightdetails have getters; the rest are set but read back only through the package-private
 * fields.
 */
package items;

public class LocationItems {
String location,lid,lvalue,flightdetails,weight;

public String getLocation() {
	return location;
}

public void setLocation(String location) {
	this.location = location;
}

public String getLid() {
	return lid;
}

public void setLid(String lid) {
	this.lid = lid;
}

public void setLvalue(String lvalue) {
	this.lvalue = lvalue;
}

public String getFlightdetails() {
	return flightdetails;
}

public void setFlightdetails(String flightdetails) {
	this.flightdetails = flightdetails;
}

public void setWeight(String weight) {
	this.weight = weight;
}
}
