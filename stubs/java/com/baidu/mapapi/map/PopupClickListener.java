// Stand-in for the map SDK's PopupClickListener: a tap on the view PopupOverlay shows.
package com.baidu.mapapi.map;

public interface PopupClickListener {
	void onClickedPopup(int index);
}
