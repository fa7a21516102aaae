/*
 * Tests the ad SDK's image-loading parts under Robolectric, so Bitmap and file calls run off a
 * device. It covers an in-memory LRU bitmap cache, a bitmap cache that keeps one size per image
 * address, a size-limited disk cache, the two cache file-name generators and the decoder's choice
 * of sample size. Each test builds its own objects, so no test depends on another's state.
 */
package com.dorvazo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadCacheTest {
    /**
     * JUnit gives each test a new empty folder and deletes it afterwards, so the disk cache starts
     * empty and the final file count is exact.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void lruBitmapCacheEvictsLeastRecentlyUsed() {
        Bitmap a = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Bitmap b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Bitmap c = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // The limit is two units of sizeOf(a), and all three bitmaps have the same size, so only
        // two fit at once.
        LruBitmapCache cache = new LruBitmapCache(2 * LruBitmapCache.sizeOf(a));
        cache.put("a", a);
        cache.put("b", b);
        // Reading a makes it the most recently used entry, so when c goes over the limit, b is
        // evicted instead of a.
        cache.get("a");
        cache.put("c", c);
        assertNull(cache.get("b"));
        assertEquals(new HashSet<>(Arrays.asList("a", "c")), new HashSet<>(cache.keys()));
    }

    @Test
    public void fuzzyKeyCacheKeepsOneSizePerUri() {
        FuzzyKeyBitmapCache cache = new FuzzyKeyBitmapCache(new WeakBitmapCache(), new KeyComparator());
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // The two a_b.png keys share an address that itself contains an underscore and differ only
        // in the trailing size part, so the 5050 entry replaces the 100200 one while c.png keeps
        // its own entry.
        cache.put("http://x/a_b.png_100200", bitmap);
        cache.put("http://x/c.png_100200", bitmap);
        cache.put("http://x/a_b.png_5050", bitmap);
        assertEquals(new HashSet<>(Arrays.asList("http://x/a_b.png_5050", "http://x/c.png_100200")), new HashSet<>(cache.keys()));
    }

    @Test
    public void lruDiskCacheEvictsLeastRecentlyUsedBeyondSize() throws Exception {
        File dir = tmp.newFolder();
        // Two 10-byte files (20) fit under the limit of 25, but a third (30) does not, so writing
        // c must evict one entry.
        LruDiskCache cache = new LruDiskCache(dir, null, new SimpleFileNameGenerator(), 25, 0);
        for (String uri : new String[]{"a", "b"}) {
            assertTrue(cache.write(uri, new ByteArrayInputStream(new byte[10]), null));
        }
        assertNotNull(cache.get("a"));
        cache.write("c", new ByteArrayInputStream(new byte[10]), null);
        assertNull(cache.get("b"));
        // Eviction deletes b's file as well as dropping its entry, and getFile still names the
        // path where that file would be.
        assertFalse(cache.getFile("b").exists());
        assertTrue(cache.get("a").exists() && cache.get("c").exists());
        // Only a's and c's files are left, so the cache keeps no other file in its folder.
        assertEquals(2, dir.list().length);

        // a new cache on the same folder knows the files already there
        assertNotNull(new LruDiskCache(dir, null, new SimpleFileNameGenerator(), 25, 0).get("c"));
    }

    @Test
    public void fileNamesFromUri() {
        String uri = "http://ads.example/icon.png";
        // Both outputs are fixed for a given address, so changing either generator would stop a
        // cache from finding files written under the old names.
        assertEquals("3bavx0krpqtjw8nfhitlfdu6u", new HashFileNameGenerator().generate(uri));
        assertEquals("-625866551", new SimpleFileNameGenerator().generate(uri));
    }

    @Test
    public void sampleSizeFitsImageIntoTarget() {
        ImageSize source = new ImageSize(1000, 400);
        ImageSize target = new ImageSize(100, 100);
        // 1000x400 into 100x100 needs a factor of 10 on the width, and 8 is the largest power of
        // two not above 10. The integer mode uses 10 itself, which brings 1000 down to exactly
        // 100. NONE keeps full size, which is 1.
        assertEquals(8, ImageDecoder.sampleSize(source, target, ImageScaleType.IN_SAMPLE_POWER_OF_2));
        assertEquals(10, ImageDecoder.sampleSize(source, target, ImageScaleType.IN_SAMPLE_INT));
        assertEquals(1, ImageDecoder.sampleSize(source, target, ImageScaleType.NONE));
    }
}
