/*
 * Serializable POI category entry with a name, group name, group and order indexes, a type id, and
 * rank and credit text.
 */
package com.zt.mobile.travelwisdom.entity;

public class MyPoiType    extends Entity {
	
	public String name;
	public String gname;
	public Integer gindex; //标注group  index 列表中索引编号
	public Integer cindex; //标注 顺序编号
	public Integer tid;
	public String rank = ""; // 星级、评分
	public String credit = ""; // 信誉度
			
	public MyPoiType() {
	}

	/**
	 * Sets five fields; rank and credit stay empty strings.
	 */
	public MyPoiType(int tid1, String name1, String gname1, int gindex1, int cindex1) {
		tid = tid1;
		name= name1;
		gname = gname1;
		gindex = gindex1;
		cindex = cindex1;
	}
	
}
