package com.zt.mobile.travelwisdom.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.zt.mobile.travelwisdom.ShareApplication;

/**
 * Static UI helpers: toasts posted through a shared Handler, one tracked progress dialog, a plain
 * alert, and dp/px conversion.
 */
public class MyUtils {
	/**
	 * Must be assigned before showToast is called, or posting throws NullPointerException.
	 */
	public static Handler handler;
	public static ProgressDialog mypDialog;

	public static void showToast(String msg) {
		handler.post(new ToastRunnable(msg));
	}

	public static void showToast(int resId) {
		showToast(ShareApplication.instance.getString(resId));
	}

	public static void showProcessDialog(Context context, String msg) {
		// The previous dialog is dismissed first, so at most one progress dialog tracked here is
		// showing.
		dismissProcessDialog();
		mypDialog = new ProgressDialog(context);
		mypDialog.setMessage(msg);
		mypDialog.show();
	}

	public static void dismissProcessDialog() {
		if (mypDialog != null) {
			mypDialog.dismiss();
		}
	}

	public static void showDialog(Context context, String msg, String title) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton("确定", null).show();
	}

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the int cast rounds positive results to the nearest integer. For
		// example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int px2dip(Context context, float px) {
		// Same rounding in reverse: 5 px at density 1.5 gives 3.33 + 0.5, which truncates to 3.
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
