package network;

public class WSContants {

    /**
     * The site root: the system property ws.site when it is set (for example
     * http://127.0.0.1:8080/), else the live site.
     */
    public static final String SITE = System.getProperty("ws.site", "https://www.vehiclehire.example/");
    /**
     * Keep the trailing slash, because endpoint names are appended with no separator.
     */
    public static final String WEBSERVER = SITE + "api/";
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
    public static final String GET_CUPON_DETAILS = SITE + "getcoupon.php";

    public static final String RENTAL = WEBSERVER + "car_rental_form.php?";

}
