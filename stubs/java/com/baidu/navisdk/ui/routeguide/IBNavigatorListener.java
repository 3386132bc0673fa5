// Stand-in for the navigation SDK's IBNavigatorListener: guidance events for the app's screen.
package com.baidu.navisdk.ui.routeguide;

import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;

public interface IBNavigatorListener {
	void notifyGPSStatusData(int status);

	void notifyLoacteData(LocData data);

	void notifyNmeaData(String nmea);

	void notifySensorData(SensorData data);

	void notifyStartNav();

	void notifyViewModeChanged(int mode);

	void onPageJump(int jumpTiming, Object arg);

	void onYawingRequestStart();

	void onYawingRequestSuccess();
}
