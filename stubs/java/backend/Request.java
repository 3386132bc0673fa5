// Part of the backend stand-in: the parameters (query string and url-encoded form body) and headers of one request.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class Request {

	private final Map<String, String> params = new HashMap<String, String>();
	private final HttpExchange exchange;

	Request(HttpExchange exchange) throws IOException {
		this.exchange = exchange;
		parse(exchange.getRequestURI().getRawQuery());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded"))
			parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
	}

	private void parse(String encoded) {
		if (encoded == null)
			return;
		for (String pair : encoded.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0)
				params.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
		}
	}

	private static String decode(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	/** The parameter, trimmed, or "" when it is absent. */
	String get(String name) {
		String value = params.get(name);
		return value == null ? "" : value.trim();
	}

	boolean has(String name) {
		return !"".equals(get(name));
	}

	int getInt(String name, int defaultValue) {
		try {
			return Integer.parseInt(get(name));
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	double getDouble(String name) {
		return Double.parseDouble(get(name));
	}

	/** The header, url-decoded (the app encodes accessarea), or "". */
	String header(String name) {
		String value = exchange.getRequestHeaders().getFirst(name);
		return value == null ? "" : decode(value);
	}
}
