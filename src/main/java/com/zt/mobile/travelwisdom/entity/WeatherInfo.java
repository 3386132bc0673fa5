/*
 * Entity holding an id, a name and a city name, all set by the constructor.
 */
package com.zt.mobile.travelwisdom.entity;

public class WeatherInfo extends Entity {
	public String id;
	public String name;
	public String cityName;

	public WeatherInfo(String id, String name, String cityName) {
		this.id = id;
		this.name = name;
		this.cityName = cityName;
	}
}
