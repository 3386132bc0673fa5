/*
 * Posted 100 ms after a proclamation tap, it tells the adapter its flags changed so the rows are
 * redrawn.
 */
package com.zt.mobile.travelwisdom.setting;

class NotifyDataRunnable
  implements Runnable
{
  final ProclamationItemClickListener listener;

  NotifyDataRunnable(ProclamationItemClickListener listener)
  {
    this.listener = listener;
  }

  public void run()
  {
    this.listener.activity.adapter.notifyDataSetChanged();
  }
}
