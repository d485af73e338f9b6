/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (a share service that cannot be had here):
 * only the list of platforms the share page offers.
 */
package cn.sharesdk.framework;

public class ShareSDK {
	private static final String[] NAMES = {"SinaWeibo", "Wechat", "WechatMoments", "QQ"};

	/**
	 * Always these four platforms, unlike ShareSDK, which lists the platforms it is configured
	 * with.
	 */
	public static Platform[] getPlatformList() {
		Platform[] list = new Platform[NAMES.length];
		for (int i = 0; i < NAMES.length; i++) {
			list[i] = new Platform(NAMES[i]);
		}
		return list;
	}
}
