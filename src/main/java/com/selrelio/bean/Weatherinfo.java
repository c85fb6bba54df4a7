/*
 * Carries a city's forecast as flat string fields: for each day 0 to 6 a temperature, a weather
 * word and a wind, then eight index pairs of level and advice. Values are stored as given.
 * FirstWeatherFragment reads days 1 to 3, SecondWeatherFragment reads the index pairs in a fixed
 * order, and WeatherTools splits days 1 to 6 into day and night. From day 4 on, only the weather
 * word has a getter.
 */
package com.selrelio.bean;

/**
 * The forecast of a city: days 0 (today) to 6, and the eight indices, each a level and its advice.
 */
public class Weatherinfo {
	/**
	 * Has a setter but no getter, like city_en, so the name cannot be read back from this object.
	 */
	private String city;
	private String city_en;
	private String temp0;
	/**
	 * A weather word may join two words with "转", for example "小雨转多云". The forecast fragment takes
	 * the first half for the icon, and WeatherTools takes the first half as day and the last as
	 * night.
	 */
	private String weather0;
	private String wind0;
	private String temp1;
	private String weather1;
	private String wind1;
	private String temp2;
	private String weather2;
	private String wind2;
	private String temp3;
	private String weather3;
	private String wind3;
	private String temp4;
	private String weather4;
	private String wind4;
	private String temp5;
	private String weather5;
	private String wind5;
	private String temp6;
	private String weather6;
	private String wind6;
	/**
	 * index and index_d pair up like the later fields and their _c partners: the first of each
	 * pair is the level and the second is the advice. SecondWeatherFragment prints them as
	 * "name：level  advice" in this declaration order.
	 */
	private String index;
	private String index_d;
	/**
	 * SecondWeatherFragment labels the eight pairs by position from R.array.index_names, so the
	 * order of the pairs and the order of that array must agree.
	 */
	private String index_ag;
	private String index_ag_c;
	private String index_uv;
	private String index_uv_c;
	private String index_co;
	private String index_co_c;
	private String index_tr;
	private String index_tr_c;
	private String index_xc;
	private String index_xc_c;
	private String index_ls;
	private String index_ls_c;
	private String index_cl;
	private String index_cl_c;

	public void setCity(String city) {
		this.city = city;
	}

	public void setCity_en(String city_en) {
		this.city_en = city_en;
	}

	public String getTemp0() {
		return temp0;
	}

	public void setTemp0(String temp0) {
		this.temp0 = temp0;
	}

	public String getWeather0() {
		return weather0;
	}

	public void setWeather0(String weather0) {
		this.weather0 = weather0;
	}

	public String getWind0() {
		return wind0;
	}

	public void setWind0(String wind0) {
		this.wind0 = wind0;
	}

	public String getTemp1() {
		return temp1;
	}

	public void setTemp1(String temp1) {
		this.temp1 = temp1;
	}

	public String getWeather1() {
		return weather1;
	}

	public void setWeather1(String weather1) {
		this.weather1 = weather1;
	}

	public String getWind1() {
		return wind1;
	}

	public void setWind1(String wind1) {
		this.wind1 = wind1;
	}

	public String getTemp2() {
		return temp2;
	}

	public void setTemp2(String temp2) {
		this.temp2 = temp2;
	}

	public String getWeather2() {
		return weather2;
	}

	public void setWeather2(String weather2) {
		this.weather2 = weather2;
	}

	public String getWind2() {
		return wind2;
	}

	public void setWind2(String wind2) {
		this.wind2 = wind2;
	}

	public String getTemp3() {
		return temp3;
	}

	public void setTemp3(String temp3) {
		this.temp3 = temp3;
	}

	public String getWeather3() {
		return weather3;
	}

	public void setWeather3(String weather3) {
		this.weather3 = weather3;
	}

	public String getWind3() {
		return wind3;
	}

	public void setWind3(String wind3) {
		this.wind3 = wind3;
	}

	/**
	 * From day 4 on, temperature and wind have only setters: they are stored, but nothing outside
	 * can read them from this object.
	 */
	public void setTemp4(String temp4) {
		this.temp4 = temp4;
	}

	public String getWeather4() {
		return weather4;
	}

	public void setWeather4(String weather4) {
		this.weather4 = weather4;
	}

	public void setWind4(String wind4) {
		this.wind4 = wind4;
	}

	public void setTemp5(String temp5) {
		this.temp5 = temp5;
	}

	public String getWeather5() {
		return weather5;
	}

	public void setWeather5(String weather5) {
		this.weather5 = weather5;
	}

	public void setWind5(String wind5) {
		this.wind5 = wind5;
	}

	public void setTemp6(String temp6) {
		this.temp6 = temp6;
	}

	/**
	 * WeatherTools reads days 1 to 6 through these weather getters. A null day becomes an empty
	 * day and an empty night.
	 */
	public String getWeather6() {
		return weather6;
	}

	public void setWeather6(String weather6) {
		this.weather6 = weather6;
	}

	public void setWind6(String wind6) {
		this.wind6 = wind6;
	}

	/**
	 * Returns null until set. SecondWeatherFragment then prints the text "null" in that row,
	 * because StringBuilder appends a null String that way.
	 */
	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getIndex_d() {
		return index_d;
	}

	public void setIndex_d(String index_d) {
		this.index_d = index_d;
	}

	public String getIndex_ag() {
		return index_ag;
	}

	public void setIndex_ag(String index_ag) {
		this.index_ag = index_ag;
	}

	public String getIndex_ag_c() {
		return index_ag_c;
	}

	public void setIndex_ag_c(String index_ag_c) {
		this.index_ag_c = index_ag_c;
	}

	public String getIndex_uv() {
		return index_uv;
	}

	public void setIndex_uv(String index_uv) {
		this.index_uv = index_uv;
	}

	public String getIndex_uv_c() {
		return index_uv_c;
	}

	public void setIndex_uv_c(String index_uv_c) {
		this.index_uv_c = index_uv_c;
	}

	public String getIndex_co() {
		return index_co;
	}

	public void setIndex_co(String index_co) {
		this.index_co = index_co;
	}

	public String getIndex_co_c() {
		return index_co_c;
	}

	public void setIndex_co_c(String index_co_c) {
		this.index_co_c = index_co_c;
	}

	public String getIndex_tr() {
		return index_tr;
	}

	public void setIndex_tr(String index_tr) {
		this.index_tr = index_tr;
	}

	public String getIndex_tr_c() {
		return index_tr_c;
	}

	public void setIndex_tr_c(String index_tr_c) {
		this.index_tr_c = index_tr_c;
	}

	public String getIndex_xc() {
		return index_xc;
	}

	public void setIndex_xc(String index_xc) {
		this.index_xc = index_xc;
	}

	public String getIndex_xc_c() {
		return index_xc_c;
	}

	public void setIndex_xc_c(String index_xc_c) {
		this.index_xc_c = index_xc_c;
	}

	public String getIndex_ls() {
		return index_ls;
	}

	public void setIndex_ls(String index_ls) {
		this.index_ls = index_ls;
	}

	public String getIndex_ls_c() {
		return index_ls_c;
	}

	public void setIndex_ls_c(String index_ls_c) {
		this.index_ls_c = index_ls_c;
	}

	public String getIndex_cl() {
		return index_cl;
	}

	public void setIndex_cl(String index_cl) {
		this.index_cl = index_cl;
	}

	public String getIndex_cl_c() {
		return index_cl_c;
	}

	public void setIndex_cl_c(String index_cl_c) {
		this.index_cl_c = index_cl_c;
	}
}
