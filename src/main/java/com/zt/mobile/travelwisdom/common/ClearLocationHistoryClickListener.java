/*
 * Clears location history. Rows of type 1 are removed from the location table, then the activity's
 * list is emptied and redrawn so the screen matches the database.
 */
package com.zt.mobile.travelwisdom.common;

import android.view.View;

class ClearLocationHistoryClickListener implements View.OnClickListener{
	final LocationListAdapter adapter;
	
	ClearLocationHistoryClickListener(LocationListAdapter adapter)  {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		this.adapter.activity.dbHelper.delete("location", "type=1", null);
		this.adapter.activity.adapter.clearItems();
		this.adapter.activity.adapter.notifyDataSetChanged();
	}
}
