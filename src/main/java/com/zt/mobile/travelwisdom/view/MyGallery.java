/*
 * Makes the gallery advance exactly one item per fling and lets horizontal drags win over its
 * children. onFling turns the swipe direction into a D-pad key press instead of a momentum scroll.
 * onInterceptTouchEvent records where a touch starts, passes that down event to the gallery's own
 * handling, and takes over the gesture once the drag is mainly sideways.
 */
package com.zt.mobile.travelwisdom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class MyGallery extends Gallery {
	private static final String TAG = MyGallery.class.getSimpleName();
	private float downX, downY;

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean isMovingRight(MotionEvent e1, MotionEvent e2) {
		boolean result;
		//如果前一次event的X坐标值小于当前的X坐标值，则是向右滑动
		if (e1.getX() < e2.getX()) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		int key;
		if (isMovingRight(e1, e2)) {
			key = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			key = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		// A rightward swipe sends the left key and a leftward swipe the right key, so the
		// selection moves one step per fling whatever the velocity.
		onKeyDown(key, null);
		return true;
	}
	
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean ret = false;
		    switch(ev.getAction()) {
		    case MotionEvent.ACTION_DOWN :
		        downX = ev.getX();
		        downY = ev.getY();
		        // The gallery sees the down event here even when a child handles it, so an
		        // intercepted drag has a starting point.
		        super.onTouchEvent(ev);
		        break;

		    case MotionEvent.ACTION_MOVE :
		        float xDiff = Math.abs(ev.getX() - downX);
		        float yDiff = Math.abs(ev.getY() - downY);
		        // The drag counts as horizontal when it is more than twice as wide as tall, e.g.
		        // dx 30, dy 10 intercepts because 20 < 30.
		        if(yDiff*2 < xDiff) {
		            ret = true;
		        }
		        break;
		    }
		    return ret;
	}
}
