/*
 * Two constants, Line and scroll, that name styles and carry no data.
 */
package com.zt.mobile.travelwisdom.view;

public enum LineStyle {
	Line, scroll
}
