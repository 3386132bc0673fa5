/*
 * Runnable that starts a search for ZbfwActivity, branching on typeId: below 5 it calls
 * doPoiSearch; otherwise it resets the paging state and rebuilds the result view.
 */
package com.zt.mobile.travelwisdom.csfw;

class ZbfwSearchTask implements Runnable
{
	
	final ZbfwActivity activity;
	
	
	ZbfwSearchTask(ZbfwActivity zbfw){
		activity = zbfw;
	}
	public void run()
	{
		if (this.activity.typeId < 5){
			this.activity.doPoiSearch();
		}else {
			if (this.activity.poiListPanel != null){
				// Clears the list panel's remembered rank and credit filters so the rebuilt view is
				// not filtered by an earlier query.
				this.activity.poiListPanel.rankCode = "";
				this.activity.poiListPanel.creditCode = "";
			}
			this.activity.pageIndex = 1;
			this.activity.requestedPage = -1;
			
			this.activity.requestServiceData(this.activity.pageIndex);
			
		}
	}
}
