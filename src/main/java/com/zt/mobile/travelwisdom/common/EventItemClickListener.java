/*
 * Turns a tap on an event row into a SHOW_IN_MAP message for the panel's handler, then closes the
 * drawer.
 */
package com.zt.mobile.travelwisdom.common;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.zt.mobile.travelwisdom.util.BonConstants;

class EventItemClickListener
  implements AdapterView.OnItemClickListener
{
  final TrafficEventPanel panel;

  EventItemClickListener(TrafficEventPanel panel)
  {
    this.panel = panel;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Message message = new Message();
    message.what = BonConstants.SHOW_IN_MAP;
    message.arg1 = position;
    // arg2 carries the panel's current event type (1, 2 or 3 in setEvents), so the receiver knows
    // which list the position in arg1 indexes.
    message.arg2 = this.panel.currentType;
    this.panel.handler.sendMessage(message);
    this.panel.hide();
  }
}
