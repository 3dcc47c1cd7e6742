/*
 * An immutable triple of strings. WeatherServiceImpl builds it with optString, so a key missing
 * from weather.json gives an empty string rather than null.
 */
package com.pelmevex.android.base.model;

/**
 * The weather of one city.
 */
public class WeatherModel {

    private String city;
    private String weather;
    private String temperature;

    public WeatherModel(String city, String weather, String temperature) {
        this.city = city;
        this.weather = weather;
        this.temperature = temperature;
    }

    public String getCity() {
        return city;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }
}
