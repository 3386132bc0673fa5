package com.zt.mobile.travelwisdom.cscx_czc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.entity.TaxiInfo;
import com.zt.mobile.travelwisdom.util.BMapUtil;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.util.ArrayList;

class TaxiInfoAdapter extends BaseAdapter
{

    final TaxiGallery activity;

    public TaxiInfoAdapter(TaxiGallery taxigallery, ArrayList arraylist)
    {
        super();
        activity = taxigallery;
        taxigallery.items = arraylist;
    }

    public int getCount()
    {
        return activity.items.size();
    }

    public Object getItem(int i)
    {
        return activity.items.get(i);
    }

    public long getItemId(int i)
    {
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        if(view == null)
        {
            view = LayoutInflater.from(activity.activity).inflate(0x7f030062, null);
            view.setLayoutParams(new Gallery.LayoutParams(PerfHelper.getIntData("p_phonew_setting"), -2));
        }
        TextView textview = (TextView)view.findViewById(0x7f0a014d);
        TextView textview1 = (TextView)view.findViewById(0x7f0a0190);
        TextView textview2 = (TextView)view.findViewById(0x7f0a014f);
        TextView textview3 = (TextView)view.findViewById(0x7f0a014e);
        TaxiInfo taxiinfo = (TaxiInfo)activity.items.get(i);
        textview.setText(taxiinfo.id);
        int j = getCount();
        if(j >= 30)
            textview1.setText("\u9644\u8FD1\u7A7A\u8F66\u8D85\u8FC730\u8F86");
        else
            textview1.setText((new StringBuilder("\u9644\u8FD1\u7A7A\u8F66\u5171")).append(j).append("\u8F86").toString());
        if(taxiinfo.distance > -1D)
        {
            textview3.setText((new StringBuilder("\u8DDD\u79BB\uFF1A")).append(BMapUtil.getDistance(taxiinfo.distance)).toString());
        } else
        {
            // no distance from the server: measure from the last known location
            double d = DistanceUtil.getDistance(new GeoPoint(PerfHelper.getIntData("loc_lat"), PerfHelper.getIntData("loc_lng")), new GeoPoint(taxiinfo.lat, taxiinfo.lng));
            if(d > -1D)
                textview3.setText((new StringBuilder("\u8DDD\u79BB\uFF1A")).append(BMapUtil.getDistance(d)).toString());
        }
        if(taxiinfo.speed > 0.0D)
            textview2.setText((new StringBuilder("\u8F66\u8F86\u6B63\u5F80")).append(taxiinfo.direction).append("\u884C\u9A76\uFF0C\u901F\u5EA6\uFF1A").append(taxiinfo.speed).append("km/h").toString());
        else
            textview2.setText((new StringBuilder("\u884C\u9A76\u901F\u5EA6\uFF1A")).append(taxiinfo.speed).append("km/h").toString());
        view.findViewById(0x7f0a0191).setOnClickListener(new CallClickListener(this, taxiinfo));
        view.findViewById(0x7f0a0156).setOnClickListener(new ReloadClickListener(this));
        return view;
    }
}
