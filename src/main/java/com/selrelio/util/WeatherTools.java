package com.selrelio.util;

import com.selrelio.bean.Weatherinfo;

public class WeatherTools {
	/**
	 * The weather of days 1 to 6, day then night for each: "A转B" is A by day and B by night, a
	 * weather without "转" is both.
	 */
	public static String[] splitWeather(Weatherinfo weatherinfo) {
		String[] days = { weatherinfo.getWeather1(), weatherinfo.getWeather2(), weatherinfo.getWeather3(),
				weatherinfo.getWeather4(), weatherinfo.getWeather5(), weatherinfo.getWeather6() };
		String[] result = new String[12];
		for (int i = 0; i < days.length; i++) {
			String[] parts = days[i] == null ? new String[] { "" } : days[i].split("转");
			result[2 * i] = parts[0];
			result[2 * i + 1] = parts[parts.length - 1];
		}
		return result;
	}
}
