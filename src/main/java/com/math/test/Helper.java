package com.math.test;

import android.app.Application;

/**
 * 游戏与 SDK 之间的桥：用户同意隐私后的启动工作，以及留给游戏读取的激励视频结果。
 */
public class Helper {

    public static Application app;
    /** 最近一次激励视频的结果。 */
    public static boolean adResult;

    public static void hA(Application application) {
        app = application;
    }

    public static void setADCallback(boolean success) {
        adResult = success;
    }
}
