/*
 * Starts the owner's fade animation on the owner's hint view, both reached through the given
 * watcher.
 */
package com.zt.mobile.travelwisdom.cjcx;

class StartAnimationRunnable implements Runnable {
	final SingleCityHintFadeWatcher watcher;

	StartAnimationRunnable(SingleCityHintFadeWatcher watcher) {
		this.watcher = watcher;
	}

	@Override
	public void run() {
		watcher.owner.hintView.startAnimation(watcher.owner.fadeAnimation);
	}
}
