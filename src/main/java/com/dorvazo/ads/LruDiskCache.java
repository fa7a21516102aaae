/*
 * Extends the unlimited disk cache with an index of file names and lengths, ordered by use, plus a
 * byte total. The constructor rebuilds the index from the files already in the directory, oldest
 * modification first, then trims. Each successful write adds the saved file and trims again,
 * deleting files from the least recently used end. get answers only for indexed files and touches
 * their modification time, so the use order can be rebuilt the next time the cache is opened.
 */
package com.dorvazo.ads;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 限总大小（和文件数，0 为不限）的磁盘缓存，超出时删最久未用的文件
 */
public class LruDiskCache extends UnlimitedDiskCache {
    public final long maxSize;
    public final int maxFileCount;
    public long size;
    /** 文件名 -> 字节数，按使用先后排列 */
    public final LinkedHashMap<String, Long> files = new LinkedHashMap<>(0, 0.75f, true);

    public LruDiskCache(File cacheDir, File reserveDir, FileNameGenerator fileNameGenerator, long maxSize, int maxFileCount) throws IOException {
        super(cacheDir, reserveDir, fileNameGenerator);
        this.maxSize = maxSize;
        this.maxFileCount = maxFileCount;
        File[] existing = dir().listFiles();
        if (existing == null) {
            throw new IOException("Can't use cache dir " + cacheDir);
        }
        // Sorting by lastModified before inserting makes the oldest file the eldest map entry, the
        // first one trim deletes.
        Arrays.sort(existing, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : existing) {
            add(file);
        }
        trim();
    }

    @Override
    public synchronized File get(String uri) {
        File file = getFile(uri);
        // Only files in the index count as cached; files.get also moves the entry to the most
        // recently used end.
        if (files.get(file.getName()) == null) {
            return null;
        }
        // The new modification time lets the constructor's sort restore this use order when the
        // cache is opened again.
        file.setLastModified(System.currentTimeMillis());
        return file;
    }

    @Override
    public boolean write(String uri, InputStream inputStream, MarkerInterface marker) throws IOException {
        boolean saved = super.write(uri, inputStream, marker);
        if (saved) {
            // The superclass write runs outside the lock; only the index update and the trim are
            // synchronized.
            synchronized (this) {
                add(getFile(uri));
                trim();
            }
        }
        return saved;
    }

    /**
     * add and trim change the index and size without locking, so calls after construction must
     * hold the cache's lock, as write does.
     */
    public void add(File file) {
        Long old = files.put(file.getName(), file.length());
        // Replacing an entry adds only the difference: a file rewritten from 300 to 500 bytes
        // raises size by 200.
        size += file.length() - (old == null ? 0 : old);
    }

    public void trim() {
        Iterator<Map.Entry<String, Long>> it = files.entrySet().iterator();
        // A limit of 0 or less is unset; && binds tighter than ||, so trimming runs while either
        // set limit is exceeded. With maxFileCount 2 and three indexed files, only the eldest is
        // deleted.
        while (it.hasNext() && (maxSize > 0 && size > maxSize || maxFileCount > 0 && files.size() > maxFileCount)) {
            Map.Entry<String, Long> eldest = it.next();
            new File(dir(), eldest.getKey()).delete();
            size -= eldest.getValue();
            it.remove();
        }
    }
}
