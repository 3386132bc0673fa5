/*
 * Posted by RefreshTimerTask, it rebinds the offline-map activity's views on the handler's thread.
 */
package com.zt.mobile.travelwisdom.setting;

class RefreshRunnable
  implements Runnable
{
  final RefreshTimerTask task;

  RefreshRunnable(RefreshTimerTask task)
  {
    this.task = task;
  }

  public void run()
  {
    this.task.activity.bindViews();
  }
}
