/*
 * Caches the child views of one city row so adapters can reuse a recycled row without looking its
 * views up again.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.widget.ImageView;
import android.widget.TextView;

class CityItemViewHolder {
	final CityListActivity activity;
	TextView firstLetterView;
	ImageView checkIcon;
	TextView nameView;
	
	CityItemViewHolder(CityListActivity cityListActivity) {
		activity = cityListActivity;
	}

}
