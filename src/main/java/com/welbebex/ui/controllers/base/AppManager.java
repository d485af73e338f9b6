/*
 * Keeps one process-wide stack of Activities, in the order they were added, so any code can find
 * the last one or finish them all. The single instance is created on first request. An entry
 * leaves only through finishActivity.
 */
package com.welbebex.ui.controllers.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/** Activity栈管理：BaseActivity创建时入栈，销毁时出栈 **/
public class AppManager {
	private static AppManager instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	private AppManager() {
	}

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/** 当前（最后入栈）的Activity，栈空时为null **/
	public Activity currentActivity() {
		// This is the last one added, which is not necessarily the one on screen.
		return activityStack.isEmpty() ? null : activityStack.lastElement();
	}

	/** 出栈并结束该Activity **/
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			// An Activity that is already finishing is not finished again, but it is still removed
			// from the stack.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/** 结束所有Activity **/
	public void clearApp() {
		// The loop iterates over a copy so that finishActivity can remove entries from the stack
		// without breaking it.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			finishActivity(activity);
		}
	}

	/** 退出应用：结束所有Activity，进程由系统回收 **/
	public void AppExit(Context context) {
		clearApp();
	}
}
