/*
 * Closes the app from a dialog button: the dialog is dismissed, the update download service is
 * stopped, the activity finishes and then the process ends.
 */
package com.zt.mobile.travelwisdom;

import android.content.DialogInterface;

import com.zt.mobile.travelwisdom.service.UpdateDownloadService;

class ExitClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        UpdateDownloadService.stop(activity.context);
        activity.finish();
        // The service stop and finish come first because killing its own pid and calling
        // System.exit both end the app.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
