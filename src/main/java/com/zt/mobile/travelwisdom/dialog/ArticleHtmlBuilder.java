/*
 * Reads the announcement HTML template from the app's assets and fills it with an extra snippet,
 * title or date text and body text, using plain string replacement. readAsset joins the asset's
 * lines and, on a read error, appends the exception message to whatever it had read instead of
 * failing. Both builders catch any exception and then return null, so callers get either a filled
 * page or null.
 */
package com.zt.mobile.travelwisdom.dialog;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ArticleHtmlBuilder {
	
	public ArticleHtmlBuilder(){ }
	
	public static String readAsset(Context context, String asset, String encoding) throws IOException{
		StringBuilder result = new StringBuilder();
		InputStream inputStream = null;
		try {
			inputStream = context.getAssets().open(asset);
			BufferedReader buffer = new BufferedReader(new InputStreamReader(inputStream,encoding)); 
			String line = new String();
			// readLine strips line endings and none are added back, so a template with the lines a
			// and b becomes ab.
			while ((line = buffer.readLine()) != null) {
				result.append(line);
			}
			inputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			result.append(e.getMessage().toString());
		} catch (IOException e) {
			e.printStackTrace();
			result.append(e.getMessage().toString());
		} finally{
			// An IOException from this close is the only one that leaves readAsset, and both
			// builders catch it.
			if(inputStream!=null)
				inputStream.close();
		}
		
		return result.toString();
	}
	
	/**
	 * 构造每条新闻的页面
	 */
	public static String buildPage(Context context, String specialInfo, String announcementTimeStr, String announcementContent){
		String pageOut = null; 
		try{
			String pageIn = ArticleHtmlBuilder.readAsset(context, "template_cxxx.html","utf-8");
			pageOut = pageIn.replace("", specialInfo).replace("", announcementTimeStr).replace("", announcementContent);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		return pageOut;
	}
	
	/**
	 * 构造带日期的页面
	 */
	public static String buildPageWithDates(Context context, String specialInfo, String date1, String date2, String announcementContent){
		String pageOut = null; 
		try{
			String page = ArticleHtmlBuilder.readAsset(context, "template_cxxx.html","utf-8").replace("", specialInfo);
			String dates = "";
			// Each non-empty date becomes its own div, with date1 first. If neither date is
			// present, the dates replacement below is skipped.
			if(date1!=null && date1.length()>0)
				dates = "<div id=\"date\">" + date1 + "</div>";
			
			if(date2!=null && date2.length()>0)
				dates = dates + "<div id=\"date\">" + date2 + "</div>";
			
			if(dates.length()>0)
				page = page.replace("", dates);

			pageOut = page.replace("", announcementContent);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		return pageOut;
	}
	
}
