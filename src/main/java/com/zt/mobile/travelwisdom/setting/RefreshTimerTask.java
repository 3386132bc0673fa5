/*
 * Runs on the timer's thread, so it only posts a RefreshRunnable to the activity's handler, which
 * does the view rebind on the handler's thread.
 */
package com.zt.mobile.travelwisdom.setting;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask
{
  final OfflineActivity activity;

  RefreshTimerTask(OfflineActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    this.activity.handler.post(new RefreshRunnable(this));
  }
}
