/*
 * Backs a gallery of taxi entries. The constructor stores the item list on the gallery itself, so
 * the adapter and the gallery share one list, and every count or lookup reads it from there.
 * getView inflates or reuses a row and fills in the taxi id, a nearby-count label, a distance and
 * a speed line. It then binds a call listener for that taxi and a reload listener.
 */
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

    final TaxiGallery gallery;

    public TaxiInfoAdapter(TaxiGallery gallery, ArrayList items)
    {
        super();
        this.gallery = gallery;
        // The list is put on the gallery rather than kept here, so later changes to gallery.items
        // are what getCount and getView see.
        gallery.items = items;
    }

    public int getCount()
    {
        return gallery.items.size();
    }

    public Object getItem(int position)
    {
        return gallery.items.get(position);
    }

    public long getItemId(int position)
    {
        return 0L;
    }

    public View getView(int position, View view, ViewGroup parent)
    {
        if(view == null)
        {
            view = LayoutInflater.from(gallery.activity).inflate(0x7f030062, null);
            // Only newly inflated views get layout params; a recycled view keeps the width it was
            // given when first inflated.
            view.setLayoutParams(new Gallery.LayoutParams(PerfHelper.getIntData("p_phonew_setting"), Gallery.LayoutParams.WRAP_CONTENT));
        }
        TextView taxinoView = (TextView)view.findViewById(0x7f0a014d);
        TextView countView = (TextView)view.findViewById(0x7f0a0190);
        TextView speedView = (TextView)view.findViewById(0x7f0a014f);
        TextView distanceView = (TextView)view.findViewById(0x7f0a014e);
        TaxiInfo taxi = (TaxiInfo)gallery.items.get(position);
        taxinoView.setText(taxi.id);
        int count = getCount();
        // The count is the size of the whole list, so every row shows the same label. At 30 or
        // more a fixed text replaces the number; with 12 items, 12 is appended.
        if(count >= 30)
            countView.setText("\u9644\u8FD1\u7A7A\u8F66\u8D85\u8FC730\u8F86");
        else
            countView.setText((new StringBuilder("\u9644\u8FD1\u7A7A\u8F66\u5171")).append(count).append("\u8F86").toString());
        if(taxi.distance > -1D)
        {
            distanceView.setText((new StringBuilder("\u8DDD\u79BB\uFF1A")).append(BMapUtil.getDistance(taxi.distance)).toString());
        } else
        {
            // no distance from the server: measure from the last known location
            double distance = DistanceUtil.getDistance(new GeoPoint(PerfHelper.getIntData("loc_lat"), PerfHelper.getIntData("loc_lng")), new GeoPoint(taxi.lat, taxi.lng));
            // The measured distance is shown only when it is above -1; otherwise the text is left
            // as it was.
            if(distance > -1D)
                distanceView.setText((new StringBuilder("\u8DDD\u79BB\uFF1A")).append(BMapUtil.getDistance(distance)).toString());
        }
        // A positive speed adds the direction of travel to the line; zero or a negative speed
        // shows the speed alone.
        if(taxi.speed > 0.0D)
            speedView.setText((new StringBuilder("\u8F66\u8F86\u6B63\u5F80")).append(taxi.direction).append("\u884C\u9A76\uFF0C\u901F\u5EA6\uFF1A").append(taxi.speed).append("km/h").toString());
        else
            speedView.setText((new StringBuilder("\u884C\u9A76\u901F\u5EA6\uFF1A")).append(taxi.speed).append("km/h").toString());
        // Listeners are created anew on each bind, so the call button targets the taxi at this
        // position even on a recycled view.
        view.findViewById(0x7f0a0191).setOnClickListener(new CallClickListener(this, taxi));
        view.findViewById(0x7f0a0156).setOnClickListener(new ReloadClickListener(this));
        return view;
    }
}
