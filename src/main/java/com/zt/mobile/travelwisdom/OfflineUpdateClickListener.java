/*
 * Confirm button of the offline-map update prompt: it reaches the context through
 * OfflineMapListener's activity, closes the dialog and opens OfflineActivity.
 */
package com.zt.mobile.travelwisdom;

import android.content.DialogInterface;

import com.zt.mobile.travelwisdom.setting.OfflineActivity;
import com.zt.mobile.travelwisdom.util.Common;

class OfflineUpdateClickListener implements DialogInterface.OnClickListener {
    final OfflineMapListener listener;

    OfflineUpdateClickListener(OfflineMapListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        Common.callIntent(listener.activity.context, null, OfflineActivity.class);
    }
}
