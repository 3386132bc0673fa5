/*
 * Drives a card that shows one POI's name and its distance from the stored current location,
 * sliding it in and out with 500 ms linear animations. The constructor binds views from the host
 * activity's layout and routes the close button and three action buttons to one
 * PoiActionClickListener. It also attaches the show and hide animation listeners. show fills the
 * card and replays the slide-in; hide only starts the slide-out when the card is visible.
 */
package com.zt.mobile.travelwisdom.common;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;
import com.zt.mobile.travelwisdom.util.BMapUtil;
import com.zt.mobile.travelwisdom.util.PerfHelper;

public class PoiDetailCard
{

	Handler handler;
	
    Activity activity;
    View cardView;
    View expandView;
    private LinearLayout.LayoutParams cardParams;

    private View primaryView;
    private View secondaryView;
    private View contentView;
    private TextView nameText;
    private TextView distanceText;
    private ImageView closeButton;
    private View actionButton1;
    private View actionButton2;
    private View actionButton3;

    MyPoiInfo poiInfo;

    /**
     * 0 until the first show makes the card visible, then 1. Nothing in this class sets it back to
     * 0.
     */
    int state;
    private View.OnClickListener clickListener;
    public TranslateAnimation showAnimation;
    public TranslateAnimation hideAnimation;

    public PoiDetailCard(Activity act, Handler h)
    {
    	state = 0;
        // Offsets are in multiples of the card's own height. The show animation moves from one
        // height below its place up to its place, and the hide animation moves from its place down
        // by one height.
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
        clickListener = new PoiActionClickListener(this);
        activity = act;
        handler = h;
        // initViews must come after activity and clickListener are assigned, because it looks
        // views up in the activity and attaches that listener to the buttons.
        initViews();
        initAnimations();
    }

    private void initViews(){
        cardView = activity.findViewById(R.id.removable_table);
        // The card starts hidden; the first call to show makes it visible.
        cardView.setVisibility(View.GONE);
        expandView = activity.findViewById(R.id.map_poi_detail_expand);
        contentView = activity.findViewById(R.id.map_poi_detail_content);
        primaryView = activity.findViewById(R.id.map_poi_detail_primary_actions);
        primaryView.setVisibility(View.VISIBLE);
        secondaryView = activity.findViewById(R.id.map_poi_detail_secondary_actions);
        distanceText = (TextView)cardView.findViewById(R.id.busItem_date);
        nameText = (TextView)cardView.findViewById(R.id.busItem_train);
        closeButton = (ImageView)cardView.findViewById(2131362122);
        actionButton1 = cardView.findViewById(R.id.ll_poi_action_route);
        actionButton2 = cardView.findViewById(R.id.ll_poi_action_near);
        actionButton3 = cardView.findViewById(R.id.tv_detail);
        closeButton.setOnClickListener(clickListener);
        actionButton1.setOnClickListener(clickListener);
        actionButton2.setOnClickListener(clickListener);
        actionButton3.setOnClickListener(clickListener);
        // The content height is 70/800 of the value stored under p_phoneh_setting, computed in
        // integer math. For example, 1280 gives 1280*70/800 = 112.
        cardParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, PerfHelper.getIntData("p_phoneh_setting")*70/800);
    }

    private void initAnimations(){
        showAnimation.setInterpolator(new LinearInterpolator());
        hideAnimation.setInterpolator(new LinearInterpolator());
        showAnimation.setDuration(500L);
        hideAnimation.setDuration(500L);

        showAnimation.setAnimationListener(new PopupShowAnimationListener(this));

        hideAnimation.setAnimationListener(new PopupHideAnimationListener(this));
    }

    /**
     * Each call resets the card to the primary actions and restarts the slide-in, even if the card
     * is already showing.
     */
    public void show(MyPoiInfo poiInfo)
    {
        primaryView.setVisibility(View.VISIBLE);
        secondaryView.setVisibility(View.GONE);
        contentView.setLayoutParams(cardParams);

        cardView.clearAnimation();
        cardView.startAnimation(showAnimation);
        // Visibility is switched only on the first show. Later calls replay the animation over a
        // card that is already visible.
        if(state == 0){
            cardView.setVisibility(View.VISIBLE);
            state = 1;
        }

        this.poiInfo = poiInfo;

        nameText.setText(this.poiInfo.fullname);
        
        // Both points are E6 integers; the straight distance between them is formatted by
        // BMapUtil.getDistance.
        GeoPoint myPoint = new GeoPoint(PerfHelper.getIntData("loc_lat"), 
        		PerfHelper.getIntData("loc_lng"));
        
        GeoPoint targetPoint = new GeoPoint(poiInfo.lat, poiInfo.lng);
        String disStr = BMapUtil.getDistance(DistanceUtil.getDistance(targetPoint, myPoint));
        
        distanceText.setText("距离当前："+disStr);
    }

    /**
     * Returns whether a hide animation was started. A card that is not VISIBLE is left alone and
     * false is returned. This method does not change the card's visibility itself.
     */
    public boolean hide()
    {
        if(cardView.getVisibility() == View.VISIBLE){
            cardView.clearAnimation();
            cardView.startAnimation(hideAnimation);
            return true;
        } else{
            return false;
        }
    }
}
