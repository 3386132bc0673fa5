/*
 * Caches one bus traffic row's views so BusTrafficAdapter refills recycled rows without searching
 * them again.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.widget.ImageView;
import android.widget.TextView;

class BusTrafficViewHolder {
	final TrafficNoticePanel owner;

	ImageView icon;
	TextView typeNameView;
	TextView timeView;
	TextView infoView;
	
	BusTrafficViewHolder(TrafficNoticePanel owner) {
		this.owner = owner;
	}
}
