/*
 * Holds one update-list row's child views so UpdateListAdapter avoids repeated findViewById
 * lookups.
 */
package com.zt.mobile.travelwisdom.setting;

import android.widget.Button;
import android.widget.TextView;

public class ViewHolder
{
  Button actionButton;
  TextView cityNameView;
  Button removeButton;
  TextView ratioView;
  TextView statusView;
  Button updateButton;
}
