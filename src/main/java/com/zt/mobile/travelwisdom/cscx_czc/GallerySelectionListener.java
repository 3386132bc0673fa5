package com.zt.mobile.travelwisdom.cscx_czc;

import android.view.View;
import android.widget.AdapterView;

class GallerySelectionListener implements android.widget.AdapterView.OnItemSelectedListener
{

	final TaxiGallery owner;

	GallerySelectionListener(TaxiGallery taxigallery)
	{
		owner = taxigallery;
	}

	public void onItemSelected(AdapterView adapterview, View view, int i, long l)
	{
		owner.selectedIndex = i;
		owner.postSelection(owner.selectionTask);
	}

	public void onNothingSelected(AdapterView adapterview)
	{
	}
}
