/*
 * Settings screen: onClick handles each row of the settings layout. It opens the offline map, bus,
 * about, feedback, announcement and push screens, clears the cache after confirmation, checks for
 * updates, shares the app and toggles shake. onCreate makes sure the global map manager exists,
 * then initialises its own offline-map object with this activity as listener. The shake and push
 * states live in stored preferences, and onResume re-reads the push preference each time the
 * screen returns.
 */
package com.zt.mobile.travelwisdom.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MKOfflineMap;
import com.baidu.mapapi.map.MKOfflineMapListener;
import com.baidu.mapapi.map.MapView;
import com.zt.mobile.travelwisdom.AppUpdater;
import com.zt.mobile.travelwisdom.MapGeneralListener;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.ShareApplication;
import com.zt.mobile.travelwisdom.TwActivity;
import com.zt.mobile.travelwisdom.service.ShakeService;
import com.zt.mobile.travelwisdom.service.UpdateDownloadService;
import com.zt.mobile.travelwisdom.util.Common;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

public class SettingsActivity extends TwActivity implements View.OnClickListener, MKOfflineMapListener
{
    TextView pushStatusText;
    ImageView shakeSwitch;
    
    Handler handler = new Handler();
    /**
     * Separate from the shared offline-map object on ShareApplication; its state callback below
     * does nothing.
     */
    MKOfflineMap offlineMap;
    
    private void bindViews()
    {
    	shakeSwitch = (ImageView)findViewById(R.id.shake_switcher);
    	// Here a true preference means shake is on, unlike the push preference, where true means
    	// off.
    	if (PerfHelper.getBooleanData("p_shake_switcher"))
        	shakeSwitch.setImageResource(R.drawable.switch_on);
        else
        	shakeSwitch.setImageResource(R.drawable.switch_off);
    	
    	pushStatusText = (TextView)findViewById(R.id.push_status_text);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.settings);
        
        // 如果全局BMapManager还没有初始化...
        ShareApplication app = (ShareApplication)ShareApplication.getInstance();
        // The map manager must exist before the map view and offline map below are created.
        if (app.bMapManager == null)
        {
            app.bMapManager = new BMapManager(this);
            app.bMapManager.init(new MapGeneralListener());
        }
        
     	offlineMap = new MKOfflineMap();
     	MapView mapView = new MapView(context);
     	// The map view is created only to supply a controller for the offline-map initialisation.
     	offlineMap.init(mapView.getController(), this);
        
        bindViews();
    }
    
    @Override
    public void onClick(View view)
    {
    	switch (view.getId())
        {
    		case R.id.offline_setting:
    			// 离线地图
    			Common.callIntent(context, null, OfflineActivity.class);
                break;
    		case R.id.public_bus_setting:
    			// 公交查询
    			Common.callIntent(context, null, BusActivity.class);
                break;
            case R.id.clear_cache:
            	// 清除缓存
            	AlertDialog.Builder dialogCacheClear = new AlertDialog.Builder(this);
        		dialogCacheClear.setMessage("是否清除缓存？");
        		// The cache is cleared only in the positive-button listener; the negative one does
        		// not clear it.
        		dialogCacheClear.setPositiveButton("是", new CacheClearConfirmListener(this));
        		dialogCacheClear.setNegativeButton("否", new DialogCancelListener(this));
        		dialogCacheClear.show();
                break;
            case R.id.check_update:
            	// 检测更新
            	// 如果只是正在下载，则提示正在下载..
            	
            	if (!UpdateDownloadService.cancelled)
            	{
            		// cancelled being false means an update download is in progress, so no second
            		// check is started.
            		MyUtils.showToast("正在下载最新升级包...");
            		break;
            	}
            	
            	MyUtils.showProcessDialog(context, "正在检测新版本...");
		    	AppUpdater updater = new AppUpdater(context, false);
		        updater.startCheck();
                break;
            case R.id.about:
            	// 关于我们
            	Common.callIntent(context, null, AboutActivity.class);
                break;
            case R.id.share:
            	// 推荐给朋友
            	Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            	shareIntent.setType("text/plain"); //纯文本
            	shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享给好友");
            	shareIntent.putExtra(Intent.EXTRA_TEXT, "我正在使用智慧出行通，出行通专注云南省内出行，方便实用，让出行更智慧！详情：http://www.travel-portal.example/fxxz");
            	startActivity(Intent.createChooser(shareIntent, "请选择"));
                break;
            case R.id.feedback:
            	// 意见反馈
            	Common.callIntent(context, null, FeedBackActivity.class);
                break;
            // The switch image and its row both toggle the same preference, icon and ShakeService.
            case R.id.shake_switcher:
            case R.id.shake_shopping:
            	// 摇一摇
            	if (PerfHelper.getBooleanData("p_shake_switcher")) // 已打开
            	{
            		// Turning shake off writes false and stops the service, and turning it on
            		// below does the reverse, so the icon, preference and service change together.
            		shakeSwitch.setImageResource(R.drawable.switch_off);
            		PerfHelper.setInfo("p_shake_switcher", false);
            		stopService(new Intent(this, ShakeService.class));
            	}
            	else
            	{
            		shakeSwitch.setImageResource(R.drawable.switch_on);
            		PerfHelper.setInfo("p_shake_switcher", true);
            		startService(new Intent(this, ShakeService.class));
            	}
            	
            	break;
            case R.id.notice_detail:
            	// 通知公告
            	Common.callIntent(context, null, ProclamationListActivity.class);
            	break;
            case R.id.push_status:
            	// 消息推送
            	Common.callIntent(context, null, PushListActivity.class);
            	break;
            default:
                break;
        }
    }
    
    @Override
    public void onGetOfflineMapState(int type, int state)
    {
    }
    
    @Override
    protected void onResume()
    {
    	super.onResume();
    	
    	// Read on every resume, so returning from the push list, where the switch can change,
    	// shows the current state; false means push is on.
    	if (PerfHelper.getBooleanData("p_push_switcher") == false)
    	{
    	    pushStatusText.setText("已开启");
    	}
    	else
    	{
    	    pushStatusText.setText("已关闭");
    	}
    }
}
