/*
 * Loads the city list off the main thread and reports to the activity's handler: 200 when cities
 * are ready and sorted, 202 when the server gives nothing usable, and 201 on any exception. Local
 * database rows are tried first, ordered by first letter then pinyin and capped at 1000. Only when
 * there are none is the region list fetched from the server with a parameterless POST and parsed.
 */
package com.zt.mobile.travelwisdom.cjcx;

import com.zt.mobile.travelwisdom.entity.City;
import com.zt.mobile.travelwisdom.util.HttpHelper;

import java.util.ArrayList;

class CityLoadThread extends Thread {
	
	final CityListActivityTmp activity;

	CityLoadThread(CityListActivityTmp activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			//首先查询地点数据是否已经存在，如果不存在，还需要到服务器端获取
			activity.cities = activity.dbHelper.select("city", City.class, null, 0, 1000, "first, pinyin");
			if(activity.cities == null || activity.cities.size() <= 0){
				//从后台获取地区列表
				String url = "http://www.transit-info.example:9001/ynzhcx/regionController/getRegions";
				ArrayList nameValuePairs = new ArrayList();
				String xml = HttpHelper.sendPost(url, nameValuePairs);
				// An empty response counts as no data (202) and is not parsed.
				if(!"".equals(xml)){
					activity.cities = activity.parseCities(xml);
					activity.sortCities();	//排序
					if(activity.cities != null && activity.cities.size() > 0){
						//获取成功
						activity.handler.sendEmptyMessage(200);
					}else{
						//获取失败
						activity.handler.sendEmptyMessage(202);
					}
				}else{
					activity.handler.sendEmptyMessage(202);
				}
			}else{
				//本地已有数据，排序后通知
				activity.sortCities();	//排序
				activity.handler.sendEmptyMessage(200);
			}
		} catch (Exception e) {
			e.printStackTrace();
			//提示服务暂不可用
			activity.handler.sendEmptyMessage(201);
		}
	}
}
