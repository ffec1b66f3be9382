package com.jaltatia.vp.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.HttpClientBuilder;

/**
 * Builds the HttpClient 4 pieces that the EPM web service and REST calls use.
 */
public class EPHttpClientUtils {

	/**
	 * Basic credentials of the user for any host, port and realm.
	 */
	public static CredentialsProvider getCredentialsProvider(String userid, String password) {
		CredentialsProvider credentialsProvider = new BasicCredentialsProvider();
		credentialsProvider.setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(userid, password));
		return credentialsProvider;
	}

	/**
	 * A client builder whose HTTPS connections use the given TLS context and host name verifier
	 * (null for the default one) and whose requests are authenticated from the given credentials.
	 */
	public static HttpClientBuilder getHttpClientBuilder(SSLContext sslContext, HostnameVerifier hostnameVerifier,
			CredentialsProvider credentialsProvider) {
		if (hostnameVerifier == null) {
			hostnameVerifier = SSLConnectionSocketFactory.getDefaultHostnameVerifier();
		}
		return HttpClientBuilder.create()
				.setSSLSocketFactory(new SSLConnectionSocketFactory(sslContext, hostnameVerifier))
				.setDefaultCredentialsProvider(credentialsProvider);
	}

	/**
	 * Connect, socket and connection-request timeouts of timeout milliseconds.
	 */
	public static RequestConfig getRequestConfig(int timeout) {
		return RequestConfig.custom()
				.setConnectTimeout(timeout)
				.setSocketTimeout(timeout)
				.setConnectionRequestTimeout(timeout)
				.build();
	}
}
