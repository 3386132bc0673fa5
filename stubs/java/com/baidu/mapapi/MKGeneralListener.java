// Stand-in for the map SDK's MKGeneralListener: network and key-permission states of the engine.
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
