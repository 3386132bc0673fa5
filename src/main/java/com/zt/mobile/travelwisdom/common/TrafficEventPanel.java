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
  int currentType = -1;

  public TrafficEventPanel(Activity paramActivity, Handler paramHandler)
  {
    this.activity = paramActivity;
    this.handler = paramHandler;
    bindViews();
  }

  private void bindViews() {
    this.listView = ((ListView)this.activity.findViewById(2131362105));
    this.titleView = ((TextView)this.activity.findViewById(2131362104));
    this.drawer = ((SlidingDrawer)this.activity.findViewById(2131362099));
    this.drawer.setVisibility(View.GONE);
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
    localLayoutParams.addRule(12);
    this.drawer.setLayoutParams(localLayoutParams);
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

  public void setEvents(ArrayList paramArrayList, int paramInt)
  {
    if (this.currentType != paramInt)
    {
      this.currentType = paramInt;
      this.adapter = new TrafficListAdapter(this, paramArrayList);
      this.listView.setAdapter(this.adapter);
      if (paramInt == 1)
        this.titleView.setText("交通事件");
      else if (paramInt == 2)
        this.titleView.setText("交调数据");
      else if (paramInt == 3)
      {
        this.titleView.setText("公交事件");
      }
    }
    else
    {
      this.adapter.entities.clear();
      this.adapter.entities.addAll(paramArrayList);
    }
    this.adapter.notifyDataSetChanged();
  }

  public boolean hide()
  {
    if (this.drawer.getVisibility() == View.VISIBLE)
    {
      this.drawer.animateClose();
      return true;
    }
    return false;
  }
}
