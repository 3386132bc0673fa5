package com.zt.mobile.travelwisdom.cjcx;

class StartAnimationTask implements Runnable {
	final ListAnimationOwner owner;
	
	StartAnimationTask(ListAnimationOwner listAnimation) {
		owner = listAnimation;
	}

	@Override
	public void run() {
		owner.activity.hintView.startAnimation(owner.activity.fadeAnimation);
	}

}
