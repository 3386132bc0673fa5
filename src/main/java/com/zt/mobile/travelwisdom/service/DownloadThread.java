/*
 * Downloads the update APK on a background thread, reading the URL and version name from
 * preferences. It streams the response in 1 KB chunks into a file under the save directory and
 * turns bytes read into a whole percentage. Progress goes to the service's handler and, when a
 * progress screen is open, to the static progressHandler. The loop ends at end of stream or when
 * UpdateDownloadService.stop sets the static cancelled flag; an I/O failure stops the service and
 * shows a toast.
 */
package com.zt.mobile.travelwisdom.service;

import android.os.Message;

import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载线程
 */
class DownloadThread extends Thread {
	final UpdateDownloadService service;
	
	DownloadThread(UpdateDownloadService service) {
		this.service = service;
	}
	
	/**
	 * 1.创建一个网络连接，得到文件总长度及下载流
	 * 2.在SDCard根目录创建文件夹
	 * 3.创建空文件，设置下载进度并设置到进度句柄中，设置进度记录
	 * 4.从文件流中读取输出到本地文件并设置进度至进度句柄
	 * 5.关闭文件和网络流
	 */
	@Override
	public void run() {
		try {
			URL url = new URL(PerfHelper.getStringData("p_ver_url")); //下载地址
            HttpURLConnection conn = (HttpURLConnection)url.openConnection(); //打开HttpURLConnection
			conn.connect();												//建立连接
            int length = conn.getContentLength();							//得到文件总长度
            InputStream is = conn.getInputStream();							//得到文件流
			
			File dir = new File(UpdateDownloadService.saveDir);//SDCard根目录创建文件夹
			if (!dir.exists()) {
				dir.mkdirs();
			}
            String newFileName = UpdateDownloadService.apkPathPrefix + PerfHelper.getStringData("p_ver_new") + ".apk";//新文件名称
            File file = new File(newFileName);
            FileOutputStream fos = new FileOutputStream(file);
			byte buf[] = new byte[1024];
            int progressTemp = 0;									//进度记录
			do {
				int numread = is.read(buf);							//从文件流读取输出
				progressTemp += numread;							//进度
				// Percentage of the reported content length: 51200 of 204800 bytes gives 0.25 ×
				// 100 = 25.
				service.progress = (int)(((float)progressTemp / length) * 100);	//下载进度百分比
				Message message = service.handler.obtainMessage();					//消息获取
				message.what = 1;									//消息标号
				message.arg1 = service.progress;					//下载进度
				// Only a rising percentage is posted, so the notification changes at most once per
				// percent step rather than once per 1 KB chunk.
				if (service.progress > UpdateDownloadService.lastProgress) {
					service.handler.sendMessage(message);				//将消息存入
					UpdateDownloadService.lastProgress = service.progress;
				}
				if (numread <= 0) {									//下载结束
					// Records whether 100 was already posted, so the end-of-stream message is not
					// sent twice.
					boolean reported = UpdateDownloadService.lastProgress >= 100;	//最后一块已报100%
					service.progress = 100;							//设置进度
					UpdateDownloadService.lastProgress = 100;
					message = service.handler.obtainMessage();					//消息获取
					message.what = 1;								//消息标号
					message.arg1 = service.progress;				//下载进度
					if (!reported) service.handler.sendMessage(message);	//将消息存入
					// Setting cancelled also ends the do-while loop; with progress at 100, the
					// check after the loop leaves the completion notification in place.
					UpdateDownloadService.cancelled = true;
					break;
				} else {
					fos.write(buf, 0, numread);						//将buf的内容写入到新的apk文件中去
					// The progress screen's handler gets the highest percent sent so far in what,
					// not in arg1.
					if (UpdateDownloadService.progressHandler != null) {
						message = new Message();
						message.what = UpdateDownloadService.lastProgress;
						UpdateDownloadService.progressHandler.sendMessage(message);
					}
				}
			} while (!UpdateDownloadService.cancelled);//点击取消就停止下载
			
			fos.close();
			is.close();
			// Only a cancel before completion reaches this with progress under 100; the
			// notification is removed and the service stopped.
			if (UpdateDownloadService.cancelled && service.progress < 100) {
				service.notificationManager.cancel(0);	//如果取消则清除通知信息
				service.stopSelf();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			UpdateDownloadService.stop(service.context);	//下载失败: 停止服务, 清除通知
			MyUtils.showToast("下载失败，请稍后重试");
		}
	}
}
