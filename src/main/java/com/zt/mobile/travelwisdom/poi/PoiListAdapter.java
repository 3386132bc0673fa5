/*
 * Adapts PoiDetailListActivity's list of MKPoiInfo into two-line platform rows, with the name
 * above the address. It reuses any recycled row and passes the parent only for layout params.
 */
package com.zt.mobile.travelwisdom.poi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.MKPoiInfo;

import java.util.List;

class PoiListAdapter extends BaseAdapter {
    private final PoiDetailListActivity activity;
    /**
     * The caller's own list, not a copy. Every item must be an MKPoiInfo, or getView throws
     * ClassCastException.
     */
    final List items;

    PoiListAdapter(PoiDetailListActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift if the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false: the parent supplies layout params, and the list adds the row
            // itself.
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        MKPoiInfo poi = (MKPoiInfo) items.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(poi.name);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(poi.address);
        return convertView;
    }
}
