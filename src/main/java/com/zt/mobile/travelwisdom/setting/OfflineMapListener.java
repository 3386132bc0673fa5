/*
 * Reacts to offline-map state callbacks from the map service. Event 6 is only logged. Event 0
 * rebinds the activity's views only when update info exists for the reported ID. Every other event
 * code is ignored.
 */
package com.zt.mobile.travelwisdom.setting;

import com.baidu.mapapi.map.MKOLUpdateElement;
import com.baidu.mapapi.map.MKOfflineMapListener;
import com.zt.mobile.travelwisdom.ShareApplication;
import com.zt.mobile.travelwisdom.util.LogUtil;

class OfflineMapListener implements MKOfflineMapListener
{
  final OfflineActivity activity;

  OfflineMapListener(OfflineActivity activity)
  {
    this.activity = activity;
  }

  public void onGetOfflineMapState(int type, int state)
  {
    switch (type)
    {
    case 2:
    case 3:
    case 4:
    case 5:
    default:
      return;
    case 6:
      LogUtil.d("OfflineDemo", String.format("add offlinemap num:%d", new Object[] { Integer.valueOf(state) }));
      return;
    case 0:
      // The second callback argument is used as the city ID for getUpdateInfo. A null result means
      // there is nothing to redraw, so bindViews is skipped.
      MKOLUpdateElement element = ShareApplication.instance.offlineMap.getUpdateInfo(state);
      if (element == null)
        return;
      this.activity.bindViews();
    case 1:
    }
  }
}
