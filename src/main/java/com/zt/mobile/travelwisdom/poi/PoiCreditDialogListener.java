/*
 * Handles a pick in the credit dialog. If the choice differs from the prior selection, it stores
 * the new code, shows its label, swaps the arrow icon, shows the loading view and sends message
 * 100 to reload. It dismisses the dialog in every case.
 */
package com.zt.mobile.travelwisdom.poi;

import android.content.DialogInterface;
import android.view.View;

class PoiCreditDialogListener implements DialogInterface.OnClickListener {

    final PoiFilterPanel owner;

    /**
     * Index selected before this dialog opened. Picking it again only closes the dialog.
     */
    private final int selected;
    /**
     * values and labels are parallel arrays, both indexed by which.
     */
    private final String[] values;
    private final String[] labels;
    
    PoiCreditDialogListener (PoiFilterPanel owner, int selected,
            String[] values, String[] labels) {
        this.owner = owner;
        this.selected = selected;
        this.values = values;
        this.labels = labels;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (selected != which) {
            // 取值条件已经变更，使用新的条件重新取POI
            owner.creditCode = values[which];
            owner.creditValueText.setText(labels[which]);
            // An empty code gets one arrow image and any other code gets the other.
            if ("".equals(owner.creditCode)) {
                owner.creditArrow.setImageResource(2130837640);
            } else {
                owner.creditArrow.setImageResource(2130837641);
            }
            owner.loadingView.setVisibility(View.VISIBLE);
            owner.handler.sendEmptyMessage(100);
        }
        dialog.dismiss();
    }
    
}
