/*
 * Shows a six-slot trend screen: weekday and date labels for TimeUtil offsets 1 to 6 and, when
 * forecast data is present, two text lines per slot taken from the forecast. It starts from the
 * Weatherinfo held by the Application singleton and registers in ScrollTabMainActivity's listener
 * list so completeUpdateWeather can replace that data and redraw. initView must run before
 * initData, which fills every view and can run repeatedly; onDestroy removes the listener again.
 */
package com.selrelio.weather;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.selrelio.app.Application;
import com.selrelio.bean.Pm2d5;
import com.selrelio.bean.SimpleWeatherinfo;
import com.selrelio.bean.Weatherinfo;
import com.selrelio.util.TimeUtil;
import com.selrelio.util.WeatherTools;

public class QushiMainActivity extends Activity implements ScrollTabMainActivity.MyHandler {
	private Application mApplication;
	
	private TextView weekTv1,weekTv2,weekTv3,weekTv4,weekTv5,weekTv6;
	private TextView dateTv1,dateTv2,dateTv3,dateTv4,dateTv5,dateTv6;
	private TextView wd1,wd2,wd3,wd4,wd5,wd6;
	private TextView wn1,wn2,wn3,wn4,wn5,wn6;
	private Weatherinfo mCurWeatherinfo;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.qushi);
		ScrollTabMainActivity.mListeners.add(this);
		
		mApplication = Application.getInstance();
		// May be null before any update has run; initData then fills only the weekday and date
		// labels.
		mCurWeatherinfo = mApplication.getmCurWeatherinfo();
		
		initView();
		initData();
	}

	private void initView() {
		weekTv1 = (TextView)findViewById(R.id.wk1);
		weekTv2 = (TextView)findViewById(R.id.wk2);
		weekTv3 = (TextView)findViewById(R.id.wk3);
		weekTv4 = (TextView)findViewById(R.id.wk4);
		weekTv5 = (TextView)findViewById(R.id.wk5);
		weekTv6 = (TextView)findViewById(R.id.wk6);
		
		wd1 = (TextView)findViewById(R.id.one);
		wd2 = (TextView)findViewById(R.id.two);
		wd3 = (TextView)findViewById(R.id.three);
		wd4 = (TextView)findViewById(R.id.four);
		wd5 = (TextView)findViewById(R.id.five);
		wd6 = (TextView)findViewById(R.id.six);
		
		dateTv1 = (TextView)findViewById(R.id.time1);
		dateTv2 = (TextView)findViewById(R.id.time2);
		dateTv3 = (TextView)findViewById(R.id.time3);
		dateTv4 = (TextView)findViewById(R.id.time4);
		dateTv5 = (TextView)findViewById(R.id.time5);
		dateTv6 = (TextView)findViewById(R.id.time6);
		
		wn1 = (TextView)findViewById(R.id.onenight);
		wn2 = (TextView)findViewById(R.id.twonight);
		wn3 = (TextView)findViewById(R.id.threenight);
		wn4 = (TextView)findViewById(R.id.fournight);
		wn5 = (TextView)findViewById(R.id.fivenight);
		wn6 = (TextView)findViewById(R.id.sixnight);
	}

	private void initData() {
		weekTv1.setText(TimeUtil.getWeek(1, "周"));
		weekTv2.setText(TimeUtil.getWeek(2, "周"));
		weekTv3.setText(TimeUtil.getWeek(3, "周"));
		weekTv4.setText(TimeUtil.getWeek(4, "周"));
		weekTv5.setText(TimeUtil.getWeek(5, "周"));
		weekTv6.setText(TimeUtil.getWeek(6, "周"));
		
		dateTv1.setText(TimeUtil.getDay(1));
		dateTv2.setText(TimeUtil.getDay(2));
		dateTv3.setText(TimeUtil.getDay(3));
		dateTv4.setText(TimeUtil.getDay(4));
		dateTv5.setText(TimeUtil.getDay(5));
		dateTv6.setText(TimeUtil.getDay(6));
		
		// splitWeather's result is read at indexes 0 to 11: even indexes go to the wd views and
		// odd ones to the wn views, so slot n uses entries 2n-2 and 2n-1, e.g. slot 3 uses 4 and
		// 5.
		if (mCurWeatherinfo != null) {
			String[] arrayW = WeatherTools.splitWeather(mCurWeatherinfo);
			wd1.setText(arrayW[0]);
			wd2.setText(arrayW[2]);
			wd3.setText(arrayW[4]);
			wd4.setText(arrayW[6]);
			wd5.setText(arrayW[8]);
			wd6.setText(arrayW[10]);
			
			wn1.setText(arrayW[1]);
			wn2.setText(arrayW[3]);
			wn3.setText(arrayW[5]);
			wn4.setText(arrayW[7]);
			wn5.setText(arrayW[9]);
			wn6.setText(arrayW[11]);
		}
	}

	/**
	 * Nothing changes while an update runs; the old values stay until completeUpdateWeather.
	 */
	@Override
	public void onUpdateWeather() {
	}

	@Override
	public void completeUpdateWeather(Weatherinfo weatherinfo,
			SimpleWeatherinfo spWthinfo, Pm2d5 pm25) {
		// Only the full forecast is used here; the simple info and PM2.5 arguments are ignored,
		// and initData rewrites every label, including the weekday and date ones.
		mCurWeatherinfo = weatherinfo;
		
		initData();
	}

	@Override
	protected void onDestroy() {
		// Removing the listener before destruction keeps later broadcasts from reaching this
		// finished Activity.
		ScrollTabMainActivity.mListeners.remove(this);
		super.onDestroy();
	}
	
}
