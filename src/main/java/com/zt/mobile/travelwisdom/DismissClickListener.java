/*
 * Dialog button handler that only closes its dialog; MainActivity uses it for the cancel button of
 * the warning shown when exiting during an update download.
 */
package com.zt.mobile.travelwisdom;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
