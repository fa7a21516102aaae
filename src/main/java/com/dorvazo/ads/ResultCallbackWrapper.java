package com.dorvazo.ads;

import com.android.gs.mi.AdCallback;

/**
 * Wraps an AdCallback: result 6 is passed on only once, and a result of 3, 2 or 7
 * is followed by a single result 8 unless result 6 was already passed on.
 * 包装 AdCallback
 */
public class ResultCallbackWrapper extends AdCallback {

    /** Set once result 6 or the final result 8 has been passed on. */
    public boolean completed;
    /** Set once result 6 or the final result 8 has been passed on. */
    public boolean finished;
    /** Original AdCallback to delegate. 原始广告回调 */
    public final AdCallback wrapped;

    /**
     * Creates a ResultCallbackWrapper for the given AdCallback.
     * 创建给定 AdCallback 的 ResultCallbackWrapper
     *
     * @param callback original AdCallback 原始广告回调
     */
    public ResultCallbackWrapper(AdCallback callback) {
        completed = false;
        finished = false;
        wrapped = callback;
    }

    /**
     * Reports ad result to the wrapped callback.
     * 向包装的回调报告广告结果
     *
     * @param resultType the ad result type 广告结果类型
     */
    @Override
    public void result(int resultType) {
        try {
            if (wrapped != null) {
                if (6 == resultType) {
                    if (!completed) {
                        completed = true;
                        finished = true;
                        wrapped.result(resultType);
                    }
                } else {
                    wrapped.result(resultType);
                }
                if (3 == resultType
                        || 2 == resultType
                        || 7 == resultType) {
                    if (!finished) {
                        completed = true;
                        finished = true;
                        wrapped.result(8);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
