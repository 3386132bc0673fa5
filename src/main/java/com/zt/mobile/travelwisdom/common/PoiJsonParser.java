/*
 * Turns a JSON response that holds a data array of POIs into lists of MyPoiInfo sorted by
 * distance. It also has helpers for optional string fields, a POI type check and page counts. Both
 * list parsers read the same fields and convert decimal degrees to E6 integers. Each stores a
 * distance as text in other1 for the comparators; they differ in which point that distance is
 * measured from.
 */
package com.zt.mobile.travelwisdom.common;

import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoiJsonParser {
	
	/**
	 * A missing key, an empty string or the text "null" in any letter case is treated as absent
	 * and yields defaultStr. For example, {"city":"NULL"} with default "" yields "". Checking
	 * has() first keeps getString from throwing for a missing key.
	 */
	public static String optString(JSONObject jo, String key, String defaultStr) throws JSONException{
        if(jo.has(key)){
            String s = jo.getString(key);
            if(s!=null && !"".equals(s) && !"null".equalsIgnoreCase(s)){
                return s;
            }
        }
        return defaultStr;
    }
	
	/**
	 * Throws JSONException if content is not a JSON object, has no data array, or has an entry
	 * lacking id, latitude or longitude, since those are read with get calls rather than
	 * optString.
	 */
	public static ArrayList parsePoiList(String content, int type) throws JSONException {
		JSONObject joNearbyPoiList = new JSONObject(content);

        JSONArray jaNearbyPoiList = joNearbyPoiList.getJSONArray("data");

        // Distances are measured from the current location saved under loc_lat and loc_lng, which
        // are already E6 integers.
        GeoPoint me = new GeoPoint(PerfHelper.getIntData("loc_lat"), 
            		PerfHelper.getIntData("loc_lng"));

        ArrayList<MyPoiInfo> alPi = new ArrayList<MyPoiInfo>();
        for (int i = 0; i < jaNearbyPoiList.length(); i++) {
            JSONObject joNearbyPoi = jaNearbyPoiList.getJSONObject(i);

            MyPoiInfo pi = new MyPoiInfo();
            pi.ePoiType = type;

            pi.id = joNearbyPoi.getString("id") ;
            pi.fullname = optString(joNearbyPoi, "fullname", "") ;
            // shortname falls back to fullname, which in turn falls back to "".
            pi.shortname = optString(joNearbyPoi, "shortname", pi.fullname) ;
            pi.address = optString(joNearbyPoi, "address", "") ;
            pi.advisorytel = optString(joNearbyPoi, "advisorytel", "") ;
            pi.complainttel = optString(joNearbyPoi, "complainttel", "") ;
            pi.businesshours = optString(joNearbyPoi, "businesshours", "");
            pi.imagepath = optString(joNearbyPoi, "imagepath", "") ;
            pi.briefintro = optString(joNearbyPoi, "briefintro", "") ;
            pi.city = optString(joNearbyPoi, "city", "") ;
            pi.county = optString(joNearbyPoi, "county", "") ;
            pi.citycode = optString(joNearbyPoi, "citycode", "") ;
            // rank and credit are trimmed; the other text fields are kept as sent.
            pi.rank = optString(joNearbyPoi, "rank", "").trim();
            pi.credit = optString(joNearbyPoi, "credit", "").trim();
            pi.contacter = optString(joNearbyPoi, "contacter", "") ;
            pi.contactnumber = optString(joNearbyPoi, "contactnumber", "") ;
            pi.islodging = optString(joNearbyPoi, "islodging", "");
            pi.iscatering = optString(joNearbyPoi, "iscatering", "");
            pi.gasstation = optString(joNearbyPoi, "gasstation", "");
            pi.gasstation = optString(joNearbyPoi, "gasstation", "");
            pi.gasstationbrand = optString(joNearbyPoi, "gasstationbrand", "") ;
            pi.berths = optString(joNearbyPoi, "berths", "");
            pi.brand = optString(joNearbyPoi, "brand", "") ;

            double lat = joNearbyPoi.getDouble("latitude") ;
            double lng = joNearbyPoi.getDouble("longitude") ;

            // Converts degrees to E6 by scaling and truncating toward zero. For example,
            // 30.1234567 becomes 30123456.
            pi.lat = (int) (lat * 1E6) ;
            pi.lng = (int) (lng * 1E6) ;

            // The distance is kept as a string because the comparator parses it back to a double.
            pi.other1 = DistanceUtil.getDistance(new GeoPoint(pi.lat, pi.lng), me) +"";

            alPi.add(pi);
        }

        // Sorted ascending, nearest first. An empty data array gives an empty list.
        Collections.sort(alPi, new PoiDistanceComparator());
        
        return alPi;
	}
	
	/**
	 * When distance is false, each POI is measured from pt, and the number is also stored in
	 * pi.distance. When distance is true, it is measured from the stored current location and
	 * pi.distance is not set here.
	 */
	public static ArrayList parsePoiListWithDistance(String content, int type, boolean distance, GeoPoint pt) throws JSONException {
		JSONObject joNearbyPoiList = new JSONObject(content);

        JSONArray jaNearbyPoiList = joNearbyPoiList.getJSONArray("data");

        GeoPoint me = new GeoPoint(PerfHelper.getIntData("loc_lat"), 
            		PerfHelper.getIntData("loc_lng"));

        ArrayList<MyPoiInfo> alPi = new ArrayList<MyPoiInfo>();
        for (int i = 0; i < jaNearbyPoiList.length(); i++) {
            JSONObject joNearbyPoi = jaNearbyPoiList.getJSONObject(i);

            MyPoiInfo pi = new MyPoiInfo();
            pi.ePoiType = type;

            pi.id = joNearbyPoi.getString("id") ;
            pi.fullname = optString(joNearbyPoi, "fullname", "") ;
            pi.shortname = optString(joNearbyPoi, "shortname", pi.fullname) ;
            pi.address = optString(joNearbyPoi, "address", "") ;
            pi.advisorytel = optString(joNearbyPoi, "advisorytel", "") ;
            pi.complainttel = optString(joNearbyPoi, "complainttel", "") ;
            pi.businesshours = optString(joNearbyPoi, "businesshours", "");
            pi.imagepath = optString(joNearbyPoi, "imagepath", "") ;
            pi.briefintro = optString(joNearbyPoi, "briefintro", "") ;
            pi.city = optString(joNearbyPoi, "city", "") ;
            pi.county = optString(joNearbyPoi, "county", "") ;
            pi.citycode = optString(joNearbyPoi, "citycode", "") ;
            pi.rank = optString(joNearbyPoi, "rank", "").trim();
            pi.credit = optString(joNearbyPoi, "credit", "").trim();
            pi.contacter = optString(joNearbyPoi, "contacter", "") ;
            pi.contactnumber = optString(joNearbyPoi, "contactnumber", "") ;
            pi.islodging = optString(joNearbyPoi, "islodging", "");
            pi.iscatering = optString(joNearbyPoi, "iscatering", "");
            pi.gasstation = optString(joNearbyPoi, "gasstation", "");
            pi.gasstation = optString(joNearbyPoi, "gasstation", "");
            pi.gasstationbrand = optString(joNearbyPoi, "gasstationbrand", "") ;
            pi.berths = optString(joNearbyPoi, "berths", "");
            pi.brand = optString(joNearbyPoi, "brand", "") ;

            double lat = joNearbyPoi.getDouble("latitude") ;
            double lng = joNearbyPoi.getDouble("longitude") ;

            pi.lat = (int) (lat * 1E6) ;
            pi.lng = (int) (lng * 1E6) ;

            GeoPoint point = new GeoPoint(pi.lat, pi.lng);
            if(!distance) {
            	pi.distance = DistanceUtil.getDistance(point, pt);
            	pi.other1 = pi.distance+"";
            } else {
            	pi.other1 = DistanceUtil.getDistance(point, me) +"";
            }
            
            alPi.add(pi);
        }

        Collections.sort(alPi, new PoiDistanceOrderComparator());
        
        return alPi;
	}
	
	/**
	 * Rejects entries whose ePoiType is 2 or 4, and entries without a point.
	 */
	public static boolean isValidPoi(MKPoiInfo mkpi) {
		return mkpi.ePoiType!=2 && mkpi.ePoiType!=4 && mkpi.pt!=null;
	}
	
	public static int[] parsePageInfo(String response) throws JSONException {
		JSONObject joPage = new JSONObject(response);
		// Returns {totalPages, total, 0}; the third slot is 0 here. Throws JSONException if either
		// key is missing.
		return new int[]{joPage.getInt("totalPages"), joPage.getInt("total"),0};
	}
}
