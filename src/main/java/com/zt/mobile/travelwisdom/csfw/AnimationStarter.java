/*
 * Runnable that starts the activity's fade animation on the search box, reaching both through the
 * activity held by the watcher it was built with.
 */
package com.zt.mobile.travelwisdom.csfw;

class AnimationStarter implements Runnable {

	final SearchTextWatcher watcher;
	
	AnimationStarter(SearchTextWatcher watcher) {
		this.watcher = watcher;
	}
	
	@Override
	public void run() {
		watcher.activity.searchBox
				.startAnimation(watcher.activity.fadeAnimation);
	}

};
