/*
 * Callback the POI page dialog uses to ask for other pages and to report the chosen POI.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import com.baidu.mapapi.search.MKPoiInfo;

public interface PoiPageCallback
{

	public abstract void onNextPage();

	public abstract void onPoiChosen(PoiPageDialog dialog, MKPoiInfo poi);

	public abstract void onPrevPage();
}
