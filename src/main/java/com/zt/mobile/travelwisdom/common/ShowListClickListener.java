/*
 * Click handler that sends the layer's handler a SHOW_LIST_DRAWER message with arg1 3 and a copy
 * of the traffic list. When that list is null or empty, it is first rebuilt from the overlay's
 * items.
 */
package com.zt.mobile.travelwisdom.common;

import android.os.Message;
import android.view.View;

import com.zt.mobile.travelwisdom.util.BonConstants;

import java.util.ArrayList;
import java.util.List;

class ShowListClickListener implements View.OnClickListener
{
  final TrafficMapLayer layer;

  ShowListClickListener(TrafficMapLayer layer)
  {
    this.layer = layer;
  }

  public void onClick(View view)
  {
    Message message = new Message();
    message.what = BonConstants.SHOW_LIST_DRAWER;
    message.arg1 = 3;
    if ((this.layer.trafficList == null) || (this.layer.trafficList.size() == 0)) {
      this.layer.trafficList = new ArrayList();
      int i = 0;
      while (i < this.layer.overlay.size()) {
        BusTrafficOverlayItem item = (BusTrafficOverlayItem)this.layer.overlay.getItem(i);
        this.layer.trafficList.add(item.traffic);
        i++;
      }
    }
    // The message carries a copy, so later changes to the layer's list do not reach the receiver.
    List traffics = new ArrayList();
    traffics.addAll(this.layer.trafficList);
    message.obj = traffics;
    this.layer.handler.sendMessage(message);
  }
}
