/*
 * Gives the installed version code through ResUtils, 0 when it cannot be read.
 */
package com.welbebex.utils;

import android.content.Context;

public class ApkUtils {

	public static int getVersionCode(Context context) {
		return ResUtils.getVersionCode(context);
	}
}
