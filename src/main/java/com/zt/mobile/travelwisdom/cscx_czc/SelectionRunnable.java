package com.zt.mobile.travelwisdom.cscx_czc;

class SelectionRunnable implements Runnable
{

	final TaxiGallery owner;

	SelectionRunnable(TaxiGallery taxigallery)
	{
		owner = taxigallery;
	}

	public void run()
	{
		owner.notifySelected(owner.selectedIndex);
	}
}
