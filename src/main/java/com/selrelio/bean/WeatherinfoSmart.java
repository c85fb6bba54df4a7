/*
 * One forecast day from the weather SDK, as temperature, weather word and wind strings. There are
 * no setters, so values arrive through Gson deserialisation.
 */
package com.selrelio.bean;

import com.google.gson.annotations.Expose;

/**
 * One day of the weather SDK's forecast.
 */
public class WeatherinfoSmart {
	@Expose
	private String temp;
	@Expose
	private String weather;
	@Expose
	private String wind;

	public String getTemp() {
		return temp;
	}

	public String getWeather() {
		return weather;
	}

	public String getWind() {
		return wind;
	}
}
