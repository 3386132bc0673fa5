/*
 * Manages a bottom sliding drawer that lists traffic events. The constructor binds the views and
 * listeners and hides the drawer. setEvents fills the list and sets the title for the event type.
 * show makes the drawer visible and animates it open, and hide animates it closed, after which
 * DrawerCloseListener sets it to GONE. EventItemClickListener forwards row taps to the handler.
 */
package com.zt.mobile.travelwisdom.common;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import java.util.ArrayList;

public class TrafficEventPanel
{
  private ListView listView;
  private TextView titleView;
  private TrafficListAdapter adapter;
  SlidingDrawer drawer;
  Activity activity;
  Handler handler;
  /**
   * -1 matches no listed type, so the first setEvents call builds an adapter unless it is also
   * passed -1.
   */
  int currentType = -1;

  public TrafficEventPanel(Activity activity, Handler handler)
  {
    this.activity = activity;
    this.handler = handler;
    bindViews();
  }

  private void bindViews() {
    this.listView = ((ListView)this.activity.findViewById(2131362105));
    this.titleView = ((TextView)this.activity.findViewById(2131362104));
    this.drawer = ((SlidingDrawer)this.activity.findViewById(2131362099));
    // Starting GONE makes show take its opening branch on the first call.
    this.drawer.setVisibility(View.GONE);
    // Match-parent size, aligned to the parent's bottom, is set in code and replaces the layout's
    // own params.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    this.drawer.setLayoutParams(layoutParams);
    this.drawer.setOnDrawerOpenListener(new DrawerOpenListener(this));
    this.drawer.setOnDrawerCloseListener(new DrawerCloseListener(this));
    this.listView.setOnItemClickListener(new EventItemClickListener(this));
  }

  public void show() {
    if (this.drawer.getVisibility() != View.VISIBLE)
    {
      this.drawer.setVisibility(View.VISIBLE);
      this.drawer.animateOpen();
    }
  }

  public void setEvents(ArrayList events, int type)
  {
    // A new type builds a new adapter and title; the same type swaps the adapter's contents in
    // place. For example, setEvents(a, 1) then setEvents(b, 1) keeps the first adapter but shows
    // b.
    if (this.currentType != type)
    {
      this.currentType = type;
      this.adapter = new TrafficListAdapter(this, events);
      this.listView.setAdapter(this.adapter);
      if (type == 1)
        this.titleView.setText("交通事件");
      else if (type == 2)
        this.titleView.setText("交调数据");
      else if (type == 3)
      {
        this.titleView.setText("公交事件");
      }
    }
    else
    {
      this.adapter.entities.clear();
      this.adapter.entities.addAll(events);
    }
    this.adapter.notifyDataSetChanged();
  }

  public boolean hide()
  {
    if (this.drawer.getVisibility() == View.VISIBLE)
    {
      this.drawer.animateClose();
      // Returns true only when a visible drawer starts closing, false when there was nothing to
      // hide.
      return true;
    }
    return false;
  }
}
