/*
 * Builds a TLS context for certificate authentication from the two key store files named at
 * construction. getSSLContext loads the key store through the base class's loadKeyStore. It gets
 * the trust managers through getTrustManagers, which falls back to the JVM's default trust when no
 * trust store path is given. Both files are read again on every call, and nothing is cached
 * between calls.
 */
package com.jaltatia.vp.utils;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A TLS context that trusts the certificates of the given trust store and presents the key of
 * the client key store, for certificate authentication.
 */
public class VPAppClientSSLSocketFactory extends VPAppClientBaseSSLSocketFactory {

	private final String securityProvider;
	private final String keyStoreType;
	private final String keyStorePath;
	private final String keyStorePassword;
	private final String trustStoreType;
	private final String trustStorePath;
	private final String trustStorePassword;

	public VPAppClientSSLSocketFactory(String securityProvider, String keyStoreType, String keyStorePath, String keyStorePassword,
			String trustStoreType, String trustStorePath, String trustStorePassword) {
		this.securityProvider = securityProvider;
		this.keyStoreType = keyStoreType;
		this.keyStorePath = keyStorePath;
		this.keyStorePassword = keyStorePassword;
		this.trustStoreType = trustStoreType;
		this.trustStorePath = trustStorePath;
		this.trustStorePassword = trustStorePassword;
	}

	@Override
	public SSLContext getSSLContext() throws GeneralSecurityException, IOException {
		KeyManagerFactory keyFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		// The same key store password both opens the store and unlocks its private keys.
		keyFactory.init(loadKeyStore(securityProvider, keyStoreType, keyStorePath, keyStorePassword), keyStorePassword.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		// The null random source lets the JVM pick its default.
		context.init(keyFactory.getKeyManagers(),
				getTrustManagers(securityProvider, trustStoreType, trustStorePath, trustStorePassword), null);
		return context;
	}
}
