/*
 * Fetches weather.json through AutogenConfigServiceImpl.fetch, so the body lands in the same
 * autogen_data preferences under that file name. It then parses the stored body into WeatherModel
 * entries in array order.
 */
package com.pelmevex.android.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import android.content.Context;

import com.pelmevex.android.base.model.WeatherModel;
import com.pelmevex.android.service.WeatherService;

/**
 * Keeps the body of weather.json the way AutogenConfigServiceImpl keeps its files, and parses it.
 */
public class WeatherServiceImpl implements WeatherService {

    private Context context;

    public WeatherServiceImpl(Context context) {
        this.context = context;
    }

    public void getWeatherInfo() {
        AutogenConfigServiceImpl.fetch(context, "weather.json");
    }

    public List<WeatherModel> getWeatherInfoByLocal() {
        // The list is created first, so a missing body, text that is not JSON or an absent weather
        // array all give an empty list, never null. Example: [{city Oslo, weather Snow,
        // temperature -3}] gives one model for Oslo.
        List<WeatherModel> weatherList = new ArrayList<WeatherModel>();
        JSONObject json = AutogenConfigServiceImpl.kept(context, "weather.json");
        JSONArray weathers = json == null ? null : json.optJSONArray("weather");
        for (int i = 0; weathers != null && i < weathers.length(); i++) {
            JSONObject weather = weathers.optJSONObject(i);
            weatherList.add(new WeatherModel(weather.optString("city"),
                    weather.optString("weather"), weather.optString("temperature")));
        }
        return weatherList;
    }
}
