// Stand-in for the map SDK's MKPoiResult: one page of a place search, or the cities holding the keyword.
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKPoiResult {
	ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();
	ArrayList<MKCityListInfo> cities = new ArrayList<MKCityListInfo>();
	int pageIndex;
	int numPages;
	int numPois;

	public int getCurrentNumPois() {
		return pois.size();
	}

	public MKPoiInfo getPoi(int i) {
		return pois.get(i);
	}

	public ArrayList<MKPoiInfo> getAllPoi() {
		return pois;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getNumPages() {
		return numPages;
	}

	public int getNumPois() {
		return numPois;
	}

	public int getCityListNum() {
		return cities.size();
	}

	public MKCityListInfo getCityListInfo(int i) {
		return cities.get(i);
	}
}
