// Stand-in for the location SDK's LocationClientOption: how LocationClient reports.
package com.baidu.location;

public class LocationClientOption {
	String coorType = "gcj02";
	/**
	 * LocationClient ignores these four; addresses are always filled.
	 */
	String addrType = "";
	int scanSpan;
	boolean openGps;
	boolean disableCache;

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void disableCache(boolean disableCache) {
		this.disableCache = disableCache;
	}
}
