/*
 * Logging helpers: the one-argument forms pass the fixed default tag to the matching two-argument
 * forms, and those have empty bodies, so no call here produces any output.
 */
package com.welbebex.utils;

public class LogUtils {
    /**
     * Tag used by every one-argument method.
     */
    private static final String DEFAULT_TAG = "sun_city";
    public static void v(String value){
        v(DEFAULT_TAG,value);
    }

    public static void d(String value){
        d(DEFAULT_TAG,value);
    }

    public static void i(String value){
        i(DEFAULT_TAG,value);
    }

    public static void w(String value){
        w(DEFAULT_TAG,value);
    }

    public static void e(String value){
        e(DEFAULT_TAG,value);
    }

    public static void v(String tag,String value){
    }

    public static void d(String tag,String value){
    }

    public static void i(String tag,String value){
    }

    public static void w(String tag,String value){
    }

    public static void e(String tag,String value){
    }
}
