// Plain stand-in for the Xiaomi ad mediation SDK (not available here): its splash activity (com.mi.mobilead.activity.SplashHorActivity), no splash ad behind it.
package com.mi.mobilead.activity;

import android.app.Activity;

/**
 * 开屏页。oo0oOO0O（字段）表示现在能否离开开屏页：onResume 后为 true，onPause 后为 false；
 * oo0oOO0O() 离开开屏页（结束本 Activity）。开屏结束时若暂时不能离开，调用方把字段置 true，下次 onResume 时离开。
 */
public class SplashHorActivity extends Activity {
    public boolean oo0oOO0O;

    /** 设置 activity 的 oo0oOO0O 字段。 */
    public static void oo0oOO0O(SplashHorActivity activity, boolean value) {
        activity.oo0oOO0O = value;
    }

    /** 离开开屏页。 */
    public void oo0oOO0O() {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (oo0oOO0O) {
            oo0oOO0O();
        }
        oo0oOO0O = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        oo0oOO0O = false;
    }
}
