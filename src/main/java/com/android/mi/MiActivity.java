package com.android.mi;

import android.app.Activity;

/**
 * 游戏 Activity 的基类。
 */
public class MiActivity extends Activity {
}
