package com.selrelio.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtil {
	private static final String WEEK_DAYS = "日一二三四五六";

	private static Calendar day(int offset) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, offset);
		return calendar;
	}

	/**
	 * The week day of today plus offset days, e.g. "星期三" or "周三" for the prefix given.
	 */
	public static String getWeek(int offset, String prefix) {
		return prefix + WEEK_DAYS.charAt(day(offset).get(Calendar.DAY_OF_WEEK) - 1);
	}

	/**
	 * The date of today plus offset days, e.g. "12月16日".
	 */
	public static String getDay(int offset) {
		return new SimpleDateFormat("M月d日", Locale.CHINA).format(day(offset).getTime());
	}

	/**
	 * 今天 or 昨天 for a time stamp of those days, else its date.
	 */
	public static String getDayString(long timeSamp) {
		String date = new SimpleDateFormat("M月d日", Locale.CHINA).format(timeSamp);
		if (date.equals(getDay(0))) {
			return "今天";
		}
		if (date.equals(getDay(-1))) {
			return "昨天";
		}
		return date;
	}
}
