// Stand-in for the map SDK's MKSearch: answers searches from the stand-in's data file on the main thread.
package com.baidu.mapapi.search;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike the SDK, which plans along real roads and bus networks, driving and walking plans here
 * are one straight segment between the two ends, and each transit plan rides a single listed line
 * with walks to and from its stops, never with a transfer.
 */
public class MKSearch {
	static final int TYPE_POI_LIST = 11;
	static final int TYPE_POI_DETAIL_SHARE_URL = 17;
	static final int TYPE_RGC_SHARE_URL = 18;
	static final int EBUS_TIME_FIRST = 3;
	static final int EBUS_WALK_FIRST = 5;
	static final int ERROR_ROUTE_ADDR = 4;
	static final int ERROR_RESULT_NOT_FOUND = 100;
	static final double WALK_SPEED = 1.2, BUS_SPEED = 20 / 3.6, DRIVE_SPEED = 30 / 3.6;
	static final int NEAR_STOP = 1500;

	MKSearchListener listener;
	int pageCapacity = 10;
	int transitPolicy = EBUS_TIME_FIRST;
	ArrayList<MKPoiInfo> lastPois;

	/**
	 * The manager argument is ignored and init always succeeds, while the SDK's search needs a
	 * started BMapManager.
	 */
	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	public int setPoiPageCapacity(int n) {
		pageCapacity = Math.max(1, n);
		return pageCapacity;
	}

	public int setTransitPolicy(int policy) {
		transitPolicy = policy;
		return 0;
	}

	public int poiSearchInCity(String city, String key) {
		if (key == null || key.trim().length() == 0)
			return -1;
		ArrayList<MapData.Place> found = new ArrayList<MapData.Place>();
		Map<String, Integer> others = new LinkedHashMap<String, Integer>();
		for (MapData.Place p : MapData.all(true)) {
			if (!MapData.matches(p, key))
				continue;
			if (MapData.sameCity(p.info.city, city))
				found.add(p);
			else
				others.merge(p.info.city, 1, Integer::sum);
		}
		found.sort(Comparator.comparingInt((MapData.Place p) -> p.info.name.equals(key.trim()) ? 0 : 1)
				.thenComparingInt(p -> p.info.name.length()));
		if (found.isEmpty() && !others.isEmpty()) {
			lastPois = null;
			MKPoiResult res = new MKPoiResult();
			for (Map.Entry<String, Integer> e : others.entrySet()) {
				MKCityListInfo c = new MKCityListInfo();
				c.city = e.getKey();
				c.num = e.getValue();
				res.cities.add(c);
			}
			MapData.post(() -> listener.onGetPoiResult(res, TYPE_POI_LIST, ERROR_RESULT_NOT_FOUND));
			return 0;
		}
		return answerPois(found);
	}

	public int poiSearchNearBy(String key, GeoPoint center, int radius) {
		ArrayList<MapData.Place> found = new ArrayList<MapData.Place>();
		for (MapData.Place p : MapData.all(false))
			if (MapData.matches(p, key)
					&& DistanceUtil.getDistance(center, p.info.pt) <= radius)
				found.add(p);
		found.sort(Comparator.comparingDouble((MapData.Place p) -> DistanceUtil.getDistance(center, p.info.pt)));
		return answerPois(found);
	}

	public int poiSearchInbounds(String key, GeoPoint ptLB, GeoPoint ptRT) {
		ArrayList<MapData.Place> found = new ArrayList<MapData.Place>();
		for (MapData.Place p : MapData.all(false)) {
			int lat = p.info.pt.getLatitudeE6(), lng = p.info.pt.getLongitudeE6();
			if (MapData.matches(p, key)
					&& lat >= ptLB.getLatitudeE6() && lat <= ptRT.getLatitudeE6()
					&& lng >= ptLB.getLongitudeE6() && lng <= ptRT.getLongitudeE6())
				found.add(p);
		}
		return answerPois(found);
	}

	int answerPois(ArrayList<MapData.Place> found) {
		lastPois = new ArrayList<MKPoiInfo>();
		for (MapData.Place p : found)
			lastPois.add(p.info);
		return goToPoiPage(0);
	}

