package com.dorvazo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.wc.ads.FeedAdRenderer;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Ads that the mediation SDK hands to the loaders' listeners are shown and end in the callback. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    private final List<Integer> results = new ArrayList<>();
    private final AdCallback callback = new AdCallback() {
        @Override
        public void result(int status) {
            results.add(status);
        }
    };
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void rewardVideoIsShownAndItsRewardReachesTheCallback() {
        MMAdRewardVideo video = new MMAdRewardVideo(activity, "reward");
        video.onCreate();
        video.load(new MMAdConfig(), new RewardVideoListener(new SdkConfig(), activity, callback));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1, 5, 2), results);
    }

    @Test
    public void interstitialIsShownThenClosed() {
        MMAdFullScreenInterstitial interstitial = new MMAdFullScreenInterstitial(activity, "insert");
        interstitial.onCreate();
        interstitial.load(new MMAdConfig(), new FullScreenAdListener(new SdkConfig(), "insert", callback, activity, "insert", true, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1, 2), results);
    }

    @Test
    public void feedBannerIsShownInTheWindowAndClosedByItsButton() {
        SdkConfig config = new SdkConfig();
        MMAdFeed feed = new MMAdFeed(activity, "banner");
        feed.onCreate();
        feed.load(new MMAdConfig(), new FeedAdLoadCallback(config, "banner", callback, activity, "scene", 0));
        shadowOf(Looper.getMainLooper()).idle();
        View banner = config.feedLayout;
        assertTrue(banner.isAttachedToWindow());
        assertEquals(Arrays.asList(1), results);

        FeedAdRenderer renderer = (FeedAdRenderer) ((ViewGroup) ((ViewGroup) banner).getChildAt(0)).getChildAt(0);
        renderer.closeButton.performClick();
        assertFalse(banner.isAttachedToWindow());
        assertEquals(Arrays.asList(1, 2), results);
    }

    @Test
    public void splashTemplateIsShownAndDismissedByItsCloseButton() {
        // MMAdLoader's own load listener caches the loaded template only for a slot of the config, whose
        // separators are hidden: the test caches it as that listener does, then the splash job runs.
        final FrameLayout templateContainer = new FrameLayout(activity);
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.setTemplateContainer(templateContainer);
        MMAdTemplate template = new MMAdTemplate(activity, "splash");
        template.onCreate();
        template.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                AdTemplateData data = new AdTemplateData();
                data.ads = ads;
                data.adView = templateContainer;
                MMAdLoader.getInstance().templateAdLists.put("splash", new ArrayList<>(Collections.singletonList(data)));
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        new SdkConfig().loadSplash(activity, "splash", "", null, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(templateContainer.isAttachedToWindow());
        assertEquals(Arrays.asList(1), results);

        ViewGroup ad = (ViewGroup) templateContainer.getChildAt(0);
        ad.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1, 2), results);
    }

    @Test
    public void pangleExpressAdIsRenderedIntoItsContainer() {
        ViewGroup container = new FrameLayout(activity);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(container);
        TTNativeExpressAd ad = new TTNativeExpressAd(activity, 300, 100);
        ad.setExpressInteractionListener(new ExpressAdHandler(PangleAdManager.getInstance(), activity, "express", "express",
                ad, callback, "", SystemClock.elapsedRealtime(), container, Gravity.BOTTOM));
        ad.render();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PangleAdManager.getInstance().expressView.isAttachedToWindow());
        assertEquals(Arrays.asList(1), results);
    }

    @Test
    public void expiredInterstitialIsNotShown() {
        final List<MMFullScreenInterstitialAd> loaded = new ArrayList<>();
        MMAdFullScreenInterstitial interstitial = new MMAdFullScreenInterstitial(activity, "insert");
        interstitial.load(new MMAdConfig(), new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                loaded.add(ad);
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        loaded.get(0).onDestroy();
        new FullScreenAdListener(new SdkConfig(), "insert", callback, activity, "insert", true, 0)
                .onFullScreenInterstitialAdLoaded(loaded.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(3), results);
    }

    @Test
    public void heavierFeedAdComesFirst() {
        final List<MMFeedAd> ads = new ArrayList<>();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.adCount = 3;
        new MMAdFeed(activity, "banner").load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                ads.addAll(list);
            }

            @Override
            public void onFeedAdLoadError(MMAdError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        ads.get(0).weight = 5;
        ads.get(1).weight = 20;
        ads.get(2).weight = 10;
        Collections.sort(ads, new FeedAdWeightComparator());
        assertEquals(Arrays.asList(20, 10, 5), Arrays.asList(ads.get(0).weight, ads.get(1).weight, ads.get(2).weight));
    }

    @Test
    public void failedLoadReachesTheFailurePath() {
        MMAdLoader.getInstance().loadRewardVideoAds(activity, "reward", new RewardVideoListener(new SdkConfig(), activity, callback), 100, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(3), results);
    }
}
