package com.zt.mobile.travelwisdom.common;

import android.view.animation.Animation;

class BusTrafficPanelHideAnimationListener
  implements Animation.AnimationListener
{
  final TrafficMapLayer layer;

  BusTrafficPanelHideAnimationListener(TrafficMapLayer paramTrafficMapLayer)
  {
    this.layer = paramTrafficMapLayer;
  }

  public void onAnimationEnd(Animation paramAnimation)
  {
    this.layer.panelView.setVisibility(8);
    this.layer.bottomBar.setVisibility(8);
  }

  public void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public void onAnimationStart(Animation paramAnimation)
  {
  }
}
