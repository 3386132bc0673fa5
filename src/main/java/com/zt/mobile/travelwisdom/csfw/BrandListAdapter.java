/*
 * Plain adapter that shows each brand's name in a row and marks the selected brand with a check
 * icon. It reads the selection from the activity each time a row is bound. Rows keep a
 * BrandViewHolder in the view's tag so a recycled view is rebound without looking its children up
 * again.
 */
package com.zt.mobile.travelwisdom.csfw;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.Brands;

import java.util.List;

class BrandListAdapter extends BaseAdapter {

	final BrandListActivity activity;
	
	public List brands;

	public BrandListAdapter(BrandListActivity activity, List brands) {
		this.activity = activity;
		this.brands = brands;
	}

	@Override
	public int getCount() {
		return brands.size();
	}

	@Override
	public Object getItem(int position) {
		return brands.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrandViewHolder holder = null;
		// The holder comes from the tag only when a recycled view is passed in; otherwise a new
		// view is inflated below and given a new holder.
		if (convertView != null)
			holder = (BrandViewHolder) convertView.getTag();

		if (convertView == null) {
			convertView = LayoutInflater.from(activity.context).inflate(
					2130903116, null);

			holder = new BrandViewHolder(activity);
			holder.name = (TextView) convertView.findViewById(R.id.label);
			holder.checkIcon = (ImageView) convertView
					.findViewById(R.id.brand_checked);

			convertView.setTag(holder);
		}

		Brands brand = (Brands) brands.get(position);
		String brandName = brand.name;
		holder.name.setText(brand.name);
		// Row 0 gets the check when the selected brand is the empty string. Any later row gets it
		// when its name equals the selected brand, so row 0 is never checked by name.
		if (position == 0 && "".equals(activity.selectedBrand)) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else if (position > 0 && activity.selectedBrand.equals(brandName)) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			holder.checkIcon.setVisibility(View.GONE);
		}

		return convertView;
	}
};
