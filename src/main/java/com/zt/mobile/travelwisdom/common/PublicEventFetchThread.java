package com.zt.mobile.travelwisdom.common;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.util.HttpHelper;
import com.zt.mobile.travelwisdom.util.MyUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class PublicEventFetchThread extends Thread
{
  final TrafficMapLayer layer;

  PublicEventFetchThread(TrafficMapLayer paramTrafficMapLayer)
  {
    this.layer = paramTrafficMapLayer;
  }

  public void run()
  {
    try
    {
      List localList = new ArrayList();
      String str;
      if (this.layer.hasLineFilter)
      {
        localList.add(new BasicNameValuePair("lines", this.layer.lineFilter));
        str = HttpHelper.sendPost1("http://traffic.example:9001/ynzhcx/serviceController/getPubliceventByLines", localList);

        this.layer.stopped = false;
      }
      else
      {
        float f1 = this.layer.minLat;
        float f2 = this.layer.minLng;
        float f3 = this.layer.maxLat;
        float f4 = this.layer.maxLng;

        localList.add(new BasicNameValuePair("longitude1", String.valueOf(this.layer.minLng)));
        localList.add(new BasicNameValuePair("longitude2", String.valueOf(this.layer.maxLng)));
        localList.add(new BasicNameValuePair("latitude1", String.valueOf(this.layer.minLat)));
        localList.add(new BasicNameValuePair("latitude2", String.valueOf(this.layer.maxLat)));
        str = HttpHelper.sendPost1("http://traffic.example:9001/ynzhcx/serviceController/getPubliceventByRectangle", localList);

        this.layer.stopped = false;
        // the area changed while the request ran; a newer request will deliver the result
        if ((f1 != this.layer.minLat) || (f2 != this.layer.minLng) || (f3 != this.layer.maxLat) || (f4 != this.layer.maxLng))
          return;
      }
      if ((this.layer.tracking) && (!"".equals(str)))
      {
    	  TrafficMapLayer.handleTrafficResponse(this.layer, str);
        return;
      }

    }
    catch (Exception localException)
    {
      this.layer.stopped = false;
      localException.printStackTrace();
    }

    if ((this.layer.showEmptyToast) && (this.layer.tracking))
    {
      this.layer.showEmptyToast = false;

      MyUtils.showToast(R.string.network_exception21);
    }
  }
}
