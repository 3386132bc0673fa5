/*
 * Plain serializable record for one timed traffic reading at a numbered point, holding public
 * fields with no logic of its own.
 */
package com.zt.mobile.travelwisdom.entity;

public class Jdsj extends Entity{
	private static final long serialVersionUID = 1L;
	
	public String id; 
	public String datetime; // 数据时间
	public String trafficId;
	public String pointNo;
	public String pointName;
	public int cs1;
	public int cs2;
	public int cs3;
	public int cs4;
	public int cs5;
	public int continuousNotNumberUp;
	public int continuousNotNumberDown;
	/**
	 * Starts true, so each new record counts as valid until other code clears the flag.
	 */
	public boolean isValid = true; // 数据是否有效
	public int longitude;
	public int latitude;
	public String csup;
	public String csdown;
	public String other1;
}
