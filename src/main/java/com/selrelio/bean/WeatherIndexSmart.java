package com.selrelio.bean;

import com.google.gson.annotations.Expose;

/**
 * One index of the weather SDK: i1 its code, then pairs of level and advice.
 */
public class WeatherIndexSmart {
	@Expose
	private String i1;
	@Expose
	private String i4;
	@Expose
	private String i5;
	@Expose
	private String i6;
	@Expose
	private String i7;
	@Expose
	private String i8;
	@Expose
	private String i9;

	public String getI1() {
		return i1;
	}

	public String getI4() {
		return i4;
	}

	public String getI5() {
		return i5;
	}

	public String getI6() {
		return i6;
	}

	public String getI7() {
		return i7;
	}

	public String getI8() {
		return i8;
	}

	public String getI9() {
		return i9;
	}
}
