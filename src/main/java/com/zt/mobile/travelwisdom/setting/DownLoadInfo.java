/*
 * Progress screen opened from the download notification. bindViews publishes this screen's handler
 * as UpdateDownloadService.progressHandler and posts the current lastProgress at once, so a
 * download already under way shows its state. DownloadThread then posts the latest percent in what
 * after each chunk. onDestroy clears the static handler so the thread stops posting to a closed
 * screen, and stop cancels the download service and closes the screen.
 */
package com.zt.mobile.travelwisdom.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.TwActivity;
import com.zt.mobile.travelwisdom.service.UpdateDownloadService;

/**
 * 下载信息界面
 * 下载的进度显示
 */
public class DownLoadInfo extends TwActivity {
	
	ProgressBar progressBar;		//下载进度条
	TextView percentText;			//提示百分比文字
	TextView messageText;			//下载提示信息文字	
	TextView timeText;				//下载总时间
	
	Handler handler = new DownloadProgressHandler(DownLoadInfo.this);
	
	/**
	 * 绑定控件并注册下载进度句柄
	 */
	public void bindViews() {
		progressBar = (ProgressBar)findViewById(R.id.progressbar);
		percentText = (TextView)findViewById(R.id.progressPercent);
		messageText = (TextView)findViewById(R.id.progressMessage);
		timeText = (TextView)findViewById(R.id.downloadTime);
		
		UpdateDownloadService.progressHandler = handler;
		Message msg = new Message();
		msg.what = UpdateDownloadService.lastProgress;//消息标号
		UpdateDownloadService.progressHandler.sendMessage(msg);	//将消息放入句柄中
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);//调用父类Activity方法
		setContentView(R.layout.activity_download_info);
		
		setTitleText("版本升级");
		this.bindViews();
	}
	
	@Override
	protected void onDestroy() {
		UpdateDownloadService.progressHandler = null;	//控制进度显示的句柄
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: 					//返回事件
				this.finish();					//关闭当前界面
				// Back only closes the screen; the download keeps running.
				flag = true;						//不执行父类点击事件
				break;							//退出点击事件					
			default:							//新建默认值
				flag = super.onKeyDown(keyCode, event);		//执行父类点击事件
		}
		return flag;
	}
	
	/**
	 * 取消下载服务
	 * @param v View
	 */
	public void stop(View v) {
		UpdateDownloadService.stop(context);
		this.finish();
	}
	
}
