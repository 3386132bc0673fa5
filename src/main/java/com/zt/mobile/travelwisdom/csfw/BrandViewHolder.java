/*
 * Holds the name, section letter and check icon views of one brand row so adapters can rebind it
 * without repeated lookups.
 */
package com.zt.mobile.travelwisdom.csfw;

import android.widget.ImageView;
import android.widget.TextView;

class BrandViewHolder {
	TextView name;
	TextView letter;
	ImageView checkIcon;
	
	final BrandListActivity activity;

	BrandViewHolder(BrandListActivity activity) {
		this.activity = activity;
	}
};
