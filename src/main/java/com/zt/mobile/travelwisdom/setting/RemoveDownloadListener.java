/*
 * Deletes a city's offline data from a download row, then rebinds the activity's views.
 */
package com.zt.mobile.travelwisdom.setting;

import android.view.View;

import com.baidu.mapapi.map.MKOLUpdateElement;
import com.zt.mobile.travelwisdom.ShareApplication;

class RemoveDownloadListener
  implements View.OnClickListener
{
  final UpdateListAdapter adapter;
  private final MKOLUpdateElement element;

  RemoveDownloadListener(UpdateListAdapter adapter, MKOLUpdateElement element)
  {
    this.adapter = adapter;
    this.element = element;
  }

  public void onClick(View view)
  {
    // An element in status 1 is paused first, so remove is never called on a city still in that
    // state.
    if (this.element.status == 1)
      ShareApplication.instance.offlineMap.pause(this.element.cityID);
    ShareApplication.instance.offlineMap.remove(this.element.cityID);
    this.adapter.activity.bindViews();
  }
}
