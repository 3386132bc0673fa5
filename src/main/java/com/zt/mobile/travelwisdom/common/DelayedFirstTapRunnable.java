package com.zt.mobile.travelwisdom.common;

class DelayedFirstTapRunnable implements Runnable {

	final TrafficOverlayManager controller;

	DelayedFirstTapRunnable(TrafficOverlayManager trafficoverlaymanager)
	{
		super();
		controller = trafficoverlaymanager;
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
