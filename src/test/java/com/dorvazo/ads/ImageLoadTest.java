package com.dorvazo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadTest {

    /**
     * Waits until the distributor and the loading pools have each finished {@code tasks} tasks since the start,
     * then runs what they posted to the main thread. (A pool's task count misses a task that an idle thread
     * has just taken, so it cannot tell when the pools are done.)
     */
    private static void drain(int tasks) throws InterruptedException {
        ExecutorManager m = AdSdkManager.getInstance().manager;
        while (completed(m.taskDistributor) < tasks || completed(m.taskExecutor) + completed(m.imageExecutor) < tasks) {
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long completed(Executor pool) {
        return ((ThreadPoolExecutor) pool).getCompletedTaskCount();
    }

    private static Bitmap shown(ImageView view) {
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void imageReachesViewFromFileThenMemoryThenDisk() throws Exception {
        ImageLoaderManager.instance = null;
        AdSdkManager.instance = null;
        Context ctx = RuntimeEnvironment.getApplication();
        File png = new File(ctx.getFilesDir(), "icon.png");
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", png);
        String uri = png.toURI().toString();
        ImageLoaderManager loader = ImageLoaderManager.getInstance(ctx);

        ImageView first = new ImageView(ctx);
        loader.displayImage(first, uri);
        drain(1);
        Bitmap loaded = shown(first);
        assertEquals(8, loaded.getWidth());
        assertEquals(6, loaded.getHeight());
        assertEquals(Bitmap.Config.RGB_565, loaded.getConfig());
        assertTrue(AdSdkManager.getInstance().config.diskCache.get(uri).exists());

        // from memory: shown at once, no task needed
        ImageView second = new ImageView(ctx);
        loader.displayImage(second, uri);
        assertSame(loaded, shown(second));

        // from disk: the source is gone and memory is cleared
        assertTrue(png.delete());
        BitmapCache memory = AdSdkManager.getInstance().config.memoryCache;
        for (String key : memory.keys()) {
            memory.remove(key);
        }
        ImageView third = new ImageView(ctx);
        loader.displayImage(third, uri);
        assertNull(shown(third));
        drain(2);
        assertNotSame(loaded, shown(third));
        assertEquals(8, shown(third).getWidth());

        // a bad address leaves the view as it was, and is logged
        ImageView bad = new ImageView(ctx);
        ColorDrawable before = new ColorDrawable(0xff00ff00);
        bad.setImageDrawable(before);
        loader.displayImage(bad, png.toURI() + "-missing");
        drain(3);
        assertSame(before, bad.getDrawable());
        assertTrue(ShadowLog.getLogsForTag("ImageLoader").stream().anyMatch(log -> log.type == Log.ERROR && log.msg.contains("-missing")));
    }
}
