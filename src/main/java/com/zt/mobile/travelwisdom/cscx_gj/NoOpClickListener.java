/*
 * Click handler that does nothing; the map-button container of a route step row uses it.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.view.View;

class NoOpClickListener implements View.OnClickListener
{
  NoOpClickListener(RouteBusResultAdapter adapter)
  {
  }

  @Override
  public void onClick(View view)
  {
  }
}
