/*
 * Handles a tap in the city-choice dialog. It closes the dialog and reruns the POI search for the
 * same line name in the chosen city, 50 results per page. The answer comes back through
 * onGetPoiResult, and poiList is empty at that point because the dialog is shown only when nothing
 * was kept.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.content.DialogInterface;

import com.baidu.mapapi.search.MKCityListInfo;

import java.util.ArrayList;

class CityChoiceListener  implements DialogInterface.OnClickListener{
	private final ArrayList point;
	final SiteBusLineResultList activity;
    CityChoiceListener(SiteBusLineResultList ctx,ArrayList point){
    	this.activity=ctx;
		this.point=point;
    	
    }
 
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
      dialog.dismiss();
      MKCityListInfo info = (MKCityListInfo)point.get(which);
      //设置搜索页容量
      activity.search.setPoiPageCapacity(50);
      //在指定城市中进行关键字（兴趣点）搜索
      activity.cityName = info.city;
      activity.search.poiSearchInCity(info.city, activity.lineName);
    }
}
