/*
 * Backs the popup list of announcement post dates: each entry of items is shown as the text of a
 * popup_row view and is also set as that row's tag, which is how the popup's click handler reads
 * back the chosen date.
 */
package com.zt.mobile.travelwisdom.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;

import java.util.ArrayList;

class AnnouncementDatesAdapter extends BaseAdapter {
	final CxzsViewActivity activity;
	public ArrayList items; 
	
	public AnnouncementDatesAdapter(CxzsViewActivity activity, ArrayList items){
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return  items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// Every row reports id 0, so a row can only be identified by its position or its tag.
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater inflater = LayoutInflater.from(activity.context);
			v = inflater.inflate(R.layout.popup_row, null);
		}
		TextView nameText = (TextView) v.findViewById(R.id.text1);
 
		// The entry is cast to CharSequence, so every object in items must be text.
		nameText.setText((CharSequence) items.get(pos));
		v.setTag(items.get(pos));

		return v;
	}

}
