// Stand-in for the map SDK's MKAddrInfo: a reverse-geocode answer, or the places a route end may mean.
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKAddrInfo {
	static final int MK_REVERSEGEOCODE = 1;
	public int type;
	public MKGeocoderAddressComponent addressComponents = new MKGeocoderAddressComponent();
	public ArrayList<MKPoiInfo> mStartPoiList;
	public ArrayList<MKPoiInfo> mEndPoiList;
}
