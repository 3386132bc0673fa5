/*
 * Drives a sliding gallery of taxis and reports which one is selected. setItems installs a new
 * adapter and selects index 0; each selection from the gallery is stored, and once it has held for
 * 600 ms it is sent to the main handler as message code 1000 with the index. show and hide slide
 * the panel in or out only when its current visibility calls for it.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.view.MyGallery;

import java.util.ArrayList;

public class TaxiGallery
{

	public View panel;
	MyGallery gallery;
	/**
	 * Last selected index; selectIndex compares against it to choose between reporting at once and
	 * going through setSelection.
	 */
	public int selectedIndex;
	public TranslateAnimation slideInAnimation;
	public TranslateAnimation slideOutAnimation;
	ArrayList items;
	Activity activity;
	/**
	 * Used only as a Runnable posted to the handler; its run() lives in SelectionRunnable.
	 */
	Thread selectionTask;
	private TaxiInfoAdapter adapter;
	private Handler handler;
	Handler resultHandler;

	public TaxiGallery(Activity activity, Handler mainHandler)
	{
		
		super();
		selectedIndex = 0;
		// Slide-in moves the panel from one own height below up to its place; slide-out does the
		// reverse.
		slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
		slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
		selectionTask = new Thread(new SelectionRunnable(this));
		handler = new GalleryHandler(this);
		this.activity = activity;
		resultHandler = mainHandler;
		bindViews();
		setupAnimations();
	}

	// reports the selection only after it stayed unchanged for 600 ms
	void postSelection(Thread thread)
	{
		// Removing the pending post first restarts the delay, so scrolling quickly from index 2
		// through 5 reports only 5.
		handler.removeCallbacks(thread);
		handler.postDelayed(thread, 600L);
	}

	private void bindViews()
	{
		panel = activity.findViewById(R.id.taxi_gallery);
		gallery = (MyGallery)activity.findViewById(R.id.panel_taxigallery);
		gallery.setOnItemSelectedListener(new GallerySelectionListener(this));
	}

	private void setupAnimations()
	{
		slideInAnimation.setInterpolator(new LinearInterpolator());
		slideOutAnimation.setInterpolator(new LinearInterpolator());
		slideInAnimation.setDuration(500L);
		slideOutAnimation.setDuration(500L);
		slideInAnimation.setAnimationListener(new SlideInAnimationListener(this));
		slideOutAnimation.setAnimationListener(new SlideOutAnimationListener(this));
	}

	public void show()
	{
		// Animates only when hidden, so repeated show calls don't restart the slide.
		if(panel.getVisibility() != View.VISIBLE)
		{
			panel.clearAnimation();
			panel.startAnimation(slideInAnimation);
		}
	}

	public void notifySelected(int index)
	{
		Message message= new Message();
		message.what=1000;
		message.arg1=index;
		resultHandler.sendMessage(message);
	}

	public void setItems(ArrayList items)
	{
		this.items = items;
		adapter = new TaxiInfoAdapter(this, items);
		gallery.setAdapter(adapter);
		// With selectedIndex still 0, this reports index 0 at once instead of waiting for the
		// gallery callback.
		selectIndex(0);
	}

	public void hide()
	{
		if(panel.getVisibility() == View.VISIBLE)
		{
			panel.clearAnimation();
			panel.startAnimation(slideOutAnimation);
		}
	}

	public void selectIndex(int index)
	{
		// The same index is reported straight away; a new one goes through setSelection, whose
		// selection callback reports it after the 600 ms delay.
		if(selectedIndex == index)
			notifySelected(index);
		else
		{
			selectedIndex = index;
			gallery.setSelection(selectedIndex, false);
		}
		show();
	}

}
