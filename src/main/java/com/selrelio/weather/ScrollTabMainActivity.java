/*
 * Hosts two tabs, today and the trend, each its own activity, and fetches the current city's
 * weather on creation. Listeners in the static list hear onUpdateWeather at once on the main
 * thread. A background thread then calls the weather API and converts the result, and the outcome
 * is posted back to the main thread for completeUpdateWeather.
 */
package com.selrelio.weather;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TabHost;

import cn.com.weather.api.Weather;

import com.google.gson.Gson;
import com.selrelio.app.Application;
import com.selrelio.bean.City;
import com.selrelio.bean.Pm2d5;
import com.selrelio.bean.SimpleWeatherinfo;
import com.selrelio.bean.Weatherinfo;
import com.selrelio.util.SmartWeatherApiTools;

import java.util.ArrayList;

/**
 * The weather host: today and the trend as tabs. It fetches the current city's weather and reports
 * it to its listeners.
 */
public class ScrollTabMainActivity extends TabActivity {
	/**
	 * Static, so a listener stays in the list beyond this activity unless it removes itself. The
	 * list is iterated only on the main thread.
	 */
	public static ArrayList<MyHandler> mListeners = new ArrayList<MyHandler>();
	/**
	 * Created during construction on the main thread, so runnables posted to it run there.
	 */
	private Handler mHandler = new Handler();

	public interface MyHandler {
		public void onUpdateWeather();

		public void completeUpdateWeather(Weatherinfo weatherinfo, SimpleWeatherinfo spWthinfo, Pm2d5 pm25);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("tq").setIndicator(getString(R.string.tab_today))
				.setContent(new Intent(this, TqMainActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("qushi").setIndicator(getString(R.string.tab_trend))
				.setContent(new Intent(this, QushiMainActivity.class)));
		updateWeather();
	}

	private void updateWeather() {
		for (MyHandler handler : mListeners) {
			handler.onUpdateWeather();
		}
		// Read before the thread starts, so a city change during the fetch does not affect this
		// request.
		final City city = Application.getInstance().getSharePreferenceUtil().getCity();
		new Thread() {
			@Override
			public void run() {
				Weatherinfo weatherinfo = null;
				SimpleWeatherinfo simpleWeatherinfo = null;
				Pm2d5 pm2d5 = null;
				// A failure leaves every value not yet reached null. If the forecast converts but
				// the air quality fails, listeners get the forecast and the simple info with a
				// null Pm2d5.
				try {
					Weather result = Weather.getWeather(city.getNumber());
					SmartWeatherApiTools tools = new SmartWeatherApiTools();
					weatherinfo = tools.getWeatherBySmartApi(result, ScrollTabMainActivity.this, city).getWeatherinfo();
					simpleWeatherinfo = tools.getSimpleWeatherBySmartApi(result, ScrollTabMainActivity.this, city).getWeatherinfo();
					pm2d5 = new Gson().fromJson(result.getAirQualityInfo().toString(), Pm2d5.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Copied into final locals so that the runnable can capture them.
				final Weatherinfo w = weatherinfo;
				final SimpleWeatherinfo s = simpleWeatherinfo;
				final Pm2d5 p = pm2d5;
				// Listeners are called even after a failure, with nulls, so they must handle null
				// arguments.
				mHandler.post(new Runnable() {
					public void run() {
						for (MyHandler handler : mListeners) {
							handler.completeUpdateWeather(w, s, p);
						}
					}
				});
			}
		}.start();
	}
}
