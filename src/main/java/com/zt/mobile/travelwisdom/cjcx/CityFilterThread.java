/*
 * Filters the city list off the main thread: it builds a fresh result list of cities whose name or
 * pinyin contains the keyword, then reports through the activity's handler with 203 when done or
 * 201 if anything throws.
 */
package com.zt.mobile.travelwisdom.cjcx;

import com.zt.mobile.travelwisdom.entity.City;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据关键字过滤城市名称
 *
 */
class CityFilterThread extends Thread {
	
	final CityListActivityTmp activity;
	private final String keyword;
	
	CityFilterThread(CityListActivityTmp activity, String keyword){
		this.activity = activity;
		this.keyword = keyword;
	}
	
	@Override
	public void run() {
		try{
			activity.searchResults = new ArrayList();
			for(City city : (List<City>)activity.cities){
				// indexOf is case-sensitive, so pinyin matches depend on the casing of the keyword
				// passed in.
				if(city.name.indexOf(keyword) > -1 || city.pinyin.indexOf(keyword) > -1){
					activity.searchResults.add(city);
				}
			}
			
			//过滤完成
			activity.handler.sendEmptyMessage(203);
		}catch(Exception e){
			e.printStackTrace();
			//提示服务暂不可用
			activity.handler.sendEmptyMessage(201);
		}
	}

}
