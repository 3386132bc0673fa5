/*
 * Puts the screen back into its loading state and starts the phone load again. PhoneListHandler
 * then replaces the loading state with the list or an error.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.view.View;

class PhoneRetryClickListener
        implements android.view.View.OnClickListener {
    final PhoneListActivity activity;

    public void onClick(View view) {
        activity.errorText.setText(activity.context.getResources().getString(0x7f07002c));
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.loadingView.setVisibility(View.VISIBLE);
        // The listener is removed, so taps on the error text start no further loads while this one
        // runs.
        activity.errorText.setOnClickListener(null);
        activity.loadPhones();
    }

    PhoneRetryClickListener(PhoneListActivity activity) {
        super();
        this.activity = activity;
    }
}
