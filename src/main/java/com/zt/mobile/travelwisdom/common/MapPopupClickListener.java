/*
 * Forwards a tap on the map popup to BaiduMapActivity.onPoiSelected, passing the tapped index with
 * the popup's current POI name and point.
 */
package com.zt.mobile.travelwisdom.common;

import com.baidu.mapapi.map.PopupClickListener;

class MapPopupClickListener
  implements PopupClickListener
{
  final BaiduMapActivity activity;

  MapPopupClickListener(BaiduMapActivity activity)
  {
    this.activity = activity;
  }

  public void onClickedPopup(int index)
  {
    this.activity.onPoiSelected(index, this.activity.popup.poiName, this.activity.popup.poiPoint);
  }
}
