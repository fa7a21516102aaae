// Plain stand-in for the Xiaomi ad mediation SDK (not available here): the splash ad (com.xiaomi.ad.mediation.splashad.MMAdSplash); the project only uses its interaction listener.
package com.xiaomi.ad.mediation.splashad;

import com.xiaomi.ad.mediation.MMAdError;

/** 开屏广告。项目代码只实现它的交互回调，不发起开屏请求。 */
public class MMAdSplash {
    public interface SplashAdInteractionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdShow();

        void onAdSkip();

        void onError(MMAdError error);
    }
}
