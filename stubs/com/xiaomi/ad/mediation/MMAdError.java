// Plain stand-in for the Xiaomi ad mediation SDK (not available here): the ad error object (com.xiaomi.ad.mediation.MMAdError).
package com.xiaomi.ad.mediation;

/** 广告错误：错误码、外部（广告平台）错误码和错误信息；字段可由调用方改写。 */
public class MMAdError {
    public int errorCode;
    public String externalErrorCode = "";
    public String errorMessage = "";

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public MMAdError(int errorCode, String externalErrorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.externalErrorCode = externalErrorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "MMAdError{errorCode=" + errorCode + ", externalErrorCode=" + externalErrorCode
                + ", errorMessage=" + errorMessage + "}";
    }
}
