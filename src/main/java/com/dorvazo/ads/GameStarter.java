package com.dorvazo.ads;

import com.game.BallBlast.GameApp;
import com.math.test.Helper;

/**
 * 游戏启动任务。
 */
public final class GameStarter implements Runnable {

    public final GameApp app;

    public GameStarter(GameApp app) {
        this.app = app;
    }

    @Override
    public final void run() {
        Helper.hA(this.app);
    }
}
