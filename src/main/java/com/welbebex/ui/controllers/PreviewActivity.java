/*
 * Full-screen image preview. onCreate reads an image URL from the launching intent and loads it
 * into the bound image view through ImageUtils, passing requestListener, which makes the image
 * zoomable once it is ready. The back button closes the screen and the album button opens
 * AlbumActivity.
 */
package com.welbebex.ui.controllers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welbebex.R;
import com.welbebex.ui.controllers.base.BaseActivity;
import com.welbebex.ui.controllers.camera.AlbumActivity;
import com.welbebex.utils.ImageUtils;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PreviewActivity extends BaseActivity {

	/**
	 * Extra key that onCreate reads to get the URL to show.
	 */
	public static final String INTENT_STRING_IMGURL = "intent_string_imgurl";
	@BindView(R.id.preview_imageview)
	ImageView previewImageView;

	private String imgUrl;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview);
		ButterKnife.bind(this);

		imgUrl = getIntent().getStringExtra(INTENT_STRING_IMGURL);

		ImageUtils.loadImageNormal(previewImageView, imgUrl, requestListener, getApplicationContext());
	}

	@OnClick(R.id.back_ibt)
	void back() {
		finish();
	}

	@OnClick(R.id.preview_album_textview)
	void album() {
		startActivity(AlbumActivity.class);
	}

	/**
	 * Both callbacks return false, so Glide still applies its normal handling of the failure or of
	 * the loaded image to the view.
	 */
	RequestListener requestListener = new RequestListener<String, GlideDrawable>() {
		@Override
		public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
			return false;
		}

		@Override
		public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
			new PhotoViewAttacher(previewImageView); // 让图片具备缩放功能
			return false;
		}
	};

}
