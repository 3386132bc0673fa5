/*
 * Feeds an expandable list where each group is a SiteGroupItem and has exactly one child: a
 * four-column grid of that group's entries. The group row shows a two-digit ordinal (position 0
 * shows "01", position 9 shows "10"), the item's name and an open or closed arrow. Group i pairs
 * with childLists entry i, so both lists must stay the same length and order. The grid's own
 * item-click listener is cleared on every bind.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.util.PerfHelper;
import com.zt.mobile.travelwisdom.view.MyGridView;

import java.util.List;

class SiteLineExpandableAdapter extends BaseExpandableListAdapter {
    final SiteBusLineResultList owner;
    /**
     * For each group, the list of entries given to that group's grid, at the same index as the
     * group.
     */
    List childLists;
    Activity context;
    List groups;

    /**
     * The list only asks for childPosition 0, because getChildrenCount reports one child. That
     * call returns the first entry of the group's list, not the whole list the grid shows.
     */
    public Object getChild(int groupPosition, int childPosition) {
        return ((List) this.childLists.get(groupPosition)).get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * A recycled view is reused, but the grid gets a fresh StationGridAdapter on every call. This
     * means a recycled grid never keeps another group's entries.
     */
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.bus_site_gridview, null);
        }
        MyGridView grid = (MyGridView) convertView.findViewById(R.id.gridview);
        grid.setNumColumns(4);
        // The width comes from the stored preference "p_phonew_setting", and the height is
        // WRAP_CONTENT (-2).
        grid.setLayoutParams(new LinearLayout.LayoutParams(PerfHelper.getIntData("p_phonew_setting"), LinearLayout.LayoutParams.WRAP_CONTENT));
        grid.setAdapter(new StationGridAdapter(this.owner, (List) this.childLists.get(groupPosition), groupPosition));
        // No item listener is set on the grid itself, so a tap on a cell does nothing at grid
        // level.
        grid.setOnItemClickListener(null);
        return convertView;
    }

    /**
     * There is always exactly one child per group, because the whole grid is that single child
     * row.
     */
    public int getChildrenCount(int groupPosition) {
        return 1;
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
            convertView = LayoutInflater.from(this.context).inflate(R.layout.bus_searchresult_group_item, null);
        }
        ((TextView) convertView.findViewById(R.id.bus_group_id)).setText(String.format("%02d", new Object[]{Integer.valueOf(groupPosition + 1)}));
        TextView text2 = (TextView) convertView.findViewById(R.id.title_tv);
        // Only the main title line is used here; the secondary title view is hidden on every bind.
        convertView.findViewById(R.id.title_tv1).setVisibility(View.GONE);
        // Every element of groups is cast to SiteGroupItem, so the owner must supply only that
        // type.
        SiteGroupItem item = (SiteGroupItem) this.groups.get(groupPosition);
        text2.setText(item.name);
        text2.setTextSize(17.0f);
        ImageView arrow = (ImageView) convertView.findViewById(R.id.group_arrow);
        // The arrow is reset on every bind, so a recycled view never shows another group's state.
        if (isExpanded) {
            arrow.setImageResource(R.drawable.group_item_open);
        } else {
            arrow.setImageResource(R.drawable.group_item_close);
        }
        arrow.setVisibility(View.VISIBLE);
        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The given lists are stored as they are, not copied. Changes the owner makes to them appear
     * after notifyDataSetChanged.
     */
    public SiteLineExpandableAdapter(final SiteBusLineResultList owner, Activity context, List plans, List detailList) {
        this.owner = owner;
        this.childLists = detailList;
        this.groups = plans;
        this.context = context;
    }
}
