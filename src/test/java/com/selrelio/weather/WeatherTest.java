/*
 * Opens the weather screens under Robolectric and checks the texts and pictures they show for a
 * chosen data folder. ScrollTabMainActivity hosts the today screen under the tag 'tq' and the
 * trend screen under 'qushi', and both are reached through its LocalActivityManager. Weather data
 * is read from the folder named by the weather.data system property; setUp points it at the
 * bundled sample data, and single tests repoint it at an empty or self-written folder. The static
 * listener lists of Application and ScrollTabMainActivity outlive a test, so setUp empties them
 * first, and one test checks that destroying the screens empties them as well.
 */
package com.selrelio.weather;

import static cn.dornerix.android.e3577608.Support.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.weather.api.Weather;

import cn.dornerix.android.e3577608.Support;

import com.google.gson.Gson;
import com.selrelio.app.Application;
import com.selrelio.bean.Pm2d5;
import com.selrelio.bean.Weatherinfo;
import com.selrelio.util.SmartWeatherApiTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
	private ActivityController<ScrollTabMainActivity> controller;
	private ScrollTabMainActivity host;

	@Before
	public void setUp() {
		Application.mListeners.clear();
		ScrollTabMainActivity.mListeners.clear();
		// weather.data is a JVM-wide system property, so a folder set by an earlier test is
		// replaced here.
		System.setProperty("weather.data", "stubs/data/weather");
	}

	private TqMainActivity openToday() throws Exception {
		// setup() takes the host through create, start and resume, after which the embedded today
		// screen can be fetched by its tag.
		controller = Robolectric.buildActivity(ScrollTabMainActivity.class).setup();
		host = controller.get();
		TqMainActivity today = (TqMainActivity) host.getLocalActivityManager().getActivity("tq");
		// Done when the report came: a failure shows toasts, a success the publish time.
		await(() -> ShadowToast.shownToastCount() > 0 || !text(today, R.id.time).startsWith("同步"));
		return today;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String image(Activity activity, int id) {
		// Gives the name of the drawable resource the image came from, for example
		// biz_plugin_weather_qing.
		int resId = shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
		return activity.getResources().getResourceEntryName(resId);
	}

	@Test
	public void todayAndTrendShowTheCurrentCity() throws Exception {
		TqMainActivity today = openToday();
		String[] ids = { "temperature", "climate", "wind", "humidity", "current_temp", "current_windy", "time", "pm_data", "pm2_5_quality" };
		String shown = "";
		for (String id : ids) {
			shown += text(today, today.getResources().getIdentifier(id, "id", today.getPackageName())) + "|";
		}
		// The texts appear in the order of ids, each followed by '|', as the sample data yields
		// them.
		assertEquals("6℃~-4℃|晴转多云|北风3-4级|湿度:35|3℃|西北风3级|今天10:00发布|45|良|", shown);
		assertEquals("biz_plugin_weather_qing biz_plugin_weather_51_100", image(today, R.id.weather_img) + " " + image(today, R.id.pm2_5_img));

		// Tab 1 holds the trend screen. The fields read below are the first, second and sixth
		// days, each by day and by night.
		host.getTabHost().setCurrentTab(1);
		Activity trend = host.getLocalActivityManager().getActivity("qushi");
		assertEquals("多云 多云 阴 小雪 雾 雾", text(trend, R.id.one) + " " + text(trend, R.id.onenight) + " " + text(trend, R.id.two) + " "
				+ text(trend, R.id.twonight) + " " + text(trend, R.id.six) + " " + text(trend, R.id.sixnight));
	}

	@Test
	public void failedFetchClearsTheViewsAndSaysSo() throws Exception {
		System.setProperty("weather.data", Files.createTempDirectory("none").toString());
		TqMainActivity today = openToday();
		// With an empty data folder, the text views are emptied and the weather picture stays
		// biz_plugin_weather_qing.
		assertEquals("", text(today, R.id.temperature) + text(today, R.id.pm_data));
		assertEquals("biz_plugin_weather_qing", image(today, R.id.weather_img));
		// The failure shows two toasts, and the last one is the message about missing PM2.5 data.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("未获取到PM2.5数据", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void closedScreensLeaveTheListenerLists() throws Exception {
		openToday();
		// Switching to tab 1 first means both screens have been created before the host is
		// destroyed.
		host.getTabHost().setCurrentTab(1);
		controller.destroy();
		// Two empty lists print as '[] []', which shows every listener has been removed.
		assertEquals("[] []", Application.mListeners + " " + ScrollTabMainActivity.mListeners);
	}

	@Test
	public void pmImageFollowsThe24HourBand() throws Exception {
		TqMainActivity today = openToday();
		// The array holds pairs of a 24-hour value and the expected picture suffix. Each band's
		// upper bound stays in that band and the next number moves to the next band; an empty
		// value gives 0_50.
		String[] bands = { "50", "0_50", "51", "51_100", "150", "101_150", "151", "151_200", "300", "201_300", "301", "greater_300", "", "0_50" };
		for (int i = 0; i < bands.length; i += 2) {
			// Gson accepts the unquoted names and single quotes. completeUpdateWeather is called
			// directly with only a PM2.5 object.
			today.completeUpdateWeather(null, null, new Gson().fromJson("{pm2_5:'1',pm2_5_24h:'" + bands[i] + "'}", Pm2d5.class));
			assertEquals("biz_plugin_weather_" + bands[i + 1], image(today, R.id.pm2_5_img));
		}
	}

	@Test
	public void smartApiFillsTheForecastSlotsAndFallsBackForTravel() throws Exception {
		Path folder = Files.createTempDirectory("weather");
		// The file has three forecast entries and two index entries. The first index entry has i1
		// set to 'tr' and values in i4, i6, i8 and i9.
		Support.write(folder, "1.json", "{forecast:[{temp:'t0'},{temp:'t1'},{temp:'t2'}], index:[{i1:'tr',i4:'a',i6:'b',i8:'c',i9:'d'},{i1:'xx',i4:'e'}]}");
		System.setProperty("weather.data", folder.toString());
		Weatherinfo info = new SmartWeatherApiTools().getWeatherBySmartApi(Weather.getWeather("1"), null,
				Application.getInstance().getSharePreferenceUtil().getCity()).getWeatherinfo();
		// The three forecast entries fill temp0 to temp2, so temp3 stays null.
		assertEquals("t0 t2", info.getTemp0() + " " + info.getTemp2());
		assertNull(info.getTemp3());
		// The travel fields come from i8 and i9 of the first index entry, not from its i4 or i6
		// and not from the second entry.
		assertEquals("c d", info.getIndex_tr() + " " + info.getIndex_tr_c());
	}

	@Test
	public void losingTheNetworkSaysSo() throws Exception {
		TqMainActivity today = openToday();
		// Clearing the active network and sending CONNECTIVITY_ACTION imitates a lost connection.
		// Idling the main looper delivers the broadcast to the screen's receiver before the toast
		// is read.
		shadowOf((ConnectivityManager) today.getSystemService(Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		today.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(today.getString(R.string.net_err), ShadowToast.getTextOfLatestToast());
	}
}
