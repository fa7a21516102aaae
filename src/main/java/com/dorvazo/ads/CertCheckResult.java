package com.dorvazo.ads;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CertCheckResult {
    public final int code;
    public final boolean trusted;

    public CertCheckResult(int code) {
        this.code = code;
        this.trusted = false;
        Collections.emptyList();
    }

    public CertCheckResult(int code, boolean trusted, List<X509Certificate> certs) {
        this.code = code;
        this.trusted = trusted;
        new ArrayList<>(certs);
    }
}
