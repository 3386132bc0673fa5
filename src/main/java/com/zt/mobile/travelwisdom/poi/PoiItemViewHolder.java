package com.zt.mobile.travelwisdom.poi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class PoiItemViewHolder {
	
	final PoiFilterPanel owner;
	View detailRow;
	ImageView iconView;
	TextView nameView;
	TextView typeView;
	TextView countView;
	View callButton;
	ImageView arrowView;
	TextView addressView;
	TextView distanceView;
	TextView phoneView;
	View loadingView;
	View emptyView;
	
	
	PoiItemViewHolder(PoiFilterPanel owner){
		this.owner = owner;
	}
}
