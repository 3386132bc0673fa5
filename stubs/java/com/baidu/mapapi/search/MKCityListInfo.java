// Stand-in for the map SDK's MKCityListInfo: a city holding results of a keyword, with their number.
package com.baidu.mapapi.search;

public class MKCityListInfo {
	public String city;
	public int num;
}
