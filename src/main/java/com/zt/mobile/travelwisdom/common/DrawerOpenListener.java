package com.zt.mobile.travelwisdom.common;

import android.widget.SlidingDrawer;

class DrawerOpenListener
  implements SlidingDrawer.OnDrawerOpenListener
{
  final TrafficEventPanel panel;

  DrawerOpenListener(TrafficEventPanel paramTrafficEventPanel)
  {
    this.panel = paramTrafficEventPanel;
  }

  public void onDrawerOpened()
  {
  }
}
