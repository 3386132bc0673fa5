/*
 * Checks a remote version list for a newer build and offers the user an update. startCheck starts
 * UpdateCheckThread, which calls checkForUpdate off the UI thread because that call reads from the
 * network. When it finds a newer build, checkForUpdate fills versionName, apkName, description and
 * baseUrl. The thread then sends what 1 (newer build) or 0 (none or failure) to handler, an
 * UpdateHandler, which either shows a toast or calls showUpdateDialog. showUpdateDialog reads the
 * fields that checkForUpdate set, so it only has data after a check that returned true.
 */
package com.zt.mobile.travelwisdom;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import com.zt.mobile.travelwisdom.util.HttpHelper;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 应用程序更新工具包
 */
public class AppUpdater
{
	/**
	 * Used for package lookups and as the owner of the update dialog.
	 */
	Context context;
	/* 保存解析的更新信息 */
	private String versionName = "";
	private String description = "";
	private String baseUrl = "";
	private String apkName = "";
	/**
	 * When true, UpdateHandler skips the "already latest" toast for the no-update result.
	 */
	Boolean forced;

	/**
	 * 构造函数
	 */
	public AppUpdater(Context context, Boolean forced)
	{
		this.context = context;
		this.forced = forced;
	}

	/**
	 * Built with the no-argument Handler constructor while this object is constructed, so messages
	 * are handled on the creating thread; that thread needs a Looper, as the main thread has.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new UpdateHandler(this);

	/**
	 * 检测软件更新
	 */
	final boolean checkForUpdate()
	{
		// Any network, JSON or number-format exception ends in false, the same result as "no
		// update".
		try
		{
			String result = HttpHelper.getContentByGet("http://www.transit-portal.example:9001/service/ver.json");
			JSONArray json = new JSONArray(result);
			// Only the first element of the array is read.
			if (json.length() > 0)
			{
				JSONObject j = json.getJSONObject(0);
				// 是否需要更新
				boolean updata = false;
				// verCode arrives as a string. Example: server "12" against installed 11 means
				// update; 11 against 11 means none. If getVersionCode failed it returned -1, so
				// any non-negative server code counts as newer.
				int verCode = Integer.parseInt(j.getString("verCode"));
				if (verCode > getVersionCode()) updata = true;
				if (updata)
				{
					versionName = j.getString("verName");
					apkName = j.getString("apkname");
					if (j.has("desc")) description = j.getString("desc");
					// Later joined with apkName in showUpdateDialog to form the package URL.
					baseUrl = "http://www.transit-portal.example:9001/service/";
					return true;
				}
			}
		}
		catch (Exception e)
		{}
		return false;
	}

	/**
	 * 开启更新检测线程
	 */
	public void startCheck()
	{
		new UpdateCheckThread(this).start(); // 开启一个新的线程进行更新检测
	}

	/**
	 * 获取软件版本号
	 */
	public int getVersionCode()
	{
		// Stays -1 when the package lookup throws.
		int versionCode = -1;
		try
		{
			// 包管理器 // 包名
			versionCode = this.context.getPackageManager().getPackageInfo(ShareApplication.instance.getPackageName(), 0).versionCode; // 版本号
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Log.e("", e.getMessage());
		}
		return versionCode;
	}

	/**
	 * 获取软件版本名称
	 */
	public String getVersionName()
	{
		String versionName = "";
		try
		{
			versionName = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName; // 版本名称
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Log.e("", e.getMessage());
		}
		return versionName;
	}

	/**
	 * 显示更新对话框
	 */
	public void showUpdateDialog()
	{
		// 隐藏进度对话框
		MyUtils.dismissProcessDialog();
		// The message lists the installed version name, the new version name and an optional
		// description, then a yes/no question.
		StringBuffer sb = new StringBuffer();
		sb.append("当前版本:");
		sb.append(getVersionName()); // 得到当前版本名称
		sb.append("\n发现新版本:");
		sb.append(versionName);
		// The new version name and full package URL (baseUrl + apkName) are saved to preferences
		// before the dialog opens.
		PerfHelper.setInfo("p_ver_new", versionName);
		PerfHelper.setInfo("p_ver_url", baseUrl + apkName);
		// The description line is added only when the server sent a non-empty "desc".
		if (!"".equals(description)) sb.append("\n更新说明:" + description);
		sb.append("\n是否更新?");
		Dialog dialog = new AlertDialog.Builder(context).setTitle("软件更新").setMessage(sb.toString())// 设置内容
				.setPositiveButton("更新", new UpdateConfirmListener(this))// 设置确定按钮
				.setNegativeButton("暂不更新", new UpdateCancelListener(this)).create();// 创建
		// 显示对话框
		dialog.show();
		if (ShareApplication.debug) Log.d("", "显示对话框完成");
	}
}
