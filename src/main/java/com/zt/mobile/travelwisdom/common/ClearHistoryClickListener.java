/*
 * Clear-history button handler: asks the activity's dbHelper to delete fav_history rows matching
 * type=0, then empties the activity's list adapter and redraws the list.
 */
package com.zt.mobile.travelwisdom.common;

import android.view.View;

class ClearHistoryClickListener
  implements View.OnClickListener
{
  final HistoryAdapter adapter;

  ClearHistoryClickListener(HistoryAdapter adapter)
  {
    this.adapter = adapter;
  }

  public void onClick(View view)
  {
    this.adapter.activity.dbHelper.delete("fav_history", "type=0", null);
    this.adapter.activity.adapter.clearItems();
    this.adapter.activity.adapter.notifyDataSetChanged();
  }
}
