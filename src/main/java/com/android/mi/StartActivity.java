/*
 * Gates entry into GameActivity behind the privacy dialog. The "agreed" flag in the "privacy"
 * preferences skips the dialog on later launches. enterGame runs the two static hooks, starts the
 * game, then finishes this activity.
 */
package com.android.mi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dorvazo.ads.OnlineStartTimes;
import com.game.BallBlast.GameActivity;
import com.game.privacy.PrivacyManager;

/**
 * 启动页：用户同意隐私政策后进入游戏（同意过一次后不再询问）。
 */
public class StartActivity extends Activity {

    /** 用户同意隐私后执行。 */
    public static Runnable sUserAgreedPrivacyCallback;
    /** 记录联网启动次数。 */
    public static OnlineStartTimes.Callback onlineStartTimeCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SharedPreferences sp = getSharedPreferences("privacy", MODE_PRIVATE);
        if (sp.getBoolean("agreed", false)) {
            enterGame();
            return;
        }
        PrivacyManager.getInstance().showPrivacyDialog(this, new Runnable() {
            @Override
            public void run() {
                // Saving the flag before entering means the next launch takes the early return
                // above.
                sp.edit().putBoolean("agreed", true).apply();
                enterGame();
            }
        });
    }

    private void enterGame() {
        // Both hooks are optional and are set from outside; each one is skipped while it is null.
        if (sUserAgreedPrivacyCallback != null) {
            sUserAgreedPrivacyCallback.run();
        }
        if (onlineStartTimeCallback != null) {
            onlineStartTimeCallback.onStart(this);
        }
        startActivity(new Intent(this, GameActivity.class));
        finish();
    }
}
