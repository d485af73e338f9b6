/*
 * Base for dialogs without a title bar that are tied to the Activity passed in, which becomes the
 * owner returned by getOwnerActivity.
 */
package com.welbebex.ui.controllers.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

/** 依附于Activity、无标题栏的Dialog基类 **/
public class BaseDialog extends Dialog {

	public BaseDialog(Activity activity) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setOwnerActivity(activity);
	}
}
