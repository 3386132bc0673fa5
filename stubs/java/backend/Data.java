// Part of the backend stand-in: the data files (stubs/data/backend/*.json, on the class path as stubs/backend/)
// and the helpers the endpoints share: replies, paging, distances, rectangles, city names.
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Data {

	private static final Map<String, Object> files = new HashMap<String, Object>();

	private static synchronized Object load(String name) {
		Object data = files.get(name);
		if (data == null) {
			try (InputStream in = Data.class.getClassLoader().getResourceAsStream("stubs/backend/" + name + ".json")) {
				byte[] bytes = in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs/data/backend", name + ".json"));
				String text = new String(bytes, StandardCharsets.UTF_8).trim();
				data = text.startsWith("[") ? new JSONArray(text) : new JSONObject(text);
			} catch (IOException | JSONException e) {
				throw new IllegalStateException("backend data file " + name, e);
			}
			files.put(name, data);
		}
		return data;
	}

	static JSONObject object(String name) {
		return (JSONObject) load(name);
	}

	/** The rows of a table, as copies the caller may change. */
	static List<JSONObject> rows(String name) throws JSONException {
		JSONArray array = (JSONArray) load(name);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++)
			rows.add(new JSONObject(array.getJSONObject(i).toString()));
		return rows;
	}

	static JSONObject ok(Object data) throws JSONException {
		return new JSONObject().put("success", 0).put("data", data);
	}

	static JSONArray array(List<JSONObject> rows, String... drop) {
		JSONArray array = new JSONArray();
		for (JSONObject row : rows) {
			for (String key : drop)
				row.remove(key);
			array.put(row);
		}
		return array;
	}

	/** One page of rows by pageNo (1-based) and limit (all when absent), with totalPages and total. */
	static JSONObject page(List<JSONObject> rows, Request request, String... drop) throws JSONException {
		int total = rows.size();
		int limit = request.getInt("limit", 0);
		if (limit <= 0)
			limit = Math.max(total, 1);
		int pageNo = Math.max(request.getInt("pageNo", 1), 1);
		int from = Math.min((pageNo - 1) * limit, total);
		int to = Math.min(from + limit, total);
		JSONObject reply = ok(array(rows.subList(from, to), drop));
		reply.put("totalPages", (total + limit - 1) / limit);
		reply.put("total", total);
		return reply;
	}

	/** Metres between two points given in degrees. */
	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** True when the request has no rectangle (longitude1/2, latitude1/2) or the row lies inside it. */
	static boolean inRectangle(JSONObject row, Request request, String latKey, String lngKey) {
		if (!request.has("longitude1") || !request.has("latitude1"))
			return true;
		double lng1 = request.getDouble("longitude1"), lng2 = request.getDouble("longitude2");
		double lat1 = request.getDouble("latitude1"), lat2 = request.getDouble("latitude2");
		double lat = row.optDouble(latKey), lng = row.optDouble(lngKey);
		return lat >= Math.min(lat1, lat2) && lat <= Math.max(lat1, lat2) && lng >= Math.min(lng1, lng2) && lng <= Math.max(lng1, lng2);
	}

	/** City names match with or without their suffix ("昆明" and "昆明市"). */
	static boolean sameCity(String a, String b) {
		if ("".equals(a) || "".equals(b))
			return false;
		return a.startsWith(b) || b.startsWith(a);
	}
}
