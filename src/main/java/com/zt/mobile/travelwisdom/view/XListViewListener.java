/*
 * Receives XListView's refresh request after a pull, and its load-more request at the end of the
 * list.
 */
package com.zt.mobile.travelwisdom.view;

public interface XListViewListener {
	void onRefresh();

	void onLoadMore();
}
