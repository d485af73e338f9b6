/*
 * Builds an android.resource Uri from the package name, "raw" and a raw resource name given
 * without its file extension.
 */
package com.welbebex.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public class StreamUtils {

	/** res/raw下名为name的资源的Uri，供MediaPlayer播放 **/
	public static Uri getUriFromRaw(Context context, String name) {
		return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
				+ context.getPackageName() + "/raw/" + name);
	}
}
