/*
 * Remembers the gallery's selected position on the dialog and asks it for a delayed re-selection.
 */
package com.zt.mobile.travelwisdom;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener
{
	final ProclamationDialog owner;

	GalleryItemSelectedListener(ProclamationDialog owner)
	{
		this.owner = owner;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		this.owner.selectedIndex = position;
		// schedule drops any pending post first, so rapid selection changes settle into one run
		// 600 ms after the last change.
		this.owner.schedule(this.owner.selectionThread);
	}

	public void onNothingSelected(AdapterView<?> parent)
	{}
}
