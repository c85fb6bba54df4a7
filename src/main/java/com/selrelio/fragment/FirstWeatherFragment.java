/*
 * Shows the forecast of days 1 to 3 in three text and image slots. The weather may arrive before
 * or after the view is created, so both onCreateView and updateWeather call showWeather.
 * showWeather draws only once both the view and the info exist, so whichever call comes later does
 * the drawing. Icons come from the Application's word-to-drawable map.
 */
package com.selrelio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dornerix.android.e3577608.R;

import com.selrelio.app.Application;
import com.selrelio.bean.Weatherinfo;
import com.selrelio.util.TimeUtil;

import java.util.Map;

/**
 * The forecast of days 1 to 3: week day, icon, weather, temperature and wind.
 */
public class FirstWeatherFragment extends Fragment {
	/**
	 * DAY_IDS[i] and IMG_IDS[i] name the slots for day i + 1. One loop indexes both arrays, so
	 * they must stay the same length.
	 */
	private static final int[] DAY_IDS = { R.id.day1, R.id.day2, R.id.day3 };
	private static final int[] IMG_IDS = { R.id.img1, R.id.img2, R.id.img3 };
	private View mView;
	private Weatherinfo mWeatherinfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.first_weather, container, false);
		showWeather();
		return mView;
	}

	/**
	 * May come before the view exists: the info is kept and shown when it does.
	 */
	public void updateWeather(Weatherinfo weatherinfo) {
		mWeatherinfo = weatherinfo;
		showWeather();
	}

	private void showWeather() {
		if (mView == null || mWeatherinfo == null) {
			return;
		}
		String[] weathers = { mWeatherinfo.getWeather1(), mWeatherinfo.getWeather2(), mWeatherinfo.getWeather3() };
		String[] temps = { mWeatherinfo.getTemp1(), mWeatherinfo.getTemp2(), mWeatherinfo.getTemp3() };
		String[] winds = { mWeatherinfo.getWind1(), mWeatherinfo.getWind2(), mWeatherinfo.getWind3() };
		Map<String, Integer> icons = Application.getInstance().getWeatherIconMap();
		for (int i = 0; i < DAY_IDS.length; i++) {
			((TextView) mView.findViewById(DAY_IDS[i])).setText(TimeUtil.getWeek(i + 1, "周") + "\n"
					+ weathers[i] + "\n" + temps[i] + "\n" + winds[i]);
			// Only the word before the first "转" picks the icon: "小雨转多云" looks up 小雨. A null
			// weather looks up "", which the map does not contain.
			String climate = weathers[i] == null ? "" : weathers[i].split("转")[0];
			// With no matching icon, the ImageView keeps whatever it showed before.
			if (icons.containsKey(climate)) {
				((ImageView) mView.findViewById(IMG_IDS[i])).setImageResource(icons.get(climate));
			}
		}
	}
}
