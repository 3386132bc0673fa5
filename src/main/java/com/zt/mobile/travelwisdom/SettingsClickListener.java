/*
 * Click handler for MainActivity's title-bar right button; it opens SettingsActivity through
 * Common.callIntent using the activity's context.
 */
package com.zt.mobile.travelwisdom;

import android.view.View;

import com.zt.mobile.travelwisdom.setting.SettingsActivity;
import com.zt.mobile.travelwisdom.util.Common;

class SettingsClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    SettingsClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Common.callIntent(activity.context, null, SettingsActivity.class);
    }
}
