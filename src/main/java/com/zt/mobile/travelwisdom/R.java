package com.zt.mobile.travelwisdom;

public final class R {}
