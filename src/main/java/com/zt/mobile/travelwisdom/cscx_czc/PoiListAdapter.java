/*
 * Adapts the caller's list of MKPoiInfo results to the platform's two-line list item, with the
 * name on top and the address below. Only the list reference is stored, so the adapter reads
 * whatever that list holds when it is asked.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.MKPoiInfo;

import java.util.List;

class PoiListAdapter extends BaseAdapter
{

	List items;
	private Context context;

	PoiListAdapter(Context context, List items)
	{
		this.context = context;
		this.items = items;
	}

	public int getCount()
	{
		return items.size();
	}

	public Object getItem(int position)
	{
		return items.get(position);
	}

	/**
	 * Ids are just positions, so they change meaning if the list is reordered.
	 */
	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View view, ViewGroup parent)
	{
		// A recycled row is reused as is. A new row takes its layout params from parent but is not
		// added to it, because the list adds rows itself.
		if(view == null)
			view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		// Every item must be an MKPoiInfo, or this cast throws ClassCastException.
		MKPoiInfo poi = (MKPoiInfo)items.get(position);
		((TextView)view.findViewById(android.R.id.text1)).setText(poi.name);
		((TextView)view.findViewById(android.R.id.text2)).setText(poi.address);
		return view;
	}
}
