/*
 * List adapter for the station picker. Each row shows a station's short name, adds the full name
 * only when it differs, and carries the MyPoiInfo as its tag. YnStationItemClickListener reads
 * that tag from the clicked row. A given view is reused, but its child views are looked up again
 * on every bind.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.entity.MyPoiInfo;

import java.util.List;

public class YnStationAdapter extends BaseAdapter {
    final YnStationListActivity activity;
    public List stations;

    public int getCount() {
        return stations.size();
    }

    public Object getItem(int position) {
        return stations.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0. The click listener reads the view tag, not the id.
        return 0L;
    }

    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated only when there is no view to reuse.
        if (view == null) {
            view = LayoutInflater.from(activity.context).inflate(0x7f030050, null);
        }
        ImageView icon = (ImageView) view.findViewById(0x7f0a0175);
        TextView nameView = (TextView) view.findViewById(0x7f0a014d);
        TextView fullNameView = (TextView) view.findViewById(0x7f0a014f);
        // This child is hidden on every bind, so a reused row never shows it.
        view.findViewById(0x7f0a0176).setVisibility(View.GONE);
        MyPoiInfo station = (MyPoiInfo) stations.get(position);
        nameView.setText(station.shortname);
        // The full name shows only when it differs from the short name. shortname must not be null
        // here.
        if (!station.shortname.equals(station.fullname)) {
            fullNameView.setText(station.fullname);
            fullNameView.setVisibility(View.VISIBLE);
        } else {
            fullNameView.setVisibility(View.GONE);
        }
        icon.setImageResource(0x7f0200a5);
        // The tag is reset on every bind, so a reused row always carries the station it now shows.
        view.setTag(station);
        return view;
    }

    public YnStationAdapter(YnStationListActivity activity, List stations) {
        super();
        this.activity = activity;
        this.stations = stations;
    }
}
