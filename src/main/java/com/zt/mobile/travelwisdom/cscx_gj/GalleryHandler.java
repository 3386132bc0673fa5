/*
 * Handler holding its popup, used by the popup to post and cancel the delayed gallery reselection.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.os.Handler;

class GalleryHandler extends Handler {
	final RouteBusGalleryPopup owner;
	GalleryHandler(RouteBusGalleryPopup owner){
		this.owner = owner;
	}
}
