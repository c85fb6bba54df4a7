/*
 * Wraps one Weatherinfo, which ScrollTabMainActivity unwraps with getWeatherinfo after the
 * forecast fetch.
 */
package com.selrelio.bean;

public class Weather {
	private Weatherinfo weatherinfo;

	public Weatherinfo getWeatherinfo() {
		return weatherinfo;
	}

	public void setWeatherinfo(Weatherinfo weatherinfo) {
		this.weatherinfo = weatherinfo;
	}
}
