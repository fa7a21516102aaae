package com.game.BallBlast;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.gamelt.mdtsj.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Objects;

public class SplashScreen {
    private static final Object LOCKER = new Object();

    private static SplashScreen instance;
    private SplashListener splashListener;

    public static SplashScreen attach(Activity activity) {
        try {
            Class<?> cls = activity.getClass().getSuperclass();
            Field f = cls.getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            f.setAccessible(true);
            UnityPlayer unityPlayer = (UnityPlayer) f.get(activity);
            f = unityPlayer.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            f.setAccessible(true);
            View surfaceView = (View) f.get(unityPlayer);
            if (surfaceView != null) {
                surfaceView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        onShow();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        onHide();
                    }
                });
            } else {
                throw new IllegalAccessException();
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            // Fall back to a fixed splash duration
            onShow();
            new Handler(UnityPlayer.currentActivity.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    onHide();
                }
            }, 3_000);
        }
        return getInstance();
    }

    public static SplashScreen getInstance() {
        if (Objects.isNull(instance)) {
            synchronized (LOCKER) {
                if (Objects.isNull(instance)) {
                    instance = new SplashScreen();
                }
            }
        }
        return instance;
    }

    private static void onHide() {
        SplashListener splashListener = getInstance().splashListener;
        if (splashListener != null) {
            splashListener.onSplashHide();
        }
    }

    private static void onShow() {
        SplashListener splashListener = getInstance().splashListener;
        if (splashListener != null) {
            splashListener.onSplashShow();
        }
    }

    public void setSplashListener(SplashListener splashListener) {
        this.splashListener = splashListener;
    }

    public interface SplashListener {
        default void onSplashShow() {
            // do nothing
        }

        void onSplashHide();
    }
}
