/*
 * Builds TLS socket factories that trust the certificates supplied as streams, optionally with
 * client key managers, and loads those key managers from a BKS keystore. Certificates are parsed
 * as X.509 into an in-memory keystore; a trust manager built from that keystore, together with the
 * key managers, initializes an SSLContext. The certificate streams are closed in the finally block
 * whether or not setup succeeds. Failures are printed and become a null return rather than an
 * exception, so callers must check for null.
 */
package com.cn.dalnonix.utils;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SSLUtil {
    public static SSLSocketFactory getSSLSocketFactory(InputStream... certificates) {
        // Trust-only variant: passes no key managers of its own.
        return getSSLSocketFactory(null, certificates);
    }

    public static SSLSocketFactory getSSLSocketFactory(KeyManager[] keyManagers, InputStream... certificates) {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty keystore, which must happen before any entry can
            // be added.
            keyStore.load(null);

            // Aliases are the stream positions as strings, so three streams are stored as "0", "1"
            // and "2".
            int index = 0;
            for (InputStream certificate : certificates) {
                keyStore.setCertificateEntry(Integer.toString(index++), cf.generateCertificate(certificate));
                if (certificate != null) {
                    try {
                        certificate.close();
                    } catch (IOException e) {

                    }
                }
            }

            SSLContext context = SSLContext.getInstance("TLS");

            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            // The trust managers accept only the certificates added to this keystore as trust
            // anchors.
            tmf.init(keyStore);

            context.init(keyManagers, tmf.getTrustManagers(), new SecureRandom());

            return context.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (certificates != null) {
                for (InputStream certificate : certificates) {
                    if (certificate != null) {
                        try {
                            certificate.close();
                        } catch (IOException e) {

                        }
                    }
                }
            }
        }

        // Reached only after an exception has been printed above.
        return null;
    }

    /**
     * The password opens the BKS store and also recovers its keys; it must be non-null, and any
     * exception not caught below still propagates.
     */
    public static KeyManager[] getKeyManagers(InputStream inputStream, String password) {
        try {
            KeyStore ks = KeyStore.getInstance("BKS");
            ks.load(inputStream, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(ks, password.toCharArray());

            return keyManagerFactory.getKeyManagers();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
