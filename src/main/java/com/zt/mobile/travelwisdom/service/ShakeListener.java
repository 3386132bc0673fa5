/*
 * Callback that ShakeDetector invokes when accelerometer motion crosses its shake threshold.
 */
package com.zt.mobile.travelwisdom.service;

/**
 * 摇一摇事件
 */
public interface ShakeListener {
	public void onShake();
}
