/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.Platform (a share service that cannot be had here):
 * only the members the app's onekeyshare code calls. share() does not reach a network; it reads the
 * image it would upload, logs what it would post and reports the result to the platform's listener.
 */
package cn.sharesdk.framework;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class Platform {
	public static final int ACTION_SHARE = 9;

	private final String name;
	private boolean ssoDisabled;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void SSOSetting(boolean disable) {
		ssoDisabled = disable;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Runs synchronously and calls the listener on the caller's thread before returning, whereas
	 * ShareSDK's share works in the background and calls back later.
	 */
	public void share(ShareParams params) {
		HashMap<String, Object> res = new HashMap<String, Object>(params.map);
		String imagePath = params.getImagePath();
		if (imagePath != null) {
			try {
				res.put("imageSize", readLength(new File(imagePath)));
			} catch (IOException e) {
				if (listener != null) {
					listener.onError(this, ACTION_SHARE, e);
				}
				return;
			}
		}
		Log.i("ShareSDK", name + (ssoDisabled ? " (web auth)" : " (sso)") + " share " + res);
		if (listener != null) {
			listener.onComplete(this, ACTION_SHARE, res);
		}
	}

	private static long readLength(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			long n = 0;
			byte[] buf = new byte[8192];
			for (int r; (r = in.read(buf)) > 0; ) {
				n += r;
			}
			return n;
		} finally {
			in.close();
		}
	}

	/** The content handed to share(). */
	public static class ShareParams {
		final HashMap<String, Object> map;

		public ShareParams(HashMap<String, Object> map) {
			this.map = new HashMap<String, Object>(map);
		}

		public String getImagePath() {
			return (String) map.get("imagePath");
		}
	}
}
