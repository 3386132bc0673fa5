/*
 * Orders brands by their pinyin field, ignoring case, so a brand list can be sorted
 * alphabetically; compare only delegates to compareBrands.
 */
package com.zt.mobile.travelwisdom.csfw;

import com.zt.mobile.travelwisdom.entity.Brands;

import java.util.Comparator;

class BrandComparator implements Comparator<Brands> {

	final BrandListActivity activity;
	
	BrandComparator(BrandListActivity activity) {
		this.activity = activity;
	}
	
	public int compareBrands(Brands lhs, Brands rhs) {
		// A null pinyin on either brand makes this throw.
		return lhs.pinyin.compareToIgnoreCase(rhs.pinyin);
	}

	@Override
	public int compare(Brands object1, Brands object2) {
		return compareBrands(object1, object2);
	}

};
