/*
 * Drives the alphabet side bar. The finger's height selects an index letter, which is looked up
 * among the adapter's section labels. The city list is then scrolled to that row, and the letter
 * is shown in the hint view. Down, up and move all use the same mapping; down and up also change
 * the bar's background. Only these three actions are consumed.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.view.MotionEvent;
import android.view.View;

class SingleCitySideBarTouchListener implements View.OnTouchListener {
	final CityListActivityTmp activity;

	SingleCitySideBarTouchListener(final CityListActivityTmp activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		boolean processed = false;

		final int action = event.getAction();
		// y is measured from the first letter, with the bar's top padding removed.
		final float y = event.getY() - activity.indexTopPadding;

		if (action == MotionEvent.ACTION_DOWN) {

			if (y > 0 && y < activity.indexBarHeight) {
				// Each letter takes letterHeight pixels; with letterHeight 20 and y 45, the index
				// is 45 / 20 = 2, which is the third letter.
				int selected = (int) (y / activity.letterHeight);
				// An index one past the last letter is pulled back by one; this guards only
				// against an overshoot of one.
				if (selected >= CityListActivityTmp.indexLetters.length) {
					selected--;
				}
				// indexOf gives -1 for a letter that has no section, and the list then stays where
				// it is. The label's index is also used as the adapter row, so each label is
				// expected to sit at the same position as its row.
				int position = activity.cityAdapter.sectionLabels
						.indexOf(CityListActivityTmp.indexLetters[selected]);
				if (position >= 0 && position < activity.cityAdapter.getCount()) {
					// Header views come before adapter rows in the ListView, so their count is
					// added to reach the right row.
					activity.cityListView.setSelection(activity.cityListView
							.getHeaderViewsCount() + position);
					activity.hintView.setText((String) activity.cityAdapter.sectionLabels
							.get(position));
				}
				activity.indexBar
						.setBackgroundResource(2131034113);
			}
			processed = true;

		} else if (action == MotionEvent.ACTION_UP) {

			if (y > 0 && y < activity.indexBarHeight) {
				int selected = (int) (y / activity.letterHeight);
				if (selected >= CityListActivityTmp.indexLetters.length) {
					selected--;
				}
				int position = activity.cityAdapter.sectionLabels
						.indexOf(CityListActivityTmp.indexLetters[selected]);
				if (position >= 0 && position < activity.cityAdapter.getCount()) {
					activity.cityListView.setSelection(activity.cityListView
							.getHeaderViewsCount() + position);
					activity.hintView.setText((String) activity.cityAdapter.sectionLabels
							.get(position));
				}
			}
			// Lifting the finger always restores the bar's background, even when the touch ended
			// outside the letters.
			activity.indexBar.setBackgroundResource(2130837886);
			processed = true;

		} else if (action == MotionEvent.ACTION_MOVE) {

			if (y > 0 && y < activity.indexBarHeight) {
				int selected = (int) (y / activity.letterHeight);
				if (selected >= CityListActivityTmp.indexLetters.length) {
					selected--;
				}
				int position = activity.cityAdapter.sectionLabels
						.indexOf(CityListActivityTmp.indexLetters[selected]);
				if (position >= 0 && position < activity.cityAdapter.getCount()) {
					activity.cityListView.setSelection(activity.cityListView
							.getHeaderViewsCount() + position);
					activity.hintView.setText((String) activity.cityAdapter.sectionLabels
							.get(position));
				}
			}
			processed = true;

		}

		return processed;

	}

}
