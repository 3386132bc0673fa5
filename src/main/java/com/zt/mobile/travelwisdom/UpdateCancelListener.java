/*
 * Cancel button of AppUpdater's update dialog: it closes that dialog and any progress dialog
 * MyUtils is still showing.
 */
package com.zt.mobile.travelwisdom;

import android.content.DialogInterface;

import com.zt.mobile.travelwisdom.util.MyUtils;

class UpdateCancelListener implements DialogInterface.OnClickListener {
    final AppUpdater updateChecker;

    UpdateCancelListener(AppUpdater updateChecker) {
        this.updateChecker = updateChecker;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        dialog.dismiss();
        MyUtils.dismissProcessDialog();
    }
}
