/*
 * Stand-in for the weather SDK's result (the SDK and its service are served by no registry).
 * getWeather reads an area's data from <area id>.json in the folder that the system property
 * weather.data names: {"fact": {...}, "forecast": [...], "index": [...], "air": {...}}. Each
 * part's toString() is its JSON, as the app reads it.
 */
package cn.com.weather.api;

import android.content.Context;

import cn.com.weather.constants.Constants;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class Weather {
	private final JsonObject mData;

	private Weather(JsonObject data) {
		mData = data;
	}

	public static Weather getWeather(String areaId) throws IOException {
		File file = new File(System.getProperty("weather.data", "."), areaId + ".json");
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			return new Weather(JsonParser.parseReader(reader).getAsJsonObject());
		}
	}

	private JsonElement part(String name) {
		JsonElement part = mData.get(name);
		if (part == null) {
			throw new IllegalStateException("no " + name + " in the area's data");
		}
		return part;
	}

	public Object getWeatherFactInfo() {
		return part("fact");
	}

	/**
	 * The forecast from the given day on (0 is today).
	 */
	public Object getWeatherForecastInfo(int day) {
		JsonArray days = part("forecast").getAsJsonArray();
		JsonArray result = new JsonArray();
		for (int i = day; i < days.size(); i++) {
			result.add(days.get(i));
		}
		return result;
	}

	/**
	 * The indices whose code (i1) is among the codes asked for.
	 */
	public Object getIndexInfo(Context context, String[] codes, Constants.Language language) {
		JsonArray result = new JsonArray();
		for (JsonElement index : part("index").getAsJsonArray()) {
			if (Arrays.asList(codes).contains(index.getAsJsonObject().get("i1").getAsString())) {
				result.add(index);
			}
		}
		return result;
	}

	public Object getAirQualityInfo() {
		return part("air");
	}
}
