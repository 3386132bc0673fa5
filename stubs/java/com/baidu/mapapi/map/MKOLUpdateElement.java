// Stand-in for the map SDK's MKOLUpdateElement: the download state of one offline city.
package com.baidu.mapapi.map;

public class MKOLUpdateElement {
	static final int DOWNLOADING = 1;
	static final int SUSPENDED = 3;
	static final int FINISHED = 4;
	public int cityID;
	public String cityName;
	public int ratio;
	public int status;
	public boolean update;
}
