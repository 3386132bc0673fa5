package com.zt.mobile.travelwisdom.cscx_czc;

import android.view.View;

import com.zt.mobile.travelwisdom.entity.TaxiInfo;
import com.zt.mobile.travelwisdom.util.Common;

class CallClickListener
    implements android.view.View.OnClickListener
{

    final TaxiInfoAdapter adapter;
    private final TaxiInfo taxi;

    CallClickListener(TaxiInfoAdapter taxiinfoadapter, TaxiInfo taxiinfo)
    {
        super();
        adapter = taxiinfoadapter;
        taxi = taxiinfo;
    }

    public void onClick(View view)
    {
        Common.call(adapter.activity.activity, taxi.taxiTel);
    }
}
