/*
 * Touch handler for the letter index bar beside the brand list. A down, move or up event inside
 * the bar picks a letter from the touch height. The handler looks that letter up in the adapter's
 * headers, jumps the list to it and shows the letter in the search box. Down and up also switch
 * the bar's background resource, and only these three actions are consumed.
 */
package com.zt.mobile.travelwisdom.csfw;

import android.view.MotionEvent;
import android.view.View;

class SectionTouchListener implements View.OnTouchListener {

	final BrandListActivity activity;
	
	SectionTouchListener(BrandListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		boolean consumed = false;

		int eventAction = event.getAction();
		// The y value is measured from the bar's offset, so only 0 < y < indexBarHeight counts as
		// inside the bar.
		float eventY = event.getY() - activity.indexOffset;
		if (eventAction == MotionEvent.ACTION_DOWN) {
			if (eventY > 0 && eventY < activity.indexBarHeight) {
				// The index is y divided by the height of one letter: with letterHeight 20, y = 45
				// picks index 2.
				int sectionIndex = (int) (eventY / activity.letterHeight);
				// A touch at the very bottom can round to one past the last letter, so the index
				// is stepped back once.
				if (sectionIndex >= BrandListActivity.indexLetters.length)
					sectionIndex--;
				// headers is searched by letter, so its indices must line up with adapter item
				// positions. indexOf returns −1 for a letter with no brands, and the range check
				// then skips the jump.
				int position = activity.sectionAdapter.headers
						.indexOf(BrandListActivity.indexLetters[sectionIndex]);
				if (position >= 0 && position < activity.sectionAdapter.getCount()) {
					// The header count is added so the jump lands on the adapter row, not on a
					// header view.
					activity.brandList.setSelection(activity.brandList.getHeaderViewsCount() + position);
					activity.searchBox.setText((CharSequence) activity.sectionAdapter.headers.get(position));
				}

				activity.indexBar.setBackgroundResource(2131034113);
			}
			consumed = true;
		} else if (eventAction == MotionEvent.ACTION_UP) {
			if (eventY > 0 && eventY < activity.indexBarHeight) {
				int sectionIndex = (int) (eventY / activity.letterHeight);
				if (sectionIndex >= BrandListActivity.indexLetters.length)
					sectionIndex--;
				int position = activity.sectionAdapter.headers
						.indexOf(BrandListActivity.indexLetters[sectionIndex]);
				if (position >= 0 && position < activity.sectionAdapter.getCount()) {
					activity.brandList.setSelection(activity.brandList.getHeaderViewsCount() + position);
					activity.searchBox.setText((CharSequence) activity.sectionAdapter.headers.get(position));
				}
			}

			// The up event restores the background even when the finger is lifted outside the bar.
			activity.indexBar.setBackgroundResource(2130837886);
			consumed = true;
		} else if (eventAction == MotionEvent.ACTION_MOVE) {
			if (eventY > 0 && eventY < activity.indexBarHeight) {
				int sectionIndex = (int) (eventY / activity.letterHeight);
				if (sectionIndex >= BrandListActivity.indexLetters.length)
					sectionIndex--;
				int position = activity.sectionAdapter.headers
						.indexOf(BrandListActivity.indexLetters[sectionIndex]);
				if (position >= 0 && position < activity.sectionAdapter.getCount()) {
					activity.brandList.setSelection(activity.brandList.getHeaderViewsCount() + position);
					activity.searchBox.setText((CharSequence) activity.sectionAdapter.headers.get(position));
				}
			}

			consumed = true;
		}

		// Only down, up and move are consumed; other actions return false.
		return consumed;
	}

};
