/*
 * Single-method callback that asks a listener to clear.
 */
package com.zt.mobile.travelwisdom.view;

public interface ClearListener {
	void clear();
}
