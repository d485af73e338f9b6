/*
 * Runs a camera preview and takes still pictures from either the on-screen shutter or a photo
 * signal the application relays from the umbrella. The camera opens in onResume and is released in
 * onPause, along with registering and clearing the application's photo listener. The preview
 * starts only once both the camera and the surface exist, which can happen in either order, so
 * both openCamera and surfaceCreated try to start it. A picture is written to a JPEG named by time
 * and its path is sent to PreviewActivity; a failed save shows a message and restarts the preview.
 */
package com.welbebex.ui.controllers.camera;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.welbebex.R;
import com.welbebex.biz.Constants;
import com.welbebex.ui.controllers.PreviewActivity;
import com.welbebex.ui.controllers.base.BaseActivity;
import com.welbebex.ui.controllers.base.BaseApplication;
import com.welbebex.utils.PreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 自拍相机：SurfaceView上的相机预览，屏幕上的快门或伞柄按键（蓝牙拍照帧）拍照。
 * The picture is saved as a JPEG under Constants.FILE_IMAGES_DIR and opened in PreviewActivity.
 * The camera and the umbrella's button belong to this screen only while it is in front.
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {

	/**
	 * Set once in onCreate. The surface behind it comes and goes with surfaceCreated and
	 * surfaceDestroyed.
	 */
	private SurfaceHolder surfaceHolder;
	/**
	 * Records whether the surface exists, so startPreview can wait for it.
	 */
	private boolean isSurfaceReady = false;
	private Camera camera;
	// takePicture may not be called again before the picture arrives.
	private boolean isTaking = false;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.camera_surfaceview);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);

		findViewById(R.id.camera_shutter_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				takePhoto();
			}
		});
		findViewById(R.id.back_ibt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		openCamera();
		// 伞柄按键拍照
		getBaseApplication().setOnBluetoothPhotoListenner(photoListenner);
	}

	@Override
	protected void onPause() {
		// The listener is cleared before the camera is released, so a relayed button press no
		// longer reaches this screen once it leaves the front.
		getBaseApplication().setOnBluetoothPhotoListenner(null);
		releaseCamera();
		super.onPause();
	}

	private BaseApplication.OnBluetoothPhotoListenner photoListenner = new BaseApplication.OnBluetoothPhotoListenner() {
		@Override
		public void photo(boolean isTakePhoto) {
			// The setting screen's switch (on by default) decides whether the button takes pictures.
			if (isTakePhoto && preference.getBoolean(PreferenceUtils.SETTING_BOOLEAN_PHOTO, true)) {
				takePhoto();
			}
		}
	};

	private void openCamera() {
		try {
			// Camera.open with no argument opens the first back-facing camera and returns null
			// when there is none. Both failure paths leave camera null.
			camera = Camera.open();
		} catch (RuntimeException e) {
			// The camera is in use by another app or not allowed.
			e.printStackTrace();
			camera = null;
		}
		if (camera != null) {
			// The back camera's sensor lies landscape; the screen is held upright.
			camera.setDisplayOrientation(90);
			Camera.Parameters parameters = camera.getParameters();
			// setRotation turns the saved JPEG, while setDisplayOrientation only turns the
			// preview, so both are needed for an upright photo.
			parameters.setRotation(90);
			camera.setParameters(parameters);
			// If the surface is not ready yet this does nothing, and surfaceCreated starts the
			// preview later.
			startPreview();
		}
	}

	private void startPreview() {
		if (camera != null && isSurfaceReady) {
			try {
				camera.setPreviewDisplay(surfaceHolder);
				camera.startPreview();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void releaseCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		// Reset here because a picture pending at release may never arrive, and the flag would
		// then block every later shot.
		isTaking = false;
	}

	private void takePhoto() {
		if (camera == null) {
			Toast.makeText(getApplicationContext(), R.string.camera_fail, Toast.LENGTH_SHORT).show();
			return;
		}
		// A second tap or button press while a capture is in progress is ignored.
		if (!isTaking) {
			isTaking = true;
			camera.takePicture(null, null, jpegCallback);
		}
	}

	private Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			// Cleared first so the next shot is allowed even if saving fails.
			isTaking = false;
			String path = savePhoto(data);
			if (path == null) {
				Toast.makeText(getApplicationContext(), R.string.camera_fail, Toast.LENGTH_SHORT).show();
				// The preview is stopped after takePicture, so it is started again to let the user
				// retry on this screen.
				startPreview();
				return;
			}
			Intent intent = new Intent(CameraActivity.this, PreviewActivity.class);
			intent.putExtra(PreviewActivity.INTENT_STRING_IMGURL, path);
			// On success the preview stays stopped. Leaving for PreviewActivity runs onPause,
			// which releases the camera, and onResume reopens it when the user comes back.
			startActivity(intent);
		}
	};

	/** 保存照片，返回文件路径；写不成时返回null **/
	private String savePhoto(byte[] data) {
		File dir = new File(Constants.FILE_IMAGES_DIR);
		if (!dir.exists()) {
			// If the folder still cannot be made, the FileOutputStream below throws and the method
			// returns null.
			dir.mkdirs();
		}
		// The name is the time taken, so names sort as the pictures were taken.
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				// The stream is closed even when write throws, and an exception from close also
				// ends in null.
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return file.getAbsolutePath();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		isSurfaceReady = true;
		// Covers the case where the camera opened before the surface existed.
		startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Without a surface the preview is stopped, but the camera itself stays open until
		// onPause.
		isSurfaceReady = false;
		if (camera != null) {
			camera.stopPreview();
		}
	}
}
