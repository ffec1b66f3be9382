/*
 * Builds a one-way TLS context whose trust comes from the trust store file, or from the JVM's
 * defaults when the path is null or empty; the file is read again on each getSSLContext call.
 */
package com.jaltatia.vp.utils;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

/**
 * A TLS context that trusts the certificates of the given trust store.
 */
public class VPAppClientTrustSSLSocketFactory extends VPAppClientBaseSSLSocketFactory {

	private final String securityProvider;
	private final String trustStoreType;
	private final String trustStorePath;
	private final String trustStorePassword;

	public VPAppClientTrustSSLSocketFactory(String securityProvider, String trustStoreType, String trustStorePath,
			String trustStorePassword) {
		this.securityProvider = securityProvider;
		this.trustStoreType = trustStoreType;
		this.trustStorePath = trustStorePath;
		this.trustStorePassword = trustStorePassword;
	}

	@Override
	public SSLContext getSSLContext() throws GeneralSecurityException, IOException {
		SSLContext context = SSLContext.getInstance("TLS");
		// With null key managers no client certificate is sent; the null random source takes the
		// default.
		context.init(null, getTrustManagers(securityProvider, trustStoreType, trustStorePath, trustStorePassword), null);
		return context;
	}
}
