/*
 * Converts a weather SDK response into the app's own beans: one method builds a SimpleWeather from
 * the fact info, the other builds a bean Weather with up to seven forecast slots and eight index
 * groups. Both methods turn SDK parts into text with toString and parse that text with one shared
 * Gson instance, so field mapping depends on the bean classes' Expose annotations. City name, id
 * and pinyin come from the City passed in, not from the response. The Context is used only by the
 * index lookup.
 */
package com.selrelio.util;

import android.content.Context;

import cn.com.weather.api.Weather;
import cn.com.weather.constants.Constants;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.selrelio.bean.City;
import com.selrelio.bean.SimpleWeather;
import com.selrelio.bean.SimpleWeatherinfo;
import com.selrelio.bean.SimpleWeatherinfoSmart;
import com.selrelio.bean.WeatherIndexSmart;
import com.selrelio.bean.Weatherinfo;
import com.selrelio.bean.WeatherinfoSmart;

import java.lang.reflect.Type;
import java.util.List;

public class SmartWeatherApiTools {
	/**
	 * Only fields marked with Gson's Expose annotation are read; a bean field without it stays at
	 * its default after parsing.
	 */
	private Gson mGson= new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
	
	public SimpleWeather getSimpleWeatherBySmartApi(Weather result,Context context,City curCity){
		SimpleWeather curSimpleWeather = new SimpleWeather();
		
		SimpleWeatherinfoSmart simpleWeather = mGson.fromJson(result.getWeatherFactInfo().toString(),
				SimpleWeatherinfoSmart.class);
		
		SimpleWeatherinfo simpleW = new SimpleWeatherinfo();
		simpleW.setCity(curCity.getCity());
		simpleW.setCityid(curCity.getNumber());
		
		// The L1Last, L4Last, L3Last and L2Last values fill temp, WD, WS and SD in that order, and
		// L7 becomes the time, which TqMainActivity later checks for a colon before showing the
		// live values.
		simpleW.setTemp(simpleWeather.getL1Last());
		simpleW.setWD(simpleWeather.getL4Last());
		simpleW.setWS(simpleWeather.getL3Last());
		simpleW.setSD(simpleWeather.getL2Last());
		simpleW.setTime(simpleWeather.getL7());
		
		curSimpleWeather.setWeatherinfo(simpleW);
		return curSimpleWeather;
	}
	
