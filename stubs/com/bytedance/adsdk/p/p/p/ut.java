// Stand-in for the ad SDK's internal helper class that the app's code calls: string hiding (decodes nothing),
// dp-to-px, weights as numbers, the image-task executor, the cache folder and the top activity.
package com.bytedance.adsdk.p.p.p;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

import com.dorvazo.ads.PriorityThreadFactory;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ut {

    /** Hidden values: empty here. */
    public static String ooooOO0O = "";
    public static String OOO0000 = "";
    /** Configured feed-ad icon size in dp; none here (callers clamp it). */
    public static int ϊ = 0;

    /** Hides the program's strings; decodes nothing. */
    public static String oOOoOOoO(byte[] data, byte[] key) {
        return "";
    }

    /** A weight or timestamp as a long; 0 when it is no number. */
    public static long oOO0oO0(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0L : (long) Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static int oOo00Oo(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int oo0oOoOo(float dp, Context context) {
        return oOo00Oo(context, dp);
    }

    /** Pixels to dp. */
    public static int Α(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float ଵ(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /** Screen width in pixels. */
    public static int ӽ(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in pixels. */
    public static int റ(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The running application. */
    public static Context є() {
        return android.app.ActivityThread.currentApplication();
    }

    /** An activity of another package (an ad SDK's own screen) gets no floating ad. */
    public static boolean Ĥ(Activity activity, String className) {
        return !className.startsWith(activity.getPackageName());
    }

    /** Express-view height that the ad chooses itself. */
    public static float o00OoOO() {
        return 0f;
    }

    public static Executor oOOO00o(int poolSize, int priority, QueueProcessingType type) {
        PriorityThreadFactory factory = new PriorityThreadFactory("uil-pool");
        return new ThreadPoolExecutor(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), factory);
    }

    public static File O00O0O0(Context context, boolean preferExternal) {
        File dir = preferExternal ? context.getExternalCacheDir() : null;
        return dir != null ? dir : context.getCacheDir();
    }

    public static Activity ooOooO0O() {
        return UnityPlayer.currentActivity;
    }
}
