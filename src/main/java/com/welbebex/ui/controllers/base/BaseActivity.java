/*
 * Base activity that applies the saved colour theme and language to each screen before the
 * subclass inflates its layout. During creation it also registers the screen with AppManager and
 * BaseApplication. onDestroy removes the screen from AppManager and calls writeUUID01(false), and
 * onResume and onPause forward to JPush. It also offers helpers to start activities by class, to
 * restart the app in a new language, and to show Bluetooth connection tips.
 */
package com.welbebex.ui.controllers.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.welbebex.R;
import com.welbebex.ui.controllers.MainActivity;
import com.welbebex.utils.PreferenceUtils;

import java.util.Locale;

/** AppCompatActivity基类 **/
public class BaseActivity extends AppCompatActivity {

	/**
	 * Both fields stay null until onCreate runs; currentTheme also stays null for activities that
	 * implement IUnChangeTheme.
	 */
	public PreferenceUtils preference;
	public Theme currentTheme;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Preferences must exist before onPreCreate and initLang run, because both of them read
		// from it.
		preference = new PreferenceUtils(this);
		// The theme is set after super.onCreate but before a subclass calls setContentView, which
		// is how WisdomActivity orders its calls, so the inflated layout picks up the theme.
		onPreCreate();

		//用Activity管理类来管理所有的Activity
		AppManager.getAppManager().addActivity(this);
		// The language is applied before the subclass inflates its layout, so string resources
		// resolve in the chosen locale.
		initLang();

		((BaseApplication) getApplication()).addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getAppManager().finishActivity(this);

		((BaseApplication) getApplication()).writeUUID01(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This pairs with the JPushInterface.onPause call below, so JPush sees each resume and
		// pause of the screen.
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	protected void onPreCreate() {
		//设置主题色
		if (!(this instanceof IUnChangeTheme)) {
			// Color2 is used when no theme is saved; a stored name that is not a Theme constant
			// makes valueOf throw.
			String theme = preference.getString("app_theme_string_name", Theme.Color2.name());
			currentTheme = Theme.valueOf(theme);
			switch (currentTheme) {
				case Color1:
					setTheme(R.style.Color1Theme);
					break;
				case Color2:
					setTheme(R.style.Color2Theme);
					break;
				case Color3:
					setTheme(R.style.Color3Theme);
					break;
				case Color4:
					setTheme(R.style.Color4Theme);
					break;
				case Color5:
					setTheme(R.style.Color5Theme);
					break;
				case Color6:
					setTheme(R.style.Color6Theme);
					break;
				default:
					setTheme(R.style.Color1Theme);
					break;
			}
		}
	}

	protected void initLang() {
		Resources resources = getResources();//获得res资源对象
		Configuration config = resources.getConfiguration();//获得设置对象
		DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
		Locale systemLocale = Locale.getDefault();

		// The index maps as follows: 0 gives Locale.CHINA, 1 gives ENGLISH and 2 gives TAIWAN, and
		// any other value, such as 5, falls back to CHINA.
		int lang = preference.getInt("setting_int_language", 0);
		Locale locale;
		if (lang == 0) {
			locale = Locale.CHINA;
		} else if (lang == 1) {
			locale = Locale.ENGLISH;
		} else if (lang == 2) {
			locale = Locale.TAIWAN;
		} else {
			locale = Locale.CHINA;
		}

		config.locale = locale;
		// This rewrites the shared Resources configuration, so later string lookups in this
		// process use the new locale.
		resources.updateConfiguration(config, dm);
	}

	protected void switchLang() {
		// All tracked activities are cleared first, so the new MainActivity and the screens after
		// it run initLang again with the new setting.
		AppManager.getAppManager().clearApp();
		startActivity(MainActivity.class);
	}

	public void startActivity(Class<? extends BaseActivity> cls) {
		startActivity(new Intent(this, cls));
	}

	public BaseApplication getBaseApplication() {
		return ((BaseApplication) getApplication());
	}

	/** 蓝牙链接显示状态提示 **/
	public void setBluetoothStateTip(final TextView tipTextView, int state){
		// The tip is always shown first; only the success and 004 states hide it again after 2000
		// ms, and an unknown state shows the view with its previous text.
		tipTextView.setVisibility(View.VISIBLE);
		switch (state) {
			case BaseApplication.BLUETOOTH_NOT_FOUND:tipTextView.setText(getString(R.string.bluetooth_not_found)); break;
			case BaseApplication.BLUETOOTH_CONNECT_ING:tipTextView.setText(getString(R.string.bluetooth_connect_ing)); break;
			case BaseApplication.BLUETOOTH_CONNECT_SUCCESS:
				tipTextView.setText(getString(R.string.bluetooth_connect_success));
				//2秒后隐藏提示
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						tipTextView.setVisibility(View.GONE);
					}
				}, 2000);
				break;
			case BaseApplication.BLUETOOTH_CONNECT_004:
				tipTextView.setText(getString(R.string.bluetooth_connect_004));
				//2秒后隐藏提示
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						tipTextView.setVisibility(View.GONE);
					}
				}, 2000);
				break;
			case BaseApplication.BLUETOOTH_CONNECT_FAIL:tipTextView.setText(getString(R.string.bluetooth_connect_fail)); break;
		}
	}
}
