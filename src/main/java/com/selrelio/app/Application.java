/*
 * Makes the running Application reachable from anywhere through a static instance set in onCreate,
 * and holds state the screens share: the preferences wrapper over the "saveUser" file, the map
 * from weather words to icon drawables, the logged-in user, and the latest weather and air
 * quality. It also forwards each connectivity change broadcast to every registered EventHandler.
 * getInstance returns null until onCreate has run.
 */
package com.selrelio.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import cn.dornerix.android.e3577608.R;
import cn.dornerix.ebdoor.w.uc.bean.User;

import com.selrelio.bean.Pm2d5;
import com.selrelio.bean.Weatherinfo;
import com.selrelio.util.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's Application for the shop and the weather section: login user, preferences, current
 * weather, and the network change events for its listeners.
 */
public class Application extends android.app.Application {
	/**
	 * A plain static list that onReceive iterates. Adding or removing a listener during that
	 * iteration would throw ConcurrentModificationException.
	 */
	public static ArrayList<EventHandler> mListeners = new ArrayList<EventHandler>();
	private static Application mApplication;
	private SharePreferenceUtil mSpUtil;
	private Map<String, Integer> mWeatherIcon;
	private User mLoginUser;
	private String mToken;
	private Weatherinfo mCurWeatherinfo;
	private Pm2d5 mCurPm2d5;

	public static Application getInstance() {
		return mApplication;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before anything else, so code reached from the steps below can already call
		// getInstance.
		mApplication = this;
		// StartApp writes its saved login into this same file name and uses the key constants of
		// SharePreferenceUtil.
		mSpUtil = new SharePreferenceUtil(this, "saveUser");
		initWeatherIconMap();
		// Registered for the life of the process, with no matching unregister in this class. Each
		// connectivity change calls onNetChange on every listener in list order, without checking
		// the new state.
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				for (EventHandler handler : mListeners) {
					handler.onNetChange();
				}
			}
		}, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/**
	 * Keys are exact weather words. FirstWeatherFragment looks up only the part before "转", so
	 * "多云转晴" shows the 多云 icon, and a word missing from this map leaves the image unchanged.
	 */
	private void initWeatherIconMap() {
		mWeatherIcon = new HashMap<String, Integer>();
		mWeatherIcon.put("晴", R.drawable.biz_plugin_weather_qing);
		mWeatherIcon.put("多云", R.drawable.biz_plugin_weather_duoyun);
		mWeatherIcon.put("阴", R.drawable.biz_plugin_weather_yin);
		mWeatherIcon.put("小雨", R.drawable.biz_plugin_weather_xiaoyu);
		mWeatherIcon.put("中雨", R.drawable.biz_plugin_weather_zhongyu);
		mWeatherIcon.put("大雨", R.drawable.biz_plugin_weather_dayu);
		mWeatherIcon.put("雷阵雨", R.drawable.biz_plugin_weather_leizhenyu);
		mWeatherIcon.put("小雪", R.drawable.biz_plugin_weather_xiaoxue);
		mWeatherIcon.put("雾", R.drawable.biz_plugin_weather_wu);
	}

	public Map<String, Integer> getWeatherIconMap() {
		return mWeatherIcon;
	}

	public SharePreferenceUtil getSharePreferenceUtil() {
		return mSpUtil;
	}

	public User getmLoginUser() {
		return mLoginUser;
	}

	public void setmLoginUser(User mLoginUser) {
		this.mLoginUser = mLoginUser;
	}

	/**
	 * The push token. This app has no push service, so it stays null.
	 */
	public String getmToken() {
		return mToken;
	}

	public Weatherinfo getmCurWeatherinfo() {
		return mCurWeatherinfo;
	}

	public void setmCurWeatherinfo(Weatherinfo mCurWeatherinfo) {
		this.mCurWeatherinfo = mCurWeatherinfo;
	}

	public Pm2d5 getmCurPm2d5() {
		return mCurPm2d5;
	}

	public void setmCurPm2d5(Pm2d5 mCurPm2d5) {
		this.mCurPm2d5 = mCurPm2d5;
	}

	public interface EventHandler {
		public void onCityComplite();

		public void onNetChange();
	}
}
