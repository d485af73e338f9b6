/*
 * Lets subclasses build their view by overriding onCreateView(Bundle) and calling setContentView
 * with a layout id, as an Activity would. The framework's onCreateView stores the inflater and
 * container, creates the preference helper, runs the subclass hook, and returns whatever view was
 * set, or null if none was.
 */
package com.welbebex.ui.controllers.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbebex.utils.PreferenceUtils;

/** Fragment基类：子类在onCreateView(Bundle)中调用setContentView **/
public class BaseFragment extends Fragment {
	protected PreferenceUtils sharedPrefUtil;
	private LayoutInflater inflater;
	private ViewGroup container;
	private View contentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		this.container = container;
		sharedPrefUtil = new PreferenceUtils(getActivity());
		onCreateView(savedInstanceState);
		return contentView;
	}

	protected void onCreateView(Bundle savedInstanceState) {
	}

	public void setContentView(int layoutResID) {
		// Works only during the hook, because the inflater is stored just before it runs.
		// attachToRoot is false because the framework adds the returned view itself.
		contentView = inflater.inflate(layoutResID, container, false);
	}

	public View getContentView() {
		return contentView;
	}
}
