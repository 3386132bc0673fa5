// Stand-in for the map SDK's MKPoiInfo: one place, bus stop or bus line found by the search.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPoiInfo {
	public String name;
	public String uid;
	public String address;
	public String city;
	public String phoneNum;
	public String postCode;
	public int ePoiType;
	public GeoPoint pt;
	public boolean hasCaterDetails;
}
