// Stand-in for the map SDK's MKOLSearchRecord: a city, province or country package of the offline list.
package com.baidu.mapapi.map;

import java.util.ArrayList;

public class MKOLSearchRecord {
	public int cityID;
	public String cityName;
	public int cityType;
	public int size;
	public ArrayList<MKOLSearchRecord> childCities;
}
