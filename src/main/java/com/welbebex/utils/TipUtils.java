/*
 * Shows a short Toast with the given text.
 */
package com.welbebex.utils;

import android.content.Context;
import android.widget.Toast;

public class TipUtils {

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
