/*
 * Shows airport bus information: a list of airports sits in a bottom sliding drawer and the chosen
 * airport's content appears in a WebView. onCreate binds the views, shows the loading view and
 * starts LoadAirportsTask. loadContent serves content for currentItem from resultCache, keyed by
 * airport id, or starts LoadContentTask when it has none. showNoData is the fallback when nothing
 * can be shown.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.TwActivity;
import com.zt.mobile.travelwisdom.common.PoiJsonParser;
import com.zt.mobile.travelwisdom.dialog.ArticleHtmlBuilder;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AirportBusActivity extends TwActivity {
	
	WebView webView;
	SlidingDrawer drawer;
	ListView listView;
	ImageView toggleImage;
	View loadingView;
	
	AirportAdapter airportAdapter;
	List airportItems = new ArrayList();
	
	/**
	 * Null until an airport is chosen; loadContent treats null as a cache miss and starts a load
	 * instead of building a page.
	 */
	AirportItem currentItem = null;
	/**
	 * Maps an airport id to its content text; loadContent casts each value to String when it
	 * builds the page.
	 */
	private Map resultCache = new HashMap();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.airport_bus);

		setTitleText("机场巴士");
		
		bindViews();
		
		// Shown before the task starts so it covers the wait for the airport list; showNoData
		// hides it again.
		loadingView.setVisibility(View.VISIBLE);
		new LoadAirportsTask(this).execute();
	}
	
	
	/**
	 * Returns the empty string when the key is absent, and also when PoiJsonParser throws
	 * JSONException, because s keeps its initial value.
	 */
	String getJsonString(JSONObject obj, String key) {
		String s = "";
		try {
			s = PoiJsonParser.optString(obj, key, "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return s;
	}
	
	private void bindViews() {
		webView = (WebView) findViewById(R.id.airport_webview);
		loadingView = findViewById(R.id.loading);
		
		toggleImage = (ImageView) findViewById(R.id.drawer_handle);
		
		drawer = (SlidingDrawer) findViewById(R.id.drawer);
		// The drawer fills the width and takes half the stored phone height; for example, a stored
		// 1280 gives a 640-pixel drawer pinned to the bottom edge.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, PerfHelper.getIntData("p_phoneh_setting")/2);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		drawer.setLayoutParams(params);
		drawer.setOnDrawerOpenListener(new AirportDrawerOpenListener(this));
		drawer.setOnDrawerCloseListener(new AirportDrawerCloseListener(this));
		
		listView = (ListView) findViewById(R.id.lvResult);
		listView.setOnItemClickListener(new AirportItemClickListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed: an open drawer is closed with animation instead of leaving, and
		// only a closed drawer finishes the activity.
		boolean consumed = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (drawer.isOpened()) {
				drawer.animateClose();
			} else {
				finish();
			}
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}

	// Shows cached content for the current item, otherwise loads it
	final void loadContent() {
		// The null check comes first so currentItem.airportId is never read on a null item.
		if (currentItem==null || !resultCache.containsKey(currentItem.airportId)) {
			loadingView.setVisibility(View.VISIBLE);
			new LoadContentTask(this).execute();
		} else {
			String content = ArticleHtmlBuilder.buildPage(
					context, "", currentItem.airportName,
					(String) resultCache.get(currentItem.airportId));
			webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
		}
	}
	
	final void showNoData() {
		// Loads the bundled asset page and clears both the loading view and the progress dialog,
		// so no indicator stays up.
		webView.loadUrl("file:///android_asset/no_data.html");
		loadingView.setVisibility(View.GONE);
		MyUtils.dismissProcessDialog();
	}
}
