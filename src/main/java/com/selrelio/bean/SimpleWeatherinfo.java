/*
 * Holds current conditions as strings exactly as set, with nothing parsed or validated. city and
 * cityid can only be written; the other fields can be read and written.
 */
package com.selrelio.bean;

/**
 * Current conditions: temperature, wind direction (WD), wind force (WS), humidity (SD) and the
 * publish time.
 */
public class SimpleWeatherinfo {
	private String city;
	private String cityid;
	private String temp;
	private String WD;
	private String WS;
	private String SD;
	/**
	 * Kept as text, so any formatting or comparison is left to the reader.
	 */
	private String time;

	public void setCity(String city) {
		this.city = city;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getTemp() {
		return temp;
	}

	public void setTemp(String temp) {
		this.temp = temp;
	}

	public String getWD() {
		return WD;
	}

	public void setWD(String wD) {
		WD = wD;
	}

	public String getWS() {
		return WS;
	}

	public void setWS(String wS) {
		WS = wS;
	}

	public String getSD() {
		return SD;
	}

	public void setSD(String sD) {
		SD = sD;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
