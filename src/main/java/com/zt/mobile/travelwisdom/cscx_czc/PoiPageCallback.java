package com.zt.mobile.travelwisdom.cscx_czc;

import com.baidu.mapapi.search.MKPoiInfo;

public interface PoiPageCallback
{

	public abstract void onNextPage();

	public abstract void onPoiChosen(PoiPageDialog poipagedialog, MKPoiInfo mkpoiinfo);

	public abstract void onPrevPage();
}
