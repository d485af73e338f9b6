/*
 * Gathers shared constants: a charset name, endpoint URLs built by appending paths to one DOMAIN
 * base, external-storage directories, a debug switch and Bluetooth scan settings.
 */
package com.welbebex.biz;

import android.os.Environment;

public class Constants {
	public static final String CHARSET = "UTF-8";

	/** URL路劲 **/
	public static final String DOMAIN = "http://api.example";

	/**
	 * Every endpoint is DOMAIN followed by a path, so changing DOMAIN moves all of them at once;
	 * the tip detail URL ends in a TId query key and needs an id appended.
	 */
	public static final String FEEDBACK_URL = DOMAIN + "/index.php/home/Tip/addfed";

	public static final String ABOUT_URL = DOMAIN + "/index.php/home/Tip/getabout";

	public static final String UPDATE_URL = DOMAIN + "/index.php/home/Tip/android";
	/** 广告页的URL **/
	public static final String AD_URL = DOMAIN + "/index.php/home/Tip/getindexad";
	/** 天气的URL **/
	public static final String WEATHER_URL = DOMAIN + "/index.php/home/Tip/weather";

	/** 养老tip **/
	public static final String CARE_TIP_URL = DOMAIN + "/index.php/home/Tip/index";
	/** 养老获取所有tip类型 **/
	public static final String CARE_ALLTYPE_URL = DOMAIN + "/index.php/home/Tip/getalltype";
	/** 养老根据类型id,获取对应的tip列表 **/
	public static final String CARE_CARELIST_URL = DOMAIN + "/index.php/home/Tip/getlist";
	/** 养老tip根据id得到对应tip详情 **/
	public static final String CARE_DETAIL_URL = DOMAIN + "/index.php/home/Tip/getid?TId=";

	/** 文件根目录 **/
	public static final String FILE_ROOT_DIR = Environment.getExternalStorageDirectory().getPath() + "/suncity";

	/**
	 * The storage paths ask Environment for the external storage directory when the class is
	 * initialized, so their values are fixed from that point; images go under that root as
	 * /suncity/images.
	 */
	public static final String FILE_IMAGES_DIR = FILE_ROOT_DIR + "/images";
	/**
	 * 调试开关
	 */
	public static final boolean DEBUG = false;
	/**
	 * 搜索蓝牙的时间
	 */
	public static final int SCAN_PERIOD = 30 * 1000; // 搜索蓝牙时间
	/**
	 * 蓝牙名称的首字符
	 */
	public static final String BLUETOOTH_NAME_START = "smart";
	/**
	 * 蓝牙名称的末尾字符
	 */
	public static final String BLUETOOTH_NAME_END = "umbrella";
}
