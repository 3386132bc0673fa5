// Part of the backend stand-in: one method per endpoint, each computing its reply from the request and the data files.
package backend;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Endpoints {

	private static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("yyyy-MM-dd HH");

	private final List<JSONObject> feedback = new ArrayList<JSONObject>();

	private static LocalDate date(String text) {
		try {
			return LocalDate.parse(text);
		} catch (DateTimeParseException e) {
			return null;
		}
	}

	private static boolean runsOn(JSONObject schedule, LocalDate date) throws JSONException {
		return schedule.getString("days").indexOf('0' + date.getDayOfWeek().getValue()) >= 0;
	}

	private static JSONObject find(String table, String key, String value) throws JSONException {
		for (JSONObject row : Data.rows(table))
			if (row.optString(key).equals(value))
				return row;
		return null;
	}

	private static int e6(double degrees) {
		return (int) Math.round(degrees * 1e6);
	}

	/** Rows sorted by their distance from the request's latitude/longitude, when it has them. */
	private static void byDistance(List<JSONObject> rows, Request r, String latKey, String lngKey) {
		if (r.has("latitude") && r.has("longitude")) {
			double lat = r.getDouble("latitude"), lng = r.getDouble("longitude");
			rows.sort(Comparator.comparingDouble(row -> Data.distance(lat, lng, row.optDouble(latKey), row.optDouble(lngKey))));
		}
	}

	// coach (cjcx)

	Object regions(Request r) throws JSONException {
		return Data.ok(Data.array(Data.rows("regions")));
	}

	Object schedules(Request r) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		LocalDate date = date(r.get("runSchDate"));
		LocalDate today = LocalDate.now();
		int days = find("csgl", "chrcsdm", "kpxsts").getInt("chrcsz");
		if (date != null && !date.isBefore(today) && date.isBefore(today.plusDays(days)))
			for (JSONObject row : Data.rows("schedules"))
				if (Data.sameCity(row.getString("startStationName"), r.get("startStationName"))
						&& Data.sameCity(row.getString("byWayStation"), r.get("byWayStation")) && runsOn(row, date))
					found.add(row);
		found.sort(Comparator.comparing(row -> row.optString("runSchTime")));
		return Data.ok(Data.array(found, "days", "duration"));
	}

	/** Where a coach is now: between its start and arrival stations by the time since it left. */
	Object busPosition(Request r) throws JSONException {
		LocalDate date = date(r.get("startdate"));
		for (JSONObject row : Data.rows("schedules"))
			if (date != null && row.getString("scheduleNo").equalsIgnoreCase(r.get("code"))
					&& Data.sameCity(row.getString("startStationName"), r.get("stationname"))
					&& (!r.has("endcity") || Data.sameCity(row.getString("byWayStation"), r.get("endcity"))) && runsOn(row, date)) {
				JSONObject from = find("pois", "stationcode", row.getString("stationCode"));
				JSONObject to = find("pois", "stationcode", row.getString("arriveStationCode"));
				JSONObject end = to == null ? from : to; // an arrival station with no known place: only where the coach is
				LocalDateTime start = date.atTime(LocalTime.parse(row.getString("runSchTime")));
				double part = Duration.between(start, LocalDateTime.now()).toMinutes() / row.getDouble("duration");
				part = Math.max(0, Math.min(1, part));
				double lat0 = from.getDouble("latitude"), lng0 = from.getDouble("longitude");
				double lat1 = end.getDouble("latitude"), lng1 = end.getDouble("longitude");
				JSONObject data = new JSONObject();
				data.put("arriveName", row.getString("arriveStation"));
				data.put("curLat", e6(lat0 + (lat1 - lat0) * part));
				data.put("curLng", e6(lng0 + (lng1 - lng0) * part));
				if (to != null) {
					data.put("endLat", e6(lat1));
					data.put("endLng", e6(lng1));
				}
				return Data.ok(data);
			}
		return Data.ok(new JSONObject());
	}

	Object stations(Request r) throws JSONException {
		JSONArray data = new JSONArray();
		for (JSONObject row : Data.rows("pois"))
			if (row.getInt("type") == 5 && Data.sameCity(row.optString("city"), r.get("endName")))
				data.put(new JSONObject().put("stationName", row.getString("fullname")).put("stationNameAb", row.optString("shortname")));
		return Data.ok(data);
	}

	Object parameter(Request r) throws JSONException {
		JSONObject row = find("csgl", "chrcsdm", r.get("chrcsdm"));
		return Data.ok(row == null ? new JSONObject() : row);
	}

	// services of types 5-13 (csfw, poi, cscx, cjcx)

	Object pois(Request r, int type) throws JSONException {
		int radius = r.getInt("radius", 0);
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject row : Data.rows("pois")) {
			if (row.getInt("type") != type
					|| r.has("stationcode") && !r.get("stationcode").equals(row.optString("stationcode"))
					|| r.has("city") && !Data.sameCity(row.optString("city"), r.get("city"))
					|| !Data.inRectangle(row, r, "latitude", "longitude")
					|| r.has("rankcode") && !r.get("rankcode").equals(row.optString("rankcode"))
					|| r.has("creditcode") && !r.get("creditcode").equals(row.optString("creditcode"))
					|| r.has("brand") && !row.optString("brand").contains(r.get("brand")))
				continue;
			if (radius > 0 && Data.distance(r.getDouble("latitude"), r.getDouble("longitude"),
					row.getDouble("latitude"), row.getDouble("longitude")) > radius)
				continue;
			found.add(row);
		}
		byDistance(found, r, "latitude", "longitude");
		return Data.page(found, r, "type", "rankcode", "creditcode");
	}

	// traffic (common, cscx, cscx_gj)

	Object eventsByRectangle(Request r) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject row : Data.rows("events"))
			if (Data.inRectangle(row, r, "latitude", "longitude"))
				found.add(row);
		return Data.ok(Data.array(found));
	}

	Object eventsByLines(Request r) throws JSONException {
		List<String> lines = Arrays.asList(r.get("lines").split(","));
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject row : Data.rows("events"))
			for (String line : row.getString("linename").split(","))
				if (!"".equals(line) && lines.contains(line) && !found.contains(row))
					found.add(row);
		return Data.ok(Data.array(found));
	}

	Object traffics(Request r) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject row : Data.rows("traffics"))
			if (Data.inRectangle(row, r, "latitude", "longitude"))
				found.add(row);
		return Data.ok(Data.array(found));
	}

	/** Key points with the speeds of the hour they were last counted in. */
	Object points(Request r) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject row : Data.rows("points"))
			if (Data.inRectangle(row, r, "latitude", "longitude")) {
				LocalDateTime counted = LocalDateTime.now().minusMinutes(row.getInt("minutesAgo"));
				int hour = counted.getHour();
				JSONObject up = row.getJSONObject("up"), down = row.getJSONObject("down");
				row.put("researchTime", counted.format(SECOND));
				row.put("csup", up.getString("showname") + "速度：" + up.getJSONArray("cs").getInt(hour) + "km/h");
				row.put("csdown", down.getString("showname") + "速度：" + down.getJSONArray("cs").getInt(hour) + "km/h");
				found.add(row);
			}
		return Data.ok(Data.array(found, "minutesAgo", "up", "down"));
	}

	/** The last 24 hours of one key point, both directions. */
	Object pointHours(Request r) throws JSONException {
		JSONArray data = new JSONArray();
		JSONObject point = find("points", "pointNo", r.get("pointNo"));
		LocalDateTime now = LocalDateTime.now();
		for (int i = 23; point != null && i >= 0; i--) {
			LocalDateTime t = now.minusHours(i);
			for (int direction = 0; direction < 2; direction++) {
				JSONObject side = point.getJSONObject(direction == 0 ? "up" : "down");
				data.put(new JSONObject().put("direction", direction).put("dateHour", t.format(HOUR))
						.put("cs", side.getJSONArray("cs").getInt(t.getHour())).put("sl", side.getJSONArray("sl").getInt(t.getHour()))
						.put("showname", side.getString("showname")));
			}
		}
		return Data.ok(data);
	}

	/** The rescue numbers of the caller's city (header accessarea), else the province's. */
	Object rescueCall(Request r) throws JSONException {
		JSONObject found = null;
		for (JSONObject row : Data.rows("rescue"))
			if (Data.sameCity(row.getString("city"), r.header("accessarea")) || found == null && "".equals(row.getString("city")))
				found = row;
		return Data.ok(new JSONObject().put("roadRescueCall", found.getString("roadRescueCall")));
	}

	// travel assistant (dialog)

	/** Today's weather and the next days of one city; dates and week days from today. */
	Object weather(Request r) throws JSONException {
		for (JSONObject row : Data.rows("weather"))
			if (r.has("cityCode") ? row.getString("cityCode").equals(r.get("cityCode")) : Data.sameCity(row.getString("cityName"), r.get("cityName"))) {
				JSONArray days = row.getJSONArray("days");
				LocalDate today = LocalDate.now();
				for (int i = 0; i < days.length(); i++) {
					LocalDate day = today.plusDays(i);
					days.getJSONObject(i).put("index", i).put("date", day.getMonthValue() + "月" + day.getDayOfMonth() + "日")
							.put("", day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA));
				}
				return Data.ok(new JSONObject().put("currentTemperature", row.getString("currentTemperature"))
						.put("currentCity", row.getString("cityName")).put("weather_data", days));
			}
		return Data.ok(new JSONObject());
	}

	/** The publish dates of one type, newest first (the key "" of a row is its publish date). */
	Object announcementDates(Request r) throws JSONException {
		TreeSet<String> dates = new TreeSet<String>(Comparator.reverseOrder());
		for (JSONObject row : Data.rows("announcements"))
			if (row.getString("type").equals(r.get("type")))
				dates.add(row.getString(""));
		return Data.ok(new JSONArray(dates));
	}

	Object announcement(Request r) throws JSONException {
		for (JSONObject row : Data.rows("announcements"))
			if (row.getString("type").equals(r.get("type")) && row.getString("").equals(r.get("postdate"))) {
				row.remove("type");
				return Data.ok(row);
			}
		return Data.ok(new JSONObject());
	}

	// airport bus (cscx)

	Object airports(Request r) throws JSONException {
		return Data.ok(Data.array(Data.rows("airports"), "contents"));
	}

	Object airportContent(Request r) throws JSONException {
		JSONObject row = find("airports", "id", r.get("id"));
		return Data.ok(row == null ? new JSONObject() : new JSONObject().put("contents", row.getString("contents")));
	}

	// settings

	Object pushes(Request r) throws JSONException {
		List<JSONObject> rows = Data.rows("pushes");
		rows.sort(Comparator.comparing((JSONObject row) -> row.optString("issuetime")).reversed());
		return Data.page(rows, r, "content");
	}

	Object pushContent(Request r) throws JSONException {
		JSONObject row = find("pushes", "id", r.get("id"));
		return Data.ok(row == null ? new JSONObject() : new JSONObject().put("content", row.getString("content")));
	}

	Object proclamations(Request r) throws JSONException {
		List<JSONObject> rows = Data.rows("proclamations");
		rows.sort(Comparator.comparing((JSONObject row) -> row.optString("issuetime")).reversed());
		return Data.page(rows, r);
	}

	/** Keeps the feedback; the reply carries its number and the count kept so far. */
	synchronized Object feedback(Request r) throws JSONException {
		feedback.add(new JSONObject().put("content", r.get("content")).put("mailbox", r.get("mailbox"))
				.put("time", LocalDateTime.now().format(SECOND)));
		return Data.ok(new JSONObject().put("id", feedback.size())).put("total", feedback.size());
	}

	Object version(Request r) throws JSONException {
		JSONObject version = new JSONObject(Data.object("version").toString());
		version.remove("size");
		return new JSONArray().put(version);
	}

	/**
	 * The download is only a run of zero bytes, as many as the version data's "size", where the
	 * app's real backend sends the package file itself.
	 */
	Object apk(Request r) {
		return new byte[Data.object("version").optInt("size")];
	}

	// taxis (cscx_czc)

	/** Free taxis within the radius (GCJ-02 degrees, like the request), nearest first. */
	Object taxis(Request r) throws JSONException {
		int radius = r.getInt("radius", 0);
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject row : Data.rows("taxis"))
			if (radius <= 0 || Data.distance(r.getDouble("latitude"), r.getDouble("longitude"), row.getDouble("wd"), row.getDouble("jd")) <= radius) {
				row.put("sj", LocalDateTime.now().minusSeconds(row.getInt("ago")).format(SECOND));
				found.add(row);
			}
		byDistance(found, r, "wd", "jd");
		return Data.page(found, r, "ago");
	}
}
