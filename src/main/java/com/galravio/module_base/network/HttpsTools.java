/*
 * Builds HTTPS pieces from the platform's default certificate checking. initTrustManager creates
 * the first X509TrustManager from the default TrustManagerFactory once and caches it in a static
 * field. initSSLSocketFactory builds a new TLS context around that cached manager on each call. A
 * caller can therefore pass the factory and the same trust manager together to an OkHttpClient
 * builder. Any setup failure surfaces as an IllegalStateException.
 */
package com.galravio.module_base.network;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * OkHttpClient 的 HTTPS 设置：系统默认的证书校验。
 */
public class HttpsTools {

    private static X509TrustManager trustManager;

    /** 系统默认（系统证书库）的 X509TrustManager */
    public static synchronized X509TrustManager initTrustManager() {
        if (trustManager == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default certificate store.
                factory.init((KeyStore) null);
                for (TrustManager tm : factory.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) tm;
                        break;
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("no default trust manager", e);
            }
            // Reached when the factory offered managers but none implements X509TrustManager; no
            // value is cached, so the next call tries again.
            if (trustManager == null) {
                throw new IllegalStateException("no default X509TrustManager");
            }
        }
        return trustManager;
    }

    /** 以 initTrustManager() 校验证书的 TLS SSLSocketFactory */
    public static SSLSocketFactory initSSLSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // The only TrustManager passed is the cached one, so sockets from this factory check
            // certificates exactly as initTrustManager's result does.
            context.init(null, new TrustManager[]{initTrustManager()}, new SecureRandom());
            return context.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create SSLContext", e);
        }
    }
}
