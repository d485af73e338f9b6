/*
 * One weather entry held as strings: date, high, low, status, time, week, icon url.
 */
package com.welbebex.model;

/**
 * 天气Model
 */
public class WeatherItem {
    public String date;
    public String high;
    public String low;
    public String status;
    public String time;
    public String week;
    public String iconurl;
}
