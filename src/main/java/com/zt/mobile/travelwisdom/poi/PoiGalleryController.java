/*
 * Controls the bottom gallery of POI cards. setItems installs a GalleryAdapter over the list,
 * selects the first card and slides the panel in. Gallery selection changes go through a 600 ms
 * debounce on uiHandler before being sent to messageHandler as message 1000, with the index in
 * arg1. The adapter's buttons send their own messages to the same handler. show and hide run 500
 * ms linear slide animations, and the hide listener sets the views GONE at the end.
 */
package com.zt.mobile.travelwisdom.poi;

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

public class PoiGalleryController {
    /**
     * Posted to uiHandler as a Runnable; its run executes on the handler's thread.
     */
    Thread scrollThread = new Thread(new GalleryScrollRunnable(this));
    /**
     * Created during construction, so the controller must be built on a thread with a Looper,
     * normally the UI thread.
     */
    private Handler uiHandler = new GalleryHandler(this);
    Activity activity;
    MyGallery gallery;
    Handler messageHandler;
    ArrayList items;
    private GalleryAdapter adapter;
    public int selectedIndex;
    public View panelView;
    /**
     * Slides in from one panel height below its place; hideAnimation moves it back down by the
     * same height.
     */
    public TranslateAnimation showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    public TranslateAnimation hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);

    public PoiGalleryController(Activity activity, Handler messageHandler) {
        this.activity = activity;
        this.messageHandler = messageHandler;
        initViews();
        initAnimations();
    }

    void postScroll(Thread thread) {
        // Removing the pending callback before reposting keeps at most one report queued, delayed
        // 600 ms after the latest change.
        uiHandler.removeCallbacks(thread);
        uiHandler.postDelayed(thread, 600);
    }

    private void initViews() {
        panelView = activity.findViewById(R.id.galleryPanel);
        this.gallery = (MyGallery) activity.findViewById(R.id.poiGallery);
        this.gallery.setOnItemSelectedListener(new GallerySelectListener(this));
    }

    private void initAnimations() {
        showAnimation.setInterpolator(new LinearInterpolator());
        hideAnimation.setInterpolator(new LinearInterpolator());
        showAnimation.setDuration(500);
        hideAnimation.setDuration(500);
        showAnimation.setAnimationListener(new GalleryShowAnimationListener(this));
        hideAnimation.setAnimationListener(new GalleryAnimationListener(this));
    }

    public void show() {
        // Only starts the animation when the panel is not visible; clearAnimation drops any hide
        // still in progress.
        if (panelView.getVisibility() != View.VISIBLE) {
            panelView.clearAnimation();
            panelView.startAnimation(showAnimation);
        }
    }

    public void notifySelected(int index) {
        Message msg = new Message();
        msg.what = 1000;
        msg.arg1 = index;
        messageHandler.sendMessage(msg);
    }

    public void setItems(ArrayList items) {
        this.items = items;
        adapter = new GalleryAdapter(this,items);
        this.gallery.setAdapter(adapter);
        // Selects card 0, which also calls show.
        setSelectedIndex(0);
    }

    public void hide() {
        if (panelView.getVisibility() == View.VISIBLE) {
            panelView.clearAnimation();
            panelView.startAnimation(hideAnimation);
        }
    }

    public void setSelectedIndex(int index) {
        // An unchanged index is reported at once; a new index goes through setSelection, so
        // GallerySelectListener reports it after the debounce.
        if (selectedIndex == index) {
            notifySelected(index);
        } else {
            selectedIndex = index;
            gallery.setSelection(selectedIndex, false);
        }
        show();
    }
}
