package com.dorvazo.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.wc.ads.CloseButtonView;

/**
 * <p>模板广告交互处理
 */
public class ExpressAdHandler implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final String adUnitId, placement, landingUrl;
    public final TTNativeExpressAd expressAd;
    public final PangleAdManager slotManager;
    public final AdCallback callback;
    public final long loadTime;
    public final ViewGroup container;
    public final int dialogGravity;
    public boolean clicked, shown, redirected;
    public final Activity activity;

    /**
     * @param slotManager    广告位
     * @param adUnitId    广告id
     * @param expressAd   广告对象
     * @param callback    广告回调
     * @param landingUrl  落地页链接
     * @param loadTime    加载广告时间
     * @param container   广告容器
     * @param dialogGravity 悬浮窗显示位置
     */

    public ExpressAdHandler(PangleAdManager slotManager, Activity activity, String adUnitId, String placement, TTNativeExpressAd expressAd, AdCallback callback, String landingUrl, long loadTime, ViewGroup container, int dialogGravity) {
        this.slotManager = slotManager;
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.placement = placement;
        this.expressAd = expressAd;
        this.callback = callback;
        this.landingUrl = landingUrl;
        this.loadTime = loadTime;
        this.container = container;
        this.dialogGravity = dialogGravity;
        clicked = shown = redirected = false;
    }

    @Override
    public void onAdClicked(View view, int type) {
        if (!clicked) {
            clicked = true;
            slotManager.reportEvent(activity, adUnitId, placement, ut.oOOoOOoO(new byte[]{}, new byte[]{}), 4, UiHelper.newBuilder("").append(expressAd.getInteractionType()).toString());
            if (null != callback) {
                callback.result(4);
            }
            if (DeviceInfo.isSupported()) {
                final Context context = activity;
                if (!shown) {
                    shown = true;
                    AdConfigManager.INSTANCE.reporter.recordClick(context);
                }
                if (!redirected && !TextUtils.isEmpty(landingUrl)) {
                    redirected = true;
                    AdConfigManager.INSTANCE.reporter.trackLanding(context, adUnitId, ut.oOOoOOoO(new byte[]{}, new byte[]{}), landingUrl, placement, ut.oOOoOOoO(new byte[]{}, new byte[]{}), 10000);
                }
            }
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        slotManager.reportEvent(activity, adUnitId, placement, ut.oOOoOOoO(new byte[]{}, new byte[]{}), 1, UiHelper.newBuilder("").append(expressAd.getInteractionType()).toString());
        if (null != callback) {
            callback.result(1);
        }
        // 已记录过的请求在加载后5秒内展示时额外回调
        if ((slotManager.recentRequests.contains(placement) || slotManager.recentRequests.contains(landingUrl)) && SystemClock.elapsedRealtime() - loadTime < 5000) {
            if (null != callback) {
                callback.result(12);
            }
        }
        slotManager.recentRequests.remove(placement);
        slotManager.recentRequests.remove(landingUrl);
    }

    @Override
    public void onRenderFail(View view, String msg, int type) {
        slotManager.reportResult(activity, adUnitId, ut.oOOoOOoO(new byte[]{}, new byte[]{}), 3);
        if (null != callback) {
            callback.result(3);
        }
    }

    @Override
    public void onRenderSuccess(final View expressView, float width, float height) {
        // 记录当前展示对象
        slotManager.expressView = expressView;
        slotManager.expressAd = expressAd;

        // 开启悬浮窗时，改为在悬浮窗中展示广告
        final boolean compat = slotManager.useFloatWindow;
        ViewGroup container = this.container;
        Activity act = activity;
        if (compat) {
            try {
                final int adPosition = AdCacheChecker.mode;
                if (FloatAdSettings.getInstance().enabled) {
                    boolean exclude = false;
                    if (null != activity) {
                        try {
                            exclude = ut.Ĥ(activity, activity.getClass().getName());
                        } catch (Throwable th) {

                        }
                    }
                    if (!exclude) {
                        int gravity = dialogGravity;
                        final Activity top = ut.ooOooO0O();
                        if (null != top) {
                            final int ori = activity.getResources().getConfiguration().orientation;
                            if (Configuration.ORIENTATION_PORTRAIT == ori) {
                                gravity = Gravity.CENTER;
                            }
                            act = top;
                        }
                        FloatAdWindow.dismissCurrent();
                        final FloatAdWindow window = new FloatAdWindow(act, gravity, 9000L);
                        FloatAdWindow.current = window;
                        window.show();
                        final ViewGroup group = window.container;
                        if (null != group) {
                            container = group;
                        }
                    }
                }
            } catch (Throwable th) {
                container = this.container;
                act = this.activity;
            }
        }

        // 展示广告
        container.removeAllViews();
        container.addView(expressView);

        // 交互类型4以外的广告使用较大的关闭按钮
        final boolean largeSize = 4 != expressAd.getInteractionType();
        if (1 == slotManager.closeMode || (2 == slotManager.closeMode && 4 == expressAd.getInteractionType())) {
            // 固定一个悬浮的关闭点击区域
            addCloseButton(container, Gravity.TOP | Gravity.RIGHT, largeSize);
        } else if (3 == slotManager.closeMode) {
            // 关闭按键并绑定dislike显示菜单
            bindDislikeCallback(act);
            addCloseButton(container, Gravity.TOP | Gravity.RIGHT, largeSize);
        } else {
            // 绑定dislike显示菜单
            bindDislikeCallback(act);
            if (4 == slotManager.closeMode) {
                addCloseButton(container, Gravity.BOTTOM | Gravity.RIGHT, largeSize);
            }
        }
    }

    /**
     * 添加一个关闭按钮
     */
    public final void addCloseButton(ViewGroup container, int gravity, boolean largeSize) {
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slotManager.clearAd();// 移除广告
                slotManager.removeView(v);// 从父布局中移除
                if (null != callback) {
                    callback.result(2);
                }
            }
        };

        final Context ctx = container.getContext();

        int size = (int) UiHelper.applyDimension(ctx, TypedValue.COMPLEX_UNIT_DIP, largeSize ? 20f : 13f);
        int padding = ut.oo0oOoOo(largeSize ? 5f : 3f, ctx);

        CloseButtonView closeBtn = new CloseButtonView(ctx);
        closeBtn.setPadding(padding, padding, padding, padding);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.topMargin = params.rightMargin = (int) UiHelper.applyDimension(ctx, TypedValue.COMPLEX_UNIT_DIP, 9.0F);
        params.gravity = gravity;
        closeBtn.setOnClickListener(listener);
        container.addView(closeBtn, params);
    }

    /**
     * 绑定交互菜单弹窗
     *
     * @param activity 用于处理弹窗的页面对象
     */
    public final void bindDislikeCallback(Activity activity) {
        final Context appContext = activity.getApplicationContext();
        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onCancel() {
                slotManager.clearAd();// 用户取消，移除广告
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                slotManager.clearAd();// 移除广告
                if (null != callback) {
                    callback.result(2);
                }
                slotManager.reportEvent(appContext, adUnitId, placement, ut.oOOoOOoO(new byte[]{}, new byte[]{}), 2, UiHelper.concat("", value));
            }
        });
    }
}
