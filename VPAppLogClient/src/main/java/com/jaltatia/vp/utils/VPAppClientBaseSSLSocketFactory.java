package com.jaltatia.vp.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * The TLS context source of the EPM calls.
 */
public abstract class VPAppClientBaseSSLSocketFactory {

	public abstract SSLContext getSSLContext() throws GeneralSecurityException, IOException;

	/**
	 * Loads a key store file; the type defaults to the JVM's, the provider is used when given.
	 */
	protected static KeyStore loadKeyStore(String securityProvider, String type, String path, String password)
			throws GeneralSecurityException, IOException {
		if (type == null || type.isEmpty()) {
			type = KeyStore.getDefaultType();
		}
		KeyStore keyStore = (securityProvider == null || securityProvider.isEmpty()) ? KeyStore.getInstance(type)
				: KeyStore.getInstance(type, securityProvider);
		InputStream in = new FileInputStream(path);
		try {
			keyStore.load(in, password == null ? null : password.toCharArray());
		} finally {
			in.close();
		}
		return keyStore;
	}

	/**
	 * Trust managers for the certificates of the trust store, or the JVM's default trust when no
	 * trust store path is given.
	 */
	protected static TrustManager[] getTrustManagers(String securityProvider, String trustStoreType, String trustStorePath,
			String trustStorePassword) throws GeneralSecurityException, IOException {
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		if (trustStorePath == null || trustStorePath.isEmpty()) {
			factory.init((KeyStore) null);
		} else {
			factory.init(loadKeyStore(securityProvider, trustStoreType, trustStorePath, trustStorePassword));
		}
		return factory.getTrustManagers();
	}
}
