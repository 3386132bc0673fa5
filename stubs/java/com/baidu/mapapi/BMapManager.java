// Stand-in for the map SDK's BMapManager: the engine starts; its key check always refuses (no key).
package com.baidu.mapapi;

import android.content.Context;

import com.baidu.mapapi.search.MapData;

public class BMapManager {
	static final int PERMISSION_REFUSED = 300;

	public BMapManager(Context context) {
	}

	public boolean init(MKGeneralListener listener) {
		if (listener != null)
			MapData.post(() -> listener.onGetPermissionState(PERMISSION_REFUSED));
		return true;
	}

	public boolean start() {
		return true;
	}

	public boolean stop() {
		return true;
	}

	public void destroy() {
	}
}
