/*
 * Starts downloading the city behind a tapped child row. The city comes from the MKOLSearchRecord
 * that CityListAdapter.getChildView stored as the row's tag.
 */
package com.zt.mobile.travelwisdom.setting;

import android.view.View;
import android.widget.ExpandableListView;

import com.baidu.mapapi.map.MKOLSearchRecord;

class CityChildClickListener
  implements ExpandableListView.OnChildClickListener
{
  final OfflineActivity activity;

  CityChildClickListener(OfflineActivity paramOfflineActivity)
  {
    this.activity = paramOfflineActivity;
  }

  public boolean onChildClick(ExpandableListView paramExpandableListView, View paramView, int paramInt1, int paramInt2, long paramLong)
  {
    MKOLSearchRecord localMKOLSearchRecord = (MKOLSearchRecord)paramView.getTag();
    this.activity.start(localMKOLSearchRecord.cityID);
    // Returning false leaves the click unconsumed for the list.
    return false;
  }
}
