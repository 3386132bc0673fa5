/*
 * Caches one city row's child views in the row's tag, so reused rows skip view lookups.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.widget.ImageView;
import android.widget.TextView;

class CityItemHolder {
	TextView firstLetterView;
	TextView nameView;
	ImageView iconView;
}
