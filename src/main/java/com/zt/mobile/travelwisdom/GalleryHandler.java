/*
 * Bare Handler tied to a ProclamationDialog, used only for delayed posts.
 */
package com.zt.mobile.travelwisdom;

import android.os.Handler;

class GalleryHandler extends Handler
{
	final ProclamationDialog owner;

	GalleryHandler(ProclamationDialog owner)
	{
		this.owner = owner;
	}
}
