/*
 * Accepts file names ending in ".properties", which CrashHandler uses to list its report files in
 * the app files directory.
 */
package com.zt.mobile.travelwisdom;

import java.io.File;
import java.io.FilenameFilter;

class PropertiesFilenameFilter implements FilenameFilter {
	final CrashHandler crashHandler;

	PropertiesFilenameFilter(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}

	@Override
	public boolean accept(File file, String name) {
		return name.endsWith(".properties");
	}
}
