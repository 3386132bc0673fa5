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

  public CityListAdapter(OfflineActivity activity, Activity context, List groupRecords, List childRecords)
  {
    this.context = context;
    this.childRecords = childRecords;
    this.groupRecords = groupRecords;
    this.activity = activity;
  }

  public Object getChild(int groupPosition, int childPosition)
  {
    return ((ArrayList)this.childRecords.get(groupPosition)).get(childPosition);
  }

  public long getChildId(int groupPosition, int childPosition)
  {
    // IDs are positions within the group, and hasStableIds returns false, so IDs do not follow
    // items when the lists change.
    return childPosition;
  }

  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
  {
    if (convertView == null)
      convertView = LayoutInflater.from(this.context).inflate(2130903141, null);
    MKOLSearchRecord record = (MKOLSearchRecord)((ArrayList)this.childRecords.get(groupPosition)).get(childPosition);
    TextView nameView = (TextView)convertView.findViewById(2131362195);
    TextView sizeView = (TextView)convertView.findViewById(2131362196);
    ImageView iconView = (ImageView)convertView.findViewById(2131362197);
    nameView.setText(record.cityName);
    // Indents the child city name by 20 pixels so it reads as nested under its group.
    nameView.setPadding(20, 0, 0, 0);
    sizeView.setText(this.activity.formatSize(record.size));
    // A city already in completedCityIds gets a disabled icon. Every other city gets it enabled
    // again, which resets a recycled row that last showed a completed city.
    if (this.activity.completedCityIds.contains(record.cityID))
      iconView.setEnabled(false);
    else
      iconView.setEnabled(true);
    // CityChildClickListener reads this tag to find the cityID to download.
    convertView.setTag(record);
    return convertView;
  }

  public int getChildrenCount(int groupPosition)
  {
    return ((ArrayList)this.childRecords.get(groupPosition)).size();
  }

  public Object getGroup(int groupPosition)
  {
    return this.groupRecords.get(groupPosition);
  }

  public int getGroupCount()
  {
    return this.groupRecords.size();
  }

  public long getGroupId(int groupPosition)
  {
    return groupPosition;
  }

  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
  {
    if (convertView == null)
      convertView = LayoutInflater.from(this.context).inflate(2130903141, null);
    TextView nameView = (TextView)convertView.findViewById(2131362195);
    TextView sizeView = (TextView)convertView.findViewById(2131362196);
    ImageView iconView = (ImageView)convertView.findViewById(2131362197);
    MKOLSearchRecord record = (MKOLSearchRecord)this.groupRecords.get(groupPosition);
    nameView.setText(record.cityName);
    // A group with children is a header. Its size text is cleared, its icon switches between two
    // images by the expanded flag, and the icon is always enabled.
    if (((ArrayList)this.childRecords.get(groupPosition)).size() > 0)
    {
      sizeView.setText("");
      if (isExpanded)
        iconView.setImageResource(2130837622);
      else
        iconView.setImageResource(2130837620);
      iconView.setEnabled(true);
      convertView.setTag(record);
      return convertView;
    }
    // A childless group is itself a downloadable city. It is drawn like a child row, with a size
    // and a download icon enabled or disabled by completedCityIds.
    iconView.setImageResource(2130837550);
    sizeView.setText(this.activity.formatSize(record.size));
    if (this.activity.completedCityIds.contains(record.cityID))
      iconView.setEnabled(false);
    else
      iconView.setEnabled(true);
    convertView.setTag(record);
    return convertView;
  }

  public boolean hasStableIds()
  {
    return false;
  }

  public boolean isChildSelectable(int groupPosition, int childPosition)
  {
    return true;
  }
}
