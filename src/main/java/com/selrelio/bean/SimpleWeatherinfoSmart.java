package com.selrelio.bean;

import com.google.gson.annotations.Expose;

/**
 * The weather SDK's fact info: l1 temperature, l2 humidity, l3 wind force, l4 wind direction, each
 * a series of readings, oldest first; l7 the publish time.
 */
public class SimpleWeatherinfoSmart {
	@Expose
	private String[] l1;
	@Expose
	private String[] l2;
	@Expose
	private String[] l3;
	@Expose
	private String[] l4;
	@Expose
	private String l7;

	private static String last(String[] readings) {
		return readings == null || readings.length == 0 ? null : readings[readings.length - 1];
	}

	public String getL1Last() {
		return last(l1);
	}

	public String getL2Last() {
		return last(l2);
	}

	public String getL3Last() {
		return last(l3);
	}

	public String getL4Last() {
		return last(l4);
	}

	public String getL7() {
		return l7;
	}
}
