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

  public UpdateListAdapter(OfflineActivity paramOfflineActivity)
  {
    this.activity = paramOfflineActivity;
  }

  public int getCount()
  {
    return this.activity.updateList.size();
  }

  public Object getItem(int paramInt)
  {
    return this.activity.updateList.get(paramInt);
  }

  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ViewHolder localViewHolder;
    // A recycled view without a ViewHolder tag is treated like no view at all, and a new row is
    // inflated.
    if (paramView != null)
      localViewHolder = (ViewHolder)paramView.getTag();
    else
      localViewHolder = null;
    if (localViewHolder == null)
    {
      paramView = LayoutInflater.from(this.activity.context).inflate(2130903142, null);
      localViewHolder = new ViewHolder();
      localViewHolder.updateButton = ((Button)paramView.findViewById(2131362201));
      localViewHolder.removeButton = ((Button)paramView.findViewById(2131362202));
      localViewHolder.actionButton = ((Button)paramView.findViewById(2131362200));
      localViewHolder.cityNameView = ((TextView)paramView.findViewById(2131361986));
      localViewHolder.statusView = ((TextView)paramView.findViewById(2131362198));
      localViewHolder.ratioView = ((TextView)paramView.findViewById(2131362199));
      paramView.setTag(localViewHolder);
    }
    MKOLUpdateElement localMKOLUpdateElement = (MKOLUpdateElement)this.activity.updateList.get(paramInt);
    // The ratio is shown as a plain percentage, so 45 becomes "45%".
    localViewHolder.ratioView.setText(localMKOLUpdateElement.ratio + "%");
    localViewHolder.cityNameView.setText(localMKOLUpdateElement.cityName);
    if (localMKOLUpdateElement.update)
    {
      localViewHolder.statusView.setText("可更新");
      localViewHolder.updateButton.setText("下载更新");
      // Only elements flagged for update get a button wired to DownloadClickListener. Other rows
      // have their listener cleared below.
      localViewHolder.updateButton.setOnClickListener(new DownloadClickListener(this, localMKOLUpdateElement));
    }
    else
    {
      localViewHolder.statusView.setText("最新");
      localViewHolder.updateButton.setText("暂无更新");
      // a recycled row may still carry another city's download listener
      localViewHolder.updateButton.setOnClickListener(null);
    }
    // Any ratio other than 100, such as 60, shows only the action button. Exactly 100 shows only
    // the update button. 8 and 0 are View.GONE and View.VISIBLE.
    if (localMKOLUpdateElement.ratio != 100)
    {
      localViewHolder.updateButton.setVisibility(8);
      localViewHolder.actionButton.setVisibility(0);
    }
    else
    {
      localViewHolder.updateButton.setVisibility(0);
      localViewHolder.actionButton.setVisibility(8);
    }
    // The action label depends on status. Status 2, status 1 and any status of 5 or more each get
    // their own label. Every other value, such as 0 or 3, falls back to "开始下载".
    // ToggleDownloadListener branches on these same values.
    if (localMKOLUpdateElement.status == 2)
      localViewHolder.actionButton.setText("等待下载");
    else if (localMKOLUpdateElement.status == 1)
      localViewHolder.actionButton.setText("暂停下载");
    else if (localMKOLUpdateElement.status >= 5)
      localViewHolder.actionButton.setText("重新下载");
    else
      localViewHolder.actionButton.setText("开始下载");
    localViewHolder.actionButton.setOnClickListener(new ToggleDownloadListener(this, localMKOLUpdateElement));
    localViewHolder.removeButton.setOnClickListener(new RemoveDownloadListener(this, localMKOLUpdateElement));
    return paramView;
  }
}
