/*
 * Lists the saved JPEG photos once when the screen is created, sorts them newest first, and pages
 * through them with one ImageFragment per path. The path list supplies both the page count and
 * each page's argument, so it is filled before the adapter is set. With no photos the pager is
 * hidden and an empty-state text shows instead. Photos taken while this screen is open are not
 * picked up until it is created again.
 */
package com.welbebex.ui.controllers.camera;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.welbebex.R;
import com.welbebex.biz.Constants;
import com.welbebex.ui.controllers.ImageFragment;
import com.welbebex.ui.controllers.base.BaseActivity;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 相册：the photos the camera saved under Constants.FILE_IMAGES_DIR, newest first, one
 * ImageFragment a page. A short text stands in for the pager when there are none.
 */
public class AlbumActivity extends BaseActivity {

	/**
	 * Replaced once in onCreate, before the adapter reads it.
	 */
	private List<String> photoPaths = new ArrayList<String>();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);

		findViewById(R.id.back_ibt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		photoPaths = listPhotos();
		ViewPager viewPager = (ViewPager) findViewById(R.id.album_viewpager);
		TextView emptyTextView = (TextView) findViewById(R.id.album_empty_tv);
		if (photoPaths.isEmpty()) {
			viewPager.setVisibility(View.GONE);
			emptyTextView.setVisibility(View.VISIBLE);
		} else {
			viewPager.setVisibility(View.VISIBLE);
			emptyTextView.setVisibility(View.GONE);
		}
		// The adapter is attached even when the list is empty; with zero photos it has no pages.
		viewPager.setAdapter(new AlbumAdapter(getSupportFragmentManager()));
	}

	/** 相册目录里的jpg，最新的在前 **/
	private List<String> listPhotos() {
		List<String> paths = new ArrayList<String>();
		File[] files = new File(Constants.FILE_IMAGES_DIR).listFiles(new FileFilter() {
			@Override
			public boolean accept(File file) {
				// The extension check ignores case, so .JPG files count too. Folders and other
				// files are skipped.
				return file.isFile() && file.getName().toLowerCase().endsWith(".jpg");
			}
		});
		// listFiles gives null when the folder does not exist yet (nothing taken).
		if (files == null) {
			return paths;
		}
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File f1, File f2) {
				// The arguments are swapped so later times come first: a file modified at 2000
				// sorts before one modified at 1000.
				int c = Long.compare(f2.lastModified(), f1.lastModified());
				// The camera names a photo by the time taken, so the name orders photos of the same second.
				return c != 0 ? c : f2.getName().compareTo(f1.getName());
			}
		});
		for (File file : files) {
			paths.add(file.getAbsolutePath());
		}
		return paths;
	}

	private class AlbumAdapter extends FragmentStatePagerAdapter {

		public AlbumAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// A new fragment is made for each position. FragmentStatePagerAdapter may drop and
			// recreate it, so the path travels in its arguments.
			ImageFragment fragment = new ImageFragment();
			Bundle bundle = new Bundle();
			bundle.putString(ImageFragment.BUNDLE_STRING_URL, photoPaths.get(position));
			fragment.setArguments(bundle);
			return fragment;
		}

		@Override
		public int getCount() {
			return photoPaths.size();
		}
	}
}
