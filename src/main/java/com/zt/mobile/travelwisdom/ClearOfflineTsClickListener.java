/*
 * Handles the "don't remind again" button of the offline-map prompt by closing the dialog and
 * storing "0" under offline_ts.
 */
package com.zt.mobile.travelwisdom;

import android.content.DialogInterface;

import com.zt.mobile.travelwisdom.util.PerfHelper;

class ClearOfflineTsClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ClearOfflineTsClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // MainActivity.initOfflineMap returns before building any prompt when this key equals "0",
        // so the offline-map prompt is not shown on later starts.
        PerfHelper.setInfo("offline_ts", "0");
    }
}
