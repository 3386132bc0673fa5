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

  public HistoryAdapter(LineHistoryActivity paramLineHistoryActivity, List paramList)
  {
    this.activity = paramLineHistoryActivity;
    this.items.addAll(paramList);
  }

  final void clearItems()
  {
    this.items.clear();
    this.items = new ArrayList();
  }

  public int getCount()
  {
    return this.items.size();
  }

  public Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  public long getItemId(int paramInt)
  {
    return 0L;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView = paramView;
    if (localView == null)
      localView = LayoutInflater.from(this.activity.context).inflate(2130903123, null);
    TextView localTextView1 = (TextView)localView.findViewById(2131362125);
    TextView localTextView2 = (TextView)localView.findViewById(2131362127);
    ImageView localImageView = (ImageView)localView.findViewById(2131362161);
    Button localButton = (Button)localView.findViewById(2131362177);
    FavHistory localFavHistory = (FavHistory)this.items.get(paramInt);
    StringBuilder localStringBuilder = new StringBuilder(String.valueOf(localFavHistory.sname)).append(" - ");
    
    
    String str = localFavHistory.ename;
    localTextView1.setText(localStringBuilder.append(str).toString());
    localTextView2.setVisibility(8);
    localImageView.setVisibility(View.VISIBLE);
    int i = 2130837650;
    
    localImageView.setImageResource(i);
    if (paramInt == -1 + this.items.size())
    {
      localButton.setVisibility(View.VISIBLE);
      localButton.setOnClickListener(new ClearHistoryClickListener(this));
    }
    else
    {
      localButton.setVisibility(View.GONE);
    }
    localView.setTag(localFavHistory);
    return localView;
  }
}
