/*
 * Keeps a ShakeDetector alive for the service's lifetime: it is created with a CzcShakeListener in
 * onCreate and its sensor listener is unregistered in onDestroy.
 */
package com.zt.mobile.travelwisdom.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ShakeService extends Service{
	ShakeDetector shakeDetector = null;
	
    private void initShakeDetector() {
    	shakeDetector = new ShakeDetector(ShakeService.this);
		shakeDetector.setListener(new CzcShakeListener(ShakeService.this));
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound.
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		this.initShakeDetector();
	}
	
	@Override
	public void onDestroy() {
		if (shakeDetector != null)
			shakeDetector.stop();
		super.onDestroy();
	}
	
}
