/*
 * Click listener that sends an empty message with code 1001 to the gallery's result handler,
 * reaching the gallery through the owning adapter.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.view.View;

class ReloadClickListener
    implements android.view.View.OnClickListener
{

    final TaxiInfoAdapter adapter;

    ReloadClickListener(TaxiInfoAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    public void onClick(View view)
    {
        adapter.gallery.resultHandler.sendEmptyMessage(1001);
    }
}