	public int goToPoiPage(int page) {
		if (lastPois == null)
			return -1;
		MKPoiResult res = new MKPoiResult();
		res.pageIndex = page;
		res.numPois = lastPois.size();
		res.numPages = (lastPois.size() + pageCapacity - 1) / pageCapacity;
		for (int i = page * pageCapacity; i >= 0 && i < lastPois.size() && i < (page + 1) * pageCapacity; i++)
			res.pois.add(lastPois.get(i));
		int error = res.pois.isEmpty() ? ERROR_RESULT_NOT_FOUND : 0;
		MapData.post(() -> listener.onGetPoiResult(res, TYPE_POI_LIST, error));
		return 0;
	}

	public int suggestionSearch(String key, String city) {
		if (key == null || key.trim().length() == 0)
			return -1;
		MKSuggestionResult res = new MKSuggestionResult();
		for (MapData.Place p : MapData.all(false))
			if (p.info.name.contains(key.trim()) && (city == null || city.length() == 0 || MapData.sameCity(p.info.city, city))
					&& res.list.size() < 10) {
				MKSuggestionInfo s = new MKSuggestionInfo();
				s.key = p.info.name;
				s.city = p.info.city;
				s.district = p.district;
				res.list.add(s);
			}
		int error = res.list.isEmpty() ? ERROR_RESULT_NOT_FOUND : 0;
		MapData.post(() -> listener.onGetSuggestionResult(res, error));
		return 0;
	}

	public int reverseGeocode(GeoPoint pt) {
		if (pt == null)
			return -1;
		// Unlike the SDK's reverse geocoder, the address comes from the nearest listed place of
		// type 0, however far that place is from the point.
		MapData.Place p = MapData.nearest(pt, 0);
		MKAddrInfo res = new MKAddrInfo();
		res.type = MKAddrInfo.MK_REVERSEGEOCODE;
		res.addressComponents.province = p.province;
		res.addressComponents.city = p.info.city;
		res.addressComponents.district = p.district;
		MapData.post(() -> listener.onGetAddrResult(res, 0));
		return 0;
	}

	public int poiDetailShareURLSearch(String uid) {
		MKPoiInfo found = null;
		for (MapData.Place p : MapData.all(true))
			if (p.info.uid.equals(uid))
				found = p.info;
		MKShareUrlResult res = new MKShareUrlResult();
		if (found != null)
			res.url = geoUri(found.pt, found.name);
		int error = found == null ? ERROR_RESULT_NOT_FOUND : 0;
		MapData.post(() -> listener.onGetShareUrlResult(res, TYPE_POI_DETAIL_SHARE_URL, error));
		return 0;
	}

	public int poiRGCShareURLSearch(GeoPoint pt, String name, String address) {
		MKShareUrlResult res = new MKShareUrlResult();
		res.url = geoUri(pt, name);
		MapData.post(() -> listener.onGetShareUrlResult(res, TYPE_RGC_SHARE_URL, 0));
		return 0;
	}

	/**
	 * Both share searches return this geo: URI instead of the web link the SDK gives.
	 */
	static String geoUri(GeoPoint pt, String name) {
		String ll = pt.getLatitudeE6() / 1e6 + "," + pt.getLongitudeE6() / 1e6;
		return "geo:" + ll + "?q=" + ll + "(" + name + ")";
	}

	public int busLineSearch(String city, String uid) {
		MapData.Line line = null;
		for (MapData.Line l : MapData.lines)
			if (l.poi.info.uid.equals(uid))
				line = l;
		if (line == null) {
			MapData.post(() -> listener.onGetBusDetailResult(null, ERROR_RESULT_NOT_FOUND));
			return 0;
		}
		MKBusLineResult res = new MKBusLineResult();
		res.busName = line.busName;
		res.startTime = line.startTime;
		res.endTime = line.endTime;
		res.route.routeType = MKRoute.ROUTE_TYPE_BUS_LINE;
		ArrayList<GeoPoint> pts = new ArrayList<GeoPoint>();
		for (MapData.Place stop : line.stops) {
			if (!pts.isEmpty())
				res.route.distance += (int) DistanceUtil.getDistance(pts.get(pts.size() - 1), stop.info.pt);
			pts.add(stop.info.pt);
			res.route.steps.add(new MKStep(stop.info.pt, stop.info.name));
		}
		res.route.points.add(pts);
		res.route.start = pts.get(0);
		res.route.time = (int) (res.route.distance / BUS_SPEED);
		res.route.tip = line.busName;
		MapData.post(() -> listener.onGetBusDetailResult(res, 0));
		return 0;
	}

