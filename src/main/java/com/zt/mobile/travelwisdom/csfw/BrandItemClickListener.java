/*
 * Handles a tap on a brand row: it maps the list position to an adapter item, refreshes the
 * adapter and hands the brand to the activity to finish with.
 */
package com.zt.mobile.travelwisdom.csfw;

import android.view.View;
import android.widget.AdapterView;

import com.zt.mobile.travelwisdom.entity.Brands;

class BrandItemClickListener implements AdapterView.OnItemClickListener {

	final BrandListActivity activity;

	BrandItemClickListener(BrandListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adapter, View view, int position,
			long id) {
		// Header views come before the adapter rows, so with one header a tap at list position 3
		// reads items index 2.
		Brands brand = (Brands) activity.sectionAdapter.items
				.get(position - activity.brandList.getHeaderViewsCount());
		if (brand != null) {
			activity.sectionAdapter.notifyDataSetChanged();
			activity.finishWithBrand(brand);
		}
	}
}
