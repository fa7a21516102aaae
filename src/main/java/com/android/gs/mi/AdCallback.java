package com.android.gs.mi;

/**
 * 广告结果回调: 每个加载器把状态码报给它 (例如 3 = 无广告/失败, 4/5 = 关闭, 6 = 结束).
 */
public abstract class AdCallback {
    public abstract void result(int status);
}
