/*
 * Holds one vehicle record as a Serializable bean: prices, dimensions with their units, capacity
 * counts and car details, all kept as Strings, plus a list of ExtraItems. Every accessor reads or
 * writes its field with no conversion. Prices and counts must therefore be parsed by the caller,
 * and any field may be null until it is set.
 */
package items;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the id Java computes depends on the field set; adding,
 * removing or renaming a field makes previously serialized objects fail to deserialize.
 */
@SuppressWarnings("serial")
public class VehicalItems implements Serializable{
/**
 * Numeric values such as list_price, weight or length stay as text; a caller that needs arithmetic
 * must parse them and handle null or non-numeric input itself.
 */
String title,vid,nid,model,list_price,cost,sell_price,weight,weight_units,length,width,height,length_units;
/**
 * is_availble keeps that spelling in the field and in its accessors, and it holds a String rather
 * than a boolean, so callers receive text.
 */
String pkg_qty,default_qty,ordering,shippable,field_number_of_doors_value,field_num_of_passengers_value,is_availble;
String image,field_pieces_of_luggage_value,field_car_model,field_weekend_charges_value,field_data_field_car_transmission;
String taxonomy,field_data_field_fuel_type;
/**
 * Serializing this object also serializes the list, so every ExtraItems element must be
 * Serializable or writeObject throws NotSerializableException; the list stays null until
 * setExtrasList is called.
 */
ArrayList<ExtraItems> extrasList;

public String getTitle() {
	return title;
}

public void setTitle(String title) {
	this.title = title;
}

public String getVid() {
	return vid;
}

public void setVid(String vid) {
	this.vid = vid;
}

public String getNid() {
	return nid;
}

public void setNid(String nid) {
	this.nid = nid;
}

public String getModel() {
	return model;
}

public void setModel(String model) {
	this.model = model;
}

public String getList_price() {
	return list_price;
}

public void setList_price(String list_price) {
	this.list_price = list_price;
}

public String getCost() {
	return cost;
}

public void setCost(String cost) {
	this.cost = cost;
}

public String getSell_price() {
	return sell_price;
}

public void setSell_price(String sell_price) {
	this.sell_price = sell_price;
}

public String getWeight() {
	return weight;
}

public void setWeight(String weight) {
	this.weight = weight;
}

public String getWeight_units() {
	return weight_units;
}

public void setWeight_units(String weight_units) {
	this.weight_units = weight_units;
}

public String getLength() {
	return length;
}

public void setLength(String length) {
	this.length = length;
}

public String getWidth() {
	return width;
}

public void setWidth(String width) {
	this.width = width;
}

public String getHeight() {
	return height;
}

public void setHeight(String height) {
	this.height = height;
}

public String getLength_units() {
	return length_units;
}

public void setLength_units(String length_units) {
	this.length_units = length_units;
}

public String getPkg_qty() {
	return pkg_qty;
}

public void setPkg_qty(String pkg_qty) {
	this.pkg_qty = pkg_qty;
}

public String getDefault_qty() {
	return default_qty;
}

public void setDefault_qty(String default_qty) {
	this.default_qty = default_qty;
}

public String getOrdering() {
	return ordering;
}

public void setOrdering(String ordering) {
	this.ordering = ordering;
}

public String getShippable() {
	return shippable;
}

public void setShippable(String shippable) {
	this.shippable = shippable;
}

public String getField_number_of_doors_value() {
	return field_number_of_doors_value;
}

public void setField_number_of_doors_value(String field_number_of_doors_value) {
	this.field_number_of_doors_value = field_number_of_doors_value;
}

public String getField_num_of_passengers_value() {
	return field_num_of_passengers_value;
}

public void setField_num_of_passengers_value(
		String field_num_of_passengers_value) {
	this.field_num_of_passengers_value = field_num_of_passengers_value;
}

/**
 * Returns the raw text as set, or null if setIs_availble was never called.
 */
public String getIs_availble() {
	return is_availble;
}

public void setIs_availble(String is_availble) {
	this.is_availble = is_availble;
}

public String getImage() {
	return image;
}

public void setImage(String image) {
	this.image = image;
}

public String getField_pieces_of_luggage_value() {
	return field_pieces_of_luggage_value;
}

public void setField_pieces_of_luggage_value(
		String field_pieces_of_luggage_value) {
	this.field_pieces_of_luggage_value = field_pieces_of_luggage_value;
}

public String getField_car_model() {
	return field_car_model;
}

public void setField_car_model(String field_car_model) {
	this.field_car_model = field_car_model;
}

public String getField_weekend_charges_value() {
	return field_weekend_charges_value;
}

public void setField_weekend_charges_value(String field_weekend_charges_value) {
	this.field_weekend_charges_value = field_weekend_charges_value;
}

public String getField_data_field_car_transmission() {
	return field_data_field_car_transmission;
}

public void setField_data_field_car_transmission(
		String field_data_field_car_transmission) {
	this.field_data_field_car_transmission = field_data_field_car_transmission;
}

public String getTaxonomy() {
	return taxonomy;
}

public void setTaxonomy(String taxonomy) {
	this.taxonomy = taxonomy;
}

public String getField_data_field_fuel_type() {
	return field_data_field_fuel_type;
}

public void setField_data_field_fuel_type(String field_data_field_fuel_type) {
	this.field_data_field_fuel_type = field_data_field_fuel_type;
}

/**
 * Returns the stored list itself, not a copy, so changes made through the returned list are seen
 * by this object.
 */
public ArrayList<ExtraItems> getExtrasList() {
	return extrasList;
}

/**
 * Keeps the caller's list reference, so later changes the caller makes to that list show through
 * getExtrasList.
 */
public void setExtrasList(ArrayList<ExtraItems> extrasList) {
	this.extrasList = extrasList;
}
}
