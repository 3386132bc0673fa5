/*
 * Builds the identifying headers attached to each request by HttpHelper's POST calls. setHeads
 * reads device number, program version, operator and city from PerfHelper and signs device number
 * plus current time with an MD5 hash in uppercase hex. It then picks a connection-type label from
 * the system ConnectivityManager. One lazily created instance is shared through getInstance.
 */
package com.zt.mobile.travelwisdom.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import com.zt.mobile.travelwisdom.ShareApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.client.methods.HttpRequestBase;

public class NetWorkManage {

	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	private static final String CLIENT_TYPE = "android";// 请求平台
	private static NetWorkManage instance;

	private NetWorkManage() {

	}

	/**
	 * Writes each byte as two uppercase hex digits with no separators; a 16-byte MD5 digest
	 * becomes 32 characters.
	 */
	public static String bytesToStringNoSpace(byte[] bytes) {
		return bytesToStringNoSpace(bytes, bytes.length);
	}

	private static String bytesToStringNoSpace(byte[] bytes, int limit) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length && i < limit; i++) {
			// Masking before the shift avoids Java's sign extension: byte -1 gives high 15 and low
			// 15, so "FF", and 0x3A gives high 3 and low 10, so "3A".
			int low = bytes[i] & 0x0f;
			int high = (bytes[i] & 0xf0) >> 4;

			char highChar = "0123456789ABCDEF".charAt(high);
			char lowChar = "0123456789ABCDEF".charAt(low);
			sb.append(highChar);
			sb.append(lowChar);
		}
		return sb.toString();
	}

	public static NetWorkManage getInstance() {
		if (instance == null) {
			instance = new NetWorkManage();
		}
		return instance;
	}

	public void setHeads(HttpRequestBase request) {
		String ime = PerfHelper.getStringData("devicenumber");
		// A 14-digit local timestamp; the same string goes into the hash and into the time header,
		// so the two always match.
		String time = timeFormat.format(new Date());
		StringBuilder sb = new StringBuilder();
		sb.append(ime);
		sb.append(time);
		sb.append("YOUR_HASH_SALT");
		String hash = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] md5 = md.digest(sb.toString().getBytes());
			hash = bytesToStringNoSpace(md5);
		}
		catch (NoSuchAlgorithmException e) {
			LogUtil.e("", e);
		}
		request.setHeader("x-xuc-mdk-isdn", ime);
		request.setHeader("x-xuc-mdk-time", time);
		request.setHeader("x-xuc-mdk-hash", hash);
		request.setHeader("x-xuc-mdk-client_type", CLIENT_TYPE);
		request.setHeader("x-xuc-mdk-device_type", GlobalString.DEVICE_TYPE);
		request.setHeader("devicenumber", ime);
		request.setHeader("phoneno", "");
		request.setHeader("phonesystem", "android");
		request.setHeader("phonemodel", Build.MODEL);
		request.setHeader("phoneversion", Build.VERSION.RELEASE);
		request.setHeader("programversion", PerfHelper.getStringData("programversion"));
		request.setHeader("operators", PerfHelper.getStringData("operators"));
		String accessarea = PerfHelper.getStringData(PerfHelper.P_LOC_CITY);
		try {
			// Percent-encodes the stored city so non-ASCII names can travel in a header; if
			// encoding fails the raw value is sent.
			accessarea = URLEncoder.encode(accessarea, "UTF-8");
		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		request.setHeader("accessarea", accessarea);
		// -1 means no active network and falls to the default branch, as do types other than
		// mobile and Wi-Fi, giving contype "none".
		int type = -1;
		ConnectivityManager connectivityManager = (ConnectivityManager) ShareApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager.getActiveNetworkInfo() != null)
			type = connectivityManager.getActiveNetworkInfo().getType();
		switch (type) {
			case ConnectivityManager.TYPE_MOBILE:
				request.setHeader("contype", PerfHelper.getStringData("contype"));
				break;

			case ConnectivityManager.TYPE_WIFI:
				request.setHeader("contype", "wifi");
				break;

			default:
				request.setHeader("contype", "none");
				break;
		}
	}
}
