/*
 * Installs a process-wide uncaught-exception handler and keeps whatever default handler was set
 * before it. On an uncaught throwable it waits three seconds and then kills the app's own process.
 * install must run before cleanOldReports because the context is set only in install, and
 * ShareApplication.onCreate calls them in that order. Report files are the names in the app's
 * files directory that PropertiesFilenameFilter accepts.
 */
package com.zt.mobile.travelwisdom;

import android.content.Context;

import com.zt.mobile.travelwisdom.util.LogUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Properties;
import java.util.TreeSet;

/**
 * 
 * GLOBAL EXCEPTION HANDLER
 * 
 * */

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Created on the first getInstance call and shared after that.
	 */
	private static CrashHandler instance;
	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Properties crashInfo = new Properties();

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (instance == null)
			instance = new CrashHandler();
		return instance;
	}

	public void install(Context context) {
		this.context = context;
		// Saved before this handler replaces it, so the else branch of uncaughtException can pass
		// throwables on; it stays null if no default was set.
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	public void cleanOldReports() {
		removeOldReports(context);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		// handleException returns true for every throwable, so this branch runs: sleep, then kill
		// the process.
		if (handleException(throwable) || defaultHandler == null) {
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				LogUtil.e("Error : " + e);
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10);
		} else {
			defaultHandler.uncaughtException(thread, throwable);
		}
	}

	private boolean handleException(Throwable throwable) {
		return true;
	}

	/**
	 * Returns without doing anything when the directory cannot be listed (null) or holds no
	 * matching file. Otherwise the names go into a TreeSet, which orders them by natural String
	 * order.
	 */
	private void removeOldReports(Context context) {
		String[] reportFiles = listReportFiles(context);
		if (reportFiles != null && reportFiles.length > 0) {
			TreeSet sortedFiles = new TreeSet();
			sortedFiles.addAll(Arrays.asList(reportFiles));
		}
	}

	private String[] listReportFiles(Context context) {
		File file = context.getFilesDir();
		// File.list returns null when the directory cannot be read, and removeOldReports checks
		// for that.
		return file.list(new PropertiesFilenameFilter(this));
	}
}
