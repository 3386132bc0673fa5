/*
 * Reacts to a tap on a location row. It copies the MyLocation that LocationListAdapter stored as
 * the row's tag into the activity's chosenLocation. It then decides whether that location still
 * needs a POI search or a reverse geocode, or whether it is already complete and can be returned
 * at once.
 */
package com.zt.mobile.travelwisdom.common;

import android.view.View;
import android.widget.AdapterView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

class LocationItemClickListener implements AdapterView.OnItemClickListener {
	final LocationChoiceActivity activity;
	
	LocationItemClickListener(LocationChoiceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Relies on the row view's tag holding the MyLocation for that row, as set in
		// LocationListAdapter.getView.
		this.activity.chosenLocation = (MyLocation) v.getTag();
		// The row whose name equals the activity's own-location label is filled from the stored
		// loc_city, loc_lat and loc_lng values and retyped as TYPE_LOCATION. This keeps it out of
		// the search branch below.
		if(this.activity.myLocationName.equals(this.activity.chosenLocation.name)) {
			this.activity.chosenLocation.city = PerfHelper.getStringData("loc_city");
			this.activity.chosenLocation.setPoint(PerfHelper.getIntData("loc_lat"), 
					PerfHelper.getIntData("loc_lng"));
			this.activity.chosenLocation.type = MyLocation.TYPE_LOCATION;
		}
		
		if(this.activity.chosenLocation.type == MyLocation.TYPE_SEARCH) {
			MyUtils.showProcessDialog(this.activity.context, activity.getString(R.string.geocoding));
			this.activity.search.poiSearchInCity(this.activity.chosenLocation.city, this.activity.chosenLocation.name);
		} else {
			// For entries that did not come from a search: a point without a city is reverse
			// geocoded to find the city, and an entry with no point gets a name search in its
			// city. An entry with both a point and a city is returned unchanged.
			if("".equals(this.activity.chosenLocation.city) && this.activity.chosenLocation.hasPoint()) {
				MyUtils.showProcessDialog(this.activity.context, activity.getString(R.string.geocoding));
				this.activity.search.reverseGeocode(this.activity.chosenLocation.getPoint());
			} else if(!this.activity.chosenLocation.hasPoint()) {
				MyUtils.showProcessDialog(this.activity.context, activity.getString(R.string.geocoding));
				this.activity.search.poiSearchInCity(this.activity.chosenLocation.city, this.activity.chosenLocation.name);
			}
			else {
				this.activity.returnResult();
			}
		}
	}
}
