package com.zt.mobile.travelwisdom.common;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import com.zt.mobile.travelwisdom.cscx.XlghBxFaActivity;
import com.zt.mobile.travelwisdom.cscx.XlghCzcFaActivity;
import com.zt.mobile.travelwisdom.cscx_gj.RouteBusResultList;
import com.zt.mobile.travelwisdom.entity.FavHistory;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

class HistoryItemClickListener
  implements AdapterView.OnItemClickListener
{
  final LineHistoryActivity activity;

  HistoryItemClickListener(LineHistoryActivity paramLineHistoryActivity)
  {
    this.activity = paramLineHistoryActivity;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Resources localResources = this.activity.getResources();
    String str1 = localResources.getString(2131165211);
    FavHistory localFavHistory = (FavHistory)paramView.getTag();
    MyLocation localMyLocation1 = localFavHistory.getStartLocation();
    MyLocation localMyLocation2 = localFavHistory.getEndLocation();
    if (str1.equals(localMyLocation1.name))
    {
      String str2 = PerfHelper.getStringData("loc_city");
      localMyLocation1.city = str2;
      int i = PerfHelper.getIntData("loc_lat");
      int j = PerfHelper.getIntData("loc_lng");
      localMyLocation1.setPoint(i, j);
      localMyLocation1.type = 2;
    }
    if (str1.equals(localMyLocation2.name))
    {
      String str3 = PerfHelper.getStringData("loc_city");
      localMyLocation2.city = str3;
      int k = PerfHelper.getIntData("loc_lat");
      int m = PerfHelper.getIntData("loc_lng");
      localMyLocation2.setPoint(k, m);
      localMyLocation2.type = 2;
    }
    Intent localIntent = new Intent();
    localIntent.putExtra("start", localMyLocation1);
    localIntent.putExtra("end", localMyLocation2);
    localIntent.putExtra("centerLat", localMyLocation1.lat);
    localIntent.putExtra("centerLon", localMyLocation1.lng);
    if (this.activity.filterType == 1)
    {
      if (!localMyLocation1.city.equals(localMyLocation2.city))
      {
        MyUtils.showToast("对不起，不能跨城市查询公交车");
        return;
      }
      localIntent.setClass(this.activity.context, RouteBusResultList.class);
    }
    
    if (this.activity.filterType == 0) {
      localIntent.setClass(this.activity.context, XlghCzcFaActivity.class);
    } else if (this.activity.filterType == 2) {
      if(!localMyLocation1.city.equals(localMyLocation2.city)){
    	  MyUtils.showToast("对不起，不能跨城市查询步行线路");
    	  return;
      }else{
    	  localIntent.setClass(this.activity.context, XlghBxFaActivity.class); 
      }
    }
    
    this.activity.startActivity(localIntent);
  }
}
