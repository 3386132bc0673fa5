/*
 * Lets a list ask its adapter for a position's pinned-header state and apply it.
 */
package com.zt.mobile.travelwisdom.view;

import android.view.View;

public interface PinnedHeaderAdapter {
	int getPinnedHeaderState(int position);

	void configurePinnedHeader(View header, int position, int alpha);
}
