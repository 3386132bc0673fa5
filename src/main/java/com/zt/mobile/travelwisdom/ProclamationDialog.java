/*
 * Shows a list of proclamations as a swipeable gallery inside a dialog. show must run before any
 * selection events: it builds the views, sizes the gallery from the stored screen height, and
 * attaches ProclamationAdapter and GalleryItemSelectedListener. Each selection writes
 * selectedIndex and calls schedule, which posts selectionThread to delayHandler. Its Runnable then
 * applies selectedIndex to gallery.
 */
package com.zt.mobile.travelwisdom;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zt.mobile.travelwisdom.util.PerfHelper;
import com.zt.mobile.travelwisdom.view.MyGallery;

import java.util.List;

public class ProclamationDialog
{
	Context context;
	private Dialog dialog;
	private ProclamationAdapter adapter;
	MyGallery gallery;
	int selectedIndex = 0;
	View rootView;
	boolean showDetail = false;
	/**
	 * Only ever posted to delayHandler as a Runnable, so run executes on the handler's thread, not
	 * as a separate thread.
	 */
	Thread selectionThread = new Thread(new GallerySelectRunnable(this));

	private Handler delayHandler = new GalleryHandler(this);

	public ProclamationDialog(Context context)
	{
		this.context = context;
	}

	/**
	 * Removing before posting keeps at most one pending run, and each call restarts the 600 ms
	 * delay.
	 */
	final void schedule(Thread runner)
	{
		this.delayHandler.removeCallbacks(runner);
		this.delayHandler.postDelayed(runner, 600);
	}

	public void show(List data, boolean showDetail)
	{
		this.showDetail = showDetail;
		LayoutInflater factory = LayoutInflater.from(context);
		View softView = factory.inflate(R.layout.proclamation_gallery, null);
		rootView = softView.findViewById(R.id.fs_detail_form);
		// The detail form starts hidden.
		rootView.setVisibility(View.GONE);
		gallery = (MyGallery) softView.findViewById(R.id.nt_gallery);

		int screenH = PerfHelper.getIntData("p_phoneh_setting");
		// Integer math on the stored screen height. Examples: 720 gives 480 (two thirds), 1280
		// gives 640 (half), 1920 gives 768 (two fifths).
		int galleryH = screenH * 2 / 3;
		if (screenH < 800) galleryH = screenH * 2 / 3;
		else if (screenH <= 1280) galleryH = screenH / 2;
		else galleryH = screenH * 2 / 5;
		RelativeLayout.LayoutParams vglp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, galleryH);
		gallery.setLayoutParams(vglp);

		adapter = new ProclamationAdapter(this, context, data);
		gallery.setAdapter(adapter);
		gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
		dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(softView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// A touch outside the dialog closes it.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
