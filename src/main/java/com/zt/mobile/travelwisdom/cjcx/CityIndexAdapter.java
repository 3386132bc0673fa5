/*
 * Adapts a list of City objects for an indexed city list, showing each city's row and also
 * answering section lookups for a pinned group header. A SectionIndexHelper built from the same
 * list maps between list positions and sections. getPinnedHeaderState and configurePinnedHeader
 * count positions one higher than the adapter does. The pinned header is refreshed from onScroll.
 * After the cities list changes, callers must call notifyDataSetChanged so the helper is rebuilt
 * from the new contents.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.City;
import com.zt.mobile.travelwisdom.view.PinnedHeaderAdapter;
import com.zt.mobile.travelwisdom.view.PinnedHeaderListView;
import com.zt.mobile.travelwisdom.csfw.SectionIndexHelper;

import java.util.ArrayList;

class CityIndexAdapter extends BaseAdapter 
implements AbsListView.OnScrollListener, SectionIndexer, PinnedHeaderAdapter {
	final CityListActivity activity;
	/**
	 * Holds one entry per list position: SideBarTouchListener finds a letter's first position with
	 * indexOf and reads the entry at a position back as hint text.
	 */
	public ArrayList sectionList;
	/**
	 * Built from cities in the constructor and rebuilt in notifyDataSetChanged; every section
	 * method falls back to a default when it is null.
	 */
	SectionIndexHelper indexer;
	public ArrayList cities;
	
	public CityIndexAdapter(CityListActivity cityListActivity, ArrayList cities, ArrayList sectionList) {
		activity = cityListActivity;
		indexer = new SectionIndexHelper(cities);
		this.cities = cities;
		this.sectionList = sectionList;
	}
	
	@Override
	public int getPinnedHeaderState(int pos) {
		int state = 0;
		if (pos == 0) {
			return state;
		} else {
			if (pos > 0) {
	            pos--;
	        }
			if (indexer == null || getCount() == 0 || pos < 0) {
	            return state;
	        }
			 int section = getSectionForPosition(pos);
			 int nextSectionPosition = getPositionForSection(section + 1);
			 // A next-section position of -1 means there is no following section, so the final
			 // section's items stay at state 1.
			 if (nextSectionPosition != -1 && pos == nextSectionPosition - 1) {
			     state = 2;
			 } else {
			     state = 1;
			 }
		}
		return state;
	}
	
	@Override
	public void configurePinnedHeader(View header, int pos, int alpha) {
        final TextView textView = (TextView) header;
        
        // Uses the same shift as getPinnedHeaderState so that header and state refer to the same
        // item.
        int position = pos > 0 ? (pos - 1) : pos;
        int section = getSectionForPosition(position);
        String title = (String) getSections()[section];
        // The "#" section is titled with the current-city label rather than the raw symbol.
        textView.setText(title.equals("#") ? "当前城市" : title);
        if (alpha == 0xFF) {
            textView.setBackgroundDrawable(activity.background);
            textView.setPadding(20, 0, 0, 0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            textView.setBackgroundDrawable(activity.background);
            textView.setPadding(20, 0, 0, 0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
        }
    }
	
	@Override
	public int getCount() {
		return cities.size();
	}
	
	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}
	
	@Override
	public long getItemId(int id) {
		return id;
	}
	
	@Override
	public int getPositionForSection(int section) {
		return indexer == null ? -1 : indexer.getPositionForSection(section);
	}
	
	@Override
	public int getSectionForPosition(int position) {
		return indexer == null ? -1 : indexer.getSectionForPosition(position);
	}
	
	@Override
	public Object[] getSections() {
		// With no indexer there is a single blank section, so getSections()[0] is still valid.
		return indexer == null ? new String[] {" "} : indexer.getSections();
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CityItemViewHolder holder;
		if (view != null) {
			holder = (CityItemViewHolder) view.getTag();
		} else {
			holder = null;
		}
		if (holder == null) {
			// Inflates a new row only when the recycled view carries no holder, and caches the
			// three child views in the tag so later reuse skips findViewById.
			view = LayoutInflater.from(activity.context).inflate(R.layout.layout_city_item, null);
			holder = new CityItemViewHolder(activity);
			holder.firstLetterView = (TextView) view.findViewById(R.id.item_first_letter);
			holder.nameView = (TextView) view.findViewById(R.id.item_city_name);
			holder.checkIcon = (ImageView) view.findViewById(R.id.item_check_icon);
			
			view.setTag(holder);
		}
		City city = (City) cities.get(position);
		//分组首字母只在每组第一项显示
		if (position != 0 && (position <= 0 || city.first.equals(((City) cities.get(position - 1)).first))) {
			holder.firstLetterView.setVisibility(View.GONE);
		} else {
			holder.firstLetterView.setText(city.first.equals("#") ? "当前城市" : city.first);
			holder.firstLetterView.setVisibility(View.VISIBLE);
		}
		//处理内容
		String cityName = city.name;
		holder.nameView.setText(cityName);
		// The check mark flags a city whose name matches either the chosen start city or the
		// chosen end city.
		if (activity.startCity.equals(cityName) || activity.endCity.equals(cityName)) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			holder.checkIcon.setVisibility(View.GONE);
		}
		
		return view;
	}
	
	public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The helper is recreated from the current list so section lookups follow any in-place
        // change to cities.
        indexer = new SectionIndexHelper(cities);
    }
	
	public void onScroll(AbsListView view, 
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only a PinnedHeaderListView has a header to move; other list views are ignored.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).updatePinnedHeader(firstVisibleItem);
		}
	}
	
	public void onScrollStateChanged(AbsListView view, 
			int scrollState) {
		
	}
}
