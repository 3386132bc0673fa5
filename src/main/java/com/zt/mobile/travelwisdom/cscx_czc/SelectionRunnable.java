/*
 * Task posted on the gallery's handler that reports the gallery's current selected index through
 * notifySelected.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

class SelectionRunnable implements Runnable
{

	final TaxiGallery owner;

	SelectionRunnable(TaxiGallery owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		owner.notifySelected(owner.selectedIndex);
	}
}
