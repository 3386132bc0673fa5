/*
 * Posted 600 ms after markers are drawn, it taps the first marker once, only while the manager is
 * running and still on its first load.
 */
package com.zt.mobile.travelwisdom.common;

class DelayedFirstTapRunnable implements Runnable {

	final TrafficOverlayManager controller;

	DelayedFirstTapRunnable(TrafficOverlayManager manager)
	{
		super();
		controller = manager;
	}

	public void run()
	{
		if (controller.firstLoad && controller.running)
		{
			controller.overlay.onTap(0);
			controller.firstLoad = false;
		}
	}
}
