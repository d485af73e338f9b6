/*
 * Wraps the default SharedPreferences of the given context. All typed getters read the raw stored
 * value, turn it into a String and parse that, so a value saved under one type can be read as
 * another. Writes go through commit, one key per call.
 */
package com.welbebex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtils {
	/**
	 * Each key name carries the type its value is meant to be stored and read as.
	 */
	public static final String APP_THEME_STRING_NAME = "app_theme_string_name";
	public static final String APP_THEME_STRING_PATH = "app_theme_string_path";
	public static final String APP_FLOAT_LOSTLATITUDE = "app_float_lostlatitude";
	public static final String APP_FLOAT_LOSTLONGITUDE = "app_float_lostlongitude";
	public static final String APP_STRING_LOSTPLACE = "app_string_lostplace";
	public static final String APP_STRING_CITYNAME = "app_string_cityname";
	public static final String APP_INT_SHOW_UPDATEINFO_VERSION = "app_int_show_updateinfo_version";

	public static final String SETTING_INT_POWER_INDEX = "setting_int_power_index";
	public static final String SETTING_INT_CONNECT_INDEX = "setting_int_connect_index";
	public static final String SETTING_INT_LANGUAGE = "setting_int_language";
	public static final String SETTING_BOOLEAN_PHOTO = "setting_boolean_photo";

	private SharedPreferences sharedPreferences;

	public PreferenceUtils(Context context) {
		sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);
	}

	/**
	 * Reading through getAll returns the stored value whatever its type, or null when the key is
	 * absent.
	 */
	private Object get(String key) {
		return sharedPreferences.getAll().get(key);
	}

	public String getString(String key, String defaultValue) {
		Object value = get(key);
		// For a stored Float of 1.5, this yields "1.5".
		return value != null ? String.valueOf(value) : defaultValue;
	}

	public String getString(String key) {
		return getString(key, null);
	}

	public int getInt(String key, int defValue) {
		String value = getString(key);
		// A stored long of 5 becomes "5" and parses. A stored float such as 2.0 becomes "2.0",
		// which throws NumberFormatException, as does any non-numeric string.
		return value != null ? Integer.valueOf(value) : defValue;
	}

	public long getLong(String key, long defValue) {
		String value = getString(key);
		return value != null ? Long.valueOf(value) : defValue;
	}

	public boolean getBoolean(String key, boolean defValue) {
		String value = getString(key);
		// Boolean.valueOf gives true only for "true" in any letter case, so a stored int of 1
		// reads as false.
		return value != null ? Boolean.valueOf(value) : defValue;
	}

	public float getFloat(String key, float defValue) {
		String value = getString(key);
		return value != null ? Float.valueOf(value) : defValue;
	}

	public void commitString(String key, String value) {
		// commit writes synchronously and returns whether it succeeded. That result is ignored
		// here.
		sharedPreferences.edit().putString(key, value).commit();
	}

	public void commitInt(String key, int value) {
		sharedPreferences.edit().putInt(key, value).commit();
	}

	public void commitLong(String key, long value) {
		sharedPreferences.edit().putLong(key, value).commit();
	}

	public void commitFloat(String key, float value) {
		sharedPreferences.edit().putFloat(key, value).commit();
	}

	public void commitBoolean(String key, boolean value) {
		sharedPreferences.edit().putBoolean(key, value).commit();
	}

	/**
	 * SharedPreferences does not hold a strong reference to registered listeners, so the caller
	 * has to keep one.
	 */
	public void registerOnSharedPreferenceChangeListener(
			SharedPreferences.OnSharedPreferenceChangeListener listener) {
		sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
	}

	public void unregisterOnSharedPreferenceChangeListener(
			SharedPreferences.OnSharedPreferenceChangeListener listener) {
		sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
	}
}
