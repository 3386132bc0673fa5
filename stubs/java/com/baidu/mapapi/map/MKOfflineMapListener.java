// Stand-in for the map SDK's MKOfflineMapListener: offline-map events (type 0: download progress of city `state`).
package com.baidu.mapapi.map;

public interface MKOfflineMapListener {
	void onGetOfflineMapState(int type, int state);
}
