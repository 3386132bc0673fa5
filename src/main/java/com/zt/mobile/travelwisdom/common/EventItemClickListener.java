package com.zt.mobile.travelwisdom.common;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

class EventItemClickListener
  implements AdapterView.OnItemClickListener
{
  final TrafficEventPanel panel;

  EventItemClickListener(TrafficEventPanel paramTrafficEventPanel)
  {
    this.panel = paramTrafficEventPanel;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Message localMessage = new Message();
    localMessage.what = 205;
    localMessage.arg1 = paramInt;
    localMessage.arg2 = this.panel.currentType;
    this.panel.handler.sendMessage(localMessage);
    this.panel.hide();
  }
}
