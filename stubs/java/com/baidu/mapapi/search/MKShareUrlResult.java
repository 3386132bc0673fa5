// Stand-in for the map SDK's MKShareUrlResult: a link to a place for sharing.
package com.baidu.mapapi.search;

public class MKShareUrlResult {
	public String url;
}
