/*
 * Shows one pushed message in a web view. It reads the message passed in the intent and starts
 * PushContentLoadTask behind a progress dialog. On the back key it returns to the start screen
 * when it is the only activity in its task.
 */
package com.zt.mobile.travelwisdom.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.StartActivity;
import com.zt.mobile.travelwisdom.TwActivity;
import com.zt.mobile.travelwisdom.dialog.ArticleHtmlBuilder;
import com.zt.mobile.travelwisdom.entity.Proclamation;
import com.zt.mobile.travelwisdom.util.MyUtils;

public class PushDetailActivity extends TwActivity 
{
	final void showNoData()
	{
    	// Builds the placeholder page content before loading the bundled no-data page, then closes
    	// the dialog opened in onCreate.
    	ArticleHtmlBuilder.buildPage(context, 
    			"", "信息未添加", "");
    			
    	webView.loadUrl("file:///android_asset/no_data.html");
    	MyUtils.dismissProcessDialog();
	}
	
	Proclamation proclamation;
	String proclamationId = "";
	WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_tourism_home);
        
        setTitleText("消息详情");
        
        Intent intent = getIntent();
        // Precondition: the intent must carry a Proclamation under "data"; without one, the next
        // line throws NullPointerException.
        proclamation = (Proclamation)intent.getSerializableExtra("data");
        proclamationId = proclamation.id;
        
        bindViews();
        
        // 加载内容
        MyUtils.showProcessDialog(context, "正在加载...");
        new PushContentLoadTask(this).execute();
	}
	
	private void bindViews()
	{
        // 文章列表
        webView = (WebView)findViewById(R.id.content_web);
        findViewById(R.id.content_list).setVisibility(View.GONE);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// 进入推送打开的...返回到首页
			if (this.isTaskRoot())
			{
				// When this activity was opened directly from a notification, nothing sits beneath
				// it, so the start screen is launched before finishing.
				Intent intent = new Intent(this, StartActivity.class);
	            startActivity(intent);
			}
			
			// Returning true consumes the back key, so the default handling does not also run.
			finish();
       		return true;
		}

		return super.onKeyDown(keyCode, event);
    }	
	
}
