/*
 * Feeds StationListActivity's list of MKPoiInfo results into goto_listitem rows that show name and
 * address. It also stores each row's MKPoiInfo as that view's tag, so a click handler can read the
 * chosen result from the row itself.
 */
package com.zt.mobile.travelwisdom.cscx_gjalarm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.MKPoiInfo;
import com.zt.mobile.travelwisdom.R;

import java.util.List;

class PoiResultAdapter extends BaseAdapter {
	final StationListActivity activity;
	/**
	 * Public and reassignable: getCount and getView read whatever list this field holds at the
	 * time of the call.
	 */
	public List poiResults;

	PoiResultAdapter(StationListActivity activity, List poiResults) {
		this.activity = activity;
		this.poiResults = poiResults;
	}

	@Override
	public int getCount() {
		return poiResults.size();
	}

	@Override
	public Object getItem(int position) {
		return poiResults.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart. Use the position or the view tag
		// instead.
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null)
			view = LayoutInflater.from(activity.context).inflate(R.layout.goto_listitem, null);

		MKPoiInfo poi = (MKPoiInfo) poiResults.get(position);
		((TextView) view.findViewById(R.id.start_name)).setText(poi.name);
		((TextView) view.findViewById(R.id.start_address)).setText(poi.address);
		// The tag is rebound on every call, so a recycled row never keeps its previous POI.
		view.setTag(poi);
		return view;
	}
}
