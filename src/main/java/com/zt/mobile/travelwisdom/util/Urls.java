/*
 * Holds the server endpoint addresses as string constants, each formed by appending a controller
 * path to main_url. main_url ends in '/' and no path starts with one, so plain concatenation
 * yields a well-formed address. Most paths go through serviceController; others use
 * trafficController, announcementController, scheduleController, regionController and
 * taxiInfoController. version_check_update names a JSON file rather than a controller method.
 */
package com.zt.mobile.travelwisdom.util;

/**
 * Every field is a static final String built only from literals and other such constants, which
 * makes each one a compile-time constant that Java inlines into the classes that read it. A change
 * to main_url or to a path therefore reaches those classes only after they are recompiled. The
 * class has no methods and no instance state.
 */
public class Urls {
	//地址前缀
	public static final String main_url = "http://www.travel-service.example:9001/app/";
	//上传出行信息反馈
	public static final String feedback_url = main_url+"serviceController/saveFeedback";
	//附近停车场、服务区、汽车租赁点等的查询
	public static final String query_station_url = main_url+"serviceController/queryStation";
	//高速交通实时事件查询
	public static final String traffics_url = main_url+"trafficController/getTrafficsByRectangle";
	//国道交通实时事件查询
	public static final String busTraffics_url = main_url+"serviceController/getPubliceventByRectangle";
	//重要节点路况查询
	public static final String point_traffics_url = main_url+"serviceController/getPointTrafficNew";
	//重要节点通行小时量查询
	public static final String traffichours_url = main_url+"serviceController/getPointTrafficHourNew";
	//国道路段查询
	public static final String busTraffics_byline_url = main_url+"serviceController/getPubliceventByLines";
	//气象查询
	public static final String weather_url = main_url+"serviceController/getWeatherByCity";
	//客运站查询
	public static final String station_url = main_url+"serviceController/queryPassengerstation";
	//服务区查询
	public static final String service_url = main_url+"serviceController/queryServicearea";
	//停车场查询
	public static final String park_url = main_url+"serviceController/queryStop";
	//修理厂查询
	public static final String repair_url = main_url+"serviceController/queryRepairdepot";
	//查询4S店
	public static final String fsshop_url = main_url+"serviceController/queryFsshop";
	//安检站查询
	public static final String safecheck_url = main_url+"serviceController/querySafecheckstation";
	//综检站查询
	public static final String jiance_url = main_url+"serviceController/queryCheckStation";
	//驾校查询
	public static final String driving_url = main_url+"serviceController/queryDriverschool";
	//汽车租赁点查询
	public static final String rentalcar_url = main_url+"serviceController/queryRentalcar";
	//查询空运动态查询
	public static final String airport_list_url = main_url+"serviceController/queryBusList";
	//查询空运信息内容查询
	public static final String airport_content_url = main_url+"serviceController/queryContents";
	//查询开运和停运日期查询
	public static final String kydays_url = main_url+"serviceController/queryCsgl";
	//更新检测版本的地址
	public static final String version_check_update = main_url+"ver.json";
	//get The Lastest Posted Date
	public static final String anmpostdate_url = main_url+"announcementController/getAnmPostDateImpl";
	//get The Lastest Posted Pushes
	public static final String push_url = main_url+"serviceController/queryPagePush";
	//get the content of a push by id
	public static final String push_content_url = main_url+"serviceController/queryContentById";
	//get The Lastest Posted Announcements
	public static final String announcement_url = main_url+"announcementController/getAnnouncementImpl";
	//get The Lastest Posted proclamations
	public static final String proclamation_url = main_url+"serviceController/queryPageProclamation";
	//道路救援电话查询
	public static final String rescue_call_url = main_url+"serviceController/queryRoadRescueCall";
	// 查询班线
	public static final String transport_line_url = main_url+"scheduleController/queryScheduleListImpl";
	// 查询班次
	public static final String schedule_url = main_url+"scheduleController/queryScheduleTemp";
	// 获取班线城市
	public static final String transport_city_url = main_url+"regionController/getRegions";
	// 获取出租车信息
	public static final String taxi_url = main_url+"taxiInfoController/queryTaxi";
}
