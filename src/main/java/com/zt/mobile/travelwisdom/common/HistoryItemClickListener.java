/*
 * Opens a route search for a tapped history entry. It reads the FavHistory from the row's tag and
 * swaps any endpoint named with the current-location string for the location stored in PerfHelper.
 * It then picks the target screen from the activity's filterType: 0 opens XlghCzcFaActivity, 1
 * opens RouteBusResultList and 2 opens XlghBxFaActivity.
 */
package com.zt.mobile.travelwisdom.common;

import android.content.Intent;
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

  HistoryItemClickListener(LineHistoryActivity activity)
  {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    String myLocationName = this.activity.getResources().getString(2131165211);
    FavHistory history = (FavHistory)view.getTag();
    MyLocation start = history.getStartLocation();
    MyLocation end = history.getEndLocation();
    // An endpoint saved under the current-location label gets its city and point refreshed from
    // the loc_city, loc_lat and loc_lng preferences, and is marked TYPE_LOCATION.
    if (myLocationName.equals(start.name))
    {
      start.city = PerfHelper.getStringData("loc_city");
      start.setPoint(PerfHelper.getIntData("loc_lat"), PerfHelper.getIntData("loc_lng"));
      start.type = MyLocation.TYPE_LOCATION;
    }
    if (myLocationName.equals(end.name))
    {
      end.city = PerfHelper.getStringData("loc_city");
      end.setPoint(PerfHelper.getIntData("loc_lat"), PerfHelper.getIntData("loc_lng"));
      end.type = MyLocation.TYPE_LOCATION;
    }
    Intent intent = new Intent();
    intent.putExtra("start", start);
    intent.putExtra("end", end);
    // The result map is centred on the start point.
    intent.putExtra("centerLat", start.lat);
    intent.putExtra("centerLon", start.lng);
    if (this.activity.filterType == 1)
    {
      // Bus search needs both ends in one city; a mismatch shows a toast and starts nothing.
      if (!start.city.equals(end.city))
      {
        MyUtils.showToast("对不起，不能跨城市查询公交车");
        return;
      }
      intent.setClass(this.activity.context, RouteBusResultList.class);
    }
    
    // filterType 1 already set its target class above and matches neither branch here.
    if (this.activity.filterType == 0) {
      intent.setClass(this.activity.context, XlghCzcFaActivity.class);
    } else if (this.activity.filterType == 2) {
      // Walking routes have the same one-city rule as buses.
      if(!start.city.equals(end.city)){
    	  MyUtils.showToast("对不起，不能跨城市查询步行线路");
    	  return;
      }else{
    	  intent.setClass(this.activity.context, XlghBxFaActivity.class); 
      }
    }
    
    this.activity.startActivity(intent);
  }
}
