/*
 * Sets the proclamation list's headerText to a fixed string resource and hides headerProgress with
 * GONE, so it takes no layout space. It is a Runnable so it can be posted to a handler.
 */
package com.zt.mobile.travelwisdom.setting;

import android.view.View;

class StopRefreshRunnable
  implements Runnable
{
  final ProclamationListActivity activity;

  StopRefreshRunnable(ProclamationListActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    this.activity.headerText.setText(this.activity.context.getResources().getString(2131165238));
    this.activity.headerProgress.setVisibility(View.GONE);
  }
}
