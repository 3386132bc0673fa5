package com.zt.mobile.travelwisdom.cscx;

/**
 * Notified when the search mode changes; true for the route mode.
 */
public interface PanelToggleListener {
    void onPanelToggled(boolean expand);
}
