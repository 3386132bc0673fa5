/*
 * Deferred tap, posted by the layer after markers are drawn, that selects one marker once, only
 * while tracking and the one-shot flag remain set.
 */
package com.zt.mobile.travelwisdom.common;

class DelayedTapRunnable
  implements Runnable
{
  private final int index;
  final TrafficMapLayer layer;

  DelayedTapRunnable(TrafficMapLayer layer, int index)
  {
    this.layer = layer;
    this.index = index;
  }

  public void run()
  {
    if ((this.layer.showEmptyToast) && (this.layer.tracking)) {
      // A negative index skips the tap but still clears the flag.
      if (this.index > -1) {
        this.layer.overlay.onTap(this.index);
      }
      this.layer.showEmptyToast = false;
    }
  }
}
