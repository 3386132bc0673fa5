/*
 * Runs as its own thread to fetch public traffic events for a set of line names and attach them to
 * each route plan. It posts the names as one parameter and parses the reply's "data" array into
 * BusTraffic objects, indexed under every line each event names. For each plan, it then gathers
 * the events of every line in the plan's name into the owner's stepsByPlan. A refresh of the route
 * adapter is posted through the owner's handler.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.entity.BusLineItem;
import com.zt.mobile.travelwisdom.entity.BusTraffic;
import com.zt.mobile.travelwisdom.util.HttpHelper;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

class PublicEventFetchThread extends Thread {
	final RouteBusResultList owner;
	private final List lines;

	PublicEventFetchThread(RouteBusResultList activity, List lines) {
		this.owner = activity;
		this.lines = lines;
	}

	public void run() {
		try {
			String names = "";
			// Each element is cast to String and followed by a comma, so ["1","K2"] becomes
			// "1,K2,".
			for (Object ln : this.lines) {
				names = names + ((String) ln) + ",";
			}
			List<NameValuePair> params = new ArrayList();
			params.add(new BasicNameValuePair("lines", names));
			String data = HttpHelper.sendPost1("http://transit.example:9001/ynzhcx/serviceController/getPubliceventByLines", params);
			// An empty reply skips all parsing, leaving stepsByPlan and the list untouched.
			if (!"".equals(data)) {
				// Distances are measured from the stored "loc_lat"/"loc_lng" preferences, which
				// are used as microdegrees.
				GeoPoint startPoint = new GeoPoint(PerfHelper.getIntData("loc_lat"), PerfHelper.getIntData("loc_lng"));
				// events grouped by the names of the lines they affect
				Map<String, List<BusTraffic>> trafficMap = new HashMap();
				JSONArray jsonArr = new JSONObject(data).getJSONArray("data");
				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject tr = jsonArr.getJSONObject(i);
					BusTraffic traffic = new BusTraffic();
					traffic.id = tr.getInt("id");
					traffic.traffictype = tr.getInt("traffictype");
					traffic.traffictypename = tr.getString("traffictypename");
					traffic.trafficinfo = tr.getString("trafficinfo");
					double lat = tr.getDouble("latitude");
					double lng = tr.getDouble("longitude");
					// Degrees become truncated microdegrees; for example, 25.04 becomes 25040000.
					traffic.latitude = (int) (1000000.0d * lat);
					traffic.longitude = (int) (1000000.0d * lng);
					traffic.starttime = tr.getString("starttime");
					traffic.endtime = tr.getString("endtime");
					// The distance to the stored location is kept as text in other1.
					traffic.other1 = "" + DistanceUtil.getDistance(new GeoPoint(traffic.latitude, traffic.longitude), startPoint);
					// One event can name several lines, so "a,b" files the same BusTraffic object
					// under both a and b.
					String[] vname = tr.getString("linename").split(",");
					List<BusTraffic> disBusTraffics = new ArrayList();
					disBusTraffics.add(traffic);
					for (String item : vname) {
						if (!trafficMap.containsKey(item)) {
							// Each line gets its own new list, so later additions for one line
							// never show up under another.
							trafficMap.put(item, new ArrayList(disBusTraffics));
						} else if (((List) trafficMap.get(item)) != null) {
							((List) trafficMap.get(item)).addAll(disBusTraffics);
						} else {
							trafficMap.put(item, new ArrayList(disBusTraffics));
						}
					}
				}
				// collect the events of every line used by each plan
				for (int i2 = 0; i2 < this.owner.plans.size(); i2++) {
					List<BusTraffic> traffics = new ArrayList();
					String lineStr = ((BusLineItem) this.owner.plans.get(i2)).content;
					// The plan name is split on " → ", so "K1 → 22" gathers the events of K1 and
					// of 22. An event naming both appears twice.
					for (String vn : lineStr.split(" → ")) {
						if (trafficMap.containsKey(vn)) {
							traffics.addAll((Collection) trafficMap.get(vn));
						}
					}
					// Every plan gets an entry, possibly an empty list, which replaces any earlier
					// entry for the same name.
					this.owner.stepsByPlan.put(lineStr, traffics);
				}
				// The adapter is notified through the owner's handler rather than from this thread.
				this.owner.handler.post(new NotifyAdapterRunnable(this));
			}
		} catch (Exception e) {
			// A network or parse failure ends the run here. Plans not yet reached keep their old
			// entries, and no refresh is posted.
			e.printStackTrace();
		}
	}
}
