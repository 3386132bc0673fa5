/*
 * A plain Handler tied to a TaxiGallery, which uses it to delay its selection task.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.os.Handler;

class GalleryHandler extends Handler
{

	final TaxiGallery owner;

	GalleryHandler(TaxiGallery owner)
	{
		super();
		this.owner = owner;
	}
}
