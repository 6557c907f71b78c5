package network;

public class WSContants {

    /**
     * Keep the trailing slash, because endpoint names are appended with no separator.
     */
    public static final String WEBSERVER = "https://www.vehiclehire.example/api/";
    /**
     * Endpoints ending in "?" expect the query string appended directly.
     */
    public static final String GET_VEHICALS = WEBSERVER + "search.php?";
    public static final String GET_LOC = WEBSERVER + "locations.php?";
    public static final String GET_EXTRAS = WEBSERVER + "getExtra.php?";
    public static final String BOOK_CAR = WEBSERVER + "request.php?";
    /**
     * Unlike the others, this one has no trailing "?".
     */
    public static final String NOTIFICATION = WEBSERVER + "notification.php";
    // Served from the site root, not under the api path
    public static final String GET_CUPON_DETAILS = "https://www.vehiclehire.example/getcoupon.php";

    public static final String RENTAL = WEBSERVER + "car_rental_form.php?";

}
