/*
 * Shows the main weather screen: publish time, today's forecast, live temperature, humidity and
 * wind, a PM2.5 panel and a pager with two forecast fragments. The Activity registers in both the
 * Application's and ScrollTabMainActivity's listener lists; completeUpdateWeather stores the three
 * results, then redraws the weather part and the PM2.5 part, each of which also copies its data
 * into the Application. Climate, temperature and publish time are saved through
 * SharePreferenceUtil, and initView reads the saved time back for the publish label. onDestroy
 * unregisters from both lists.
 */
package com.selrelio.weather;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrelio.apapter.WeatherPagerAdapter;
import com.selrelio.app.Application;
import com.selrelio.bean.City;
import com.selrelio.bean.Pm2d5;
import com.selrelio.bean.SimpleWeatherinfo;
import com.selrelio.bean.Weatherinfo;
import com.selrelio.fragment.FirstWeatherFragment;
import com.selrelio.fragment.SecondWeatherFragment;
import com.selrelio.indicator.CirclePageIndicator;
import com.selrelio.util.L;
import com.selrelio.util.NetUtil;
import com.selrelio.util.SharePreferenceUtil;
import com.selrelio.util.T;
import com.selrelio.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;


public class TqMainActivity extends FragmentActivity implements
		Application.EventHandler, ScrollTabMainActivity.MyHandler {
	private TextView cityTv, timeTv, humidityTv, current_temp,
			current_windy;
	private TextView weekTv, temperatureTv, climateTv, windTv;
	private ImageView weatherImg;

	private Application mApplication;

	private SharePreferenceUtil mSpUtil;
	private City mCurCity;
	private Weatherinfo mCurWeatherinfo;
	private SimpleWeatherinfo mCurSimpleWeatherinfo;
	private Pm2d5 mCurPm2d5;

	private TextView pmDataTv, pmQualityTv;
	private ImageView pmImg;

	private List<Fragment> fragments;
	private ViewPager mViewPager;
	private WeatherPagerAdapter mWeatherPagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_tq);
		// initData must come first, because initView reads mSpUtil, which initData sets, for the
		// publish-time label.
		initData();
		initView();
	}

	private void initView() {
		cityTv = (TextView) findViewById(R.id.city);
		timeTv = (TextView) findViewById(R.id.time);
		timeTv.setText(TimeUtil.getDayString(mSpUtil.getTimeSamp())
				+ mSpUtil.getTime() + "发布");
		humidityTv = (TextView) findViewById(R.id.humidity);
		current_temp = (TextView) findViewById(R.id.current_temp);
		current_windy = (TextView) findViewById(R.id.current_windy);

		weekTv = (TextView) findViewById(R.id.week_today);
		weekTv.setText("今天 " + TimeUtil.getWeek(0, "星期"));

		pmDataTv = (TextView) findViewById(R.id.pm_data);
		pmQualityTv = (TextView) findViewById(R.id.pm2_5_quality);
		pmImg = (ImageView) findViewById(R.id.pm2_5_img);

		temperatureTv = (TextView) findViewById(R.id.temperature);
		climateTv = (TextView) findViewById(R.id.climate);
		windTv = (TextView) findViewById(R.id.wind);
		weatherImg = (ImageView) findViewById(R.id.weather_img);

		// Page order matters: updateWeatherInfo casts adapter item 0 to FirstWeatherFragment and
		// item 1 to SecondWeatherFragment.
		fragments = new ArrayList<Fragment>();
		fragments.add(new FirstWeatherFragment());
		fragments.add(new SecondWeatherFragment());
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		mWeatherPagerAdapter = new WeatherPagerAdapter(
				getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(mWeatherPagerAdapter);
		CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(mViewPager);
	}

	private void initData() {
		// Both listener registrations are undone in onDestroy.
		Application.mListeners.add(this);
		ScrollTabMainActivity.mListeners.add(this);
		mApplication = Application.getInstance();
		mSpUtil = mApplication.getSharePreferenceUtil();
	}

	@Override
	protected void onDestroy() {
		Application.mListeners.remove(this);
		ScrollTabMainActivity.mListeners.remove(this);
		super.onDestroy();
	}

	private void updateWeatherInfo() {
		String climate, wind;
		if (mCurWeatherinfo != null) {
			// Stored in the Application so other screens, such as the trend screen, start from
			// this forecast.
			mApplication.setmCurWeatherinfo(mCurWeatherinfo);

			temperatureTv.setText(mCurWeatherinfo.getTemp0());
			wind = mCurWeatherinfo.getWind0();
			// A wind text made of parts joined by 转 shows only its first part; text without 转 is
			// shown whole.
			if (wind != null && wind.contains("转")) {
				String[] strs = wind.split("转");
				wind = strs[0];
			}
			windTv.setText(wind);
			climate = mCurWeatherinfo.getWeather0();
			climateTv.setText(climate);
			// The full climate text is saved before it is shortened below for the icon lookup.
			mSpUtil.setSimpleClimate(climate);

			String[] ss = new String[] { "晴", "晴" };
			// The shortened text is the key into the icon map: 小雨转晴 becomes 小雨, and 小到中雨转晴 becomes
			// 小到中雨 and then 中雨, the part after 到. The 到 step runs only when 转 was present, and a
			// key absent from the map leaves the previous icon in place.
			if (climate != null && climate.contains("转")) {
				ss = climate.split("转");
				climate = ss[0];
				if (climate.contains("到")) {
					ss = climate.split("到");
					climate = ss[1];
				}
			}
			L.i("处理后的天气为：" + climate);
			if (mApplication.getWeatherIconMap().containsKey(climate)) {
				int resId = mApplication.getWeatherIconMap().get(climate);
				weatherImg.setImageResource(resId);
			}

			if (mCurSimpleWeatherinfo != null) {
				mSpUtil.setSimpleTemp(mCurSimpleWeatherinfo.getTemp());
				mSpUtil.setTime(mCurSimpleWeatherinfo.getTime());
				// The publish time is saved, then shown; humidity, live temperature and wind
				// change only when that time contains a colon, otherwise they keep their previous
				// text.
				timeTv.setText(TimeUtil.getDayString(mSpUtil.getTimeSamp())
						+ mCurSimpleWeatherinfo.getTime() + "发布");
				if (mCurSimpleWeatherinfo.getTime() != null
						&& mCurSimpleWeatherinfo.getTime().contains(":")) {
					humidityTv.setText("湿度:" + mCurSimpleWeatherinfo.getSD());
					current_temp.setText(mCurSimpleWeatherinfo.getTemp() + "℃");
					current_windy.setText(mCurSimpleWeatherinfo.getWD()
							+ mCurSimpleWeatherinfo.getWS());
				}
			}

			// Both fragments receive the same full forecast.
			if (fragments.size() > 0) {
				((FirstWeatherFragment) mWeatherPagerAdapter.getItem(0))
						.updateWeather(mCurWeatherinfo);
				((SecondWeatherFragment) mWeatherPagerAdapter.getItem(1))
						.updateWeather(mCurWeatherinfo);
			}
		} else {
			// With no forecast the three texts are cleared and a default icon is set; live
			// temperature, humidity, publish time and fragments keep what they showed.
			temperatureTv.setText("");
			windTv.setText("");
			climateTv.setText("");
			weatherImg.setImageResource(R.drawable.biz_plugin_weather_qing);

			T.showLong(mApplication, "获取天气信息失败");
		}
	}

	private static final int GET_WEATHER_RESULT = 3;
	private static final int ON_NEW_INTENT = 1;
	private static final int UPDATE_EXISTS_CITY = 2;
	private static final int LOACTION_OK = 0;

	private void updatePm2d5Info() {
		if (mCurPm2d5 != null) {
			// Like the forecast, the PM2.5 result is stored in the Application before display.
			mApplication.setmCurPm2d5(mCurPm2d5);

			pmQualityTv.setText(mCurPm2d5.getQuality());
			pmDataTv.setText(mCurPm2d5.getPm2_5());
			// The image band follows the 24h value, while the text above shows getPm2_5. Each
			// bound is exclusive below: 150 maps to the 101_150 image, and 301 maps to
			// greater_300. An empty or non-numeric 24h value gets the 0_50 image, as when no data came.
			int pmData = 0;
			try {
				pmData = Integer.parseInt(mCurPm2d5.getPm2_5_24h());
			} catch (NumberFormatException e) {
			}
			// For example, a 24h value of 180 falls through to the 151_200 image.
			int pmImgId;
			if (pmData > 300) {
				pmImgId = R.drawable.biz_plugin_weather_greater_300;
			} else if (pmData > 200) {
				pmImgId = R.drawable.biz_plugin_weather_201_300;
			} else if (pmData > 150) {
				pmImgId = R.drawable.biz_plugin_weather_151_200;
			} else if (pmData > 100) {
				pmImgId = R.drawable.biz_plugin_weather_101_150;
			} else if (pmData > 50) {
				pmImgId = R.drawable.biz_plugin_weather_51_100;
			} else {
				pmImgId = R.drawable.biz_plugin_weather_0_50;
			}
			pmImg.setImageResource(pmImgId);
		} else {
			pmQualityTv.setText("");
			pmDataTv.setText("");
			// With no PM2.5 result the panel is reset to empty text and the lowest band image.
			pmImg.setImageResource(R.drawable.biz_plugin_weather_0_50);

			T.showLong(mApplication, "未获取到PM2.5数据");
		}
	}

	@Override
	public void onCityComplite() {

	}

	@Override
	public void onNetChange() {
		// Only a lost connection is reported; regaining it shows nothing.
		if (!NetUtil.isNetConnected(this)) {
			T.showLong(this, R.string.net_err);
		}
	}

	@Override
	public void onUpdateWeather() {
		// This progress text stays until an update arrives with both a forecast and simple info,
		// since only that path rewrites the publish label.
		timeTv.setText("同步中...");
	}

	@Override
	public void completeUpdateWeather(Weatherinfo weatherInfo,
			SimpleWeatherinfo spWthinfo, Pm2d5 pm25) {
		// Any argument may be null; both update methods clear their views on a null forecast or
		// PM2.5 result, and the weather part is redrawn first.
		mCurWeatherinfo = weatherInfo;
		mCurSimpleWeatherinfo = spWthinfo;
		mCurPm2d5 = pm25;
		updateWeatherInfo();
		updatePm2d5Info();
	}
}
