/*
 * Small lookups on the package manager, the current theme and the display metrics.
 */
package com.welbebex.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.TypedValue;

public class ResUtils {

	/** 当前安装的版本号，读取失败时为0 **/
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/** 当前主题中attr所指向的资源id，未设置时为0 **/
	public static int getThemeResourceId(Context context, int attr) {
		TypedValue typedValue = new TypedValue();
		// resolveRefs true follows references through to the final resource.
		context.getTheme().resolveAttribute(attr, typedValue, true);
		return typedValue.resourceId;
	}

	public static int spToPx(Context context, float sp) {
		// Scales by density and the user's font size, and the int cast truncates: 14 sp at density
		// 2 and font scale 1.15 gives 32.2, so 32.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				context.getResources().getDisplayMetrics());
	}

	public static int dpToPx(Context context, float dp) {
		// Scales by density only: 10 dp at density 2.75 gives 27.5, which is cast down to 27.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}
}
