/*
 * getWeatherInfo returns nothing, so callers read its result afterwards through
 * getWeatherInfoByLocal.
 */
package com.pelmevex.android.service;

import java.util.List;

import com.pelmevex.android.base.model.WeatherModel;

/**
 * Fetches the weather from the server and keeps it; getWeatherInfoByLocal reads what is kept.
 */
public interface WeatherService {

    public void getWeatherInfo();

    public List<WeatherModel> getWeatherInfoByLocal();
}
