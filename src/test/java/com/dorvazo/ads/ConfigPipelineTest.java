package com.dorvazo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.android.gs.mi.AdCallback;
import com.android.mi.MiAdManager;
import com.android.support.sdk.Gs;
import com.game.BallBlast.MiAdCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The ad config pipeline: fetch, config callback, parse, cache and the loaders' result. */
@RunWith(RobolectricTestRunner.class)
public class ConfigPipelineTest {
    private static final String CONFIG = "{\"\":0}";
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;

    @After
    public void stopServer() {
        Gs.configUrl = "";
        if (server != null) server.stop(0);
    }

    private void serve(final String body) throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream read = new ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            for (int n; (n = in.read(buffer)) != -1; ) read.write(buffer, 0, n);
            requests.add(read.toString("UTF-8"));
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        Gs.configUrl = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    private static void waitFor(boolean[] done) throws InterruptedException {
        for (int i = 0; i < 250 && !done[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void rewardRequestFetchesConfigCachesItAndEndsInTheCallback() throws Exception {
        serve(CONFIG);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] done = {false, false};
        MiAdManager.getInstance().displayRewardVideoAd(activity, new MiAdCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailed() {
                done[0] = true;
                done[1] = true;
            }
        });
        waitFor(done);
        assertTrue("no ad is configured, so the reward fails", done[1]);
        assertEquals(1, requests.size());
        assertTrue(requests.get(0).startsWith("key="));
        for (int i = 0; i < 50 && SdkConfig.Holder.INSTANCE.fallbackCache.get("").isEmpty(); i++) Thread.sleep(20);
        assertEquals(CONFIG, SdkConfig.Holder.INSTANCE.fallbackCache.get(""));
    }

    @Test
    public void emptyFetchFallsBackToTheCachedConfig() throws Exception {
        SdkConfig config = new SdkConfig();
        config.fallbackCache.put("slot", CONFIG);
        final String[] got = {null};
        new ConfigResultCallback(config, result -> got[0] = result, "slot").onResult("");
        assertEquals(CONFIG, got[0]);

        Gs.configUrl = "";
        final boolean[] done = {false};
        Gs.requestConfig(Robolectric.buildActivity(Activity.class).get(), "slot", result -> {
            got[0] = result;
            done[0] = true;
        });
        waitFor(done);
        assertEquals("a failed fetch hands on an empty result", "", got[0]);
    }

    @Test
    public void cachedConfigExpiresAfterItsTtl() throws Exception {
        SdkConfig.ConfigCache cache = new SdkConfig.ConfigCache();
        cache.setTtl(50);
        cache.put("slot", CONFIG);
        assertEquals(CONFIG, cache.get("slot"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals("", cache.get("slot"));
    }

    @Test
    public void throttleHandsOutItsSlotsInTurn() {
        AdThrottle throttle = new AdThrottle();
        throttle.pendingItems.add(new AdConfigHolder.AdItem("a", 3));
        throttle.pendingItems.add(new AdConfigHolder.AdItem("b", 4));
        assertEquals("a", throttle.nextItem().key);
        assertEquals("b", throttle.nextItem().key);
        assertEquals("a", throttle.nextItem().key);
        throttle.removeTypes(3);
        assertEquals("b", throttle.nextItem().key);
        assertEquals("b", throttle.nextItem().key);
    }

    @Test
    public void clickRuleNeedsItsMinimumCount() {
        FrequencyManager manager = FrequencyManager.InstanceHolder.INSTANCE;
        FrequencyManager.FrequencyRule rule = manager.new FrequencyRule();
        rule.ruleId = 2;
        rule.minRate = 50;
        rule.minCount = 2;
        java.util.Map<Integer, FrequencyManager.FrequencyRule> rules = new java.util.HashMap<>();
        rules.put(2, rule);
        manager.frequencyRules.put("clicks", rules);

        manager.recordCount("slot", 4);
        assertFalse(manager.meetsClickRule("clicks", "slot", 2));
        manager.recordCount("slot", 4);
        assertTrue(manager.meetsClickRule("clicks", "slot", 2));
        assertFalse("a rule id without a rule never matches", manager.meetsClickRule("clicks", "slot", 7));
    }

    @Test
    public void timeGateLetsAKeyThroughOncePerInterval() {
        assertTrue(TimeGate.allow("reload", 60000L));
        assertFalse(TimeGate.allow("reload", 60000L));
        assertTrue(TimeGate.allow("other", 60000L));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertTrue(TimeGate.allow("reload", 60000L));
    }

    @Test
    public void malformedOrEmptyConfigEndsInTheFailureResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        final List<Integer> results = new ArrayList<>();
        AdCallback callback = new AdCallback() {
            @Override
            public void result(int status) {
                results.add(status);
            }
        };
        new SimpleAdConfigCallback(PangleAdManager.getInstance(), callback, "", "", activity).onResult("{");
        new GdtPreloadConfigCallback(GdtAdManager.getInstance(), callback, "", activity).onResult("");
        assertEquals(Arrays.asList(3, 3), results);
    }

    @Test
    public void fileCachesKeepWallClockTimesRemovalsAndDefaults() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TimestampFileCache.instance = null;
        long before = System.currentTimeMillis();
        TimestampFileCache.put(context, "shown");
        assertTrue(TimestampFileCache.getTime(context, "shown") >= before);
        TimestampFileCache.remove(context, "shown");
        TimestampFileCache.executor.submit(() -> { }).get();
        TimestampFileCache.instance = null;
        assertFalse("the last key, removed, stays removed after a reload", TimestampFileCache.contains(context, "shown"));
        assertEquals("fallback", new PersistentCache(context).new CacheReader().get2("missing", "fallback"));
    }
}
