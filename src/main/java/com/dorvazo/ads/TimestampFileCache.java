/*
 * Keeps a map from hashed keys to the wall-clock millis at which they were put, backed by a
 * serialized file in app-private storage. The static helpers hash the caller's key, get the shared
 * instance, and lazily create one CacheEditor or CacheReader on it. Every edit or read first calls
 * load, which fills the map from disk once per instance. Each put or remove is followed by save,
 * which rewrites the whole map on a single background thread. The map and the loaded flag are
 * guarded by lock, so loads, edits and saves do not interleave.
 */
package com.dorvazo.ads;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.adsdk.p.p.p.ut;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TimestampFileCache {

    /**
     * Created on the first getInstance call; later calls return it and ignore their async and
     * perDay arguments.
     */
    public static TimestampFileCache instance = null;

    public static ExecutorService executor;

    static {
        ut.oOOoOOoO(new byte[]{},
                new byte[]{});
        // A single thread runs all saves and async loads in submission order, so a later save
        // never overtakes an earlier one.
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Hashed key to System.currentTimeMillis at put time; every access happens under lock.
     */
    public final Map<String, Long> timestamps = new HashMap<>();

    /**
     * When true, the constructor queues the load on the executor and returns at once.
     */
    public boolean async = false;

    /**
     * When true, the file name carries today's day of year, and a missing file for today triggers
     * deletion of earlier days' files.
     */
    public boolean perDay = false;

    public String filePrefix = ut.oOOoOOoO(new byte[]{}, new byte[]{});

    /**
     * Stays 0 unless perDay is set, so non-daily instances always use the file name ending in 0.
     */
    public int dayOfYear = 0;

    public final Object lock = new Object();

    /**
     * Set before reading, so a failed or partial read is not retried; every later load returns
     * immediately.
     */
    public boolean loaded = false;

    /**
     * Stores the application context, so the cache never keeps an activity alive.
     */
    public Context context;

    public static void remove(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        TimestampFileCache fbc = TimestampFileCache.getDefaultInstance(context);
        if (fbc.editor == null) {
            // Created on first use, then reused by every later put and remove.
            fbc.editor = fbc.new CacheEditor();
        }
        CacheEditor editor = fbc.editor;
        try {
            editor.remove(TimestampFileCache.hashHex(key));
        } catch (Exception e) {

        } finally {
            // save runs in finally, so the map is written even when the removal threw.
            editor.save();
        }
    }

    /**
     * Returns false for a null context, an empty key, or any exception during the lookup.
     */
    public static boolean contains(Context context,String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return false;
        }
        TimestampFileCache fbc = TimestampFileCache.getDefaultInstance(context);
        if (fbc.reader == null) {
            fbc.reader = fbc.new CacheReader();
        }
        CacheReader checker = fbc.reader;
        try {
            return checker.contains(TimestampFileCache.hashHex(key));
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Returns the stored millis, or 0 for a missing key, bad input or a failed lookup; callers
     * cannot tell these cases apart.
     */
    public static long getTime(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return 0;
        }
        TimestampFileCache fbc = TimestampFileCache.getDefaultInstance(context);
        if (fbc.reader == null) {
            fbc.reader = fbc.new CacheReader();
        }
        CacheReader checker = fbc.reader;
        try {
            return checker.getTime(TimestampFileCache.hashHex(key));
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * Stamps the key with the current time, replacing any older stamp, then schedules a save.
     */
    public static void put(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        TimestampFileCache fbc = TimestampFileCache.getDefaultInstance(context);
        if (fbc.editor == null) {
            fbc.editor = fbc.new CacheEditor();
        }
        CacheEditor editor = fbc.editor;
        try {
            editor.put(TimestampFileCache.hashHex(key));
        } catch (Exception e) {

        } finally {
            editor.save();
        }
    }

    /**
     * Reads the file for dayOfYear into the map. The day argument only bounds the cleanup loop.
     */
    @SuppressWarnings({"unchecked", "IOStreamConstructor"})
    public final void load(int day) {
        synchronized (lock){
            try {
                if(!loaded){
                    loaded = true;

                    File f = context.getFileStreamPath(fileName(dayOfYear));
                    if (f.exists()){
                        FileInputStream fis = null;
                        ObjectInputStream ois = null;
                        Map<String, Long> reading = null;
                        try {
                            fis = new FileInputStream(f);
                            ois = new ObjectInputStream(fis);
                            Object object = ois.readObject();
                            if (object != null) {
                                if (object instanceof Map) {
                                    // Anything that is not a Map leaves reading null, so an
                                    // unreadable or unexpected file is ignored.
                                    reading = (Map<String, Long>) object;
                                }
                            }
                        } catch (Throwable t) {
                        } finally {
                            try {
                                // Closing the object stream also closes the file stream beneath
                                // it, so one close is enough.
                                if(ois != null){
                                    ois.close();
                                } else if(fis != null){
                                    fis.close();
                                }
                            } catch (IOException ignore) { }
                        }
                        // 合并一下对象至内存之中。
                        if(reading != null && reading.size() > 0){
                            // File values overwrite any entries with the same key already in
                            // memory.
                            timestamps.putAll(reading);
                        }
                    } else if(perDay){
                        // 旧文件清理一下。
                        for(int i = 0; i < day; ++i){
                            // Example: on day 40 with no file yet, the files for days 0 through 39
                            // are deleted if present.
                            f = context.getFileStreamPath(fileName(i));
                            if(f.exists()){
                                f.delete();
                            }
                        }
                    }
                }
            } catch (Throwable ignore){
            }
        }
    }

    public TimestampFileCache(Context context, boolean async, boolean perDay) {
        // context must be non-null here; only the application context is kept.
        this.context = context.getApplicationContext();
        this.async = async;
        this.perDay = perDay;
        if(perDay){
            Calendar calendar = Calendar.getInstance();
            // Day of year from the default-zone calendar, 1 to 366.
            dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        }
        String hashedPrefix = hashHex(ut.oOOoOOoO(new byte[]{}, new byte[]{}) + this.context.getPackageName());
        // Falls back to a fixed prefix when hashHex fails and returns an empty result.
        filePrefix = TextUtils.isEmpty(hashedPrefix) ? ut.oOOoOOoO(new byte[]{}, new byte[]{}) : hashedPrefix;

        if(this.async){
            // The constructor returns before the file is read. The first edit or read then waits
            // on lock and calls load, so it either sees the loaded map or loads it itself.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    load(dayOfYear);
                }
            });
        } else {
            load(dayOfYear);
        }
    }

    public static TimestampFileCache getInstance(Context context,boolean async, boolean perDay) {
        // Locking on the class makes concurrent first calls create exactly one instance.
        synchronized (TimestampFileCache.class) {
            if (instance == null) {
                instance = new TimestampFileCache(context,async,perDay);
            }
            return instance;
        }
    }

    public static TimestampFileCache getDefaultInstance(Context context) {
        // Synchronous and not per-day. These settings apply only if no instance exists yet.
        return getInstance(context,false,false);
    }

    /**
     * Digests the platform-default bytes of source and writes each byte in hex, padding one-digit
     * values with a fixed prefix. Empty input or an unavailable algorithm yields an empty string.
     */
    public static String hashHex(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            byte[] digest = messageDigest.digest(source.getBytes());
            StringBuilder hexBuilder = new StringBuilder();
            int temp;
            int len = digest.length;
            for (int i = 0; i < len; i++) {
                // Masking maps the signed byte to 0..255; for example, byte -1 becomes 255 and
                // prints as ff.
                temp = digest[i] & 0xff;
                String hexString = Integer.toHexString(temp);
                if (hexString.length() == 1) {
                    hexString =ut.oOOoOOoO(new byte[]{}, new byte[]{}) + hexString;
                }
                hexBuilder.append(hexString);
            }
            return hexBuilder.toString();
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public final String fileName(int dayOfYear){
        // Joins filePrefix, a fixed middle part and the day number, so each day maps to its own
        // file.
        return filePrefix + ut.oOOoOOoO(new byte[]{}, new byte[]{}) + dayOfYear;
    }

    /**
     * An inner class, so it shares the outer instance's map, lock and context.
     */
    public class CacheEditor {
        public void put(String key) {
            load(dayOfYear);
            synchronized (lock){
                timestamps.put(key, System.currentTimeMillis());
            }
        }

        public void remove(String key) {
            load(dayOfYear);
            synchronized (lock){
                timestamps.remove(key);
            }
        }

        public void save() {
            // The map is written on the executor thread under lock, so edits made before the task
            // runs are included in that write.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock){
                        if(timestamps == null){
                            return;
                        }
                        OutputStream fos = null;
                        ObjectOutputStream ois = null;
                        try {
                            // MODE_PRIVATE replaces the file's contents with the full current map
                            // on every save.
                            fos = context.openFileOutput(fileName(dayOfYear), Context.MODE_PRIVATE);
                            ois = new ObjectOutputStream(fos);
                            ois.writeObject(timestamps);
                        } catch (Throwable ignore){
                        } finally {
                            try{
                                if(ois != null){
                                    ois.close();
                                } else if(fos != null){
                                    fos.close();
                                }
                            } catch (Throwable ignore){}
                        }
                    }
                }
            });
        }
    }

    /**
     * Each read first waits for the initial load, so results reflect the file's contents.
     */
    public class CacheReader {
        public boolean contains(String key) {
            load(dayOfYear);
            synchronized (lock){
                return timestamps.containsKey(key);
            }
        }

        public long getTime(String key) {
            load(dayOfYear);
            synchronized (lock){
                if(timestamps.containsKey(key)){
                    // Unboxes the stored Long; the containsKey check above keeps absent keys from
                    // reaching this line.
                    return timestamps.get(key);
                }
            }
            return 0;
        }
    }

    public CacheEditor editor;
    public CacheReader reader;
}
