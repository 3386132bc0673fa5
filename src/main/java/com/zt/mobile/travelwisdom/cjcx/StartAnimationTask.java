/*
 * Runnable that starts the activity's fade animation on the index hint view.
 */
package com.zt.mobile.travelwisdom.cjcx;

class StartAnimationTask implements Runnable {
	final CoachHintFadeWatcher watcher;
	
	StartAnimationTask(CoachHintFadeWatcher watcher) {
		this.watcher = watcher;
	}

	@Override
	public void run() {
		watcher.activity.hintView.startAnimation(watcher.activity.fadeAnimation);
	}

}
