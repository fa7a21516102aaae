/*
 * A separate interface with the same two no-argument result methods as MiAdCallback.
 */
package com.game.BallBlast;

/**
 * 游戏侧的激励视频结果回调。
 */
public interface MyAdCallback {

    void onSuccess();

    void onFailed();
}
