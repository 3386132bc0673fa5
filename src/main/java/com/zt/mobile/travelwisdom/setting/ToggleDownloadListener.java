/*
 * Acts on a download row's action button by the status captured when the row was bound. The status
 * is not read again from the map service at click time.
 */
package com.zt.mobile.travelwisdom.setting;

import android.view.View;
import android.widget.Button;

import com.baidu.mapapi.map.MKOLUpdateElement;
import com.zt.mobile.travelwisdom.ShareApplication;

class ToggleDownloadListener
  implements View.OnClickListener
{
  final UpdateListAdapter adapter;
  private final MKOLUpdateElement element;

  ToggleDownloadListener(UpdateListAdapter adapter, MKOLUpdateElement element)
  {
    this.adapter = adapter;
    this.element = element;
  }

  public void onClick(View view)
  {
    // For status 5 or higher, the city's data is removed and then started again. The refresh timer
    // is started so progress keeps being redrawn.
    if (this.element.status >= 5)
    {
      ((Button)view).setText("暂停下载");
      ShareApplication.instance.offlineMap.remove(this.element.cityID);
      ShareApplication.instance.offlineMap.start(this.element.cityID);
      this.adapter.activity.startRefreshTimer();
      return;
    }
    // Any status other than 1 starts the download and the refresh timer. Status 1 pauses the
    // download and rebinds the views once, without a timer.
    if (this.element.status != 1)
    {
      ((Button)view).setText("暂停下载");
      ShareApplication.instance.offlineMap.start(this.element.cityID);
      this.adapter.activity.startRefreshTimer();
      return;
    }
    ((Button)view).setText("开始下载");
    ShareApplication.instance.offlineMap.pause(this.element.cityID);
    this.adapter.activity.bindViews();
  }
}
