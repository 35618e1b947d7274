/*
 * Validates a server's TLS certificate chain in two stages: first against the platform's default
 * trust managers, then by requiring the leaf certificate to match a pinned value. The constructor
 * parses Base64 X.509 certificates into two lists. One list keeps only each certificate's encoded
 * public key, and the other keeps the whole encoded certificate. checkServerTrusted compares the
 * leaf against both lists, and a match in either is enough. Client checks are refused.
 */
package com.pridelor.count.sdk;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class PublicKeyTrustManager implements X509TrustManager {

    /**
     * DER-encoded public keys taken from the pinned certificates; the leaf passes if its own key
     * bytes equal any entry.
     */
    private final List<byte[]> pinnedKeys;
    private final List<byte[]> pinnedCerts;

    /**
     * Constructor
     * @param encodedPublicKeys The array of Base64 certificates whose public keys are pinned. Can be null
     * @param encodedCerts The array of certificates from back-end. Can be null.
     *        It must be full-size certificate converted to Base64.
     *        You'll receive certificate on your back-end like
     *        "-----BEGIN CERTIFICATE-----(csasdacxz)......(CCASDASDC)-----END CERTIFICATE-----"
     *        You need to remove first line "-----BEGIN CERTIFICATE-----"
     *        And last line "-----END CERTIFICATE-----" and new-line symbols.
     * @throws CertificateException thowable exceptions
     */
    public PublicKeyTrustManager(String[] encodedPublicKeys, String[] encodedCerts) throws CertificateException {
        // At least one array must hold an entry, otherwise no leaf could ever match. Null and
        // empty are treated alike.
        if ((encodedPublicKeys == null || encodedPublicKeys.length == 0) &&
                (encodedCerts == null || encodedCerts.length == 0)) {
            throw new IllegalArgumentException("You must specify non-empty keys list or certs list");
        }
        this.pinnedKeys = new ArrayList<byte[]>();
        if (encodedPublicKeys != null) {
            for (String encodedPublicKey : encodedPublicKeys) {
                // Each string is Base64-decoded and parsed as a whole certificate, not as a bare
                // key. A malformed entry throws CertificateException and aborts construction.
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                Certificate certificate = factory.generateCertificate(
                        new ByteArrayInputStream(Base64.decode(encodedPublicKey, Base64.DEFAULT)));
                this.pinnedKeys.add(certificate.getPublicKey().getEncoded());
            }
        }
        this.pinnedCerts = new ArrayList<byte[]>();
        if (encodedCerts != null) {
            for (String encodedCert : encodedCerts) {
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                Certificate certificate = factory.generateCertificate(
                        new ByteArrayInputStream(Base64.decode(encodedCert, Base64.DEFAULT)));
                this.pinnedCerts.add(certificate.getEncoded());
            }
        }
    }

    @Override
    public void checkServerTrusted(final X509Certificate[] chain,
                                   final String authType) throws CertificateException {
        { // Normal flow
            // Null or empty chains fail with IllegalArgumentException before any trust check runs.
            if (chain == null) {
                throw new IllegalArgumentException("PublicKeyManager: X509Certificate array is null");
            }
            if (chain.length <= 0) {
                throw new IllegalArgumentException("PublicKeyManager: X509Certificate is empty");
            }
            try {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");
                // A null KeyStore makes the factory use the platform's default trusted roots.
                trustManagerFactory.init((KeyStore) null);
                for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                    ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
                }
            } catch (Exception e) {
                // Any failure of the default check, runtime ones included, surfaces as
                // CertificateException, so the pin stage never runs.
                throw new CertificateException(e);
            }
        }
        {   // Extended flow - check our keys.
            // Only chain[0], the server's own certificate, is pinned. Intermediates and roots are
            // not compared.
            final byte[] serverPublicKeyRaw = chain[0].getPublicKey().getEncoded();
            final byte[] serverCertRaw = chain[0].getEncoded();
            // Key pins are tried first. Because only the key is compared, a reissued certificate
            // carrying the same key still matches.
            for (byte[] pinnedKey : this.pinnedKeys) {
                if (Arrays.equals(pinnedKey, serverPublicKeyRaw)) {
                    return;
                }
            }
            for (byte[] pinnedCert : this.pinnedCerts) {
                if (Arrays.equals(pinnedCert, serverCertRaw)) {
                    return;
                }
            }
            // Reached only when the chain passed the default checks but matched neither list.
            throw new CertificateException("Public keys didn't pass checks");
        }
    }

    @Override
    public void checkClientTrusted(final X509Certificate[] chain,
                                   final String authType) {
        // Any client chain is refused with an unchecked exception.
        throw new UnsupportedOperationException(
                "checkClientTrusted: Not supported yet.");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
