/*
 * Background fetch of public traffic events for a TrafficMapLayer, either by the layer's line
 * filter or by its lat/lng rectangle. It clears the layer's fetching flag once the request returns
 * and drops rectangle results when the layer's bounds changed meanwhile. A non-empty reply goes to
 * the layer's parser while tracking. After an exception, an empty reply or stopped tracking, a
 * network-error toast appears only if the one-shot flag is set and the layer is tracking.
 */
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

  PublicEventFetchThread(TrafficMapLayer layer)
  {
    this.layer = layer;
  }

  public void run()
  {
    try
    {
      List params = new ArrayList();
      String response;
      if (this.layer.hasLineFilter)
      {
        params.add(new BasicNameValuePair("lines", this.layer.lineFilter));
        response = HttpHelper.sendPost1("http://traffic.example:9001/ynzhcx/serviceController/getPubliceventByLines", params);

        // Cleared before parsing, because addTrafficMarker and showMarkers stop drawing while
        // fetching is set.
        this.layer.fetching = false;
      }
      else
      {
        // Snapshot of the bounds sent, compared after the request to detect that fetchData moved
        // them.
        float minLat = this.layer.minLat;
        float minLng = this.layer.minLng;
        float maxLat = this.layer.maxLat;
        float maxLng = this.layer.maxLng;

        params.add(new BasicNameValuePair("longitude1", String.valueOf(this.layer.minLng)));
        params.add(new BasicNameValuePair("longitude2", String.valueOf(this.layer.maxLng)));
        params.add(new BasicNameValuePair("latitude1", String.valueOf(this.layer.minLat)));
        params.add(new BasicNameValuePair("latitude2", String.valueOf(this.layer.maxLat)));
        response = HttpHelper.sendPost1("http://traffic.example:9001/ynzhcx/serviceController/getPubliceventByRectangle", params);

        this.layer.fetching = false;
        // the area changed while the request ran; a newer request will deliver the result
        if ((minLat != this.layer.minLat) || (minLng != this.layer.minLng) || (maxLat != this.layer.maxLat) || (maxLng != this.layer.maxLng))
          return;
      }
      if ((this.layer.tracking) && (!"".equals(response)))
      {
    	  TrafficMapLayer.handleTrafficResponse(this.layer, response);
        return;
      }

    }
    catch (Exception e)
    {
      // Cleared on failure too, so a failed request does not keep marker drawing blocked.
      this.layer.fetching = false;
      e.printStackTrace();
    }

    if ((this.layer.showEmptyToast) && (this.layer.tracking))
    {
      this.layer.showEmptyToast = false;

      MyUtils.showToast(R.string.network_exception21);
    }
  }
}
