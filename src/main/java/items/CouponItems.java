/*
 * Holds one coupon answer's fields, each set from the server response. All are strings except
 * codes, which stays as the raw object JSON gives. amount is the only field read back through a
 * getter in this class.
 */
package items;

public class CouponItems {
/**
 * The fields are package-private and stay null until their setter runs, so code in the items
 * package can read them directly.
 */
String valid,title,message,cid,name,code,value,status,type,valid_from,valid_until,max_uses,minimum_order,bulk_length,apply_to,bulk,bulk_seed,created,user,pretax_amount,amount;
/**
 * usage.codes as the server sends it: JSONObject.get gives an object, an array or a value.
 */
Object codes;

public void setValid(String valid) {
	this.valid = valid;
}

public void setTitle(String title) {
	this.title = title;
}

public void setMessage(String message) {
	this.message = message;
}

public void setCid(String cid) {
	this.cid = cid;
}

public void setName(String name) {
	this.name = name;
}

public void setCode(String code) {
	this.code = code;
}

public void setValue(String value) {
	this.value = value;
}

public void setStatus(String status) {
	this.status = status;
}

public void setType(String type) {
	this.type = type;
}

public void setValid_from(String valid_from) {
	this.valid_from = valid_from;
}

public void setValid_until(String valid_until) {
	this.valid_until = valid_until;
}

public void setMax_uses(String max_uses) {
	this.max_uses = max_uses;
}

public void setMinimum_order(String minimum_order) {
	this.minimum_order = minimum_order;
}

public void setBulk_length(String bulk_length) {
	this.bulk_length = bulk_length;
}

public void setApply_to(String apply_to) {
	this.apply_to = apply_to;
}

public void setBulk(String bulk) {
	this.bulk = bulk;
}

public void setBulk_seed(String bulk_seed) {
	this.bulk_seed = bulk_seed;
}

public void setCreated(String created) {
	this.created = created;
}

public void setCodes(Object codes) {
	this.codes = codes;
}

public void setUser(String user) {
	this.user = user;
}

public void setPretax_amount(String pretax_amount) {
	this.pretax_amount = pretax_amount;
}

/**
 * Returns null if setAmount was never called for this coupon.
 */
public String getAmount() {
	return amount;
}

public void setAmount(String amount) {
	this.amount = amount;
}
}
