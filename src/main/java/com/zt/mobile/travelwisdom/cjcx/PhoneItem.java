package com.zt.mobile.travelwisdom.cjcx;

class PhoneItem {
    final PhoneListActivity activity;
    public String phone;
    public String remark;
    public String stationName;

    public PhoneItem(PhoneListActivity phonelistactivity, String s, String s1, String s2) {
        super();
        activity = phonelistactivity;
        stationName = s;
        remark = s1;
        phone = s2;
    }
}
