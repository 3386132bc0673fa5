/*
 * One chart point: a value plus the hour turned into its decimal text label.
 */
package com.zt.mobile.travelwisdom.view;

public class ChartEntry {
	public String label;
	public int value;

	public ChartEntry(int hour, int value) {
		this.label = String.valueOf(hour);
		this.value = value;
	}
}
