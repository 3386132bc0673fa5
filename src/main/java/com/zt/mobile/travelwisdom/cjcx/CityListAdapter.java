/*
 * Adapter for the alphabetical city list that also drives a pinned section header. Rows come from
 * the cities list, and section lookups go to a SectionIndexHelper built from that same list. The
 * helper is rebuilt on every notifyDataSetChanged, so it follows changes to the list. As the list
 * scrolls, onScroll asks a PinnedHeaderListView to update its header, which uses
 * getPinnedHeaderState and configurePinnedHeader; both shift the position back by one before
 * looking up sections.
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

class CityListAdapter extends BaseAdapter implements AbsListView.OnScrollListener, SectionIndexer, PinnedHeaderAdapter{
	
	public ArrayList cities;
	public ArrayList sectionLabels;  //分组首字母标识
	final CityListActivityTmp activity;
	SectionIndexHelper sectionIndexer;

	public CityListAdapter(CityListActivityTmp activity, ArrayList cities, ArrayList sectionLabels) {
		this.activity = activity;
		sectionIndexer = new SectionIndexHelper(cities);
		this.cities = cities;
		this.sectionLabels = sectionLabels;
	}
	
	@Override
	public int getPinnedHeaderState(int position) {
		//返回0：不显示固定头；当前项是本分组最后一项时返回2，否则返回1
		int state = 0;
		// Position 0 yields state 0, so no pinned header is shown there. Example: with sections
		// starting at 0 and 5, position 5 becomes 4, the next section starts at 5, and 4 equals 5
		// - 1, so state 2 is returned.
		if(0 != position) {
			if (position > 0)  //在 1,2时，要显示的第一个view应该为0
				position = position - 1;
			
			if (sectionIndexer != null && getCount() != 0 && position >= 0) {
				int nextSectionPosition = getPositionForSection(getSectionForPosition(position) + 1);
				// A -1 from the next-section lookup is treated as having no following section,
				// which gives state 1.
				state = nextSectionPosition != -1 && position == nextSectionPosition - 1 ? 2 : 1;
			}
		}
		return state;
	}

	@Override
	public void configurePinnedHeader(View v, int position, int alpha) {
		TextView headerView = (TextView) v;
		// Uses the same one-row shift as getPinnedHeaderState, so the header text matches the
		// section the state was computed for.
		position = position > 0?position-1:position;
		int secIndex = getSectionForPosition(position);
		String temp = (String)getSections()[secIndex];
		// The "#" section label is shown as the current-city heading instead of the raw symbol.
		headerView.setText( temp.equals("#") ? "当前城市" : temp);
		if(alpha == 255){
			headerView.setBackgroundDrawable(activity.background);
			headerView.setPadding(20, 0, 0, 0);
			headerView.setGravity(Gravity.CENTER_VERTICAL);
		}else{
			headerView.setBackgroundDrawable(activity.background);
			headerView.setPadding(20, 0, 0, 0);
			headerView.setGravity(Gravity.CENTER_VERTICAL);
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
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getPositionForSection(int section) {
		// With no index, the section lookups return -1 and getSections returns a single blank
		// label.
		if (sectionIndexer == null) {
			return -1;
        }

        return sectionIndexer.getPositionForSection(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		if (sectionIndexer == null) {
			return -1;
        }

        return sectionIndexer.getSectionForPosition(position);
	}

	@Override
	public Object[] getSections() {
		 if (sectionIndexer == null) {
	            return new String[] { " " };
	        } else {
	            return sectionIndexer.getSections();
	        }
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only if it carries a holder tag; otherwise a new row is
		// inflated and its select icon is hidden.
		CityItemHolder holder = convertView != null?(CityItemHolder)convertView.getTag():null;
        if(holder == null) {
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.list_city_view_header, null);
            holder = new CityItemHolder();
            holder.firstLetterView = (TextView)convertView.findViewById(R.id.city_first_letter);
            holder.nameView = (TextView)convertView.findViewById(R.id.city_name);
            holder.iconView = (ImageView)convertView.findViewById(R.id.city_select_icon);
            holder.iconView.setVisibility(View.GONE);
            convertView.setTag(holder);
        }

        City city = (City)cities.get(position);
        // The letter heading is shown on the first row and wherever the first letter differs from
        // the previous row's. This groups the rows correctly only when cities are ordered by first
        // letter.
        if(position == 0 || (position > 0 && !city.first.equals(((City)cities.get(position-1)).first))) {
        	holder.firstLetterView.setText( city.first.equals("#") ? "当前城市" : city.first);
            holder.firstLetterView.setVisibility(View.VISIBLE);
        } else {
            holder.firstLetterView.setVisibility(View.GONE);
        }

        String name = city.name;
        holder.nameView.setText(name);
        return convertView;
	}
	
	public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Rebuilding the index keeps section and position lookups in step with the current
        // contents of cities.
        sectionIndexer = new SectionIndexHelper(cities);
    }
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only a PinnedHeaderListView has a header to update; other list views are ignored.
		if(view instanceof PinnedHeaderListView)
            ((PinnedHeaderListView)view).updatePinnedHeader(firstVisibleItem);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

}
