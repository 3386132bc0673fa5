package com.zt.mobile.travelwisdom.common;

import android.view.View;
import android.widget.SlidingDrawer;

class DrawerCloseListener
  implements SlidingDrawer.OnDrawerCloseListener
{
  final TrafficEventPanel panel;

  DrawerCloseListener(TrafficEventPanel paramTrafficEventPanel)
  {
    this.panel = paramTrafficEventPanel;
  }

  public void onDrawerClosed()
  {
    this.panel.drawer.setVisibility(View.GONE);
  }
}
