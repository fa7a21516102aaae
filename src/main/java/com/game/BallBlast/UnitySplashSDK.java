package com.game.BallBlast;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.gamelt.mdtsj.mi.StringFog;
import com.unity3d.player.UnityPlayer;

//启动页
public class UnitySplashSDK {

    public static UnitySplashSDK mInstance;
    public ImageView bgView = null;
    public ProgressBar progressBar;
    public UnityPlayer mUnityPlayer = null;
    public ICreateCallback callback;

    private int dpToPx(int dp) {
        float density = UnityPlayer.currentActivity.getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5f);
    }

    public static UnitySplashSDK getInstance() {
        if(mInstance == null) {
            synchronized(UnitySplashSDK.class) {
                if (mInstance == null) {
                    mInstance = new UnitySplashSDK();
                }
            }
        }
        return mInstance;
    }

    public void SetProgressBar(final Activity activity) {
        if(bgView == null)return;
        StringFog.decrypt(new byte[]{},new byte[]{});
        StringFog.decrypt(new byte[]{},new byte[]{});
        activity.getLocalClassName();
        progressBar = new ProgressBar(UnityPlayer.currentActivity, null, android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(false);
        // 使用FrameLayout.LayoutParams实现居中
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                dpToPx(40),  // 宽度40dp
                dpToPx(40)   // 高度40dp
        );
        // 设置居中对齐
        params.gravity = Gravity.CENTER;
        // 获取屏幕尺寸
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int iBottomDPI = 200;
        // 再判断横竖屏，横屏时偏移较小
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == 2) {
            iBottomDPI = 120;
        }
        params.bottomMargin = -dpToPx(iBottomDPI);  // 负的底部边距，使进度条向下偏移
        // 应用布局参数
        progressBar.setLayoutParams(params);
        mUnityPlayer.addView(progressBar);
        mUnityPlayer.bringChildToFront(progressBar);
    }

    public void onCreate(Activity activity, ICreateCallback callback) {
        UnityPlayerActivity act = (UnityPlayerActivity) activity;
        this.mUnityPlayer = act.mUnityPlayer;
        this.onShowSplash();
        this.SetProgressBar(activity);
        this.callback = callback;
        final ICreateCallback fcallback = callback;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ICreateCallback ccallack = fcallback;
                    if(ccallack != null) {
                        ccallack.created();
                    }
                }catch(Exception e){
                }
                UnitySplashSDK.this.onHideSplash();
            }
        }, 3000);
    }

    public void onHideSplash() {
        try {
            if (bgView == null) {
                return;
            }
            StringFog.decrypt(new byte[]{},new byte[]{});
            StringFog.decrypt(new byte[]{},new byte[]{});
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bgView.setVisibility(View.GONE);
                    mUnityPlayer.removeView(bgView);
                    bgView = null;
                    if(progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                        mUnityPlayer.removeView(progressBar);
                        progressBar = null;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onShowSplash() {
        if (null != this.bgView) {
            return;
        }
        try {
            Resources resources = UnityPlayer.currentActivity.getResources();
            int recourserId = resources.getIdentifier(
                    StringFog.decrypt(
                            new byte[]{},new byte[]{}),
                    StringFog.decrypt(new byte[]{},new byte[]{}),
                    UnityPlayer.currentActivity.getPackageName());
            if (recourserId == 0) {
                return;
            }
            StringFog.decrypt(new byte[]{},new byte[]{});
            StringFog.decrypt(new byte[]{},new byte[]{});
            bgView = new ImageView(UnityPlayer.currentActivity);
            bgView.setBackgroundColor(Color.parseColor(StringFog.decrypt(
                    new byte[]{},new byte[]{})));
            bgView.setBackgroundResource(recourserId);
            bgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mUnityPlayer.addView(bgView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            mUnityPlayer.bringChildToFront(bgView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ICreateCallback{
        void created();
    }
}
