package com.game.BallBlast;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.mi.MiActivity;
import com.gamelt.mdtsj.mi.StringFog;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;

public class UnityPlayerActivity extends MiActivity implements SplashScreen.SplashListener, IUnityPlayerLifecycleEvents {
    public UnityPlayer mUnityPlayer;
    private Method startMethod;
    private Method stopMethod;
    private long exitTime = 0;

    private boolean doubleClickExit(Activity activity) {
        if (SystemClock.elapsedRealtime() - exitTime > 2000) {
            exitTime = SystemClock.elapsedRealtime();
            return false;
        } else {
            return true;
        }
    }

    public void AD_QuitGame() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (doubleClickExit(UnityPlayerActivity.this)) {
                        UnityPlayerActivity.this.finish();
                    } else {
                        Toast.makeText(UnityPlayerActivity.this, StringFog.decrypt(new byte[]{}, new byte[]{}), 0).show();
                    }
                }
            });
        } catch (Throwable ignored) {
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            AD_QuitGame();
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AD_QuitGame();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.mUnityPlayer.configurationChanged(newConfig);
    }

    public void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setFormat(PixelFormat.RGBX_8888);
        String cmdLine = this.updateUnityCommandLineArguments(this.getIntent().getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{})));
        this.getIntent().putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), cmdLine);
        this.mUnityPlayer = new UnityPlayer(this, this);
        this.setContentView(this.mUnityPlayer);
        this.mUnityPlayer.requestFocus();
        SplashScreen.attach(this).setSplashListener(this);
        // Look up the player's start/stop methods by name
        for (Method mMethod : UnityPlayer.class.getDeclaredMethods()) {
            if (mMethod.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                startMethod = mMethod;
            } else if (mMethod.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                stopMethod = mMethod;
            }
            if (startMethod != null && stopMethod != null) {
                break;
            }
        }
    }

    public void onDestroy() {
        BackgroundMusic.getInstance(this).end();
        this.mUnityPlayer.destroy();
        super.onDestroy();
    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK ? super.onKeyDown(keyCode, event) : this.mUnityPlayer.injectEvent(event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK ? super.onKeyUp(keyCode, event) : this.mUnityPlayer.injectEvent(event);
    }

    public void onLowMemory() {
        super.onLowMemory();
        this.mUnityPlayer.lowMemory();
    }

    public void onNewIntent(Intent intent) {
        this.setIntent(intent);
    }

    public void onPause() {
        super.onPause();
        BackgroundMusic.getInstance(this).pauseBackgroundMusic();
        this.mUnityPlayer.pause();
    }

    public void onResume() {
        super.onResume();
        BackgroundMusic.getInstance(this).resumeBackgroundMusic();
        this.mUnityPlayer.resume();
    }

    @Override
    public void onSplashHide() {
        BackgroundMusic.getInstance(this).play();
    }

    public void onStart() {
        super.onStart();
        if (startMethod != null) {
            try {
                startMethod.invoke(mUnityPlayer);
            } catch (Throwable ignored) {
            }
        }
    }

    public void onStop() {
        super.onStop();
        if (stopMethod != null) {
            try {
                stopMethod.invoke(mUnityPlayer);
            } catch (Throwable ignored) {
            }
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level == 15) {
            this.mUnityPlayer.lowMemory();
        }

    }

    public void onUnityPlayerQuitted() {
    }

    public void onUnityPlayerUnloaded() {
        this.moveTaskToBack(true);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.mUnityPlayer.windowFocusChanged(hasFocus);
    }

    public String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    public void startActivity(Intent intent) {
        if (intent.getAction() != null) {
            StringFog.decrypt(new byte[]{}, new byte[]{});
            StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            StringFog.decrypt(new byte[]{}, new byte[]{});
            StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        super.startActivity(intent);
    }
}
