/*
 * Serializable traffic event record. It holds a time span, text, a numeric type with its name,
 * integer coordinates, and four type code constants numbered 1 to 4.
 */
package com.zt.mobile.travelwisdom.entity;

public class Traffic extends Entity{
	private static final long serialVersionUID = 1L;
	
	public static final int TYPE_DLSG = 1;
	public static final int TYPE_JTSG = 2;
	public static final int TYPE_JTGZ = 3;
	public static final int TYPE_ZRZH = 4;
	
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
