/*
 * Displays the user terms page: it reuses the article layout, hides that layout's list and loads a
 * fixed web address into the web view.
 */
package com.zt.mobile.travelwisdom.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.TwActivity;

public class ShowWebActivity extends TwActivity
{
	private void bindViews()
	{
        // 文章列表
        findViewById(R.id.content_list).setVisibility(View.GONE);
        
        WebView web = (WebView)findViewById(R.id.content_web);
        // Loaded once per creation, from the network rather than from a bundled asset.
        web.loadUrl("http://www.travel-portal.example/mzsm");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.start_tourism_home);		
		setTitleText("用户使用条款");
		
		bindViews();
	}
		
}
