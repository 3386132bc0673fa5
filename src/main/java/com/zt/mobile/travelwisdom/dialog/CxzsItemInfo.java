/*
 * Holds one entry's display name, icon resource and type code, together with the CxzsItemActivity
 * that owns it.
 */
package com.zt.mobile.travelwisdom.dialog;

class CxzsItemInfo {
	final CxzsItemActivity activity;
	public String name;
	public int iconRes;
	public int type;

	
	public CxzsItemInfo(CxzsItemActivity activity, String name, int iconRes, int type){
		this.activity = activity;
		this.name = name;
		this.iconRes = iconRes;
		this.type = type;
	}
}
