/*
 * Thin Glide helpers that load a URL or resource into an ImageView. It also saves a screenshot of
 * an activity to its cache directory.
 */
package com.welbebex.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;

/** 图片加载（Glide） **/
public class ImageUtils {

	public static void loadImage(ImageView imageView, String url, Context context) {
		// Glide.with ties the request to the context's lifecycle when that context is an activity.
		Glide.with(context).load(url).into(imageView);
	}

	public static void loadImageRes(ImageView imageView, int resId, Context context) {
		Glide.with(context).load(resId).into(imageView);
	}

	/** 原图加载，不做裁剪，结果交给listener **/
	public static void loadImageNormal(ImageView imageView, String url,
			RequestListener<String, GlideDrawable> listener, Context context) {
		Glide.with(context).load(url).dontTransform().listener(listener).into(imageView);
	}

	/** 截取当前界面，存为缓存目录里的PNG，返回路径；写不成时返回null **/
	public static String shotScreen(android.app.Activity activity) {
		android.view.View view = activity.getWindow().getDecorView();
		// ARGB_8888 takes 4 bytes a pixel, so a 1080x1920 window needs 8,294,400 bytes. The decor
		// view must already be laid out, since a zero width or height makes createBitmap throw.
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				android.graphics.Bitmap.Config.ARGB_8888);
		view.draw(new android.graphics.Canvas(bitmap));
		// The file name is always the same, so each shot replaces the last one.
		java.io.File file = new java.io.File(activity.getCacheDir(), "share_screen.png");
		try {
			java.io.FileOutputStream out = new java.io.FileOutputStream(file);
			try {
				// PNG is lossless, so the quality 100 has no effect.
				bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (java.io.IOException e) {
			return null;
		} finally {
			// The bitmap is recycled on both paths, after compress has finished with it.
			bitmap.recycle();
		}
		return file.getAbsolutePath();
	}
}
