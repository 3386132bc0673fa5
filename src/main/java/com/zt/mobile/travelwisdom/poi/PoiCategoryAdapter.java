/*
 * Builds one centred TextView per MyPoiType for PoiSearchActivity, with the type's cindex drawable
 * above its name. Each cell is wired to a PoiTypeClickListener for its own type.
 */
package com.zt.mobile.travelwisdom.poi;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.entity.MyPoiType;

import java.util.List;

class PoiCategoryAdapter extends BaseAdapter {
    final PoiSearchActivity activity;
    private final List items;

    PoiCategoryAdapter(PoiSearchActivity activity, List items) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyPoiType type = (MyPoiType) items.get(position);
        // convertView is never used, so every call builds a fresh TextView and listener.
        TextView cell = new TextView(activity);
        cell.setGravity(Gravity.CENTER);
        // cindex must be a drawable resource id. A 0 in the other slots means no left, right or
        // bottom drawable.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, type.cindex, 0, 0);
        cell.setText(type.name);
        cell.setOnClickListener(new PoiTypeClickListener(this, type));
        return cell;
    }
}
