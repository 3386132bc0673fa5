package com.zt.mobile.travelwisdom.entity;

public class Proclamation  extends Entity{

	public String id;	
	
	public String title;				//标题

	public String summary;				//摘要
	
	public String content;				//内容
	
	public String date;					//日期
	
	public String other;				// 备注
	
	public int flag = 0;				//状态

}
