/*
 * Plain holder that groups the views of one result row with the filter panel that owns them; it
 * has no behavior of its own.
 */
package com.zt.mobile.travelwisdom.poi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class PoiItemViewHolder {
	
	final PoiFilterPanel owner;
	View detailRow;
	ImageView prevPageButton;
	TextView nameView;
	TextView phoneView;
	TextView pageText;
	View mapButton;
	ImageView nextPageButton;
	TextView distanceView;
	TextView ratingView;
	TextView addressView;
	View callButton;
	View pageBar;
	
	
	PoiItemViewHolder(PoiFilterPanel owner){
		this.owner = owner;
	}
}
