/*
 * Orders TaxiInfo objects by ascending distance, read by parsing each taxi's other1 string as a
 * double.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import com.zt.mobile.travelwisdom.entity.TaxiInfo;

import java.util.Comparator;

class TaxiDistanceComparator implements Comparator
{

	final CzcActivity activity;

	TaxiDistanceComparator(CzcActivity activity)
	{
		this.activity = activity;

	}

	public int compareDistance(TaxiInfo taxi1, TaxiInfo taxi2)
	{

		// A non-numeric other1 makes parseDouble throw NumberFormatException out of the
		// comparison.
		double distance1 = Double.parseDouble(taxi1.other1);
		double distance2 = Double.parseDouble(taxi2.other1);
		// e.g. 120.5 against 80 returns 1, so the nearer taxi sorts first.
		return distance1 == distance2 ? 0 : (distance1 > distance2 ? 1 : -1);
	}

	@Override
	public int compare(Object first, Object second) {
		return compareDistance((TaxiInfo)first,(TaxiInfo)second);
	}
}
