/*
 * Worker thread that removes each downloaded offline map city, then empties the location, alarm
 * and fav_history tables. It finally posts a CacheClearDoneRunnable to the activity's handler so
 * that the UI update runs on that handler's thread.
 */
package com.zt.mobile.travelwisdom.setting;

import com.baidu.mapapi.map.MKOLUpdateElement;

import java.util.ArrayList;
import java.util.Iterator;

class CacheClearThread extends Thread {

	final CacheClearConfirmListener owner;

	CacheClearThread(CacheClearConfirmListener cacheClearConfirmListener) {
		owner = cacheClearConfirmListener;
	}

	@Override
	public void run() {
		ArrayList<MKOLUpdateElement> localMapList = owner.activity.offlineMap.getAllUpdateInfo();
		// A null result is treated as no stored maps, so the loop below runs zero times.
		if (localMapList == null) {
			localMapList = new ArrayList<MKOLUpdateElement>();
		}
		Iterator<MKOLUpdateElement> it = localMapList.iterator();

		while (it.hasNext()) {
			MKOLUpdateElement e = it.next();
			owner.activity.offlineMap.remove(e.cityID);
		}

		owner.activity.dbHelper.delete("location", null, null);
		owner.activity.dbHelper.delete("alarm", null, null);
		owner.activity.dbHelper.delete("fav_history", null, null);

		// Posting happens only after every delete call has returned, so the completion toast never
		// appears before the work is done.
		owner.activity.handler.post(new CacheClearDoneRunnable(this));
	}

}
