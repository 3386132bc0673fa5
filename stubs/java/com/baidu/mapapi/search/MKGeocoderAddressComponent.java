// Stand-in for the map SDK's MKGeocoderAddressComponent: the parts of an address.
package com.baidu.mapapi.search;

public class MKGeocoderAddressComponent {
	public String province;
	public String city;
	public String district;
}
