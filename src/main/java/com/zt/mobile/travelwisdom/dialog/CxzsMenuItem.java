/*
 * Holds a menu entry's name, icon and type code; ExpandableAdapter draws it and GroupClickListener
 * switches on its type.
 */
package com.zt.mobile.travelwisdom.dialog;

class CxzsMenuItem {
	final CxzsActivity activity;
	public String name;
	public int iconRes;
	public int type;

	public CxzsMenuItem(CxzsActivity activity, String name, int iconRes, int type) {
		this.activity = activity;
		this.name = name;
		this.iconRes = iconRes;
		this.type = type;
	}
}
