/*
 * Stores each gallery selection in the owner's selected index and reposts the owner's selection
 * task, so only a selection that stays put gets reported.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.view.View;
import android.widget.AdapterView;

class GallerySelectionListener implements android.widget.AdapterView.OnItemSelectedListener
{

	final TaxiGallery owner;

	GallerySelectionListener(TaxiGallery owner)
	{
		this.owner = owner;
	}

	public void onItemSelected(AdapterView parent, View view, int position, long id)
	{
		owner.selectedIndex = position;
		owner.postSelection(owner.selectionTask);
	}

	public void onNothingSelected(AdapterView parent)
	{
	}
}
