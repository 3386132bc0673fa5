/*
 * Registered on the event panel's drawer; its open callback is empty, so opening changes no panel
 * state.
 */
package com.zt.mobile.travelwisdom.common;

import android.widget.SlidingDrawer;

class DrawerOpenListener
  implements SlidingDrawer.OnDrawerOpenListener
{
  final TrafficEventPanel panel;

  DrawerOpenListener(TrafficEventPanel panel)
  {
    this.panel = panel;
  }

  public void onDrawerOpened()
  {
  }
}
