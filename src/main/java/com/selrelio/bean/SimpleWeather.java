/*
 * Wraps one SimpleWeatherinfo, which ScrollTabMainActivity takes out with getWeatherinfo after the
 * current-conditions fetch.
 */
package com.selrelio.bean;

public class SimpleWeather {
	private SimpleWeatherinfo weatherinfo;

	public SimpleWeatherinfo getWeatherinfo() {
		return weatherinfo;
	}

	public void setWeatherinfo(SimpleWeatherinfo weatherinfo) {
		this.weatherinfo = weatherinfo;
	}
}
