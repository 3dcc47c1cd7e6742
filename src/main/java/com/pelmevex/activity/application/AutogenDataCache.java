/*
 * Holds one weather list for the application; it is null until set, and
 * AutogenInitializeHelperTest expects a local init to leave it null.
 */
package com.pelmevex.activity.application;

import java.util.List;

import com.pelmevex.android.base.model.WeatherModel;

/**
 * Data the application keeps in memory beside its models.
 */
public class AutogenDataCache {

    private List<WeatherModel> weatherList;

    public List<WeatherModel> getWeatherList() {
        return weatherList;
    }

    public void setWeatherList(List<WeatherModel> weatherList) {
        this.weatherList = weatherList;
    }
}
