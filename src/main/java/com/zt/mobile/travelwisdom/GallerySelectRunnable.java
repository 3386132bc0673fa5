/*
 * Moves the dialog's gallery to the stored selectedIndex without animation, which is what the
 * false argument means.
 */
package com.zt.mobile.travelwisdom;

class GallerySelectRunnable implements Runnable
{
	final ProclamationDialog owner;

	GallerySelectRunnable(ProclamationDialog owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		this.owner.gallery.setSelection(this.owner.selectedIndex, false);
	}
}
