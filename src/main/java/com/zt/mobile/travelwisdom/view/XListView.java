/*
 * ListView that turns a downward drag from the top into a refresh request, and reaching the last
 * row into a load-more request, and sends both to one XListViewListener. onTouchEvent tracks a
 * drag from its down event and shows the refresh header while the first row is visible; it fires
 * onRefresh when the finger lifts more than 120 pixels below where it went down. onScroll fires
 * onLoadMore once the last item is on screen. The refreshing and loading flags hold each request
 * open until the caller calls stopRefresh or stopLoadMore. The list registers itself as its own
 * scroll listener and passes every scroll callback on to the one set through setOnScrollListener.
 */
package com.zt.mobile.travelwisdom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;

/**
 * 下拉刷新、滚动到底部加载更多的列表；列表头(位置0)始终存在，未下拉时不可见、不可点击；headerView 为加载更多时由调用者加在底部的视图
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	public View headerView;
	private View refreshHeader;
	private TextView statusText;
	private TextView timeText;
	private XListViewListener listener;
	/**
	 * The caller's scroll listener, which the overridden setOnScrollListener stores here instead
	 * of replacing this view's own registration.
	 */
	private AbsListView.OnScrollListener scrollListener;
	private boolean pullRefresh = false;
	private boolean pullLoad = false;
	private boolean refreshing = false;
	private boolean loading = false;
	/**
	 * Y of the tracked down event; -1 means no drag is being tracked, which makes dy zero.
	 */
	private float startY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		// Calls the superclass directly because the override below only stores the caller's
		// listener.
		super.setOnScrollListener(this);
		// The refresh header sits inside a FrameLayout so that setting it GONE collapses it while
		// the holder stays the first row. Inflating against the holder without attaching gives the
		// header FrameLayout layout params.
		FrameLayout holder = new FrameLayout(context);
		refreshHeader = LayoutInflater.from(context).inflate(R.layout.simple_headerview, holder, false);
		statusText = (TextView) refreshHeader.findViewById(R.id.refresh_view_header_title);
		timeText = (TextView) refreshHeader.findViewById(R.id.refresh_view_header_lastupdate_time);
		refreshHeader.setVisibility(View.GONE);
		holder.addView(refreshHeader);
		addHeaderView(holder, null, false);
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoad = enable;
	}

	public void setXListViewListener(XListViewListener l) {
		listener = l;
	}

	/**
	 * Must follow each onRefresh, because all pull handling in onTouchEvent is skipped while
	 * refreshing stays true.
	 */
	public void stopRefresh() {
		refreshing = false;
		if (refreshHeader != null) {
			refreshHeader.setVisibility(View.GONE);
		}
	}

	/**
	 * Must follow each onLoadMore; until then onScroll sends no further load-more request.
	 */
	public void stopLoadMore() {
		loading = false;
	}

	public void setRefreshTime(String time) {
		if (timeText != null) {
			timeText.setText(time);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (pullRefresh && !refreshing && listener != null) {
			// Computed before the switch, from the previous down point. For example, down at y 100
			// and up at y 250 give dy 150, above 120, so the release starts a refresh. Up at y 200
			// gives dy 100, and the header is hidden instead.
			float dy = startY < 0 ? 0 : ev.getY() - startY;
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (startY >= 0 && dy > 0 && getFirstVisiblePosition() == 0) {
					refreshHeader.setVisibility(View.VISIBLE);
					statusText.setText(dy > 120 ? R.string.release_to_refresh : R.string.pull_to_refresh);
				}
				break;
			// Up, cancel and every other action end the drag, reset startY, and either start the
			// refresh or hide the header.
			default:
				startY = -1;
				if (refreshHeader.getVisibility() == View.VISIBLE && dy > 120) {
					refreshing = true;
					statusText.setText(R.string.refreshing);
					listener.onRefresh();
				} else {
					refreshHeader.setVisibility(View.GONE);
				}
			}
		}
		// Always handed on to the ListView, so scrolling still works during a pull.
		return super.onTouchEvent(ev);
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Fires when the last item is visible: first 10, visible 5 and total 15 give 15 >= 15. The
		// zero-total check keeps an empty list from firing.
		if (pullLoad && !loading && listener != null && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			loading = true;
			listener.onLoadMore();
		}
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
