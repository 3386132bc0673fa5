/*
 * Backs the location list. It keeps MyLocation entries in its own list and renders each one into
 * the bus_line_item layout with a name, an optional address and an icon chosen by type. When no
 * keyword is typed, the last row may also get a button that clears the location history. Each row
 * view carries its MyLocation as its tag, which LocationItemClickListener reads.
 */
package com.zt.mobile.travelwisdom.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.MyLocation;

import java.util.ArrayList;
import java.util.List;

class LocationListAdapter extends BaseAdapter{
	final LocationChoiceActivity activity;
	
	/**
	 * Filled by copying from the list passed in rather than sharing it. clearItems and
	 * replaceItems swap in a new list object, so a reference taken earlier is left holding an
	 * emptied list.
	 */
	public List items = new ArrayList();
	
	public LocationListAdapter(LocationChoiceActivity activity,
			List items) {
		super();
		this.activity = activity;
		this.items.addAll(items);
	}
	
	final void clearItems(){
        this.items.clear();
        this.items = new ArrayList();
    }

    /**
     * Empties the current list, then holds a fresh list filled with newItems. None of these item
     * methods notify the adapter, so callers must do that for the view to redraw.
     */
    final void replaceItems(List newItems){
        this.items.clear();
        this.items = new ArrayList();
    	this.items.addAll(newItems);
    }

    /**
     * Keeps the existing rows and adds newItems after them.
     */
    final void appendItems(List newItems){
    	this.items.addAll(newItems);
    }
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses convertView when the list offers one, so every view property below is set again
		// for each row rather than assumed.
		if(convertView==null)
			convertView = LayoutInflater.from(this.activity.context).inflate(R.layout.bus_line_item, null);
        
        TextView nameView = (TextView)convertView.findViewById(R.id.busItem_train);
        TextView addrView = (TextView)convertView.findViewById(R.id.busItem_date);
        ImageView iconView = (ImageView)convertView.findViewById(R.id.busItem_icon);
        Button delBtn = (Button)convertView.findViewById(R.id.busItem_refresh);
        
        MyLocation location = (MyLocation) this.items.get(position);
        
        nameView.setText(location.name);
        // An empty address hides the second line. The else branch sets it back to VISIBLE because
        // a recycled view may have been hidden for an earlier row.
        if("".equals(location.address)) {
        	addrView.setVisibility(View.GONE);
        } else {
        	addrView.setVisibility(View.VISIBLE);
        	addrView.setText(location.address);
        }
        
        iconView.setVisibility(View.VISIBLE);
        if(location.type == MyLocation.TYPE_SEARCH) {
        	iconView.setImageResource(R.drawable.baidu_logo);
        } else {
        	iconView.setImageResource(R.drawable.link_button);
        }
        
        // The clear-history button appears only on the final row, only when the keyword is empty,
        // and not when that row is the current-location entry. For example, with 5 items and
        // keyword "", row 4 gets the button unless its name equals myLocationName.
        if("".equals(this.activity.keyword) && position == this.items.size() -1 ) {
        	if(!this.activity.myLocationName.equals(location.name)) {
        		delBtn.setVisibility(View.VISIBLE);
                delBtn.setOnClickListener(new ClearLocationHistoryClickListener(this));
        	} else delBtn.setVisibility(View.GONE);
        } else {
        	delBtn.setVisibility(View.GONE);
        }
        
        convertView.setTag(location);
        return convertView;
	}
}
