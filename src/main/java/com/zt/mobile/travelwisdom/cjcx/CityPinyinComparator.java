package com.zt.mobile.travelwisdom.cjcx;

import com.zt.mobile.travelwisdom.entity.City;

import java.util.Comparator;

class CityPinyinComparator implements Comparator {
	
	final CityListActivityTmp activity;

	CityPinyinComparator(CityListActivityTmp activity) {
		this.activity = activity;
	}

	public int compareByPinyin(City obj1, City obj2){
		return obj1.pinyin.compareToIgnoreCase(obj2.pinyin);
	}
	
	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByPinyin((City)arg0, (City)arg1);
	}

	
}
