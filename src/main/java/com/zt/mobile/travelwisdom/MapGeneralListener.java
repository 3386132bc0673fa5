/*
 * Receives the map SDK's network and key-permission callbacks and reports problems through logs or
 * toasts.
 */
package com.zt.mobile.travelwisdom;

import com.baidu.mapapi.MKGeneralListener;
import com.zt.mobile.travelwisdom.util.LogUtil;
import com.zt.mobile.travelwisdom.util.MyUtils;

public class MapGeneralListener implements MKGeneralListener
{
    @Override
    public void onGetNetworkState(int iError)
    {
        // 2: 网络连接错误
        if (iError == 2)
        {
        	LogUtil.w("百度提示：您的网络出错啦！");
        }
        // 3: 网络数据错误
        else if (iError == 3)
        {
        	MyUtils.showToast("输入正确的检索条件！");
        }
    }

    @Override
    public void onGetPermissionState(int iError)
    {
        // Any nonzero code is a failure: 300 shows a toast to the user, and other codes only log a
        // warning.
        if (iError != 0)
        {
            if (iError == 300)
            {
                // 授权Key错误：
            	MyUtils.showToast("请输入正确的授权Key！");
            }
            else
            {
            	LogUtil.w("Key认证失败");
            }
        	// Every failed key check marks the shared application's map as not initialized.
        	ShareApplication shareApp = ((ShareApplication)ShareApplication.getInstance());
			shareApp.mapInitialized = false;
        }
        else
        {
        	LogUtil.i("Key认证成功");
        }
    }
}
