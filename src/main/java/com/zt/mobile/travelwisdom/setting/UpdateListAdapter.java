/*
 * Shows the activity's updateList of MKOLUpdateElement entries, one row per city, with a
 * ViewHolder kept in each row's tag. A row shows the download ratio and update status. It shows
 * either the update button or the action button, depending on whether ratio is exactly 100. Fresh
 * listeners bound to the current element are attached on every getView, so a recycled row's
 * buttons act on the city it now shows.
 */
package com.zt.mobile.travelwisdom.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.map.MKOLUpdateElement;

public class UpdateListAdapter extends BaseAdapter
{
  final OfflineActivity activity;

  public UpdateListAdapter(OfflineActivity activity)
  {
    this.activity = activity;
  }

  public int getCount()
  {
    return this.activity.updateList.size();
  }

  public Object getItem(int position)
  {
    return this.activity.updateList.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    ViewHolder holder;
    // A recycled view without a ViewHolder tag is treated like no view at all, and a new row is
    // inflated.
    if (convertView != null)
      holder = (ViewHolder)convertView.getTag();
    else
      holder = null;
    if (holder == null)
    {
      convertView = LayoutInflater.from(this.activity.context).inflate(2130903142, null);
      holder = new ViewHolder();
      holder.updateButton = ((Button)convertView.findViewById(2131362201));
      holder.removeButton = ((Button)convertView.findViewById(2131362202));
      holder.actionButton = ((Button)convertView.findViewById(2131362200));
      holder.cityNameView = ((TextView)convertView.findViewById(2131361986));
      holder.statusView = ((TextView)convertView.findViewById(2131362198));
      holder.ratioView = ((TextView)convertView.findViewById(2131362199));
      convertView.setTag(holder);
    }
    MKOLUpdateElement element = (MKOLUpdateElement)this.activity.updateList.get(position);
    // The ratio is shown as a plain percentage, so 45 becomes "45%".
    holder.ratioView.setText(element.ratio + "%");
    holder.cityNameView.setText(element.cityName);
    if (element.update)
    {
      holder.statusView.setText("可更新");
      holder.updateButton.setText("下载更新");
      // Only elements flagged for update get a button wired to DownloadClickListener. Other rows
      // have their listener cleared below.
      holder.updateButton.setOnClickListener(new DownloadClickListener(this, element));
    }
    else
    {
      holder.statusView.setText("最新");
      holder.updateButton.setText("暂无更新");
      // a recycled row may still carry another city's download listener
      holder.updateButton.setOnClickListener(null);
    }
    // Any ratio other than 100, such as 60, shows only the action button. Exactly 100 shows only
    // the update button.
    if (element.ratio != 100)
    {
      holder.updateButton.setVisibility(View.GONE);
      holder.actionButton.setVisibility(View.VISIBLE);
    }
    else
    {
      holder.updateButton.setVisibility(View.VISIBLE);
      holder.actionButton.setVisibility(View.GONE);
    }
    // The action label depends on status. Status 2, status 1 and any status of 5 or more each get
    // their own label. Every other value, such as 0 or 3, falls back to "开始下载".
    // ToggleDownloadListener branches on these same values.
    if (element.status == 2)
      holder.actionButton.setText("等待下载");
    else if (element.status == 1)
      holder.actionButton.setText("暂停下载");
    else if (element.status >= 5)
      holder.actionButton.setText("重新下载");
    else
      holder.actionButton.setText("开始下载");
    holder.actionButton.setOnClickListener(new ToggleDownloadListener(this, element));
    holder.removeButton.setOnClickListener(new RemoveDownloadListener(this, element));
    return convertView;
  }
}
