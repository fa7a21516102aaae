// Stand-in for the Tencent GDT ad SDK's error object (com.qq.e.comm.util.AdError).
package com.qq.e.comm.util;

import android.content.Context;
import android.text.TextUtils;

/** 广告错误：错误码和错误信息。 */
public class AdError {
    /** Bad request: no context or no position id. */
    public static final int INVALID_REQUEST = 4001;
    /** Show called on an ad that is not loaded or already shown. */
    public static final int NOT_READY = 4014;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** The error a request with these arguments gets, or null when it can load. */
    public static AdError check(Context context, String posId) {
        if (context == null) {
            return new AdError(INVALID_REQUEST, "context is null");
        }
        return TextUtils.isEmpty(posId) ? new AdError(INVALID_REQUEST, "posId is empty") : null;
    }
}
