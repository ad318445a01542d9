/*
 * An X509 trust manager that hands every client and server certificate check to the platform's
 * default X509 trust manager, which each instance looks up once when it is created. If no default
 * can be found, both checks throw CertificateException and the accepted issuer list is empty, so
 * no chain is accepted.
 */
package com.priterio.leo.core;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllCertsManager implements X509TrustManager {
	// Certificates are checked against the platform's default trust store
	private final X509TrustManager systemTrustManager = loadSystemTrustManager();

	private static X509TrustManager loadSystemTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// Initializing with a null KeyStore makes the factory use the system's default trust
			// store.
			factory.init((KeyStore) null);
			// The first X509TrustManager the factory returns is used.
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
		}
		// Reached when the factory has no X509 manager or the lookup threw
		// GeneralSecurityException.
		return null;
	}

	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		if (systemTrustManager == null) {
			throw new CertificateException("No default trust manager available");
		}
		// The delegate's CertificateException passes straight to the caller.
		systemTrustManager.checkClientTrusted(chain, authType);
	}

	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		if (systemTrustManager == null) {
			throw new CertificateException("No default trust manager available");
		}
		systemTrustManager.checkServerTrusted(chain, authType);
	}

	public X509Certificate[] getAcceptedIssuers() {
		if (systemTrustManager == null) {
			// An empty array rather than null, so callers can iterate it without a null check.
			return new X509Certificate[0];
		}
		return systemTrustManager.getAcceptedIssuers();
	}
}
