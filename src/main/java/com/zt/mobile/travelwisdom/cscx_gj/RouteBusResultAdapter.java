/*
 * Expandable-list adapter for RouteBusResultList. Each group is a BusLineItem and its children are
 * the RouteDetail steps at the same position of childLists. Group rows show a two-digit number,
 * content, time, distance and an expand arrow. They also show a steps button, which opens or
 * updates the owner's popup through RoutePopupClickListener. The first child row of each plan adds
 * a map button, whose BusMapOpenListener calls the owner's openBusMap.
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

/**
 * 子节点List适配器.用于显示第几条路线的换乘步骤信息
 */
public class RouteBusResultAdapter extends BaseExpandableListAdapter {
	/**
	 * Gives the listeners access to the owner's stepsByPlan, routePopup and openBusMap.
	 */
	final RouteBusResultList owner;
	public ArrayList groups;
	public ArrayList childLists;
	Activity activity;

	public RouteBusResultAdapter(RouteBusResultList ctx,Activity activity,
			ArrayList groups, ArrayList childs) {
		super();
		this.owner=ctx;
		this.childLists = childs;
		this.groups = groups;
		this.activity = activity;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Expects childLists to hold one list per group position; showRouteList passes both lists
		// in together.
		return ((ArrayList) this.childLists.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, matching hasStableIds returning false.
		return childPosition;
	}


	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) { 
			convertView = LayoutInflater.from(this.activity).inflate(R.layout.route_item,
					null);
			convertView.setBackgroundResource(R.drawable.white_selector);
		}

		TextView contentInfo = (TextView) convertView.findViewById(R.id.flag);
		TextView item_endname = (TextView) convertView // 中间结果动态显示
				.findViewById(R.id.item_endname);
		RouteDetail child = (RouteDetail) ((ArrayList) this.childLists
				.get(groupPosition)).get(childPosition);

		// The flag view is always hidden and only endName is shown, so recycled rows keep no stale
		// text in it.
		contentInfo.setVisibility(View.GONE); 
		
		item_endname.setText(child.endName);
		
		View busMapContainer=convertView.findViewById(R.id.busMapContainer);
		// Visibility is set on both branches because convertView may be a recycled row that showed
		// the map button.
		if (childPosition == 0) {
			busMapContainer.setVisibility(View.VISIBLE);
			// Registering a listener makes the container clickable, so taps on it are absorbed
			// instead of acting on the list row.
			busMapContainer.setOnClickListener(new NoOpClickListener(RouteBusResultAdapter.this));
			
			View.OnClickListener l=new BusMapOpenListener(RouteBusResultAdapter.this,groupPosition);
			busMapContainer.findViewById(R.id.busMapBtn).setOnClickListener(l);
		}else{
			busMapContainer.setVisibility(View.GONE);
		}
		
		return convertView;
	}
 
	@Override
	public int getChildrenCount(int groupPosition) {
		return ((ArrayList) this.childLists.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity).inflate(
					R.layout.route_group, null);
		}
		BusLineItem group = (BusLineItem) this.groups.get(groupPosition);

		TextView index = (TextView) convertView.findViewById(R.id.index);
		TextView plane = (TextView) convertView.findViewById(R.id.flag);
		TextView spendtime = (TextView) convertView.findViewById(R.id.spendtime);

		TextView needpay = (TextView) convertView.findViewById(R.id.needpay); 
		
		// Numbering is zero-padded: position 0 shows "01" and position 11 shows "12".
		index.setText(String.format("%02d", groupPosition + 1));
		plane.setText(group.content);
		spendtime.setText(group.time);
		// The needpay view shows the plan's distance text.
		needpay.setText(group.distance);

		
		View routeStepsButton = convertView
				.findViewById(R.id.gallery_steps_container);

		ArrayList tempRouteSteps = new ArrayList();
		// The steps button appears only when stepsByPlan holds a non-empty list under this plan's
		// content text.
		if (this.owner.stepsByPlan.containsKey(group.content)) {
			tempRouteSteps = (ArrayList) this.owner.stepsByPlan.get(group.content);
		}

		if (tempRouteSteps == null || tempRouteSteps.size() <= 0) {
			routeStepsButton.setVisibility(View.GONE);
		} else {
			routeStepsButton.setVisibility(View.VISIBLE);
			routeStepsButton
					.setOnClickListener(new RoutePopupClickListener(RouteBusResultAdapter.this,group,groupPosition));
		}
		
		
		ImageView arrow = (ImageView) convertView.findViewById(R.id.arrow); // 展开状态箭头

		// The arrow is reset on every bind because the row view may be reused for a group in the
		// other state.
		if (isExpanded) {
			arrow.setImageResource(R.drawable.arrow_left_up);
		} else {
			arrow.setImageResource(R.drawable.arrow_left_down);
		}
		arrow.setVisibility(View.VISIBLE);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
