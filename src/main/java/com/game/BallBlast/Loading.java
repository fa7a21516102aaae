package com.game.BallBlast;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gamelt.mdtsj.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Objects;

public class Loading {
    private static final Object LOCKER = new Object();
    @SuppressLint("StaticFieldLeak")
    private static Loading instance;

    private FrameLayout loadingView;
    private UnityPlayer mUnityPlayer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable delayTask = new Runnable() {
        @Override
        public void run() {
            hideLoadingView(true);
        }
    };

    public Loading() {
        Class<?> activity = UnityPlayer.currentActivity.getClass();
        Field mUnityPlayerField = null;
        try {
            // Walk up the hierarchy to the class that declares the player field
            while (activity != null && !activity.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                activity = activity.getSuperclass();
            }
            mUnityPlayerField = activity.getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            mUnityPlayerField.setAccessible(true);
            mUnityPlayer = (UnityPlayer) mUnityPlayerField.get(UnityPlayer.currentActivity);
        } catch (NoSuchFieldException | IllegalAccessException | NullPointerException ignored) {
        }
    }

    private void createLoadingView() {
        mUnityPlayer.pause();

        loadingView = new FrameLayout(UnityPlayer.currentActivity);
        loadingView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        ));
        loadingView.setBackgroundColor(UnityPlayer.currentActivity.getResources().getColor(android.R.color.transparent));
        ProgressBar progressBar = new ProgressBar(UnityPlayer.currentActivity, null, android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(true);
        int id = UnityPlayer.currentActivity.getResources().getIdentifier(
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                UnityPlayer.currentActivity.getPackageName()
        );
        if (id > 0) {
            progressBar.setIndeterminateDrawable(UnityPlayer.currentActivity.getResources().getDrawable(id));
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(layoutParams);
        loadingView.addView(progressBar);

        TextView textView = new TextView(UnityPlayer.currentActivity);
        Locale currentLocale = UnityPlayer.currentActivity.getResources().getConfiguration().getLocales().get(0);
        if (currentLocale != null && Locale.ENGLISH.getLanguage().equals(currentLocale.getLanguage())) {
            textView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            textView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        textView.setTextColor(UnityPlayer.currentActivity.getResources().getColor(android.R.color.white));
        textView.setTextSize(18);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        );
        textParams.gravity = Gravity.CENTER;
        textParams.setMargins(0, 80, 0, 0);
        textView.setLayoutParams(textParams);
        loadingView.addView(textView);

        loadingView.setClickable(true);
        decorView().addView(loadingView);
        loadingView.setVisibility(View.VISIBLE);
    }

    private ViewGroup decorView() {
        return (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
    }

    public static Loading getInstance() {
        if (Objects.isNull(instance)) {
            synchronized (LOCKER) {
                if (Objects.isNull(instance)) {
                    instance = new Loading();
                }
            }
        }
        return instance;
    }

    private synchronized void hideLoadingView(boolean resume) {
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        if (mUnityPlayer != null) {
            if (resume) {
                mUnityPlayer.resume();
            }
            decorView().removeView(loadingView);
        }
        loadingView = null;
    }

    public void hide() {
        hide(true);
    }

    public String i18n(String key) {
        Resources resources = UnityPlayer.currentActivity.getResources();
        int id = resources.getIdentifier(
                StringFog.decrypt(new byte[]{}, new byte[]{}) + key.toLowerCase().replace(" ", StringFog.decrypt(new byte[]{}, new byte[]{})),
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                UnityPlayer.currentActivity.getPackageName()
        );
        return id > 0 ? resources.getString(id) : key;
    }

    public boolean observe() {
        final ViewGroup rootView = (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
        if (rootView == null) {
            return false;
        }
        rootView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                String assemblyName = StringFog.decrypt(new byte[]{}, new byte[]{});
                String info = StringFog.decrypt(new byte[]{}, new byte[]{}) + child.getClass();
                rootView.setOnHierarchyChangeListener(null);
                hide(true);

            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                String assemblyName = StringFog.decrypt(new byte[]{}, new byte[]{});
                String info = StringFog.decrypt(new byte[]{}, new byte[]{}) + child.getClass();
            }
        });
        return true;
    }

    public Loading show() {
        if (mUnityPlayer == null) {
            return this;
        }
        if (loadingView != null) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingView(false);
                    createLoadingView();
                }
            });
            return this;
        }
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createLoadingView();
            }
        });
        timeout(5_000);
        return this;
    }

    public Loading timeout(int ms) {
        handler.removeCallbacks(delayTask);
        handler.postDelayed(delayTask, ms);
        return this;
    }

    public void hide(boolean resume) {
        if (loadingView == null) {
            return;
        }
        handler.removeCallbacks(delayTask);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoadingView(resume);
            }
        });
    }
}
