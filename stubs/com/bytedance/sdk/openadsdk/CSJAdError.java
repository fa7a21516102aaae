// Stand-in for the Pangle/CSJ ad SDK's splash error (com.bytedance.sdk.openadsdk.CSJAdError): a code and a message.
package com.bytedance.sdk.openadsdk;

/** 开屏广告错误：错误码与说明。 */
public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError() {
        this(0, "");
    }

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
