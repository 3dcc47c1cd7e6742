/*
 * Holds three plain settings. AutogenConfigServiceImpl fills weather and customWeather from
 * module.json's config object but never sets style, yet AutogenInitializeHelperTest expects style
 * 1 after a load and 0 with no server.
 */
package com.pelmevex.android.base.model;

/**
 * The app's configuration: navigation style and whether the weather is shown.
 */
public class AutogenConfigModel {

    private int style;
    private boolean weather;
    private boolean customWeather;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public boolean isWeather() {
        return weather;
    }

    public void setWeather(boolean weather) {
        this.weather = weather;
    }

    public boolean isCustomWeather() {
        return customWeather;
    }

    public void setCustomWeather(boolean customWeather) {
        this.customWeather = customWeather;
    }
}
