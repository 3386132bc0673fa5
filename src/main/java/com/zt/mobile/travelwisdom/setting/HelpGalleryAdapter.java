/*
 * Gallery adapter over the help activity's imageIds array: there is one page per drawable id, and
 * each page is shown full size in an image_item view that is reused when possible.
 */
package com.zt.mobile.travelwisdom.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.zt.mobile.travelwisdom.R;

class HelpGalleryAdapter extends BaseAdapter {

	final HelpActivity activity;

	HelpGalleryAdapter(HelpActivity helpActivity) {
		activity = helpActivity;
	}

	public int getCount() {
		// The count follows the array length directly, so imageIds must be set before the gallery
		// queries the adapter.
		return activity.imageIds.length;
	}

	public Object getItem(int position) {
		// The item is the boxed drawable resource id, not a view or a bitmap.
		return activity.imageIds[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation happens only for a null convertView, so recycled pages keep the match-parent
		// layout params set here and every page fills the gallery.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.image_item, null);
			convertView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
		}
		ImageView iv = (ImageView) convertView.findViewById(R.id.image_item);
		iv.setImageResource(activity.imageIds[position]);
		return convertView;
	}

}
