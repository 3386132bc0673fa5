/*
 * Feeds an ExpandableListView from two parallel lists: one MKOLSearchRecord per group, and at the
 * same index an ArrayList of that group's child records. Groups with children act as expandable
 * headers. Childless groups and child rows show a city's size and a download icon. Every row
 * carries its record as its tag, and the click listeners read that tag.
 */
package com.zt.mobile.travelwisdom.setting;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MKOLSearchRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 离线地图cell的数据适配器
 */
public class CityListAdapter extends BaseExpandableListAdapter
{
  /**
   * Must be as long as groupRecords and hold an ArrayList at every index. Group counts, child
   * lookups and group rows cast each entry and call size on it.
   */
  List childRecords;
  List groupRecords;
  Activity context;
  final OfflineActivity activity;
  public Map map = null;

  public CityListAdapter(OfflineActivity paramOfflineActivity, Activity paramActivity, List paramList1, List paramList2)
  {
    this.context = paramActivity;
    this.childRecords = paramList2;
    this.groupRecords = paramList1;
    this.activity = paramOfflineActivity;
  }

  public Object getChild(int paramInt1, int paramInt2)
  {
    return ((ArrayList)this.childRecords.get(paramInt1)).get(paramInt2);
  }

  public long getChildId(int paramInt1, int paramInt2)
  {
    // IDs are positions within the group, and hasStableIds returns false, so IDs do not follow
    // items when the lists change.
    return paramInt2;
  }

  public View getChildView(int paramInt1, int paramInt2, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null)
      paramView = LayoutInflater.from(this.context).inflate(2130903141, null);
    MKOLSearchRecord localMKOLSearchRecord = (MKOLSearchRecord)((ArrayList)this.childRecords.get(paramInt1)).get(paramInt2);
    TextView localTextView1 = (TextView)paramView.findViewById(2131362195);
    TextView localTextView2 = (TextView)paramView.findViewById(2131362196);
    ImageView localImageView = (ImageView)paramView.findViewById(2131362197);
    localTextView1.setText(localMKOLSearchRecord.cityName);
    // Indents the child city name by 20 pixels so it reads as nested under its group.
    localTextView1.setPadding(20, 0, 0, 0);
    localTextView2.setText(this.activity.formatSize(localMKOLSearchRecord.size));
    // A city already in completedCityIds gets a disabled icon. Every other city gets it enabled
    // again, which resets a recycled row that last showed a completed city.
    if (this.activity.completedCityIds.contains(localMKOLSearchRecord.cityID))
      localImageView.setEnabled(false);
    else
      localImageView.setEnabled(true);
    // CityChildClickListener reads this tag to find the cityID to download.
    paramView.setTag(localMKOLSearchRecord);
    return paramView;
  }

  public int getChildrenCount(int paramInt)
  {
    return ((ArrayList)this.childRecords.get(paramInt)).size();
  }

  public Object getGroup(int paramInt)
  {
    return this.groupRecords.get(paramInt);
  }

  public int getGroupCount()
  {
    return this.groupRecords.size();
  }

  public long getGroupId(int paramInt)
  {
    return paramInt;
  }

  public View getGroupView(int paramInt, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null)
      paramView = LayoutInflater.from(this.context).inflate(2130903141, null);
    TextView localTextView1 = (TextView)paramView.findViewById(2131362195);
    TextView localTextView2 = (TextView)paramView.findViewById(2131362196);
    ImageView localImageView = (ImageView)paramView.findViewById(2131362197);
    MKOLSearchRecord localMKOLSearchRecord = (MKOLSearchRecord)this.groupRecords.get(paramInt);
    localTextView1.setText(localMKOLSearchRecord.cityName);
    // A group with children is a header. Its size text is cleared, its icon switches between two
    // images by the expanded flag, and the icon is always enabled.
    if (((ArrayList)this.childRecords.get(paramInt)).size() > 0)
    {
      localTextView2.setText("");
      if (paramBoolean)
        localImageView.setImageResource(2130837622);
      else
        localImageView.setImageResource(2130837620);
      localImageView.setEnabled(true);
      paramView.setTag(localMKOLSearchRecord);
      return paramView;
    }
    // A childless group is itself a downloadable city. It is drawn like a child row, with a size
    // and a download icon enabled or disabled by completedCityIds.
    localImageView.setImageResource(2130837550);
    localTextView2.setText(this.activity.formatSize(localMKOLSearchRecord.size));
    if (this.activity.completedCityIds.contains(localMKOLSearchRecord.cityID))
      localImageView.setEnabled(false);
    else
      localImageView.setEnabled(true);
    paramView.setTag(localMKOLSearchRecord);
    return paramView;
  }

  public boolean hasStableIds()
  {
    return false;
  }

  public boolean isChildSelectable(int paramInt1, int paramInt2)
  {
    return true;
  }
}
