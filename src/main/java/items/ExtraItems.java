/*
 * Serializable holder for an extra's name, cost and price strings. Only name and price have
 * getters.
 */
package items;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ExtraItems implements Serializable{
String name,cost,price;

public String getName() {
	return name;
}

public void setName(String name) {
	this.name = name;
}

public void setCost(String cost) {
	this.cost = cost;
}

public String getPrice() {
	return price;
}

public void setPrice(String price) {
	this.price = price;
}
}
