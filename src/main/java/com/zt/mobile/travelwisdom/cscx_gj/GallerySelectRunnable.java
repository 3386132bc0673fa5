/*
 * Snaps the popup's gallery to its recorded selectedIndex without animation when the handler runs
 * it.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

class GallerySelectRunnable implements Runnable {
	final RouteBusGalleryPopup owner;
	GallerySelectRunnable(RouteBusGalleryPopup owner){
		this.owner = owner;
	}

	public void run()
	{
		owner.gallery.setSelection(owner.selectedIndex, false);
	}
}
