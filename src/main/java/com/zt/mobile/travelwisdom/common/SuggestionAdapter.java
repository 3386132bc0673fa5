/*
 * List adapter for SuggestionListActivity that shows MyLocation entries held in items, a raw list
 * filled by copying whatever list is passed in. clearItems, addItems and replaceItems change items
 * without notifying the list view, so BaseAdapter.notifyDataSetChanged has to follow them before
 * the rows change.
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

class SuggestionAdapter extends BaseAdapter {
	final SuggestionListActivity activity;
	/**
	 * A raw list: getView casts each entry to MyLocation, so an entry of any other type fails only
	 * when its row is drawn.
	 */
	public List items = new ArrayList();

	public SuggestionAdapter(SuggestionListActivity activity, List list) {
		this.activity = activity;
		items.addAll(list);
	}

	final void clearItems() {
		items.clear();
		items = new ArrayList();
	}

	final void addItems(List list) {
		items.addAll(list);
	}

	final void replaceItems(List list) {
		items.clear();
		items = new ArrayList();
		items.addAll(list);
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
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		// A recycled row is reused when the list view supplies one; otherwise a new row is
		// inflated without a parent.
		if (null == convertView) {
			LayoutInflater inflater = LayoutInflater.from(activity.context);
			view = inflater.inflate(R.layout.suggestion_item, null);
		}
		TextView nameView = (TextView) view
				.findViewById(R.id.tv_suggestion_item_name);
		TextView addressView = (TextView) view
				.findViewById(R.id.tv_suggestion_item_address);
		ImageView avatarView = (ImageView) view
				.findViewById(R.id.iv_suggestion_item_avatar);
		Button clearButton = (Button) view
				.findViewById(R.id.btn_suggestion_item_clear_history);

		MyLocation loc = (MyLocation) items.get(position);

		nameView.setText(loc.name);
		// Only an exactly empty address hides the address line; a null address takes the else
		// branch.
		if ("".equals(loc.address)) {
			addressView.setVisibility(View.GONE);
		} else {
			addressView.setVisibility(View.VISIBLE);
			addressView.setText(loc.address);
		}

		avatarView.setVisibility(View.VISIBLE);
		if (loc.type == 0) {
			avatarView.setImageResource(R.drawable.end_map);
		} else {
			avatarView.setImageResource(R.drawable.start_map);
		}

		// The clear-history button appears only on the last row, and only while the activity's
		// keyword is empty; with five history items it shows at position 4. A new listener is
		// created each time that row is bound.
		if ("".equals(activity.keyword) && position == items.size() - 1) {
			clearButton.setVisibility(View.VISIBLE);
			clearButton.setOnClickListener(new ClearSuggestionHistoryClickListener(this));
		} else {
			clearButton.setVisibility(View.GONE);
		}

		// The row tag holds the MyLocation, which SuggestionItemClickListener reads back on click.
		view.setTag(loc);

		return view;
	}
}
