/*
 * Full-screen help screen that shows three images in a swipeable gallery. onCreate reads whether
 * it was opened from settings, installs HelpGalleryAdapter and HelpItemClickListener, and records
 * in preferences that help has been shown. Back only closes the screen when it was opened from
 * settings; otherwise it first goes to MainActivity through Common.callClearIntent.
 */
package com.zt.mobile.travelwisdom.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.zt.mobile.travelwisdom.MainActivity;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.util.Common;
import com.zt.mobile.travelwisdom.util.PerfHelper;
import com.zt.mobile.travelwisdom.view.MyGallery;

/**
 * 帮助界面
 * 以Gallery左右滑动展示帮助图片
 */
public class HelpActivity extends Activity {

	private boolean fromSetting = false;	//是否从设置界面进入
	private MyGallery gallery;				//自定义的Gallery

    int[] imageIds;					//图片数组
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);//调用父类Activity方法
		// requestWindowFeature has to come before setContentView, so the window is set up first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_help);
		this.fromSetting = getIntent().getBooleanExtra("isFromSetting", false);	//是否从设置界面进入
		this.initGallery();
		this.setupAdapter();
		// Set on every open, including opens from settings.
		PerfHelper.setInfo("p_first_show_help", true);
	}

	
	/**
	 * 获取gallery
	 */
	private void initGallery() {
		gallery = (MyGallery)findViewById(R.id.gallery);
	}
	
	/**
	 * 设置gallery加载器
	 */
	private void setupAdapter() {
		imageIds = new int[]{R.drawable.how_to_back, R.drawable.how_to_set, R.drawable.help_search};
		gallery.setAdapter(new HelpGalleryAdapter(this));
		gallery.setOnItemClickListener(new HelpItemClickListener(this));
		
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: //如果是后退事件，退出当前Activity
				if (this.fromSetting) {
					this.finish();
				} else {
					Common.callClearIntent(this, null, MainActivity.class);
					this.finish();
				}
				// Back is always consumed here, so the superclass never handles it.
				flag = true;
				break;
			default://执行父类事件
				flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
}
