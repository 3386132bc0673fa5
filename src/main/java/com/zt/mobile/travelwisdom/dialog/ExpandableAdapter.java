/*
 * Feeds the two-level side menu of CxzsActivity. groups is a list of CxzsMenuItem, and children
 * runs parallel to it: its entry at each group index is that group's own list of CxzsMenuItem.
 * Group rows and child rows both inflate right_menu_row. A group row shows its arrow at text size
 * 18, while a child row reveals the right_menu_child section, hides the arrow and uses size 16.
 * Each row carries its CxzsMenuItem as its tag, which GroupClickListener reads on a tap.
 */
package com.zt.mobile.travelwisdom.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;

import java.util.List;

class ExpandableAdapter extends BaseExpandableListAdapter {
	final CxzsActivity activity;
	Activity context;
	List groups;
	/**
	 * Must hold one inner List per group, in group order. getChild and getChildrenCount index into
	 * it by groupPosition, so a missing entry throws IndexOutOfBoundsException.
	 */
	List children;

	public ExpandableAdapter(CxzsActivity activity, Activity context,
			List groups, List children) {
		this.activity = activity;
		this.context = context;
		this.groups = groups;
		this.children = children;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((List) children.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions and hasStableIds returns false, so ids say nothing about a row
		// once the lists change.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View v = convertView;  
		if (v == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			v = inflater.inflate(R.layout.right_menu_row, null);
		}
		// Marks the row as a child: the child section is shown, and below the arrow is hidden and
		// the text made smaller.
		v.findViewById(R.id.right_menu_child).setVisibility(View.VISIBLE);
		
		ImageView iconView = (ImageView) v.findViewById(R.id.right_menu_icon);
		TextView nameText = (TextView) v.findViewById(R.id.right_menu_name);
		ImageView arrowImage = (ImageView) v.findViewById(R.id.right_menu_arrow);
		arrowImage.setVisibility(View.GONE);
		CxzsMenuItem r = (CxzsMenuItem) ((List) children.get(groupPosition))
				.get(childPosition);

		nameText.setTextSize(16);
		nameText.setText(r.name);
		iconView.setImageResource(r.iconRes);
		v.setTag(r);

		return v;

	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((List) children.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			v = inflater.inflate(R.layout.right_menu_row, null);
		}
		ImageView iconView = (ImageView) v.findViewById(R.id.right_menu_icon);
		TextView nameText = (TextView) v.findViewById(R.id.right_menu_name);
		ImageView arrowView = (ImageView) v.findViewById(R.id.right_menu_arrow);
		// The tag set below is what GroupClickListener casts back to CxzsMenuItem, so groups must
		// hold only CxzsMenuItem.
		CxzsMenuItem r = (CxzsMenuItem) groups.get(groupPosition);

		iconView.setImageResource(r.iconRes);
		nameText.setTextSize(18);
		nameText.setText(r.name);
		arrowView.setVisibility(View.VISIBLE);
		arrowView.setImageResource(R.drawable.right_menu_arrow);
		v.setTag(r);

		return v;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child row can be selected.
		return true;
	}
}
