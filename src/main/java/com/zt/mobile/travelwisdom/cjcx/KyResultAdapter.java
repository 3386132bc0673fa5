package com.zt.mobile.travelwisdom.cjcx;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.entity.TransportLine;

import java.util.Collections;
import java.util.List;

class KyResultAdapter extends BaseAdapter {
    final KyResultListActivity activity;
    public List items;
    Resources resources;

    private View bindView(int i, View view, ViewGroup viewgroup) {
        LineViewHolder lineviewholder = null;
        if (view != null) {
            lineviewholder = (LineViewHolder) view.getTag();
        }
        if (lineviewholder == null) {
            view = LayoutInflater.from(activity.context).inflate(0x7f030064, null);
            lineviewholder = new LineViewHolder(activity);
            lineviewholder.mapArea = view.findViewById(0x7f0a0079);
            lineviewholder.divider = view.findViewById(0x7f0a007b);
            lineviewholder.startStationView = (TextView) view.findViewById(0x7f0a007a);
            lineviewholder.endStationView = (TextView) view.findViewById(0x7f0a007c);
            lineviewholder.timeView = (TextView) view.findViewById(0x7f0a0078);
            lineviewholder.routeView = (TextView) view.findViewById(0x7f0a0177);
            lineviewholder.lineNoView = (TextView) view.findViewById(0x7f0a0192);
            lineviewholder.levelView = (TextView) view.findViewById(0x7f0a0182);
            lineviewholder.priceView = (TextView) view.findViewById(0x7f0a007d);
            lineviewholder.remainView = (TextView) view.findViewById(0x7f0a007e);
            view.setTag(lineviewholder);
        }
        TransportLine transportline = (TransportLine) items.get(i);
        lineviewholder.timeView.setText(transportline.time);
        lineviewholder.routeView.setText((new StringBuilder(String.valueOf(transportline.start))).append(" - ").append(transportline.end).toString());
        lineviewholder.startStationView.setText(transportline.startStation);
        lineviewholder.endStationView.setText(transportline.endStation);
        lineviewholder.lineNoView.setText((new StringBuilder("\u73ED\u6B21\uFF1A")).append(transportline.lineNo).toString());
        lineviewholder.levelView.setText(transportline.level);
        lineviewholder.priceView.setText((new StringBuilder("\uFFE5")).append(transportline.price).toString());
        lineviewholder.remainView.setText(transportline.strRemain);
        lineviewholder.mapArea.setOnClickListener(new LineMapClickListener(this, transportline));
        return view;
    }

    public void sortItems() {
        if (items == null || items.size() == 0) {
            return;
        } else {
            Collections.sort(items, new TransportLineComparator(this));
            notifyDataSetChanged();
            return;
        }
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        return bindView(i, view, viewgroup);
    }

    public KyResultAdapter(KyResultListActivity kyresultlistactivity, List list) {
        super();
        activity = kyresultlistactivity;
        items = list;
        sortItems();
        resources = activity.getResources();
    }
}
