/*
 * Click listener that dials the telephone number of one taxi entry, reaching the hosting activity
 * through the adapter's gallery when the view is tapped.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.view.View;

import com.zt.mobile.travelwisdom.entity.TaxiInfo;
import com.zt.mobile.travelwisdom.util.Common;

class CallClickListener
    implements android.view.View.OnClickListener
{

    final TaxiInfoAdapter adapter;
    private final TaxiInfo taxi;

    CallClickListener(TaxiInfoAdapter adapter, TaxiInfo taxi)
    {
        super();
        this.adapter = adapter;
        this.taxi = taxi;
    }

    public void onClick(View view)
    {
        Common.call(adapter.gallery.activity, taxi.taxiTel);
    }
}
