package com.zt.mobile.travelwisdom.common;

import com.baidu.mapapi.map.PopupClickListener;

class MapPopupClickListener
  implements PopupClickListener
{
  final BaiduMapActivity activity;

  MapPopupClickListener(BaiduMapActivity paramBaiduMapActivity)
  {
    this.activity = paramBaiduMapActivity;
  }

  public void onClickedPopup(int paramInt)
  {
    this.activity.onPoiSelected(paramInt, this.activity.popup.poiName, this.activity.popup.poiPoint);
  }
}
