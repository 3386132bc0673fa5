/*
 * Fetches the detail text for activity.currentItem off the main thread and shows it in the
 * activity's WebView. The request posts the airport id, and the response's data object supplies a
 * contents string. ArticleHtmlBuilder wraps that string into a page titled with the airport name.
 * Missing text or a JSON error calls showNoData and then hides the loading view; empty contents
 * calls showNoData and returns before that step.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.os.AsyncTask;
import android.view.View;

import com.zt.mobile.travelwisdom.dialog.ArticleHtmlBuilder;
import com.zt.mobile.travelwisdom.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取机场的详细信息，显示在WebView中
 *
 */
class LoadContentTask extends AsyncTask{
	final AirportBusActivity activity;
	
	LoadContentTask(AirportBusActivity activity){
		super();
		this.activity = activity; 
	}
	
	protected String fetchContent(String... params){
		String result = "";
		String url = "http://www.transit.example:9001/transit/serviceController/queryContents";
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		// currentItem must be set before execute, because it is read here on the worker thread.
		NameValuePair param = new BasicNameValuePair("id", activity.currentItem.airportId + "");
		parameters.add(param);
		result = HttpHelper.sendPost(url, parameters);
		
		return result;
	}
	
	protected void showContent(String result){
		if(!"".equals(result)){//非空时处理
			try{
				JSONObject object = new JSONObject(result).getJSONObject("data");
				String content = activity.getJsonString(object, "contents");
				if("".equals(content)){//内容为空
					activity.showNoData();
					return;
				}
				String html = ArticleHtmlBuilder.buildPage(activity.context, "", activity.currentItem.airportName, content);
				// The base URL is null and the encoding is utf-8, so the built HTML loads as
				// given, with no base for relative links.
				activity.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
			}catch(JSONException e){
				e.printStackTrace();
				activity.showNoData();
			}
		}else{
			activity.showNoData();
		}
		
		//处理完毕，隐藏加载视图
		activity.loadingView.setVisibility(View.GONE);
	}
	
	/*******************************************************************/
	/*异步处理*/
	/*******************************************************************/
	@Override
	protected Object doInBackground(Object... params) {
		return fetchContent();
	}
	//返回后更新列表显示
	@Override
	protected void onPostExecute(Object result) {
		showContent((String) result);
	}
	
}
