package com.zt.mobile.travelwisdom.cjcx;

class StartAnimationRunnable implements Runnable {
	final AnimationHolder holder;

	StartAnimationRunnable(AnimationHolder holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.owner.hintView.startAnimation(holder.owner.fadeAnimation);
	}
}
