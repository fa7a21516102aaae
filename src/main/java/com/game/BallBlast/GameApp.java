/*
 * Starts SDK initialization when the process's application is created, passing it a GameStarter
 * built on this application.
 */
package com.game.BallBlast;

import android.app.Application;

import com.dorvazo.ads.GameStarter;

/**
 * 游戏 Application：启动时初始化 SDK，用户同意隐私后由 GameStarter 继续启动。
 */
public class GameApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        GameSdk.initialization(this, new GameStarter(this));
    }
}
