/*
 * Static helpers that start activities, dial phone numbers, check connectivity and show a dialog
 * offering the wireless settings screen. Every method except getDefaultCity works through the
 * Context passed in; getDefaultCity reads stored location strings through PerfHelper. Intents
 * built here carry only String extras, copied from a map the caller supplies.
 */
package com.zt.mobile.travelwisdom.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.zt.mobile.travelwisdom.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class Common {

	/**
	 * The stored city is used only when the stored province contains 云南; any other province falls
	 * back to 昆明.
	 */
	public static String getDefaultCity(){
		if(PerfHelper.getStringData("loc_province").indexOf("云南")>-1){
			return PerfHelper.getStringData("loc_city");
		}else{
			return "昆明";
		}
	}
	
	/**
	 * Full-width commas are normalised first so that both separators split, and duplicates are
	 * dropped in first-seen order. For example, "123，456,123" becomes 123 and 456 and opens a
	 * chooser, while a single unique number opens the dialer directly.
	 */
	public static void call(final Context context, String numbers) {
		numbers = numbers.replace("，", ",");
		String number[] = numbers.split(",");
		List<String> list = new ArrayList<String>();
		for (String num : number) {
			if (!list.contains(num)) {
				list.add(num);
			}
		}
		if (list.size() == 1) {
			Uri uri = Uri.parse("tel:" + list.get(0));
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			// NEW_TASK lets a non-Activity context, such as the application, start the dialer.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else if (list.size() > 1) {
			final String items[] = (String[]) list.toArray(new String[] {});
			new AlertDialog.Builder(context).setTitle("请选择您要拨打的电话").setItems(items, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Uri uri = Uri.parse("tel:" + items[which]);
							Intent intent = new Intent(Intent.ACTION_DIAL, uri);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}
					}).show();
		}

	}

	public static void callIntent(Context context, HashMap<String, String> data, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		if (data != null) {
			Iterator<String> it = data.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				intent.putExtra(key, data.get(key));
			}
		}

		context.startActivity(intent);
	}

	public static void callClearIntent(Context context, HashMap<String, String> data, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		// CLEAR_TOP finishes every activity above an existing instance of cls in the task before
		// it comes to the front.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (data != null) {
			Iterator<String> it = data.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				intent.putExtra(key, data.get(key));
			}
		}
		context.startActivity(intent);
	}

	/**
	 * True as soon as any network reports CONNECTED; a missing ConnectivityManager or network list
	 * gives false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean net = false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
		} else {
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						net = true;
						break;
					}
				}
			}
		}
		return net;
	}

	/**
	 * Returns -1 when there is no active network or for types other than mobile and Wi-Fi, and 1
	 * for Wi-Fi. For mobile it returns 3 when the extra info equals cmnet ignoring case, otherwise
	 * 2.
	 */
	public static int getAPNType(Context context) {
		int netType = -1;

		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

		if (networkInfo == null) {
			return netType;
		}

		int nType = networkInfo.getType();

		if (nType == ConnectivityManager.TYPE_MOBILE) {

			if ("cmnet".equalsIgnoreCase(networkInfo.getExtraInfo())) {
				netType = 3;
			} else {
				netType = 2;
			}
		} else if (nType == ConnectivityManager.TYPE_WIFI) {
			netType = 1;
		}
		return netType;
	}

	public static void showConnectionNADialog(final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示");
		builder.setIcon(R.drawable.na);
		builder.setMessage("未检查到可用的网络连接，您是否需要打开设置界面？");

		builder.setPositiveButton("设置网络", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				Intent intent = new Intent(
						android.provider.Settings.ACTION_WIRELESS_SETTINGS);
				context.startActivity(intent);
				dialog.dismiss();
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// Not cancelable, so the back key does not dismiss it; the user must pick one of the two
		// buttons.
		builder.setCancelable(false);
		builder.create().show();
	}
}
