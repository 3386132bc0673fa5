/*
 * Builds a new pooled Apache HttpClient on each call. Its registry holds only the plain "http"
 * scheme, with a 10 s connect timeout and a 20 s socket timeout.
 */
package com.zt.mobile.travelwisdom.util;

import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

public class MySSLSocketFactory {

	public static HttpClient getNewHttpClient() {
		// Values are in milliseconds: 10000 is 10 s to connect and 20000 is 20 s of socket
		// inactivity.
		RequestConfig config = RequestConfig.custom().setConnectTimeout(10000).setSocketTimeout(20000).build();
		PoolingHttpClientConnectionManager cm = new PoolingHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory> create()
				.register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
		return HttpClients.custom().setConnectionManager(cm).setDefaultRequestConfig(config).build();
	}
}
