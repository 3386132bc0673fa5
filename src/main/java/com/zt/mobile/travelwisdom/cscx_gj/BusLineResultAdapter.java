/*
 * Backs the bus line results list. Each group is a BusLineItem, and its children are the
 * RouteDetail stations in childLists at the same index. A group row shows the line name, plus the
 * city, direction and station count once stations are loaded. A child row shows the station name
 * with a start, end or middle icon. The first station's row also shows a strip whose map button
 * opens the whole line on the map. Each station's collect icon asks the owner for that station's
 * action menu.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.BusLineItem;
import com.zt.mobile.travelwisdom.entity.RouteDetail;

import java.util.ArrayList;

class BusLineResultAdapter extends BaseExpandableListAdapter {
    final BusLineResultList owner;
    /**
     * For each group, an ArrayList of RouteDetail stations. An empty list marks a line whose
     * stations are not loaded yet.
     */
    ArrayList childLists;
    Activity context;
    ArrayList groups;

    public Object getChild(int groupPosition, int childPosition) {
        return ((ArrayList) this.childLists.get(groupPosition)).get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.bus_distanceresult_child_item, null);
        }
        final RouteDetail detailInfo = (RouteDetail) ((ArrayList) this.childLists.get(groupPosition)).get(childPosition);
        ((TextView) convertView.findViewById(R.id.title_tv)).setText(detailInfo.startName);
        ImageView iconImage = (ImageView) convertView.findViewById(R.id.start_icon_image);
        ImageView favImage = (ImageView) convertView.findViewById(R.id.collect_image);
        View childLayout = convertView.findViewById(R.id.child_strip_layout);
        // The strip is hidden first so that a recycled view, which once showed a first station,
        // does not keep the strip on later rows.
        childLayout.setVisibility(View.GONE);
        // With a single station, childPosition 0 is also the last one and gets the start icon,
        // because this check runs first.
        if (childPosition == 0) {
            iconImage.setImageResource(R.drawable.stat_sys_ft_bus_start);
            childLayout.setVisibility(View.VISIBLE);
            // Attaching even an empty listener makes the strip clickable, so taps on the strip are
            // taken by it.
            childLayout.setOnClickListener(new BusLineNoOpClickListener(this));
            childLayout.findViewById(R.id.map_btn_action).setOnClickListener(new BusLineMapClickListener(this, groupPosition));
        } else if (childPosition == ((ArrayList) this.childLists.get(groupPosition)).size() - 1) {
            iconImage.setImageResource(R.drawable.stat_sys_ft_bus_end);
        } else {
            iconImage.setImageResource(R.drawable.stat_sys_ft_bus);
        }
        // A new listener is bound each time, so it always holds the station this row currently
        // shows.
        favImage.setOnClickListener(new BusLineFavoriteClickListener(this, detailInfo));
        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        return ((ArrayList) this.childLists.get(groupPosition)).size();
    }

    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    public int getGroupCount() {
        return this.groups.size();
    }

    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.bus_result_group_item, null);
        }
        BusLineItem item = (BusLineItem) this.groups.get(groupPosition);
        TextView text1 = (TextView) convertView.findViewById(R.id.title_tv);
        TextView text2 = (TextView) convertView.findViewById(R.id.title_tv1);
        text1.setText(item.name);
        // If the item has no poi, the owner's lineCity is shown instead.
        String city = item.poi != null ? item.poi.city : this.owner.lineCity;
        // With 12 stations the line reads city, direction and a count of 12. With 0 stations only
        // the city is shown.
        int stations = ((ArrayList) this.childLists.get(groupPosition)).size();
        if (stations > 0) {
            text2.setText(city + "  " + item.direction + "  共" + stations + "站");
        } else {
            text2.setText(city);
        }
        ImageView imageView1 = (ImageView) convertView.findViewById(R.id.group_arrow);
        if (isExpanded) {
            imageView1.setImageResource(R.drawable.group_item_open);
        } else {
            imageView1.setImageResource(R.drawable.group_item_close);
        }
        imageView1.setVisibility(View.VISIBLE);
        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The lists are kept as given, not copied, so the owner can fill a group's list and then
     * notify the adapter.
     */
    public BusLineResultAdapter(final BusLineResultList owner, Activity context, ArrayList plans, ArrayList detailList) {
        this.owner = owner;
        this.childLists = detailList;
        this.groups = plans;
        this.context = context;
    }
}
