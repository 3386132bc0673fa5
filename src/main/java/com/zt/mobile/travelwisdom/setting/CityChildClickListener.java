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

  CityChildClickListener(OfflineActivity activity)
  {
    this.activity = activity;
  }

  public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id)
  {
    MKOLSearchRecord record = (MKOLSearchRecord)view.getTag();
    this.activity.start(record.cityID);
    // Returning false leaves the click unconsumed for the list.
    return false;
  }
}
