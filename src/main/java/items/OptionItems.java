/*
 * Holds one option's name and cost, both as Strings, so a cost must be parsed before any
 * arithmetic.
 */
package items;

import java.io.Serializable;

@SuppressWarnings("serial")
public class OptionItems implements Serializable{
String optn_name,optn_cost;

public String getOptn_name() {
	return optn_name;
}

public void setOptn_name(String optn_name) {
	this.optn_name = optn_name;
}

public String getOptn_cost() {
	return optn_cost;
}

public void setOptn_cost(String optn_cost) {
	this.optn_cost = optn_cost;
}
}
