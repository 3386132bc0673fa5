/*
 * Feeds an expandable list of point-of-interest categories. Each group row shows a title from
 * groupTitles, an arrow that reflects whether the group is expanded, and the icon from the search
 * list's typeIcons at the same index. Each group has exactly one child row: a four-column grid
 * that shows the group's items from childLists through a PoiTypeGridAdapter bound to the same
 * search list. groupTitles, childLists and typeIcons are all read by the same group position, so
 * they must keep the same order and length.
 */
package com.zt.mobile.travelwisdom.csfw;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PoiTypeAdapter extends BaseExpandableListAdapter
{
	/**
	 * Handed to every grid adapter built in getChildView, so taps in any grid reach this same
	 * search list.
	 */
	final PoiNearSearchList searchList;

	public Map typeMap = null;
	
	Activity activity;
	
	ArrayList childLists;
	
	ArrayList groupTitles;
	
	public PoiTypeAdapter(PoiNearSearchList searchList, Activity activity, ArrayList names, ArrayList list){
		this.searchList = searchList;
		this.activity = activity;
		this.childLists = list;
		this.groupTitles = names;
	}

	public Object getChild(int groupPosition, int childPosition)
	{
		
		// getChildrenCount reports one child per group, so childPosition is always 0 here and this
		// returns the group's first item.
		List ls = (List)childLists.get(groupPosition);
		return ls.get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	public int getChildrenCount(int groupPosition)
	{
		// All of a group's items sit inside one grid, so each group needs only a single child row.
		return 1;
	}
	
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent)
	{	
		if (view == null)
		{
			LayoutInflater inflater = LayoutInflater.from(activity);
			// Layouts are inflated only when no recycled view is passed in; a recycled view is
			// rebound below.
			view = inflater.inflate(R.layout.poi_type_child, null);
		}
		
		MyGridView grid = (MyGridView)view.findViewById(R.id.typeChildGrid);
		grid.setNumColumns(4);
		// The width is the integer stored under "p_phonew_setting" by PerfHelper, and the height
		// wraps the grid's rows.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(PerfHelper.getIntData("p_phonew_setting"), LinearLayout.LayoutParams.WRAP_CONTENT);
		grid.setLayoutParams(lp);
		
		List items = (List)childLists.get(groupPosition);
		// A fresh grid adapter is built on every bind, so a recycled child view always shows the
		// current group's items and never the items of the group it last held.
		PoiTypeGridAdapter adapter = new PoiTypeGridAdapter(searchList, items);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(null);

		return view;
	}

	public Object getGroup(int groupPosition)
	{
		return groupTitles.get(groupPosition);
	}

	public int getGroupCount()
	{
		return groupTitles.size();
	}

	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent)
	{
		if (view == null)
		{
			LayoutInflater inflater = LayoutInflater.from(activity);
			view = inflater.inflate(R.layout.poi_type_group, null);
		}
		TextView text = (TextView)view.findViewById(R.id.typeListText);
		ImageView ex = (ImageView)view.findViewById(R.id.expendTo);
		ImageView iicon = (ImageView)view.findViewById(R.id.typeListIcon);
		
		// The title is cast to CharSequence, so groupTitles must hold strings or other
		// CharSequences.
		text.setText((CharSequence)groupTitles.get(groupPosition));
		
		if (isExpanded)
		{
			ex.setImageResource(R.drawable.arrow_down);
		}
		else
		{
			ex.setImageResource(R.drawable.arrow_right);
		}
		
		int[] icons = searchList.typeIcons;
		
		// typeIcons is indexed by group position, so it needs at least getGroupCount() entries or
		// this line throws.
		iicon.setImageResource(icons[groupPosition]);
		
		return view;
	}

	public boolean hasStableIds()
	{
		// Ids are plain positions, which move whenever the lists change, so they are not reported
		// as stable.
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}
}
