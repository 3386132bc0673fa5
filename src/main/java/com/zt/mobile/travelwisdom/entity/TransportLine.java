package com.zt.mobile.travelwisdom.entity;

public class TransportLine extends Entity{
	public String id;
	public String date;			//查询日期
	public String lineName;		//班车名称
	public String lineNo;		//线路号
	public String startStation;	//起点	
	public String endStation;	//终点
	public String time; 		//上车时间
	public String price;		//票价
	public int seats;		//座位数
	public String strRemain;		//余票	
	public int remain;		//余票	
	public String stops; 		//途经站点
	public String tel;			//联系方式
	public String company; 		//公司名称
	public String level; 		//等级
	public String distance;		//距离
	public String stationCode;  //起点段编号
	public String endStationCode;// 终点段编号
	public String type; //车型
	public String start;
	public String end;
	public String other1;
	public String other2;
	public String other3;

}
