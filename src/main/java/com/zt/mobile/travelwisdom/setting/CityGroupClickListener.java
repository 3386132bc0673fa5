/*
 * Handles taps on a group row of the city list. A group with no child cities starts downloading
 * the group's own city, read from the row's tag. A group with children does nothing here.
 */
package com.zt.mobile.travelwisdom.setting;

import android.view.View;
import android.widget.ExpandableListView;

import com.baidu.mapapi.map.MKOLSearchRecord;

import java.util.ArrayList;

class CityGroupClickListener
  implements ExpandableListView.OnGroupClickListener
{
  final OfflineActivity activity;

  CityGroupClickListener(OfflineActivity activity)
  {
    this.activity = activity;
  }

  public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id)
  {
    if (((ArrayList)this.activity.cityAdapter.childRecords.get(groupPosition)).size() == 0)
    {
      MKOLSearchRecord record = (MKOLSearchRecord)view.getTag();
      this.activity.start(record.cityID);
    }
    // Returning true consumes the click, so the list does not expand or collapse the group by
    // itself.
    return true;
  }
}
