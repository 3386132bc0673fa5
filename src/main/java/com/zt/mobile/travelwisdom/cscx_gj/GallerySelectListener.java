/*
 * Records each gallery selection in the popup and restarts the popup's 600 ms delayed reselection,
 * so the gallery snaps to the chosen page once scrolling pauses.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.view.View;
import android.widget.AdapterView;

class GallerySelectListener implements AdapterView.OnItemSelectedListener{
	final RouteBusGalleryPopup owner;
	GallerySelectListener(RouteBusGalleryPopup owner){
		this.owner = owner;
	}

	public void onItemSelected(AdapterView parent, View view, int position, long id)
	{
		this.owner.selectedIndex = position;
		this.owner.postScroll(this.owner.scrollThread);
	}

	public void onNothingSelected(AdapterView parent)
	{
	}
}
