/*
 * Shows a bottom dialog holding a gallery of bus traffic entries for one bus line of one route
 * plan, and can refill it with new entries later. show must run first, since it creates the
 * dialog, gallery, adapter and hint view that update reuses. Gallery selection is debounced
 * through the handler: GallerySelectListener stores the index, and scrollThread, posted as a plain
 * Runnable, applies it after the delay.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.util.PerfHelper;
import com.zt.mobile.travelwisdom.view.MyGallery;

import java.util.List;

class RouteBusGalleryPopup{
	MyGallery gallery;
	private BusTrafficAdapter adapter;
	private Dialog dialog;
	private View hintView;
	int busLineIndex;
	int planIndex;
	Context context;
	int selectedIndex;
	private Handler handler;
	final RouteBusResultList resultList;
	public RouteBusGalleryPopup(RouteBusResultList resultList, Context context){
		this.resultList = resultList;
		this.selectedIndex = 0;
		this.scrollThread = new Thread(new GallerySelectRunnable(this));
		this.handler = new GalleryHandler(this);
		this.context = context;
	}
	/**
	 * Drops any pending post of r before posting it again, so a quick run of selections leaves one
	 * reselection, 600 ms after the last.
	 */
	final void postScroll(Thread r)
	{
		this.handler.removeCallbacks(r);
		this.handler.postDelayed(r, 600L);
	}
	
	Thread scrollThread;
	public void show(List traffic, int busLineIndex, int planIndex) {
		this.busLineIndex = busLineIndex;
		this.planIndex = planIndex;
		LayoutInflater inf = LayoutInflater.from(this.context);
		View v = inf.inflate(R.layout.rt_traffic, null);
		
		this.hintView = v.findViewById(R.id.hint);
		this.hintView.setVisibility(View.GONE);
		this.gallery = ((MyGallery)v.findViewById(R.id.traffic_gallery));
		int h = PerfHelper.getIntData("p_phoneh_setting");
		int gh;
		// Gallery height follows the stored phone height: below 800 it is half, up to 1280 a
		// third, above that a quarter, e.g. 1920 gives 480 and 1280 gives 426.
		if (h < 800)
			gh = h / 2;
		else {
			if (h <= 1280)
				gh = h / 3;
			else {
				gh = h / 4;
			}
		}
		RelativeLayout.LayoutParams galleryParams = 
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
				gh);
		this.gallery.setLayoutParams(galleryParams);
		this.adapter = new BusTrafficAdapter(this, this.context, traffic);
		this.gallery.setAdapter(this.adapter);
		this.gallery.setOnItemSelectedListener(new GallerySelectListener(this));
		this.dialog = new Dialog(context, 
				R.style.MyDialogStyleBottom);
		this.dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT));
		
		this.dialog.setCanceledOnTouchOutside(true);
		this.dialog.show();
	}
	/**
	 * Swaps the adapter's list, resets to the first page and shows the dialog again.
	 */
	public void update(List traffic, int busLineIndex, int planIndex) {
		this.hintView.setVisibility(View.GONE);
		this.busLineIndex = busLineIndex;
		this.planIndex = planIndex;
		this.adapter.items = traffic;
		this.adapter.notifyDataSetChanged();
		this.selectedIndex = 0;
		this.gallery.setSelection(this.selectedIndex);
		this.dialog.show();
	}
}
