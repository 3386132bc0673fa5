/*
 * Hides the layer's panel and bottom bar only when the hide animation ends, so both stay on screen
 * while it plays. ShowAnimationListener makes them visible again.
 */
package com.zt.mobile.travelwisdom.common;

import android.view.View;
import android.view.animation.Animation;

class BusTrafficPanelHideAnimationListener
  implements Animation.AnimationListener
{
  final TrafficMapLayer layer;

  BusTrafficPanelHideAnimationListener(TrafficMapLayer layer)
  {
    this.layer = layer;
  }

  public void onAnimationEnd(Animation animation)
  {
    this.layer.panelView.setVisibility(View.GONE);
    this.layer.bottomBar.setVisibility(View.GONE);
  }

  public void onAnimationRepeat(Animation animation)
  {
  }

  public void onAnimationStart(Animation animation)
  {
  }
}
