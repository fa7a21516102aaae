package com.dorvazo.ads;

import java.security.cert.X509Certificate;

/** Checks a server's certificate chain: every certificate must be within its validity dates. */
public class CertChecker {
    public static CertPinConfig check(X509Certificate[] certs, String authType, String pin) {
        if (certs == null || certs.length == 0) return new CertPinConfig(1, false);
        try {
            for (X509Certificate cert : certs) {
                cert.checkValidity();
            }
            return new CertPinConfig(0, true);
        } catch (Exception e) {
            return new CertPinConfig(0, false);
        }
    }
}
