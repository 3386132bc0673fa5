/*
 * Turns touches on the alphabet index bar into jumps in the city list. The touch height is mapped
 * to a letter, the letter's first row is found in the adapter's sectionList, and the list scrolls
 * there while the hint view shows the letter.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.view.MotionEvent;
import android.view.View;

import com.zt.mobile.travelwisdom.R;

class SideBarTouchListener implements View.OnTouchListener {
	final CityListActivity activity;
	
	SideBarTouchListener(CityListActivity cityListActivity) {
		activity = cityListActivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		boolean isTouched = false;
		// Down, move and up each return true so the bar keeps getting the rest of the gesture; any
		// other action returns false.
		switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        	isTouched = true;
        	// The height is measured from the top of the letters by removing the top padding.
        	// Example: padding 10, letter height 20 and touch at 55 give 45 / 20 = letter index 2.
        	float y = event.getY() - activity.indexTopPadding;
        	if (y > 0 && y < activity.indexBarHeight) {
        		int index = (int) (y / activity.letterHeight);
        		// A touch at the very bottom edge can give an index equal to the letter count, so
        		// it is pulled back to the last letter.
        		if (index >= CityListActivity.indexLetters.length) {
        			index--;
        		}
        		//在列表中的位置
        		int position = activity.cityAdapter.sectionList.indexOf(CityListActivity.indexLetters[index]);
    			// A letter with no cities gives -1 from indexOf and is skipped. The list header
    			// count is added because setSelection counts header views.
    			if (position >= 0 && position < activity.cityAdapter.getCount()) {
        			activity.cityListView.setSelection(position + activity.cityListView.getHeaderViewsCount());
        			activity.hintView.setText((String) activity.cityAdapter.sectionList.get(position));
        		}
    			activity.indexBar.setBackgroundResource(2131034113);
        	}
        	break;
        case MotionEvent.ACTION_UP:
        	isTouched = true;
        	y = event.getY() - activity.indexTopPadding;
        	if (y > 0 && y < activity.indexBarHeight) {
        		int index = (int) (y / activity.letterHeight);
        		if (index >= CityListActivity.indexLetters.length) {
        			index--;
        		}
        		//在列表中的位置
        		int position = activity.cityAdapter.sectionList.indexOf(CityListActivity.indexLetters[index]);
    			if (position >= 0 && position < activity.cityAdapter.getCount()) {
        			activity.cityListView.setSelection(position + activity.cityListView.getHeaderViewsCount());
        			activity.hintView.setText((String) activity.cityAdapter.sectionList.get(position));
        		}
        	}
        	// Lifting the finger restores the bar's normal background, whether or not the touch
        	// landed inside it.
        	activity.indexBar.setBackgroundResource(R.drawable.index_bar_bg);
        	break;
        case MotionEvent.ACTION_MOVE:
        	isTouched = true;
        	y = event.getY() - activity.indexTopPadding;
        	if (y > 0 && y < activity.indexBarHeight) {
        		int index = (int) (y / activity.letterHeight);
        		if (index >= CityListActivity.indexLetters.length) {
        			index--;
        		}
        		//在列表中的位置
        		int position = activity.cityAdapter.sectionList.indexOf(CityListActivity.indexLetters[index]);
    			if (position >= 0 && position < activity.cityAdapter.getCount()) {
        			activity.cityListView.setSelection(position + activity.cityListView.getHeaderViewsCount());
        			activity.hintView.setText((String) activity.cityAdapter.sectionList.get(position));
        		}
        	}
        	break;
        }
		
		return isTouched;
	}

}
