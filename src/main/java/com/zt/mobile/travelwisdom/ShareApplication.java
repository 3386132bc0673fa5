/*
 * Application subclass that sets up process-wide services. Unless debug is set it installs
 * CrashHandler, then publishes itself and main-thread handlers in static fields, prepares DBHelper
 * and initialises the map manager. onTerminate releases the offline map and the map manager.
 * instance is set only in onCreate, so getInstance returns null before that.
 */
package com.zt.mobile.travelwisdom;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MKOfflineMap;
import com.zt.mobile.travelwisdom.util.DBHelper;
import com.zt.mobile.travelwisdom.util.MyUtils;

/**
 * 共享Application
 */
public class ShareApplication extends Application {
	public static ShareApplication instance;
	/**
	 * When true, the crash handler is not installed, and StartActivity passes this value to the
	 * push library's debug mode.
	 */
	public static boolean debug = false;
	public static Handler mainHandler;
	
    public boolean mapInitialized = false;
    public BMapManager bMapManager = null;
    public MKOfflineMap offlineMap = null;
    
    /**
     * 获取Application
     */
    public static Application getInstance(){
    	return instance;
    }
    
    
    // 地图初始化
    public void initBaiduMap(Context context) {
		// An existing manager is reused. A failed init only shows a toast, and startup carries on.
		if (bMapManager == null) {
			bMapManager = new BMapManager(context);
		}
		if (!bMapManager.init(new MapGeneralListener())) {
			MyUtils.showToast("BMapManager  初始化错误!");
		}
	}

    
    /**
     * 初始化
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if(!debug){
        	CrashHandler crashHandler = CrashHandler.getInstance();
			crashHandler.install( getApplicationContext()); 
			crashHandler.cleanOldReports(); 
        }
		
		 instance = this;
		 mainHandler = new Handler();
		 // Both handlers are created in onCreate on the main thread, so runnables posted to them
		 // run there.
		 MyUtils.handler = new Handler();
		 DBHelper.getDBHelper();
		 initBaiduMap(this);
    }
    
    
    
    @Override
    public void onTerminate(){
    	if( offlineMap != null )
    		offlineMap.destroy();
    	if (this.bMapManager != null) {
			this.bMapManager.destroy();
			// Cleared so a later initBaiduMap would build a new manager.
			this.bMapManager = null;
		}
    	super.onTerminate();
    }
}
