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

    public Object getItem(int i) {
        return stations.get(i);
    }

    public long getItemId(int i) {
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        if (view == null) {
            view = LayoutInflater.from(activity.context).inflate(0x7f030050, null);
        }
        ImageView imageview = (ImageView) view.findViewById(0x7f0a0175);
        TextView textview = (TextView) view.findViewById(0x7f0a014d);
        TextView textview1 = (TextView) view.findViewById(0x7f0a014f);
        view.findViewById(0x7f0a0176).setVisibility(View.GONE);
        MyPoiInfo mypoiinfo = (MyPoiInfo) stations.get(i);
        textview.setText(mypoiinfo.shortname);
        if (!mypoiinfo.shortname.equals(mypoiinfo.fullname)) {
            textview1.setText(mypoiinfo.fullname);
            textview1.setVisibility(View.VISIBLE);
        } else {
            textview1.setVisibility(View.GONE);
        }
        imageview.setImageResource(0x7f0200a5);
        view.setTag(mypoiinfo);
        return view;
    }

    public YnStationAdapter(YnStationListActivity ynstationlistactivity, List list) {
        super();
        activity = ynstationlistactivity;
        stations = list;
    }
}
