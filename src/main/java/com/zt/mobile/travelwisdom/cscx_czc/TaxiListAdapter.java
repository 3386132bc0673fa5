/*
 * Adapter that fills a panel's list with taxi rows showing the number, distance, motion text and a
 * call area. Rows reuse convertView when given. Each row gets a detail listener bound to its
 * position and a call listener that reads the phone number from the call area's tag.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.TaxiInfo;
import com.zt.mobile.travelwisdom.util.BMapUtil;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.util.ArrayList;

class TaxiListAdapter extends BaseAdapter
{

	ArrayList taxis;
	final TaxiPanel owner;

	public TaxiListAdapter(TaxiPanel owner, ArrayList taxis)
	{
		super();
		this.owner = owner;
		this.taxis = taxis;
	}

	public int getCount()
	{
		return taxis.size();
	}

	public Object getItem(int position)
	{
		return taxis.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Recycled rows skip inflation; the listeners and tags below are set again on every call.
		if (convertView == null)
			convertView = LayoutInflater.from(owner.activity).inflate(2130903137, null);
		TextView taxinoView = (TextView)convertView.findViewById(R.id.txt_taxino);
		TextView distanceView = (TextView)convertView.findViewById(R.id.txt_taxidistance);
		TextView speedView = (TextView)convertView.findViewById(R.id.txt_taxispeed);
		LinearLayout detailLayout = (LinearLayout)convertView.findViewById(R.id.detail_layout);
		LinearLayout callLayout = (LinearLayout)convertView.findViewById(R.id.phone_layout);
		convertView.findViewById(R.id.iv_taxi).setVisibility(View.VISIBLE);
		TaxiInfo  taxi = (TaxiInfo)taxis.get(position);
		taxinoView.setText(taxi.id);
		// A distance above -1 counts as already known and is only formatted; otherwise it is
		// computed from the saved loc_lat and loc_lng preferences to the taxi's coordinates.
		if(taxi.distance > -1)
		{
			String distance = BMapUtil.getDistance(taxi.distance);
			distanceView.setText(distance);
		} else
		{
			// Both GeoPoints take E6 integer coordinates.
			double dis = DistanceUtil.getDistance(new GeoPoint(PerfHelper.getIntData("loc_lat"), PerfHelper.getIntData("loc_lng")), new GeoPoint(taxi.lat, taxi.lng));
			if(dis > -1)
			{
				distanceView.setText(BMapUtil.getDistance(dis));
			}
		}
		// A positive speed adds the heading to the text; zero or a negative speed shows the speed
		// alone.
		if(taxi.speed > 0)
			speedView.setText((new StringBuilder("\u8F66\u8F86\u6B63\u5F80")).append(taxi.direction).append("\u884C\u9A76\uFF0C\u901F\u5EA6\uFF1A").append(taxi.speed).append("km/h").toString());
		else
			speedView.setText((new StringBuilder("\u884C\u9A76\u901F\u5EA6\uFF1A")).append(taxi.speed).append("km/h").toString());
		callLayout.setVisibility(View.VISIBLE);
		// The phone number rides on the call area's tag, where PhoneCallListener reads it.
		callLayout.setTag(taxi.taxiTel);
		convertView.setTag(taxi);
		// New listeners are made on every bind, so a recycled row points at its current position.
		detailLayout.setOnClickListener(new TaxiItemClickListener(this, position));
		callLayout.setOnClickListener(new PhoneCallListener(this));
		return convertView;
	}

}
