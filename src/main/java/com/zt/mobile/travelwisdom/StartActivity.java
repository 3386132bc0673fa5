/*
 * Splash screen that records device and environment details in preferences: screen size, a default
 * city, device ID, app version, the URL-encoded operator and the network type. It then starts
 * AlarmService, turns the shake switch on for a first run and sets up push when allowed. onResume
 * schedules JumpToMainRunnable after three seconds. Location is started with autoLocate off.
 */
package com.zt.mobile.travelwisdom;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.zt.mobile.travelwisdom.common.BaiduMapActivity;
import com.zt.mobile.travelwisdom.cscx_gjalarm.AlarmService;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 启动页面
 */
public class StartActivity extends BaiduMapActivity {
	
	/**
	 * Maps a TelephonyManager network type to a label stored under contype. EVDO 0 and EVDO A
	 * share "3G_EVDO", and any type not listed here, LTE for example, is stored as "sim".
	 */
	private void setNetworkType( int n ){
		switch(n){
		case TelephonyManager.NETWORK_TYPE_GPRS:
        	PerfHelper.setInfo("contype","2G_GPRS" ); break;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			PerfHelper.setInfo("contype","2G_EDGE" ); break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			PerfHelper.setInfo("contype","3G_UMTS" ); break;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			PerfHelper.setInfo("contype","3G_HSDPA" ); break;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			PerfHelper.setInfo("contype","3G_HSUPA" ); break;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			PerfHelper.setInfo("contype","3G_HSPA" ); break;
		case TelephonyManager.NETWORK_TYPE_CDMA:
			PerfHelper.setInfo("contype","2G_CDMA" ); break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			PerfHelper.setInfo("contype","3G_EVDO" ); break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			PerfHelper.setInfo("contype","3G_EVDO" ); break;
		default :
			PerfHelper.setInfo("contype", "sim");
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Goes through TwActivity.setContentView, inflating into the content area below the title
		// bar, which the next line hides.
		setContentView(2130903075);
		setTitleBarVisible(false);// 不显示标题栏
		// Called before any of the setInfo calls below.
		PerfHelper.getPerferences(this);
		autoLocate = false;
		startLocation();
		
		PerfHelper.setInfo("p_phonew_setting", getResources().getDisplayMetrics().widthPixels );
		PerfHelper.setInfo("p_phoneh_setting", getResources().getDisplayMetrics().heightPixels );
		
		// The defaults are written only while loc_city is empty. Latitude and longitude come from
		// string resources that must hold integer text, or parseInt throws.
		if("".equals(PerfHelper.getStringData("loc_city"))){
			Resources r = getResources();
			PerfHelper.setInfo("loc_city", r.getString(2131165219));
			PerfHelper.setInfo("loc_lat", Integer.parseInt(r.getString(2131165220)));
			PerfHelper.setInfo("loc_lng", Integer.parseInt(r.getString(2131165221)));
		}
		
		// 记录设备号
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		PerfHelper.setInfo("devicenumber", tm.getDeviceId());
		// 记录版本号 
		try {
			PackageInfo packInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
			// If the package lookup fails, programversion keeps whatever value it held before.
			PerfHelper.setInfo("programversion", packInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		//取出手机运营商
		String IMSI = tm.getSimOperator();
		// Matched SIM operator codes become fixed Chinese operator names; any other code becomes
		// "其他:" followed by the network operator name.
		if (IMSI.equals("46000") || IMSI.equals("46002")|| IMSI.equals("46007")) {
			//China Mobile
			IMSI = "中国移动";
		} else if (IMSI.equals("46001")) {
			//China Unicom
			IMSI = "中国联通";
		} else if (IMSI.equals("46003")) {
			//China Telecom
			IMSI = "中国电信";
		}else{
			IMSI = "其他:" + tm.getNetworkOperatorName();
		}
		try {
			// The stored operator is percent-encoded as UTF-8, e.g. a Chinese name becomes %XX
			// byte sequences.
			IMSI = URLEncoder.encode(IMSI, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		//记录运营商
		PerfHelper.setInfo("operators", IMSI);
		
		//记录网络情况
		setNetworkType(tm.getNetworkType());

		// 开启提醒服务
		Intent sintent = new Intent(StartActivity.this, AlarmService.class);
		startService(sintent);
		
		// 首次运行APP
		if( !PerfHelper.getBooleanData("p_first_show_help") ){
			// 开启震动提醒服务
			PerfHelper.setInfo("p_shake_switcher", true);
		}
		
		// 配置 JPush 推送
		if( !PerfHelper.getBooleanData("p_push_switcher")){
			cn.jpush.android.api.JPushInterface.setDebugMode( ShareApplication.debug );
			cn.jpush.android.api.JPushInterface.init(getApplicationContext());
			cn.jpush.android.api.JPushInterface.setLatestNotificationNumber(getApplicationContext(),3);
		}
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Each onResume posts a new delayed jump, so coming back to this screen schedules another
		// one.
		new Handler().postDelayed( new JumpToMainRunnable(this), 3000L);
	}
}
