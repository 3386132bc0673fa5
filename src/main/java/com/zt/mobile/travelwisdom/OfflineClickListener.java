/*
 * Download button of the offline-map prompt: it closes the dialog and opens OfflineActivity using
 * the activity's context field, which TwActivity.onCreate sets.
 */
package com.zt.mobile.travelwisdom;

import android.content.DialogInterface;

import com.zt.mobile.travelwisdom.setting.OfflineActivity;
import com.zt.mobile.travelwisdom.util.Common;

class OfflineClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    OfflineClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        Common.callIntent(activity.context, null, OfflineActivity.class);
    }
}
