/*
 * Confirm button of AppUpdater's update dialog: it closes the progress dialog and starts
 * UpdateDownloadService with the checker's context to download the update.
 */
package com.zt.mobile.travelwisdom;

import android.content.DialogInterface;
import android.content.Intent;

import com.zt.mobile.travelwisdom.service.UpdateDownloadService;
import com.zt.mobile.travelwisdom.util.MyUtils;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final AppUpdater updateChecker;

    UpdateConfirmListener(AppUpdater updateChecker) {
        this.updateChecker = updateChecker;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        MyUtils.dismissProcessDialog();
        // 启动服务下载更新文件
        Intent intent = new Intent( updateChecker.context, UpdateDownloadService.class );
        // MainActivity.handleBackKey reads UpdateDownloadService.cancelled to warn before exiting
        // while a download is running.
        updateChecker.context.startService(intent);
    }
}
