/*
 * Background query for taxis around the activity's end point, one page at a time. It posts
 * latitude, longitude, radius, page number and a limit of 30 to a server, parses a non-empty reply
 * into the activity's taxi list, and reports the outcome to the activity's message handler as code
 * 200, 201 or 202.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import com.zt.mobile.travelwisdom.util.HttpHelper;
import com.zt.mobile.travelwisdom.util.MyUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class TaxiQueryThread extends Thread
{
	private final int pageNo;
	final CzcActivity activity;

	TaxiQueryThread(CzcActivity activity, int pageNo)
	{
		super();
		this.activity = activity;
		this.pageNo = pageNo;
	}

	public void run()
	{
		String taxiInfo;
		try {
			// Coordinates and radius are read once, so the reply can be matched against them after
			// the request returns.
			int latitude = activity.endPoint.getLatitudeE6();
			int longitude = activity.endPoint.getLongitudeE6();
			int radius = activity.searchRadius;

			List<NameValuePair> postDatas=new ArrayList();
			// E6 degrees are sent as decimal text, e.g. 39915000 gives 39.915.
			postDatas.add(new BasicNameValuePair("latitude",(1.0D * (double)latitude) / 1E6+""));
			postDatas.add(new BasicNameValuePair("longitude",(1.0D * (double)longitude) / 1E6+""));
			postDatas.add(new BasicNameValuePair("radius",activity.searchRadius+""));
			postDatas.add(new BasicNameValuePair("pageNo",pageNo+""));
			postDatas.add(new BasicNameValuePair("limit", "30"));
			taxiInfo=HttpHelper.sendPost("http://www.transit-info.example:9001/app/taxiInfoController/queryTaxi",postDatas);
			// results are dropped if the search point or radius changed meanwhile
			if(latitude == activity.endPoint.getLatitudeE6() && longitude == activity.endPoint.getLongitudeE6() && radius == activity.searchRadius)
				if(!"".equals(taxiInfo))
				{
					activity.taxiList = activity.parseTaxiJson(taxiInfo);
					if(activity.taxiList.size() > 0)
					{
						// pageIndex moves only when the page held taxis, so an empty page keeps
						// the last index.
						activity.pageIndex = pageNo;
						activity.messageHandler.sendEmptyMessage(200);
					} else
					{
						// 202 means the reply parsed to an empty list; 201 covers an empty reply
						// and any failure.
						activity.messageHandler.sendEmptyMessage(202);
					}
				} else
				{
					activity.messageHandler.sendEmptyMessage(201);
				}
		} catch (Exception e) {
			// Any failure, including a null end point, shows a toast and sends 201.
			e.printStackTrace();
			MyUtils.showToast(2131165224);
			activity.messageHandler.sendEmptyMessage(201);
		}
	}
}
