/*
 * Backs the list of schedule results. The constructor sorts the given TransportLine list in place
 * by the activity's current sort mode, and getView fills a row layout from each line. Each row
 * keeps its child views in a LineViewHolder stored as the view tag, so a reused row skips the
 * lookups. Each row's map area gets a LineMapClickListener bound to that row's line. Calling
 * sortItems again after the activity's sortMode changes re-sorts the list and redraws it.
 */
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
    /**
     * Shared with the caller by reference, so sortItems reorders the caller's list as well.
     */
    public List items;
    Resources resources;

    private View bindView(int position, View view, ViewGroup parent) {
        LineViewHolder holder = null;
        if (view != null) {
            holder = (LineViewHolder) view.getTag();
        }
        // When there is no view to reuse, or its tag holds no holder, a fresh row is inflated and
        // its holder is built once. Later binds of that view get the holder back through getTag.
        if (holder == null) {
            view = LayoutInflater.from(activity.context).inflate(0x7f030064, null);
            holder = new LineViewHolder(activity);
            holder.mapArea = view.findViewById(0x7f0a0079);
            holder.divider = view.findViewById(0x7f0a007b);
            holder.startStationView = (TextView) view.findViewById(0x7f0a007a);
            holder.endStationView = (TextView) view.findViewById(0x7f0a007c);
            holder.timeView = (TextView) view.findViewById(0x7f0a0078);
            holder.routeView = (TextView) view.findViewById(0x7f0a0177);
            holder.lineNoView = (TextView) view.findViewById(0x7f0a0192);
            holder.levelView = (TextView) view.findViewById(0x7f0a0182);
            holder.priceView = (TextView) view.findViewById(0x7f0a007d);
            holder.remainView = (TextView) view.findViewById(0x7f0a007e);
            view.setTag(holder);
        }
        // The line is read fresh on every bind, so a reused row always shows the line at its
        // current position.
        TransportLine line = (TransportLine) items.get(position);
        holder.timeView.setText(line.time);
        holder.routeView.setText(line.start + " - " + line.end);
        holder.startStationView.setText(line.startStation);
        holder.endStationView.setText(line.endStation);
        holder.lineNoView.setText("\u73ED\u6B21\uFF1A" + line.lineNo);
        holder.levelView.setText(line.level);
        holder.priceView.setText("\uFFE5" + line.price);
        holder.remainView.setText(line.strRemain);
        // A new listener replaces the one from the row's previous position, so a reused row opens
        // the map for the line it now shows.
        holder.mapArea.setOnClickListener(new LineMapClickListener(this, line));
        return view;
    }

    /**
     * A null or empty list is left alone and no redraw is sent. Otherwise the list is sorted in
     * place with TransportLineComparator, which reads the activity's sortMode on each comparison,
     * and the view is told to redraw.
     */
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

    /**
     * The position serves as the row id, so ids follow the current sort order and not the line
     * itself.
     */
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
        // Sorting here means the first draw already follows the activity's sortMode.
        sortItems();
        resources = activity.getResources();
    }
}
