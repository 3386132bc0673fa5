// Stand-in for the location SDK's BDLocation: one position with its address.
package com.baidu.location;

/**
 * Unlike the SDK's BDLocation, this one has no setters, so only code in com.baidu.location can
 * fill its fields.
 */
public class BDLocation {
	int locType;
	double latitude;
	double longitude;
	float radius;
	float direction;
	String province;
	String city;
	String cityCode;
	String district;
	String addrStr;

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public float getDerect() {
		return direction;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddrStr() {
		return addrStr;
	}
}
