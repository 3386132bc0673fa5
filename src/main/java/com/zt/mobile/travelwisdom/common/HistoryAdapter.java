/*
 * List adapter over saved FavHistory route entries for LineHistoryActivity. It copies the given
 * list when built, draws each row as "start - end" with an icon, and tags each row view with its
 * FavHistory so click handlers can read the entry back.
 */
package com.zt.mobile.travelwisdom.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.entity.FavHistory;

import java.util.ArrayList;
import java.util.List;

class HistoryAdapter extends BaseAdapter
{
  public List items = new ArrayList();
  final LineHistoryActivity activity;

  public HistoryAdapter(LineHistoryActivity activity, List items)
  {
    this.activity = activity;
    // The references are copied into this adapter's own list, so later adds or removes on the
    // caller's list do not show here.
    this.items.addAll(items);
  }

  final void clearItems()
  {
    this.items.clear();
    // A fresh list replaces the cleared one; getCount then returns 0 until items are added again.
    this.items = new ArrayList();
  }

  public int getCount()
  {
    return this.items.size();
  }

  public Object getItem(int position)
  {
    return this.items.get(position);
  }

  public long getItemId(int position)
  {
    // Every row reports id 0; clicks find their entry through the view tag instead.
    return 0L;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    View view = convertView;
    if (view == null)
      view = LayoutInflater.from(this.activity.context).inflate(2130903123, null);
    TextView titleView = (TextView)view.findViewById(2131362125);
    TextView subtitleView = (TextView)view.findViewById(2131362127);
    ImageView iconView = (ImageView)view.findViewById(2131362161);
    Button clearButton = (Button)view.findViewById(2131362177);
    FavHistory history = (FavHistory)this.items.get(position);
    titleView.setText(history.sname + " - " + history.ename);
    subtitleView.setVisibility(View.GONE);
    iconView.setVisibility(View.VISIBLE);
    iconView.setImageResource(2130837650);
    // Only the last row gets the clear button; with 3 items, position 2 shows it and positions 0
    // and 1 hide it. The explicit GONE is needed because a recycled view may still show the
    // button.
    if (position == this.items.size() - 1)
    {
      clearButton.setVisibility(View.VISIBLE);
      clearButton.setOnClickListener(new ClearHistoryClickListener(this));
    }
    else
    {
      clearButton.setVisibility(View.GONE);
    }
    // HistoryItemClickListener reads this tag to get the tapped entry.
    view.setTag(history);
    return view;
  }
}
