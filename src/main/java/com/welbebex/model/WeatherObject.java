/*
 * Weather reply of code, meg and city, with inner data holding temp, alert and a WeatherItem list.
 */
package com.welbebex.model;

import java.util.List;

public class WeatherObject {
    public String code;
    public String meg;
    public String city;
    public WeatherData data;

    public class WeatherData {
        public String temp;
        public String alert;

        public List<WeatherItem> list;
    }

}
