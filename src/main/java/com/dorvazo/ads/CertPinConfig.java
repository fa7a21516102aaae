package com.dorvazo.ads;

/** The result of a certificate check: a result code (0 = checked) and whether it passed. */
public class CertPinConfig {
    public int resultCode;
    public boolean passed;

    public CertPinConfig(int resultCode, boolean passed) {
        this.resultCode = resultCode;
        this.passed = passed;
    }
}
