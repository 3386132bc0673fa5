package com.zt.mobile.travelwisdom.entity;

public class Weather extends Entity{
	 public String week; // 星期几 
     public String date; // 日期 
     public String dayPic; // 白天图标编号 
     public String nightPic; // 夜间图标编号 
     public String wind; // 风向 
     public String weather; // 天气  
     public String temperature; // 温度 
     public String curTemperature; // 当前气温 
     public int futureIndex;
     public String city; 
}
