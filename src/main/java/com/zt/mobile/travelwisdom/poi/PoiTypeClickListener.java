/*
 * Click listener for a POI category. It switches the activity to that category: the type's name
 * becomes the keyword, its tid the search mode, the rank and credit codes are cleared, the input
 * is emptied, paging is reset and page 1 is requested.
 */
package com.zt.mobile.travelwisdom.poi;

import android.view.View;

import com.zt.mobile.travelwisdom.entity.MyPoiType;

class PoiTypeClickListener implements View.OnClickListener {
    final PoiCategoryAdapter panel;
    private final MyPoiType type;

    PoiTypeClickListener(PoiCategoryAdapter panel, MyPoiType type) {
        this.panel = panel;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        panel.activity.keyword = type.name;
        panel.activity.searchMode = type.tid;
        if (panel.activity.filterPanel != null) {
            panel.activity.filterPanel.rankCode = "";
            panel.activity.filterPanel.creditCode = "";
        }
        panel.activity.searchInput.setText("");
        panel.activity.pageIndex = 1;
        panel.activity.requestedPage = -1;
        panel.activity.searchPage(1);
    }
}