	private int straightPlan(RouteResult<MKRoutePlan> res, String startCity, MKPlanNode start, String endCity,
			MKPlanNode end, int type, double speed, String verb) {
		int error = resolve(res.addrResult, startCity, start, endCity, end);
		if (error == 0) {
			res.start = start;
			res.end = end;
			res.taxiPrice = taxiPrice(start.pt, end.pt);
			MKRoutePlan plan = new MKRoutePlan();
			plan.routes.add(straightRoute(type, start, end, speed, verb));
			res.plans.add(plan);
		}
		return error;
	}

	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		MKDrivingRouteResult res = new MKDrivingRouteResult();
		int error = straightPlan(res, startCity, start, endCity, end, MKRoute.ROUTE_TYPE_DRIVING, DRIVE_SPEED, "行驶");
		MapData.post(() -> listener.onGetDrivingRouteResult(res, error));
		return 0;
	}

	public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		MKWalkingRouteResult res = new MKWalkingRouteResult();
		int error = straightPlan(res, startCity, start, endCity, end, MKRoute.ROUTE_TYPE_WALKING, WALK_SPEED, "步行");
		MapData.post(() -> listener.onGetWalkingRouteResult(res, error));
		return 0;
	}

	public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		MKTransitRouteResult res = new MKTransitRouteResult();
		int error = resolve(res.addrResult, city, start, city, end);
		if (error == 0) {
			res.start = start;
			res.end = end;
			res.taxiPrice = taxiPrice(start.pt, end.pt);
			for (MapData.Line l : MapData.lines) {
				MKTransitRoutePlan plan = ride(l, start, end);
				if (plan != null)
					res.plans.add(plan);
			}
			if (transitPolicy == EBUS_WALK_FIRST)
				res.plans.sort(Comparator.comparingInt((MKTransitRoutePlan p) -> p.walkDistance));
			else
				res.plans.sort(Comparator.comparingInt((MKTransitRoutePlan p) -> p.time));
			if (res.plans.isEmpty())
				error = ERROR_RESULT_NOT_FOUND;
		}
		int e = error;
		MapData.post(() -> listener.onGetTransitRouteResult(res, e));
		return 0;
	}

	/** The plan riding line l from its stop nearest start to its stop nearest end, or null. */
	MKTransitRoutePlan ride(MapData.Line l, MKPlanNode start, MKPlanNode end) {
		int on = nearestStop(l, start.pt), off = nearestStop(l, end.pt);
		if (on < 0 || off < 0 || on == off)
			return null;
		MKTransitRoutePlan plan = new MKTransitRoutePlan();
		MKLine line = new MKLine();
		line.title = MapData.lineName(l);
		line.type = MKLine.LINE_TYPE_BUS;
		line.getOn = l.stops.get(on).info;
		line.getOff = l.stops.get(off).info;
		line.totalPrice = 1;
		for (int i = on; ; i += on < off ? 1 : -1) {
			GeoPoint p = l.stops.get(i).info.pt;
			if (!line.points.isEmpty())
				line.distance += (int) DistanceUtil.getDistance(line.points.get(line.points.size() - 1), p);
			line.points.add(p);
			if (i == off)
				break;
		}
		line.time = (int) (line.distance / BUS_SPEED);
		line.tip = "乘坐" + line.title + "，经过" + Math.abs(off - on) + "站，到达" + line.getOff.name;
		MKPlanNode stopOn = new MKPlanNode(), stopOff = new MKPlanNode(), from = new MKPlanNode(), to = new MKPlanNode();
		stopOn.pt = line.getOn.pt;
		stopOn.name = line.getOn.name;
		stopOff.pt = line.getOff.pt;
		stopOff.name = line.getOff.name;
		from.pt = start.pt;
		from.name = "起点";
		to.pt = end.pt;
		to.name = "终点";
		MKRoute walkOn = straightRoute(MKRoute.ROUTE_TYPE_WALKING, from, stopOn, WALK_SPEED, "步行");
		walkOn.index = -1;
		MKRoute walkOff = straightRoute(MKRoute.ROUTE_TYPE_WALKING, stopOff, to, WALK_SPEED, "步行");
		walkOff.index = 0;
		plan.lines.add(line);
		plan.routes.add(walkOn);
		plan.routes.add(walkOff);
		plan.content = line.title;
		plan.walkDistance = walkOn.distance + walkOff.distance;
		plan.distance = plan.walkDistance + line.distance;
		plan.time = walkOn.time + line.time + walkOff.time;
		plan.start = start.pt;
		plan.end = end.pt;
		return plan;
	}

	static int nearestStop(MapData.Line l, GeoPoint pt) {
		int best = -1;
		double bestDistance = NEAR_STOP;
		for (int i = 0; i < l.stops.size(); i++) {
			double d = DistanceUtil.getDistance(pt, l.stops.get(i).info.pt);
			if (d <= bestDistance) {
				best = i;
				bestDistance = d;
			}
		}
		return best;
	}

	/** A straight route from a to b: a start step and an arrival step. */
	static MKRoute straightRoute(int type, MKPlanNode a, MKPlanNode b, double speed, String verb) {
		MKRoute r = new MKRoute();
		r.routeType = type;
		r.start = a.pt;
		r.distance = (int) Math.round(DistanceUtil.getDistance(a.pt, b.pt));
		r.time = (int) (r.distance / speed);
		ArrayList<GeoPoint> pts = new ArrayList<GeoPoint>();
		pts.add(a.pt);
		pts.add(b.pt);
		r.points.add(pts);
		String to = b.name == null || b.name.length() == 0 ? "终点" : b.name;
		r.tip = verb + "约" + r.distance + "米，到达" + to;
		r.steps.add(new MKStep(a.pt, "从" + (a.name == null || a.name.length() == 0 ? "起点" : a.name) + "出发，向"
				+ direction(a.pt, b.pt) + verb + r.distance + "米"));
		r.steps.add(new MKStep(b.pt, "到达" + to));
		return r;
	}

	static String direction(GeoPoint a, GeoPoint b) {
		double dy = b.getLatitudeE6() - a.getLatitudeE6();
		double dx = (b.getLongitudeE6() - a.getLongitudeE6()) * Math.cos(Math.toRadians(a.getLatitudeE6() / 1e6));
		String[] names = { "东", "东北", "北", "西北", "西", "西南", "南", "东南" };
		int i = (int) Math.round(Math.toDegrees(Math.atan2(dy, dx)) / 45);
		return names[(i + 8) % 8];
	}

	/** Kunming taxi fare: 8 yuan for the first 3 km, then 1.8 yuan a km. */
	static int taxiPrice(GeoPoint a, GeoPoint b) {
		double km = DistanceUtil.getDistance(a, b) / 1000;
		return (int) Math.round(8 + Math.max(0, km - 3) * 1.8);
	}

	/** Gives each end without a point the point of the one place of that name; error 4 when several, 100 when none. */
	static int resolve(MKAddrInfo addr, String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		addr.mStartPoiList = candidates(startCity, start);
		addr.mEndPoiList = candidates(endCity, end);
		if (start.pt == null && addr.mStartPoiList.size() != 1 || end.pt == null && addr.mEndPoiList.size() != 1)
			return addr.mStartPoiList.size() > 1 || addr.mEndPoiList.size() > 1 ? ERROR_ROUTE_ADDR : ERROR_RESULT_NOT_FOUND;
		if (start.pt == null)
			start.pt = addr.mStartPoiList.get(0).pt;
		if (end.pt == null)
			end.pt = addr.mEndPoiList.get(0).pt;
		return 0;
	}

	static ArrayList<MKPoiInfo> candidates(String city, MKPlanNode node) {
		ArrayList<MKPoiInfo> list = new ArrayList<MKPoiInfo>();
		if (node.pt == null && node.name != null && node.name.length() > 0)
			for (MapData.Place p : MapData.all(false))
				if (p.info.ePoiType == 0 && p.info.name.contains(node.name) && (city == null || city.length() == 0
						|| MapData.sameCity(city, p.info.city)))
					list.add(p.info);
		for (MKPoiInfo p : list)
			if (p.name.equals(node.name)) {
				list.clear();
				list.add(p);
				break;
			}
		return list;
	}
}
