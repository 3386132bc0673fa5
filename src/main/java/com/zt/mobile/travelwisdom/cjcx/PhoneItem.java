package com.zt.mobile.travelwisdom.cjcx;

class PhoneItem {
    final PhoneListActivity activity;
    public String phone;
    public String remark;
    public String stationName;

    public PhoneItem(PhoneListActivity phonelistactivity, String stationName, String remark, String phone) {
        super();
        activity = phonelistactivity;
        this.stationName = stationName;
        this.remark = remark;
        this.phone = phone;
    }
}
