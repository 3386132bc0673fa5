/*
 * Wraps the road rescue panel in the host activity's layout. It looks up its views once in the
 * constructor and exposes setters for the title, subtitle, info and extra text and for their
 * visibility. Taps on the three option rows, the call row and the detail link all go to one shared
 * RoadRescuePanelClickListener, which reports choices through handler. setHandler both stores that
 * handler and attaches the listener, so it must run before option taps can do anything. The rescue
 * number is cached in rescuePhone once RescueCallFetchThread fills it, so later calls dial without
 * fetching again.
 */
package com.zt.mobile.travelwisdom.common;

import android.app.Activity;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.util.MyUtils;

/**
 * 道路救援面板类
 * 
 */
public class RoadRescuePanel {
	Activity activity;
	private View panel;
	private TextView titleView;
	private TextView subtitleView;
	private TextView infoView;
	private TextView detailView;
	private View footer;
	private TextView extraView;
	private ImageView titleIcon;
	private ImageView subtitleIcon;
	private ImageView extraIcon;
	LinearLayout firstOption;
	LinearLayout secondOption;
	LinearLayout thirdOption;
	private LinearLayout callOption;
	private View.OnClickListener optionClickListener = new RoadRescuePanelClickListener(
			this);

	/**
	 * The view tapped last; the click listener compares its id with each new tap to decide whether
	 * a different option starts a fresh toggle.
	 */
	View selectedView = null;
	/**
	 * True while no option row is active; the click listener flips it on each tap of the same
	 * option, so a second tap turns that option off.
	 */
	boolean idle = true;
	/**
	 * Empty until RescueCallFetchThread stores a number; while it is empty, the call row fetches
	 * instead of dialling.
	 */
	String rescuePhone = "";

	/**
	 * Target for option and detail messages, and where the fetch thread posts its result
	 * runnables; set by setHandler, or by setDetailVisible when it gets a non-null handler.
	 */
	Handler handler;

	public RoadRescuePanel(Activity activity) {
		this.activity = activity;

		// findViewById only finds these views once the activity's content view is set, so the
		// panel must be built after that.
		initViews();
	}

	private void initViews() {
		// Every later lookup searches under this panel view, not the whole activity.
		panel = activity.findViewById(R.id.ll_road_rescue_panel);
		titleView = (TextView) panel.findViewById(R.id.tv_road_rescue_panel_title);
		infoView = (TextView) panel.findViewById(R.id.tv_road_rescue_panel_info);
		subtitleView = (TextView) panel.findViewById(R.id.tv_road_rescue_panel_subtitle);
		extraView = (TextView) panel.findViewById(R.id.tv_road_rescue_panel_extra);
		titleIcon = (ImageView) panel.findViewById(R.id.iv_road_rescue_title_icon);
		subtitleIcon = (ImageView) panel.findViewById(R.id.iv_road_rescue_subtitle_icon);
		extraIcon = (ImageView) panel.findViewById(R.id.iv_road_rescue_panel_extra_icon);
		footer = panel.findViewById(R.id.ll_road_rescue_panel_footer);
		firstOption = (LinearLayout) panel.findViewById(R.id.ll_road_rescue_panel_first_option);
		secondOption = (LinearLayout) panel
				.findViewById(R.id.ll_road_rescue_panel_second_option);
		thirdOption = (LinearLayout) panel.findViewById(R.id.ll_road_rescue_panel_third_option);
		callOption = (LinearLayout) panel.findViewById(R.id.ll_road_rescue_panel_call_option);
		detailView = (TextView) panel.findViewById(R.id.tv_detail);
	}

	/**
	 * The progress dialog is shown before the worker starts, and both result runnables dismiss it;
	 * each call starts a new thread.
	 */
	final void loadRescueCall() {
		MyUtils.showProcessDialog(activity, "正在加载数据...");
		new RescueCallFetchThread(this).start();
	}

	/**
	 * 重置选择
	 */
	public void resetSelection() {
		// Puts all three rows back on their normal backgrounds and clears the toggle state, the
		// same state the click listener leaves when an option is turned off.
		idle = true;
		selectedView = null;
		firstOption.setBackgroundResource(R.drawable.road_rescue_panel_first_selector);
		secondOption.setBackgroundResource(R.drawable.road_rescue_panel_second_selector);
		thirdOption.setBackgroundResource(R.drawable.road_rescue_panel_rescue_selector);
	}

	/**
	 * 设置父Handler对象
	 * 
	 * @param handler
	 *            父Handler对象
	 */
	public void setHandler(Handler handler) {
		// The row listeners are attached only here, so taps on the rows before this call do
		// nothing.
		this.handler = handler;
		firstOption.setOnClickListener(optionClickListener);
		secondOption.setOnClickListener(optionClickListener);
		thirdOption.setOnClickListener(optionClickListener);
		callOption.setOnClickListener(optionClickListener);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setSubtitleVisible(boolean isVisible) {
		if (isVisible) {
			subtitleView.setVisibility(View.VISIBLE);
			subtitleIcon.setVisibility(View.VISIBLE);
		} else {
			subtitleView.setVisibility(View.GONE);
			subtitleIcon.setVisibility(View.GONE);
		}
	}

	public void setDetailVisible(boolean isVisible, Handler handler) {
		if (isVisible) {
			panel.findViewById(R.id.ll_road_rescue_panel_detail)
					.setVisibility(View.VISIBLE);
			// The underlined link text comes from HTML with an empty href; the tap is handled by
			// the shared listener set on the next line.
			detailView.setText(Html.fromHtml("<a href=''><u>详情</u></a>"));
			detailView.setOnClickListener(optionClickListener);
			// A null handler keeps the current one, so showing the detail need not replace what
			// setHandler stored.
			if (handler != null) {
				this.handler = handler;
			}
		} else {
			panel.findViewById(R.id.ll_road_rescue_panel_detail).setVisibility(
					View.GONE);
		}
	}

	public String getTitle() {
		return titleView.getText().toString();
	}

	public void setSubtitle(String subtitle) {
		// Setting a subtitle also makes it and its icon visible; setExtra does the same for the
		// extra line.
		subtitleView.setText(subtitle);
		setSubtitleVisible(true);
	}

	public void setExtraVisible(boolean isVisible) {
		if (isVisible) {
			extraView.setVisibility(View.VISIBLE);
			extraIcon.setVisibility(View.VISIBLE);
		} else {
			extraView.setVisibility(View.GONE);
			extraIcon.setVisibility(View.GONE);
		}
	}

	public String getSubtitle() {
		return subtitleView.getText().toString();
	}

	public void setInfo(String info) {
		infoView.setText(info);
	}

	public String getInfo() {
		return infoView.getText().toString();
	}

	public void setExtra(String extra) {
		extraView.setText(extra);
		setExtraVisible(true);
	}

	public void show() {
		panel.setVisibility(View.VISIBLE);
	}

	public void hide() {
		panel.setVisibility(View.GONE);
	}

	public void showFooter() {
		footer.setVisibility(View.VISIBLE);
	}
}
