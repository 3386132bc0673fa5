package com.zt.mobile.travelwisdom.cscx_czc;

import android.view.View;

class ReloadClickListener
    implements android.view.View.OnClickListener
{

    final TaxiInfoAdapter adapter;

    ReloadClickListener(TaxiInfoAdapter taxiinfoadapter)
    {
        super();
        adapter = taxiinfoadapter;
    }

    public void onClick(View view)
    {
        adapter.activity.resultHandler.sendEmptyMessage(1001);
    }
}
