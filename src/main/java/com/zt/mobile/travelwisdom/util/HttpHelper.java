/*
 * Sends HTTP requests through clients from MySSLSocketFactory and returns the response body
 * decoded as UTF-8. The GET helper adds no headers and lets any exception reach the caller. Both
 * POST helpers first stamp the request with NetWorkManage's device headers and send the pairs as a
 * UTF-8 form body. They keep the reply only when its JSON has success equal to 0: sendPost reports
 * failures by toast, while sendPost1 rethrows errors other than timeouts.
 */
package com.zt.mobile.travelwisdom.util;

import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.zt.mobile.travelwisdom.R;

public class HttpHelper {
	/**
	 * 获取指定地址返回的内容（Get）
	 * 
	 * @param url
	 *            获取地址
	 * @return 返回字符串数据
	 */
	public static String getContentByGet(String url) throws Exception {
		LogUtil.d("request url: " + url);
		HttpGet httpRequest = new HttpGet(url);
		String strResult = "";
		HttpClient client = MySSLSocketFactory.getNewHttpClient();
		// 由于要解决一下乱码问题，所以如下设置：规定返回内容以UTF-8码方式编码
		HttpResponse httpResponse = client.execute(httpRequest);
		strResult = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
		LogUtil.d("return json: " + strResult);
		client.getConnectionManager().shutdown();
		return strResult;
	}

	/**
	 * Returns the raw JSON text, or "" after a toast when the request fails or the reply lacks
	 * success == 0, so callers never see an exception from it.
	 */
	public static String sendPost(String URL, List<NameValuePair> paramList) {
		String result = "";
		HttpClient client = null;
		try {

			client = MySSLSocketFactory.getNewHttpClient();
			HttpPost httpRequest = new HttpPost(URL);
			NetWorkManage.getInstance().setHeads(httpRequest);

			// Each element must be a BasicNameValuePair; any other kind throws ClassCastException,
			// which the generic catch turns into "" plus the error_net toast. The joined string
			// only feeds the log line, while the request keeps the original URL: base U with pair
			// k=v logs U + "&k=v".
			for (NameValuePair pa : paramList) {
				BasicNameValuePair basic = (BasicNameValuePair) pa;

				URL += "&" + basic.getName() + "=" + basic.getValue();

			}
			LogUtil.d("request url: " + URL);

			httpRequest.setEntity(new UrlEncodedFormEntity(paramList, "utf-8"));
			// 由于要解决一下乱码问题，所以如下设置：规定返回内容以UTF-8码方式编码
			HttpResponse httpResponse = client.execute(httpRequest);

			result = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
			LogUtil.d("return json: " + result);

			// {"success":0} keeps result; {"success":1} or a body with no success key clears it
			// and shows error_net_id; non-JSON text throws JSONException, which gets the same
			// toast.
			JSONObject reject = new JSONObject(result);
			if (reject.has("success") && reject.getInt("success") == 0) {

			}
			else {
				result = "";
				MyUtils.showToast(R.string.error_net_id);
			}
		}
		catch (SocketTimeoutException e) {
			e.printStackTrace();
			MyUtils.showToast(R.string.error_net);
			result = "";
		}
		catch (ConnectTimeoutException e) {
			e.printStackTrace();
			result = "";
			MyUtils.showToast(R.string.error_net_to);
		}
		catch (JSONException e) {
			e.printStackTrace();
			result = "";
			MyUtils.showToast(R.string.error_net_id);
		}
		catch (Exception e) {
			e.printStackTrace();
			result = "";
			MyUtils.showToast(R.string.error_net);
		}
		finally {
			// Runs on every path, including a failed execute, so the client made for this call
			// releases its connections.
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}

		return result;
	}

	/**
	 * Same request without toasts: timeouts and replies lacking success == 0 give "", and any
	 * other exception, such as JSONException from non-JSON text, is rethrown after the finally
	 * shutdown.
	 */
	public static String sendPost1(String URL, List<NameValuePair> paramList) throws Exception {
		String result = "";
		HttpClient client = null;
		try {
			client = MySSLSocketFactory.getNewHttpClient();
			HttpPost httpRequest = new HttpPost(URL);
			NetWorkManage.getInstance().setHeads(httpRequest);

			for (NameValuePair pa : paramList) {
				BasicNameValuePair basic = (BasicNameValuePair) pa;

				URL += "&" + basic.getName() + "=" + basic.getValue();

			}
			LogUtil.d("request url: " + URL);

			httpRequest.setEntity(new UrlEncodedFormEntity(paramList, "utf-8"));
			// 由于要解决一下乱码问题，所以如下设置：规定返回内容以UTF-8码方式编码

			HttpResponse httpResponse = client.execute(httpRequest);

			result = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
			LogUtil.d("return json: " + result);

			JSONObject reject = new JSONObject(result);
			if (reject.has("success") && reject.getInt("success") == 0) {

			}
			else {
				result = "";
			}
		}
		catch (SocketTimeoutException e) {
			e.printStackTrace();
			result = "";
		}
		catch (ConnectTimeoutException e) {
			e.printStackTrace();
			result = "";
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}

		return result;
	}
}
