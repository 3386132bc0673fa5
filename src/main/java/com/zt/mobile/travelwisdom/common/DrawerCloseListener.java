/*
 * Sets the event panel's sliding drawer to GONE after it closes, so the next
 * TrafficEventPanel.show call sees it hidden and opens it again.
 */
package com.zt.mobile.travelwisdom.common;

import android.view.View;
import android.widget.SlidingDrawer;

class DrawerCloseListener
  implements SlidingDrawer.OnDrawerCloseListener
{
  final TrafficEventPanel panel;

  DrawerCloseListener(TrafficEventPanel panel)
  {
    this.panel = panel;
  }

  public void onDrawerClosed()
  {
    this.panel.drawer.setVisibility(View.GONE);
  }
}
