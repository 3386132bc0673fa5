/*
 * Detail-button handler that opens ProclamationListActivity.
 */
package com.zt.mobile.travelwisdom;

import android.view.View;

import com.zt.mobile.travelwisdom.setting.ProclamationListActivity;
import com.zt.mobile.travelwisdom.util.Common;

class OpenProclamationListListener implements View.OnClickListener
{
	final ProclamationAdapter owner;

	OpenProclamationListListener(ProclamationAdapter owner)
	{
		this.owner = owner;
	}

	public void onClick(View v)
	{
		// owner.owner is the ProclamationDialog behind the adapter, and its context starts the
		// activity.
		Common.callIntent(owner.owner.context, null, ProclamationListActivity.class);
	}
}
