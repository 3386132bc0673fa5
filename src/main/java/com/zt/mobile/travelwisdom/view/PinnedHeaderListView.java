/*
 * A ListView combining a pull-to-refresh header with a pinned section header. The refresh header
 * is hidden by a negative top padding equal to its height. onTouchEvent measures half the downward
 * drag from the first position and moves state from DONE to DOWN to UP; releasing in UP enters
 * REFRESHING and calls the listener's clear(), and finishRefresh returns to DONE and stores the
 * update time. For pinning, the adapter must implement PinnedHeaderAdapter. onMeasure and onLayout
 * size and place the pinned view, updatePinnedHeader positions and fades it from the adapter's
 * state, and dispatchDraw paints it over the rows while no pull is under way.
 */
package com.zt.mobile.travelwisdom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PinnedHeaderListView extends ListView {

	/**
	 * True once a gesture has begun while the first position is visible; cleared on release.
	 */
	private boolean touching = false;// 是否正在滚动
	/**
	 * Finger y where the current pull began; all pull distances are measured from it.
	 */
	private int startY;// 起始位置（滚动起始位置，或稍有变动或下移时的位置<用于无缝切换上拉和下拉状态>）
	private RotateAnimation rotateUp;// 动画切换：上拉是up到down
	private RotateAnimation rotateDown;// 动画切换：下拉是down到up
	private LinearLayout headerLayout;
	private ProgressBar progressBar;
	private int paddingOffset; // 每次只头布局的padding偏移
	private int headerHeight; // 头布局高度
	/**
	 * Holds one of the STATE_ constants declared at the end of the class.
	 */
	private int state = STATE_DONE, headerWidth;
	private ImageView arrowImage;// 箭头
	private TextView statusText;// 下拉刷新头的内容
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");
	private TextView timeText;// 下拉刷新头的内容
	/**
	 * Set on entering UP so the next DOWN update plays the arrow back with rotateDown; that update
	 * clears it again.
	 */
	private boolean reachedThreshold;// 下拉到达临界点
	private LayoutInflater inflater;
	private TranslateAnimation translateAnim;


	private View pinnedHeaderView;
	private int pinnedWidth;
	private int pinnedHeight;
	private PinnedHeaderAdapter adapter;
	/**
	 * False while the user is pulling, which hides the pinned header over the refresh header.
	 */
	private boolean headerVisible = true;
	private boolean pinnedVisible;
	private boolean refreshEnabled = true;

	public PinnedHeaderListView(Context context) {
		super(context);
		initHeader(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initHeader(context);
	}
	
	Handler handler = new Handler();
	/**
	 * The case numbers are the STATE_ constants: 0 UP, 1 DOWN, 2 REFRESHING, 3 DONE.
	 */
	private void updateHeaderState() {
		switch (state) {
		case STATE_UP: {
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			statusText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.startAnimation(rotateUp);
			statusText.setText(getResources()
					.getString(R.string.release_to_refresh));
			break;
		}
		case STATE_DOWN: {
			progressBar.setVisibility(View.GONE);
			statusText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);
			// The time is read under a key built from getTag(), so finishRefresh must receive the
			// same tag for it to appear here.
			if("".equals(PerfHelper.getStringData("pull_update_time"+this.getTag()))){
				timeText.setText("尚未更新");
			}else{
				timeText.setText(PerfHelper.getStringData("pull_update_time"+this.getTag()));
			}
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			if (reachedThreshold) { // 到了下拉点
				reachedThreshold = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateDown);
				statusText.setText(getResources().getString(
						R.string.pull_to_refresh));
			} else {
				statusText.setText(getResources().getString(
						R.string.pull_to_refresh));
			}
			break;
		}
		case STATE_REFRESHING: { // 刷新显示状态
			// headerLayout's height includes the drag padding, so p is that extra height as a
			// fraction of the list's own height. With 120px of extra height and an 800px list, p =
			// 0.15, and the list slides from there back to 0 as the padding snaps to 0.
			float p = (float) (headerLayout.getHeight() - headerHeight)
					/ this.getHeight();
			headerLayout.setPadding(0, 0, 0, 0);
			translateAnim = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, p,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
			translateAnim.setDuration(300L);
			translateAnim.setAnimationListener(new ShowAnimationListener(this));
			this.setAnimation(translateAnim);
			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			statusText
					.setText(getResources().getString(R.string.refreshing));
			timeText.setVisibility(View.VISIBLE);
			break;
		}
		case STATE_DONE: {
			// Collapses the header to hidden and animates the list back from an offset of the
			// current header height, capped at headerHeight.
			int height = headerLayout.getHeight();
			headerLayout.setPadding(0, headerHeight * -1, 0, 0);
			headerVisible = true;
			float p = 0.0f;
			if (height <= headerHeight) {
				p = (float) height / this.getHeight();
			} else {
				p = (float) headerHeight / this.getHeight();
			}
			translateAnim = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, p,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
			translateAnim.setDuration(300L);
			translateAnim.setAnimationListener(new HideAnimationListener(this));
			this.setAnimation(translateAnim);
			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.icon_pulltorefresh_arrow);
			statusText.setText(getResources().getString(
					R.string.pull_to_refresh));
			timeText.setVisibility(View.VISIBLE);
			break;
		}
	}
	}

	/**
	 * The header is measured before being attached so headerHeight is known, and the negative
	 * padding then hides exactly that much. Both arrow rotations take 250ms and fill after, so the
	 * arrow stays turned.
	 */
	private void initHeader(Context context) {
		inflater = LayoutInflater.from(context);
		headerLayout = (LinearLayout) inflater.inflate(
				R.layout.simple_headerview, null);
		arrowImage = (ImageView) headerLayout
				.findViewById(R.id.refresh_view_pullarrow);
		arrowImage.setMinimumWidth(50);
		arrowImage.setMinimumHeight(50);
		progressBar = (ProgressBar) headerLayout
				.findViewById(R.id.refresh_view_pullprogress);
		statusText = (TextView) headerLayout.findViewById(R.id.refresh_view_header_title);
		timeText = (TextView)headerLayout.findViewById(R.id.refresh_view_header_lastupdate_time);
		measureView(headerLayout);
		headerHeight = headerLayout.getMeasuredHeight();
		headerWidth = headerLayout.getMeasuredWidth();

		headerLayout.setPadding(0, headerHeight * -1, 0, 0);
		headerLayout.invalidate();
		addHeaderView(headerLayout);
		rotateUp = new RotateAnimation(0.0F, -180.0F,
				RotateAnimation.RELATIVE_TO_SELF, 0.5F,
				RotateAnimation.RELATIVE_TO_SELF, 0.5F);
		rotateUp.setInterpolator(new LinearInterpolator());
		rotateUp.setDuration(250L);
		rotateUp.setFillAfter(true);
		rotateDown = new RotateAnimation(-180.0F, 0.0F,
				RotateAnimation.RELATIVE_TO_SELF, 0.5F,
				RotateAnimation.RELATIVE_TO_SELF, 0.5F);
		rotateDown.setInterpolator(new LinearInterpolator());
		rotateDown.setDuration(250L);
		rotateDown.setFillAfter(true);
	}

	/**
	 * With no layout params it assumes match-parent width and wrap-content height. The width spec
	 * is unspecified, and the height is exact when positive, otherwise unspecified so the view
	 * takes its natural height.
	 */
	private void measureView(View view) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams == null)
			layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
		int heightSpec = layoutParams.height;
		if (heightSpec > 0) {
			heightSpec = MeasureSpec.makeMeasureSpec(heightSpec, MeasureSpec.EXACTLY);
		} else {
			heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		view.measure(widthSpec, heightSpec);
	}

	/**
	 * With no listener set nothing is called, and the list stays in REFRESHING until
	 * finishRefresh.
	 */
	private void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.clear();
		}
	}

	 /**
	  * The adapter's state is 0 to hide, 1 to pin at the top fully opaque, or 2 to push up. In
	  * state 2, when the first child's bottom is above the header's height, the header shifts up
	  * and fades, e.g. height 40 and bottom 30 give y -10 and alpha 255*30/40 = 191. The adapter
	  * must be set before a pinned view.
	  */
	 public void updatePinnedHeader(int firstVisibleItem) {
		        if (pinnedHeaderView == null) {
		            return;
		        }
		        int pinnedHeaderState = adapter.getPinnedHeaderState(firstVisibleItem);
		        switch (pinnedHeaderState) {
		            case 0:
		                pinnedVisible = false;
		                break;
		            case 1:
		                adapter.configurePinnedHeader(pinnedHeaderView, firstVisibleItem, 255);
		                // The header is laid out again only when its position changes.
		                if (pinnedHeaderView.getTop() != 0) {
		                    pinnedHeaderView.layout(0, 0, pinnedWidth, pinnedHeight);
		                }
		                pinnedVisible = true;
		                break;
		            case 2:
		                View firstView = getChildAt(0);
		                int bottom;
		                if (firstView != null) {
		                    bottom = firstView.getBottom();
		                } else {
		                    bottom = 0;
		                }
		                int headerHeight = pinnedHeaderView.getHeight();
		                int y;
		                int alpha;
		                if (bottom < headerHeight) {
		                    y = (bottom - headerHeight);
		                    alpha = 255 * (headerHeight + y) / headerHeight;
		                } else {
		                    y = 0;
		                    alpha = 255;
		                }
		                adapter.configurePinnedHeader(pinnedHeaderView, firstVisibleItem, alpha);
		                if (pinnedHeaderView.getTop() != y) {
		                    pinnedHeaderView.layout(0, y, pinnedWidth, pinnedHeight +y);
		                }
		                pinnedVisible = true;
		                break;
		        }
		    }
	 
	 		/**
	 		 * Returns to DONE, which plays the collapse animation, and saves the last_update_date
	 		 * text plus the current time under the given tag.
	 		 */
	 		public void finishRefresh(String tag){
	 			this.headerVisible=true;
	 			this.state =STATE_DONE;
	 			PerfHelper.setInfo("pull_update_time"+tag, getResources().getString(R.string.last_update_date)+dateFormat.format(new Date()));
	 			updateHeaderState();
	 		}

	// 绘制固定的头部
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The pinned view is not a real child, so it is drawn by hand after the rows to lie over
		// them.
		if (pinnedVisible && headerVisible) {
			drawChild(canvas, pinnedHeaderView, getDrawingTime());
		}
	}

	// 滚动到锁定位置时摆放
	@Override
	protected void onLayout(boolean changed, int left, int top,
			int right, int bottom) {
		// The pinned view is reset to the top, then updatePinnedHeader corrects it for the first
		// visible position, which counts the refresh header as position 0.
		super.onLayout(changed, left, top, right, bottom);
		if (pinnedHeaderView != null) {
			// 摆放指定位置
			pinnedHeaderView.layout(0, 0, pinnedWidth, pinnedHeight);
			// 停住时的定位
			updatePinnedHeader(getFirstVisiblePosition());
		}
	}

	// 用来设置大小
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (pinnedHeaderView != null) {
			// The pinned view is measured with the list's own specs, and its size is kept for
			// layout.
			measureChild(pinnedHeaderView, widthMeasureSpec, heightMeasureSpec);
			pinnedWidth = pinnedHeaderView.getMeasuredWidth();
			pinnedHeight = pinnedHeaderView.getMeasuredHeight();
		}
	}

	 @Override
	    public boolean onTouchEvent(MotionEvent ev) {
		        int action = ev.getAction();
		        switch (action) {
		            // A pull can only start when the first position is visible and refreshing is
		            // enabled.
		            case MotionEvent.ACTION_DOWN:
		                // 表示已经在接收事件了，并且是down事件
		                if ((getFirstVisiblePosition() == 0) && !touching && refreshEnabled) {// 想进行更新
		                    startY = (int) ev.getY();
		                    touching = true;// 表示已经接收滚动事件了
		                }
		                break;
		            case MotionEvent.ACTION_UP: {
		                // Releasing short of the threshold collapses the header; releasing in UP
		                // starts the refresh. DOWN is checked first, and it becomes DONE, so both
		                // branches never run for one release.
		                if (state != STATE_REFRESHING && refreshEnabled) {
		                    if (state == STATE_DOWN) {
		                        state = STATE_DONE;
		                        updateHeaderState();
		                        headerVisible = true;
		                    }
		                    if (state == STATE_UP) {
		                        state = STATE_REFRESHING;
		                        updateHeaderState();
		                        notifyRefresh();
		                    }
		                }
		               touching = false;
		                reachedThreshold = false;
		                break;
		            }
		            case MotionEvent.ACTION_MOVE: {
		                // If the down happened away from the top, the pull starts from the first
		                // move made once the top is visible.
		                int m_y = (int) ev.getY();
		                if (!touching && (getFirstVisiblePosition() == 0) && refreshEnabled) {
		                    touching = true;
		                    startY = m_y;
		                }
		                // Finger travel is halved before it is compared with headerHeight, so an
		                // 80px header needs 160px of drag to reach UP.
		                if (state != STATE_REFRESHING && touching && refreshEnabled) {
		                    // 下拉到界线，显示下拉刷新或一般
		                    if (state == STATE_UP) {
		                        // 如果下拉距离没达到刷新的距离

		                        // m_y - startY 相当于下拉的距离，由于setPadding，所以除以一定系数,然后减去自身的高度，形成了相对padding到上方 的padding。
		                        if (((m_y - startY) / 2 < headerHeight)
		                                && ((m_y - startY) / 2 > 0)) {
		                            // In UP, backing off below the threshold returns to DOWN, and
		                            // dragging back above the start returns to DONE.
		                            state = STATE_DOWN;
		                            updateHeaderState();
		                        } else if (((m_y - startY) / 2) <= 0) {
		                            state = STATE_DONE;
		                            updateHeaderState();
		                        }
		                    }

		                    // 下拉到达刷新界线，显示up箭头
		                    if (state == STATE_DOWN) {
		                        // Crossing the threshold switches to UP and marks it, so the arrow
		                        // turns and the status text changes.
		                        if (((m_y - startY) / 2) >= headerHeight) {
		                            // 刚好到达极限
		                            state = STATE_UP;
		                            reachedThreshold = true;
		                            updateHeaderState();
		                            headerVisible = false;
		                            // 下拉还没到刷新位置，显示下拉一般
		                        } else if ((m_y - startY) <= 0) {
		                            state = STATE_DONE;
		                            updateHeaderState();
		                        }
		                    }
		                    // 显示一般或STATE_DOWN，均会向下拉，直到到达刷新位置，这时要做一下特判
		                    if (state == STATE_DONE) {
		                        if (((m_y - startY) / 2) > 0) {
		                            state = STATE_DOWN;
		                            updateHeaderState();
		                        }
		                    }
		                    // 显示down箭头的状态，直接setPadding。
		                    if (state == STATE_DOWN) {
		                        headerVisible = false;
		                        // The header slides into view at half the finger's speed, e.g.
		                        // header 80 and drag 100 give padding -30.
		                        headerLayout.setPadding(0, -1 * headerHeight + ((m_y - startY)/2), 0, 0);
		                        headerLayout.invalidate();
		                    }
		                    // 显示up箭头的状态，根据下拉距离确定padding
		                    if (state == STATE_UP) {
		                        // Past the threshold the padding goes positive and pushes the
		                        // header below its natural place.
		                        headerLayout.setPadding(0, (m_y - startY) / 2
		                                - headerHeight, 0, 0);
		                        paddingOffset = (m_y - startY) / 2 - headerHeight;
		                        headerLayout.invalidate();
		                    }
		                }
		                break;
		            }
		        }
		        // Always passed on to ListView, so ordinary scrolling keeps working during a pull.
		        return super.onTouchEvent(ev);
		    }
	
	@Override
	public void setAdapter(ListAdapter listAdapter) {
		super.setAdapter(listAdapter);
		// Any adapter that does not implement PinnedHeaderAdapter fails this cast with
		// ClassCastException.
		adapter = (PinnedHeaderAdapter) listAdapter;
	}

	public ClearListener refreshListener;

	public void setOnRefreshListener(ClearListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setPinnedHeaderView(View view) {
		pinnedHeaderView = view;
		if (pinnedHeaderView != null) {
			// Fading edges are turned off while a pinned header is set, so the header is not faded
			// at the top.
			setFadingEdgeLength(0);
		}
		// A layout pass is needed so onMeasure and onLayout size and place the new pinned view.
		requestLayout();
	}

	// 设置是否刷新
	public void setRefreshEnable(boolean on) {
		// When false, every pull is ignored and only ordinary list scrolling happens.
		refreshEnabled = on;
	}

	/**
	 * These values must match the case labels in updateHeaderState.
	 */
	private static final int STATE_UP = 0;
	private static final int STATE_DOWN = 1;
	private static final int STATE_REFRESHING = 2;
	private static final int STATE_DONE = 3;
}
