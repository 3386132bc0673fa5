package com.zt.mobile.travelwisdom.common;

import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class ShowListClickListener implements View.OnClickListener
{
  final TrafficMapLayer layer;

  ShowListClickListener(TrafficMapLayer paramTrafficMapLayer)
  {
    this.layer = paramTrafficMapLayer;
  }

  public void onClick(View paramView)
  {
    Message localMessage = new Message();
    localMessage.what = 1001;
    localMessage.arg1 = 3;
    if ((this.layer.trafficList == null) || (this.layer.trafficList.size() == 0)) {
      this.layer.trafficList = new ArrayList();
      int i = 0;
      while (i < this.layer.overlay.size()) {
        BusTrafficOverlayItem localTrafficOverlayItem2 = (BusTrafficOverlayItem)this.layer.overlay.getItem(i);
        this.layer.trafficList.add(localTrafficOverlayItem2.traffic);
        i++;
      }
    }
    List localList = new ArrayList();
    localList.addAll(this.layer.trafficList);
    localMessage.obj = localList;
    this.layer.handler.sendMessage(localMessage);
  }
}
