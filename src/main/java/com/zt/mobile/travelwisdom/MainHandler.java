/*
 * Main-thread handler for MainActivity's notice loading. Every message first closes the progress
 * dialog, then UPDATE shows the notices while NO_DATA and ERROR show toasts. The notice dialog is
 * created on the first UPDATE and reused after that.
 */
package com.zt.mobile.travelwisdom;

import android.os.Handler;
import android.os.Message;

import com.zt.mobile.travelwisdom.util.BonConstants;
import com.zt.mobile.travelwisdom.util.MyUtils;

class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        MyUtils.dismissProcessDialog();
        switch(msg.what)
        {
        default:
            break;

        case BonConstants.UPDATE:
            if(activity.proclamationDialog == null)
                activity.proclamationDialog = new ProclamationDialog(activity.context);
            // The second argument is true when the server total exceeds the loaded count, e.g.
            // total 12 with 10 loaded items.
            activity.proclamationDialog.show(activity.proclamations, activity.total > activity.proclamations.size());
            break;

        case BonConstants.NO_DATA:
            // Fixed toast text for a reply with no notices.
            MyUtils.showToast("\u5BF9\u4E0D\u8D77\uFF0C\u6682\u65E0\u516C\u544A\u4FE1\u606F");
            break;

        case BonConstants.ERROR:
            MyUtils.showToast(2131165224);
            break;
        }
    }
}
