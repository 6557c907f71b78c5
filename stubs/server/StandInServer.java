/*
 * A stand-in for the car-hire site's server, so that the app can run and be tested here: it is not
 * the real server. It answers the app's endpoints in the JSON shapes that the app reads, from the
 * data set in stubs/data.txt (bookings taken before it started among them) and from the bookings,
 * enquiries and coupon uses it has been sent.
 * JDK only. Start it alone with: java stubs/server/StandInServer.java [port]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.regex.Pattern;

public class StandInServer {

	final Path dir;
	final Map<String, List<Map<String, String>>> data = new HashMap<>();
	final List<Map<String, String>> bookings = new ArrayList<>();
	final List<Map<String, String>> enquiries = new ArrayList<>();
	final Map<String, Integer> couponUses = new HashMap<>();
	HttpServer http;

	public static void main(String[] args) throws IOException {
		StandInServer server = start(Paths.get("stubs"), args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Stand-in server at http://127.0.0.1:" + server.port() + "/");
	}

	/** Starts the stand-in on 127.0.0.1 at the port (0: any free one), with the data set in dir. */
	public static StandInServer start(Path dir, int port) throws IOException {
		StandInServer server = new StandInServer(dir);
		server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.http.createContext("/", server::handle);
		server.http.start();
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	StandInServer(Path dir) throws IOException {
		this.dir = dir;
		for (String line : Files.readAllLines(dir.resolve("data.txt"), StandardCharsets.UTF_8)) {
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] fields = line.split("\\|");
			Map<String, String> record = new LinkedHashMap<>();
			for (int i = 1; i < fields.length; i++) {
				int eq = fields[i].indexOf('=');
				record.put(fields[i].substring(0, eq), fields[i].substring(eq + 1));
			}
			data.computeIfAbsent(fields[0], k -> new ArrayList<>()).add(record);
		}
		bookings.addAll(records("booking"));
	}

	List<Map<String, String>> records(String kind) {
		return data.getOrDefault(kind, new ArrayList<>());
	}

	synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
		Map<String, Object> answer;
		try {
			switch (path) {
			case "/api/locations.php":
				answer = answer("1", "Locations", map("location", records("location"), "dates", records("date")));
				break;
			case "/api/search.php":
				answer = search(query, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/car.png");
				break;
			case "/api/getExtra.php":
				answer = answer("1", "Driver surcharges", map("driver", records("driver").get(0)));
				break;
			case "/api/notification.php":
				List<String> texts = new ArrayList<>();
				for (Map<String, String> notification : records("notification")) {
					texts.add(notification.get("text"));
				}
				answer = answer("1", "Notifications", texts);
				break;
			case "/getcoupon.php":
				answer = coupon(query);
				break;
			case "/api/request.php":
				answer = enquiry(query);
				break;
			case "/api/car_rental_form.php":
				answer = booking(multipart(exchange));
				break;
			case "/images/car.png":
				send(exchange, 200, "image/png", Files.readAllBytes(dir.resolve("car.png")));
				return;
			default:
				send(exchange, 404, "text/plain", ("No such page: " + path).getBytes(StandardCharsets.UTF_8));
				return;
			}
		} catch (RuntimeException e) {
			answer = answer("0", "Bad request: " + e, null);
		}
		send(exchange, 200, "application/json", json(answer).getBytes(StandardCharsets.UTF_8));
	}

	/** Every car; one that a recorded booking holds on any of the asked days is not available. */
	Map<String, Object> search(Map<String, String> query, String image) {
		String from = query.getOrDefault("pickup_date", ""), to = query.getOrDefault("return_date", "");
		List<Object> cars = new ArrayList<>();
		for (Map<String, String> car : records("car")) {
			boolean booked = false;
			for (Map<String, String> booking : bookings) {
				booked |= booking.get("car_id").equals(car.get("vid"))
						&& booking.get("pickup_date").compareTo(to) <= 0 && booking.get("return_date").compareTo(from) >= 0;
			}
			List<Object> extras = new ArrayList<>();
			for (Map<String, String> extra : records("extra")) {
				if (extra.get("car").equals(car.get("vid"))) {
					extras.add(map("name", extra.get("name"), "cost", extra.get("cost"), "price", extra.get("price")));
				}
			}
			Map<String, Object> item = new LinkedHashMap<>(car);
			item.put("is_availble", booked ? "0" : "1");
			item.put("image", image);
			item.put("extra", extras);
			cars.add(item);
		}
		return answer("1", cars.size() + " cars", cars);
	}

	/** A coupon that exists, is within its dates, meets its minimum order and has uses left. */
	Map<String, Object> coupon(Map<String, String> query) {
		String code = query.getOrDefault("code", "");
		double total = number(query.get("totalPrice"));
		Map<String, String> coupon = null;
		for (Map<String, String> candidate : records("coupon")) {
			if (candidate.get("code").equalsIgnoreCase(code)) {
				coupon = candidate;
			}
		}
		String today = LocalDate.now().toString(), why = null;
		if (coupon == null) {
			why = "The coupon code " + code + " does not exist";
		} else if (today.compareTo(coupon.get("valid_from")) < 0) {
			why = "This coupon is valid from " + coupon.get("valid_from");
		} else if (today.compareTo(coupon.get("valid_until")) > 0) {
			why = "This coupon expired on " + coupon.get("valid_until");
		} else if (total < number(coupon.get("minimum_order"))) {
			why = "This coupon needs an order of at least SGD " + coupon.get("minimum_order");
		} else if (couponUses.getOrDefault(coupon.get("code"), 0) >= Integer.parseInt(coupon.get("max_uses"))) {
			why = "This coupon has no uses left";
		}
		if (why != null) {
			return answer("0", why, map("valid", "false", "title", "Invalid coupon", "message", why));
		}
		double value = number(coupon.get("value"));
		String amount = String.format(Locale.ROOT, "%.2f",
				"percentage".equals(coupon.get("type")) ? total * value / 100 : Math.min(value, total));
		int uses = couponUses.merge(coupon.get("code"), 1, Integer::sum);
		Map<String, Object> body = new LinkedHashMap<>(coupon);
		body.put("valid", "true");
		body.put("title", coupon.get("name"));
		body.put("message", "A discount of SGD " + amount + " applies");
		body.put("data", map("bulk_length", coupon.get("bulk_length"), "apply_to", coupon.get("apply_to")));
		body.put("usage", map("codes", map(coupon.get("code"), uses), "user", "0"));
		body.put("pretax_amount", amount);
		body.put("amount", amount);
		return answer("1", "Valid coupon", body);
	}

	Map<String, Object> enquiry(Map<String, String> query) {
		String email = query.getOrDefault("email", "");
		if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			return answer("0", "Please enter a valid email address: " + email + " is not one", null);
		}
		enquiries.add(query);
		return answer("1", "Enquiry " + enquiries.size() + " received", null);
	}

	Map<String, Object> booking(Map<String, String> fields) {
		for (String name : new String[] { "car_id", "pickup_date", "return_date", "driver_name", "driver_email", "driver_phone" }) {
			if (fields.getOrDefault(name, "").isEmpty()) {
				return answer("0", "Missing field: " + name, null);
			}
		}
		bookings.add(fields);
		return answer("1", "Booking " + bookings.size() + " confirmed", null);
	}

	static Map<String, String> params(String rawQuery) {
		Map<String, String> params = new LinkedHashMap<>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
				}
			}
		}
		return params;
	}

	static String decode(String value) {
		try {
			return URLDecoder.decode(value, "UTF-8");
		} catch (IllegalArgumentException | IOException e) {
			return value;
		}
	}

	/** The fields of a multipart/form-data body. */
	static Map<String, String> multipart(HttpExchange exchange) throws IOException {
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> fields = new LinkedHashMap<>();
		for (String part : body.split(Pattern.quote(boundary))) {
			int content = part.indexOf("\r\n\r\n"), name = part.indexOf("name=\"");
			if (content > 0 && name > 0) {
				fields.put(part.substring(name + 6, part.indexOf('"', name + 6)), part.substring(content + 4, part.length() - 2));
			}
		}
		return fields;
	}

	static double number(String text) {
		try {
			return Double.parseDouble(text);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	static Map<String, Object> answer(String code, String message, Object body) {
		return map("status", map("code", code, "message", message), "body", body);
	}

	static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i].toString(), keysAndValues[i + 1]);
		}
		return map;
	}

	static String json(Object value) {
		if (value == null || value instanceof Number) {
			return String.valueOf(value);
		}
		if (value instanceof Map || value instanceof List) {
			boolean isMap = value instanceof Map;
			StringJoiner joiner = new StringJoiner(",", isMap ? "{" : "[", isMap ? "}" : "]");
			for (Object item : isMap ? ((Map<?, ?>) value).entrySet() : (List<?>) value) {
				joiner.add(isMap ? json(((Map.Entry<?, ?>) item).getKey()) + ":" + json(((Map.Entry<?, ?>) item).getValue()) : json(item));
			}
			return joiner.toString();
		}
		StringBuilder text = new StringBuilder("\"");
		for (char c : value.toString().toCharArray()) {
			if (c == '"' || c == '\\') {
				text.append('\\').append(c);
			} else if (c < 0x20) {
				text.append(String.format("\\u%04x", (int) c));
			} else {
				text.append(c);
			}
		}
		return text.append('"').toString();
	}

	static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
