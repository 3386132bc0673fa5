// Stand-in helper (no SDK counterpart): the stand-in's data file stubs/map/yunnan.tsv and the main-thread poster.
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Loads stubs/map/yunnan.tsv once, on first use of the class, into static lists of cities, places
 * and bus lines. Row order matters: a place takes its province from cities read earlier, and each
 * line stop must match a place read earlier, whose address then gains the line's name.
 */
public class MapData {
	public static class City {
		public int id, parent, type, size;
		public String name, province;
		public GeoPoint pt;
	}

	public static class Place {
		public MKPoiInfo info = new MKPoiInfo();
		public String district, province, category = "";
	}

	public static class Line {
		public String busName, startTime, endTime;
		public Place poi = new Place();
		public ArrayList<Place> stops = new ArrayList<Place>();
	}

	public static final ArrayList<City> cities = new ArrayList<City>();
	public static final ArrayList<Place> places = new ArrayList<Place>();
	public static final ArrayList<Line> lines = new ArrayList<Line>();

	static {
		InputStream in = MapData.class.getClassLoader().getResourceAsStream("stubs/map/yunnan.tsv");
		if (in == null)
			throw new IllegalStateException("stubs/map/yunnan.tsv not on the class path");
		try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			for (String s; (s = r.readLine()) != null;) {
				String[] f = s.split("\t", -1);
				if (f[0].equals("city")) {
					City c = new City();
					c.id = Integer.parseInt(f[1]);
					c.name = f[2];
					c.province = f[3];
					c.parent = Integer.parseInt(f[4]);
					c.type = Integer.parseInt(f[5]);
					c.size = Integer.parseInt(f[6]);
					c.pt = new GeoPoint(Integer.parseInt(f[7]), Integer.parseInt(f[8]));
					cities.add(c);
				} else if (f[0].equals("place")) {
					Place p = new Place();
					p.info.uid = f[1];
					p.info.name = f[2];
					p.info.ePoiType = Integer.parseInt(f[3]);
					p.info.city = f[4];
					p.district = f[5];
					p.info.address = f[6];
					p.info.pt = new GeoPoint(Integer.parseInt(f[7]), Integer.parseInt(f[8]));
					p.info.phoneNum = f[9];
					p.info.postCode = f[10];
					p.category = f[11];
					p.province = provinceOf(p.info.city);
					places.add(p);
				} else if (f[0].equals("line")) {
					Line l = new Line();
					l.busName = f[2];
					l.startTime = f[4];
					l.endTime = f[5];
					for (String stop : f[6].split(";")) {
						Place p = find(stop, f[3], 1);
						l.stops.add(p);
						p.info.address += (p.info.address.length() > 0 ? ";" : "") + lineName(l);
					}
					l.poi.info.uid = f[1];
					l.poi.info.name = lineName(l);
					l.poi.info.ePoiType = 2;
					l.poi.info.city = f[3];
					l.poi.info.address = f[6];
					l.poi.info.pt = l.stops.get(0).info.pt;
					l.poi.district = l.stops.get(0).district;
					l.poi.province = provinceOf(f[3]);
					lines.add(l);
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("bad stubs/map/yunnan.tsv", e);
		}
	}

	public static String lineName(Line l) {
		// A bus name with no '(' gives indexOf -1, so substring throws.
		return l.busName.substring(0, l.busName.indexOf('('));
	}

	static Place find(String name, String city, int type) {
		for (Place p : places)
			if (p.info.name.equals(name) && sameCity(p.info.city, city) && p.info.ePoiType == type)
				return p;
		throw new IllegalStateException("no stop " + name + " in " + city);
	}

	public static String cityKey(String city) {
		if (city == null)
			return "";
		city = city.trim();
		// Dropping a trailing 市 lets a name with and without it compare equal in sameCity.
		return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
	}

	public static boolean sameCity(String a, String b) {
		return cityKey(a).length() > 0 && cityKey(a).equals(cityKey(b));
	}

	public static String provinceOf(String city) {
		for (City c : cities)
			if (sameCity(c.name, city))
				return c.province;
		return "";
	}

	/** Places (not lines) and stops, bus lines too when withLines. */
	public static ArrayList<Place> all(boolean withLines) {
		ArrayList<Place> all = new ArrayList<Place>(places);
		if (withLines)
			for (Line l : lines)
				all.add(l.poi);
		return all;
	}

	/** A search keyword finds a place by its name or its category. */
	public static boolean matches(Place p, String key) {
		return key == null || p.info.name.contains(key.trim()) || p.category.contains(key.trim());
	}

	public static Place nearest(GeoPoint pt, int type) {
		Place best = null;
		double bestDistance = Double.MAX_VALUE;
		for (Place p : places) {
			double d = DistanceUtil.getDistance(pt, p.info.pt);
			if (p.info.ePoiType == type && d < bestDistance) {
				best = p;
				bestDistance = d;
			}
		}
		return best;
	}

	public static void post(Runnable r) {
		postDelayed(r, 0);
	}

	public static void postDelayed(Runnable r, long delayMillis) {
		new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
	}
}
