/*
 * Runs the proclamation list screen from messages sent to the activity's handler. Every message
 * first hides the loading view, and then its what code picks the next step. The steps are: show
 * the list, finish a load with a toast or an empty-state message, or add or remove the footer that
 * holds headerView. Codes 203 to 205 and unknown codes do only the hide.
 */
package com.zt.mobile.travelwisdom.setting;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.util.BonConstants;
import com.zt.mobile.travelwisdom.util.MyUtils;

class ProclamationHandler extends Handler
{
  final ProclamationListActivity activity;

  ProclamationHandler(ProclamationListActivity activity)
  {
    this.activity = activity;
  }

  public void handleMessage(Message msg)
  {
    this.activity.loadingView.setVisibility(View.GONE);
    switch (msg.what)
    {
    case BonConstants.SEARCH_UPDATE:
    case BonConstants.HTTP_TIMEOUT:
    case BonConstants.SHOW_IN_MAP:
    default:
      return;
    case BonConstants.UPDATE:
      this.activity.showList();
      return;
    case BonConstants.ERROR:
      this.activity.postLoadFinished();
      // With no adapter or no proclamations, an empty-state message is shown instead of the toast.
      if ((this.activity.adapter == null) || (this.activity.adapter.items == null) || (this.activity.adapter.items.size() == 0))
      {
        this.activity.showError(this.activity.context.getResources().getString(2131165230));
        return;
      }
      MyUtils.showToast(2131165224);
      return;
    case BonConstants.NO_DATA:
      if ((this.activity.adapter == null) || (this.activity.adapter.items == null) || (this.activity.adapter.items.size() == 0))
      {
        this.activity.showError(this.activity.context.getResources().getString(2131165229));
        return;
      }
      // When data already exists, 202 is turned into 207, which removes the footer and finishes
      // the load.
      this.activity.handler.sendEmptyMessage(BonConstants.REMOVE_FOOTER);
      return;
    case BonConstants.ADD_FOOTER:
      this.activity.headerText.setText(R.string.loading_more);
      this.activity.headerProgress.setVisibility(View.VISIBLE);
      // The footer count guard keeps headerView from being added twice.
      if ((this.activity.listView.getFooterViewsCount() == 0) && (this.activity.headerView != null))
        this.activity.listView.addFooterView(this.activity.headerView);
      return;
    case BonConstants.REMOVE_FOOTER:
      if ((this.activity.listView.getFooterViewsCount() > 0) && (this.activity.headerView != null))
      {
        // A failing removeFooterView is only logged, so postLoadFinished still runs.
        try
        {
          this.activity.listView.removeFooterView(this.activity.headerView);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      this.activity.postLoadFinished();
      return;
    }
  }
}
