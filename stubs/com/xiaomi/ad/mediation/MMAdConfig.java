// Plain stand-in for the Xiaomi ad mediation SDK (not available here): the ad request config (com.xiaomi.ad.mediation.MMAdConfig).
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 广告请求参数。adPositionId 由加载它的 MMAd* 填入广告位 id，之后可经广告对象的 getConfig() 读回。
 * 模板广告渲染到 setTemplateContainer 给的容器里。
 */
public class MMAdConfig {
    /** 插屏方向 */
    public enum Orientation {
        ORIENTATION_HORIZONTAL,
        ORIENTATION_VERTICAL
    }

    public String adPositionId;
    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int adCount = 1;
    public boolean videoEnableUserControl;
    public String userId;
    public String rewardName;
    public int rewardCount;
    public Orientation interstitialOrientation = Orientation.ORIENTATION_VERTICAL;

    private Activity feedActivity;
    private Activity rewardVideoActivity;
    private Activity insertActivity;
    private ViewGroup templateContainer;

    public void setFeedActivity(Activity activity) {
        feedActivity = activity;
    }

    public void setRewardVideoActivity(Activity activity) {
        rewardVideoActivity = activity;
    }

    public void setInsertActivity(Activity activity) {
        insertActivity = activity;
    }

    public void setTemplateContainer(ViewGroup container) {
        templateContainer = container;
    }

    public ViewGroup getTemplateContainer() {
        return templateContainer;
    }
}
