/*
 * Click handler for a row's update button. It calls the activity's start with the cityID
 * of the element captured when the row was bound.
 */
package com.zt.mobile.travelwisdom.setting;

import android.view.View;

import com.baidu.mapapi.map.MKOLUpdateElement;

class DownloadClickListener
  implements View.OnClickListener
{
  final UpdateListAdapter adapter;
  private final MKOLUpdateElement element;

  DownloadClickListener(UpdateListAdapter adapter, MKOLUpdateElement element)
  {
    this.adapter = adapter;
    this.element = element;
  }

  public void onClick(View view)
  {
    this.adapter.activity.start(this.element.cityID);
  }
}
