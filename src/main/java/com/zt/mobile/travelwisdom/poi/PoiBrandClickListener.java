/*
 * Opens the brand list screen for a result, passing the owner panel's selectedRank as the "brands"
 * extra; the reply returns to the owner's activity under request code 6.
 */
package com.zt.mobile.travelwisdom.poi;

import android.content.Intent;
import android.view.View;

import com.zt.mobile.travelwisdom.csfw.BrandListActivity;

/** 查看品牌列表 */
class PoiBrandClickListener implements View.OnClickListener {

    final PoiFilterPanel owner;

    PoiBrandClickListener(PoiFilterPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, BrandListActivity.class);
        intent.putExtra("brands", owner.selectedRank);
        owner.activity.startActivityForResult(intent, 6);
    }

}
