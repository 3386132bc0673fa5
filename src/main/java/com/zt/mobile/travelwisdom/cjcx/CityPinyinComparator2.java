package com.zt.mobile.travelwisdom.cjcx;

import com.zt.mobile.travelwisdom.entity.City;

import java.util.Comparator;

class CityPinyinComparator2 implements Comparator {
	final CityListActivity activity;
	
	CityPinyinComparator2(CityListActivity cityListActivity) {
		activity = cityListActivity;
	}
	
	public int comparePinyin(City paramCity1, City paramCity2) {
    	return paramCity1.pinyin.compareToIgnoreCase(paramCity2.pinyin);
    }

	@Override
	public int compare(Object paramObject1, Object paramObject2) {
		return comparePinyin((City) paramObject1, (City) paramObject2);
	}

}
