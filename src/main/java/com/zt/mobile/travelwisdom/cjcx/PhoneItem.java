/*
 * One entry of the phone list: a station name, a remark and a number. PhoneLoadThread builds these
 * with an empty remark, one for each distinct start station.
 */
package com.zt.mobile.travelwisdom.cjcx;

class PhoneItem {
    final PhoneListActivity activity;
    public String phone;
    public String remark;
    public String stationName;

    public PhoneItem(PhoneListActivity activity, String stationName, String remark, String phone) {
        super();
        this.activity = activity;
        this.stationName = stationName;
        this.remark = remark;
        this.phone = phone;
    }
}
