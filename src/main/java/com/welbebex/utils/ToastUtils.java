/*
 * Passes the text unchanged to TipUtils.showToast.
 */
package com.welbebex.utils;

import android.content.Context;

public class ToastUtils {

	public static void showToast(Context context, String text) {
		TipUtils.showToast(context, text);
	}
}
