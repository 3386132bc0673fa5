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

    private View bindView(int position, View view, ViewGroup parent) {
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
        TransportLine line = (TransportLine) items.get(position);
        lineviewholder.timeView.setText(line.time);
        lineviewholder.routeView.setText(line.start + " - " + line.end);
        lineviewholder.startStationView.setText(line.startStation);
        lineviewholder.endStationView.setText(line.endStation);
        lineviewholder.lineNoView.setText("\u73ED\u6B21\uFF1A" + line.lineNo);
        lineviewholder.levelView.setText(line.level);
        lineviewholder.priceView.setText("\uFFE5" + line.price);
        lineviewholder.remainView.setText(line.strRemain);
        lineviewholder.mapArea.setOnClickListener(new LineMapClickListener(this, line));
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

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        return bindView(position, view, parent);
    }

    public KyResultAdapter(KyResultListActivity activity, List items) {
        super();
        this.activity = activity;
        this.items = items;
        sortItems();
        resources = activity.getResources();
    }
}
