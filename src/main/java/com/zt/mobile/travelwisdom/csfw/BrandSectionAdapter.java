/*
 * Sectioned brand adapter for a pinned-header list. Rows are grouped by each brand's first field,
 * and a SectionIndexHelper built from the same items answers the section and position lookups.
 * Those lookups drive the first-row letter labels, the pinned header text and the header state.
 * The list's scroll events are forwarded to the pinned header. notifyDataSetChanged rebuilds the
 * helper, so the item list must change only before that call for the sections to match.
 */
package com.zt.mobile.travelwisdom.csfw;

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
import com.zt.mobile.travelwisdom.entity.Brands;
import com.zt.mobile.travelwisdom.view.PinnedHeaderAdapter;
import com.zt.mobile.travelwisdom.view.PinnedHeaderListView;

import java.util.ArrayList;

class BrandSectionAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
		SectionIndexer, PinnedHeaderAdapter {

	final BrandListActivity activity;
	
	public ArrayList items;
	public ArrayList headers;
	/**
	 * Built from the same list object as items, and rebuilt on every notifyDataSetChanged.
	 */
	SectionIndexHelper sectionIndexHelper;

	public BrandSectionAdapter(BrandListActivity activity, ArrayList buildings,
			ArrayList headers) {
		this.activity = activity;
		sectionIndexHelper = new SectionIndexHelper(buildings);
		items = buildings;
		this.headers = headers;
	}

	@Override
	public int getPinnedHeaderState(int position) {
		// List position 0 returns state 0; later positions are shifted down by one before the
		// section lookup.
		if (position == 0) {
			return 0;
		}

		if (position > 0)
			--position;

		if (sectionIndexHelper == null || getCount() == 0 || position < 0) {
			return 0;
		}

		int realPosition = position;
		int section = getSectionForPosition(realPosition);
		int nextSecPosition = getPositionForSection(section + 1);
		// State 2 marks the last row of a section. With sections A at rows 0–1 and B at row 2,
		// list position 2 becomes row 1, the next section starts at 2, and 1 == 2 − 1 gives 2.
		// Other rows give 1.
		if (nextSecPosition != -1 && realPosition == nextSecPosition - 1) {
			return 2;
		}

		return 1;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		TextView textView = (TextView) header;

		if(position > 0)
			position--;
		// Applies the same one-step shift as getPinnedHeaderState, so the header names the section
		// of the row above the given list position.
		int section = getSectionForPosition(position);
		String sectionName = (String) getSections()[section];
		// The "#" group is shown as the all-brands label instead of the symbol itself.
		textView.setText(sectionName.equals("#") ? "所有品牌" : sectionName);
		if (alpha == 255) {
			textView.setBackgroundDrawable(activity.placeholderDrawable);
			textView.setPadding(20, 0, 0, 0);
			textView.setGravity(Gravity.CENTER_VERTICAL);
		} else {
			textView.setBackgroundDrawable(activity.placeholderDrawable);
			textView.setPadding(20, 0, 0, 0);
			textView.setGravity(Gravity.CENTER_VERTICAL);
		}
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
		// The row index doubles as the id, unlike the plain brand adapter.
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		return sectionIndexHelper == null ? -1 : sectionIndexHelper
				.getPositionForSection(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		return sectionIndexHelper == null ? -1 : sectionIndexHelper
				.getSectionForPosition(position);
	}

	@Override
	public Object[] getSections() {
		// With no helper, a single blank section is reported so callers still get a non-empty
		// array.
		return sectionIndexHelper == null ? new String[] { " " }
				: sectionIndexHelper.getSections();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrandViewHolder holder = null;
		if (convertView != null)
			holder = (BrandViewHolder) convertView.getTag();

		// A recycled view without a holder tag is treated like no view and re-inflated.
		if (holder == null) {
			convertView = LayoutInflater.from(activity.context).inflate(
					2130903116, null);

			holder = new BrandViewHolder(activity);
			holder.letter = (TextView) convertView
					.findViewById(R.id.letter_label);
			holder.name = (TextView) convertView.findViewById(R.id.label);
			holder.checkIcon = (ImageView) convertView
					.findViewById(R.id.brand_checked);
			convertView.setTag(holder);
		}

		// set text to header TextView
		Brands brand = (Brands) items.get(position);
		// The letter label shows only on the first row of each group, that is, when this row's
		// first differs from the row before it. This relies on items being sorted so each group is
		// contiguous.
		if (position == 0
				|| (position > 0 && !brand.first
						.equals(((Brands) items.get(position - 1)).first))) {
			holder.letter
					.setText(brand.first.equals("#") ? "所有品牌" : brand.first);
			holder.letter.setVisibility(View.VISIBLE);
		} else {
			holder.letter.setVisibility(View.GONE);
		}

		String brandName = brand.name;
		holder.name.setText(brandName);
		// Same check rule as the plain adapter: row 0 for an empty selection, any later row by
		// name match.
		if (position == 0 && "".equals(activity.selectedBrand)) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			if (position > 0 && activity.selectedBrand.equals(brandName)) {
				holder.checkIcon.setVisibility(View.VISIBLE);
			} else
				holder.checkIcon.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();

		// Rebuilding here keeps section lookups in step with the current items after any change.
		sectionIndexHelper = new SectionIndexHelper(items);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only a PinnedHeaderListView is told the first visible item; other list types are
		// ignored.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).updatePinnedHeader(firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
