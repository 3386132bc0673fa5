/*
 * Serializable record of one bus traffic notice. It holds a time span, text, a numeric type with
 * its name, integer coordinates, and two type code constants.
 */
package com.zt.mobile.travelwisdom.entity;

public class BusTraffic extends Entity{
	private static final long serialVersionUID = 1L;
	public static final int TYPE_GJSJ = 1;
	public static final int TYPE_GJGG = 2;
	
	public int id;
	public String starttime;
	public String endtime;
	public String trafficinfo;
	public int traffictype;
	public String traffictypename;
	public int longitude;                            //经度
	public int latitude;			                                //纬度
	public String other1;
}
