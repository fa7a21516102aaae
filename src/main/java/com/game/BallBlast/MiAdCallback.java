/*
 * Two-outcome result callback: onSuccess or onFailed, neither carrying data.
 */
package com.game.BallBlast;

/**
 * 激励视频结果回调（MiAdManager 调用）。
 */
public interface MiAdCallback {

    void onSuccess();

    void onFailed();
}
