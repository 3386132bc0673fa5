/*
 * Makes the tapped proclamation the only expanded one. Its flag toggles between 0 and 1, every
 * other item's flag is reset to 0, and the list is redrawn 100 ms later.
 */
package com.zt.mobile.travelwisdom.setting;

import android.view.View;
import android.widget.AdapterView;

import com.zt.mobile.travelwisdom.entity.Proclamation;

class ProclamationItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ProclamationListActivity activity;

  ProclamationItemClickListener(ProclamationListActivity activity)
  {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int listPosition, long id)
  {
    // The click position includes list header views, so they are subtracted. With one header, a
    // tap at position 3 maps to item 2.
    int position = listPosition - this.activity.listView.getHeaderViewsCount();
    for (int i = 0; i < this.activity.adapter.items.size(); i++)
    {
      if (i != position)
        this.activity.adapter.setItemFlag(i, 0);
      else if (((Proclamation)this.activity.adapter.items.get(position)).flag == 0)
        this.activity.adapter.setItemFlag(position, 1);
      else
        this.activity.adapter.setItemFlag(position, 0);
    }
    this.activity.handler.postDelayed(new NotifyDataRunnable(this), 100L);
  }
}
