/*
 * Wraps one private SharedPreferences file, named by the caller, with typed getters and setters.
 * Every setter commits at once and synchronously. Reads fall back to defaults: empty strings for
 * the login and the time, 0 for the stamp, and the string resources for the city.
 */
package com.selrelio.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.dornerix.android.e3577608.R;

import com.selrelio.bean.City;

/**
 * The app's settings: the saved login, the current city and the last weather update.
 */
public class SharePreferenceUtil {
	/**
	 * Public so that code writing this file directly, as StartApp does for a saved login, uses the
	 * same keys.
	 */
	public static final String LOGIN_USER = "loginUser";
	public static final String LOGIN_PWD = "loginPwd";
	public static final String CITY = "city";
	public static final String CITY_NUMBER = "cityNumber";
	public static final String CITY_PY = "cityPY";
	private Context mContext;
	private SharedPreferences sp;

	public SharePreferenceUtil(Context context, String file) {
		mContext = context;
		sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public String getLoginUser() {
		return sp.getString(LOGIN_USER, "");
	}

	public String getLoginPwd() {
		return sp.getString(LOGIN_PWD, "");
	}

	/**
	 * Each of the three values falls back on its own, so a file holding only a city name gives
	 * that name together with the resource number and allPY.
	 */
	public City getCity() {
		return new City(sp.getString(CITY, mContext.getString(R.string.city)),
				sp.getString(CITY_NUMBER, mContext.getString(R.string.city_number)),
				sp.getString(CITY_PY, mContext.getString(R.string.city_py)));
	}

	/**
	 * A value of 0 means no time has been stored yet.
	 */
	public long getTimeSamp() {
		return sp.getLong("timeSamp", 0);
	}

	public String getTime() {
		return sp.getString("time", "");
	}

	/**
	 * Keeps the publish time together with the moment it was stored.
	 */
	public void setTime(String time) {
		// Both values go in one commit, so the stored stamp always belongs to the stored time.
		sp.edit().putString("time", time).putLong("timeSamp", System.currentTimeMillis()).commit();
	}

	public void setSimpleClimate(String climate) {
		sp.edit().putString("simpleClimate", climate).commit();
	}

	public void setSimpleTemp(String temp) {
		sp.edit().putString("simpleTemp", temp).commit();
	}
}