	public com.selrelio.bean.Weather getWeatherBySmartApi(Weather result,Context context,City curCity){
		com.selrelio.bean.Weather curWeather = new com.selrelio.bean.Weather(); 
		Weatherinfo weatherinfo = new Weatherinfo();
		weatherinfo.setCity(curCity.getCity());
		weatherinfo.setCity_en(curCity.getAllPY());

	
		Type listType = new TypeToken<List<WeatherinfoSmart>>(){}.getType();
		// Only the forecast info at index 0 is read; its text is parsed as a JSON list with one
		// entry per slot.
		List<WeatherinfoSmart> weathers =  mGson.fromJson(result.getWeatherForecastInfo(0).toString(), listType);
		// i counts from 1, so the first list entry fills the slot-0 setters; entries after the
		// seventh pass through the loop without being stored, and with fewer than seven entries
		// the later slots stay unset.
		int i = 1;
		for (WeatherinfoSmart weather : weathers) {
			if (i == 1) {
				weatherinfo.setTemp0(weather.getTemp());
				weatherinfo.setWeather0(weather.getWeather());
				weatherinfo.setWind0(weather.getWind());
			} else if (i == 2) {
				weatherinfo.setTemp1(weather.getTemp());
				weatherinfo.setWeather1(weather.getWeather());
				weatherinfo.setWind1(weather.getWind());
			} else if (i == 3) {
				weatherinfo.setTemp2(weather.getTemp());
				weatherinfo.setWeather2(weather.getWeather());
				weatherinfo.setWind2(weather.getWind());
			} else if (i == 4) {
				weatherinfo.setTemp3(weather.getTemp());
				weatherinfo.setWeather3(weather.getWeather());
				weatherinfo.setWind3(weather.getWind());
			} else if (i == 5) {
				weatherinfo.setTemp4(weather.getTemp());
				weatherinfo.setWeather4(weather.getWeather());
				weatherinfo.setWind4(weather.getWind());
			} else if (i == 6) {
				weatherinfo.setTemp5(weather.getTemp());
				weatherinfo.setWeather5(weather.getWeather());
				weatherinfo.setWind5(weather.getWind());
			} else if (i == 7) {
				weatherinfo.setTemp6(weather.getTemp());
				weatherinfo.setWeather6(weather.getWeather());
				weatherinfo.setWind6(weather.getWind());
			}
			i++;
		}
		
		// These codes select which index groups are requested, in Chinese; each returned entry is
		// then matched by its I1 value against the same codes.
		String indexs[]= {"ct", "ag", "uv", "co", "tr", "xc", "ls", "cl"};
		Type listTypeIndex = new TypeToken<List<WeatherIndexSmart>>(){}.getType();
		List<WeatherIndexSmart> weatherIndexs = mGson.fromJson(result.getIndexInfo(context, indexs, Constants.Language.ZH_CN).toString(), listTypeIndex);
		// An entry whose I1 matches no code is skipped, and a repeated code overwrites the values
		// stored for the earlier entry.
		for (WeatherIndexSmart weatherIndex : weatherIndexs) {
			if ("ct".equals(weatherIndex.getI1())) {
				weatherinfo.setIndex(weatherIndex.getI4());
				weatherinfo.setIndex_d(weatherIndex.getI5());
			}
			else if ("ag".equals(weatherIndex.getI1())) {
				weatherinfo.setIndex_ag(weatherIndex.getI4());
				weatherinfo.setIndex_ag_c(weatherIndex.getI5());
			}
			else if ("uv".equals(weatherIndex.getI1())) {
				weatherinfo.setIndex_uv(weatherIndex.getI4());
				weatherinfo.setIndex_uv_c(weatherIndex.getI5());
			}
			else if ("co".equals(weatherIndex.getI1())) {
				weatherinfo.setIndex_co(weatherIndex.getI4());
				weatherinfo.setIndex_co_c(weatherIndex.getI5());
			}
			else if ("tr".equals(weatherIndex.getI1())) {
				// For tr, the first pair in which both values are non-null wins, I4/I5 before
				// I6/I7; if neither pair is complete, I8/I9 are stored even when null.
				if (weatherIndex.getI4()!=null && weatherIndex.getI5()!=null) {
					weatherinfo.setIndex_tr(weatherIndex.getI4());
					weatherinfo.setIndex_tr_c(weatherIndex.getI5());
				} else if (weatherIndex.getI6()!=null && weatherIndex.getI7()!=null) {
					weatherinfo.setIndex_tr(weatherIndex.getI6());
					weatherinfo.setIndex_tr_c(weatherIndex.getI7());
				} else {
					weatherinfo.setIndex_tr(weatherIndex.getI8());
					weatherinfo.setIndex_tr_c(weatherIndex.getI9());
				}
			}
			else if ("xc".equals(weatherIndex.getI1())) {
				weatherinfo.setIndex_xc(weatherIndex.getI4());
				weatherinfo.setIndex_xc_c(weatherIndex.getI5());
			}
			else if ("ls".equals(weatherIndex.getI1())) {
				weatherinfo.setIndex_ls(weatherIndex.getI4());
				weatherinfo.setIndex_ls_c(weatherIndex.getI5());
			}
			else if ("cl".equals(weatherIndex.getI1())) {
				weatherinfo.setIndex_cl(weatherIndex.getI4());
				weatherinfo.setIndex_cl_c(weatherIndex.getI5());
			}
		}
		

		curWeather.setWeatherinfo(weatherinfo);
		return curWeather;
	}
}
