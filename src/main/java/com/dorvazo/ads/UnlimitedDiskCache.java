/*
 * Stores streams as files under one directory, named by the FileNameGenerator, with no size limit
 * or eviction. getFile and get return the path whether or not the file exists. write copies the
 * stream, then publishes the result with a rename.
 */
package com.dorvazo.ads;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 不限大小的磁盘缓存；缓存目录建不了时用备用目录
 */
public class UnlimitedDiskCache implements DiskCache {
    public final File cacheDir;
    public final File reserveDir;
    public final FileNameGenerator fileNameGenerator;

    public UnlimitedDiskCache(File cacheDir, File reserveDir, FileNameGenerator fileNameGenerator) {
        this.cacheDir = cacheDir;
        this.reserveDir = reserveDir;
        this.fileNameGenerator = fileNameGenerator;
    }

    public File dir() {
        // reserveDir is chosen only when cacheDir is missing and cannot be created, and reserveDir
        // exists or can be made. Otherwise cacheDir is returned even if it is absent.
        if (!cacheDir.exists() && !cacheDir.mkdirs() && reserveDir != null && (reserveDir.exists() || reserveDir.mkdirs())) {
            return reserveDir;
        }
        return cacheDir;
    }

    @Override
    public File getFile(String uri) {
        return new File(dir(), fileNameGenerator.generate(uri));
    }

    @Override
    public File get(String uri) {
        return getFile(uri);
    }

    /** 先写临时文件，写完再改名，半截的图不会留在缓存里 */
    @Override
    public boolean write(String uri, InputStream inputStream, MarkerInterface marker) throws IOException {
        File file = getFile(uri);
        File tmp = new File(file.getPath() + ".tmp");
        boolean saved = false;
        try {
            OutputStream out = new BufferedOutputStream(new FileOutputStream(tmp), 32 * 1024);
            try {
                byte[] buffer = new byte[32 * 1024];
                // Copies in 32 KB chunks until read returns -1.
                for (int n; (n = inputStream.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                saved = true;
            } finally {
                out.close();
            }
        } finally {
            // After a failed copy or rename the temp file is deleted. An exception from either
            // stream still propagates after this cleanup.
            saved = saved && tmp.renameTo(file);
            if (!saved) {
                tmp.delete();
            }
        }
        // false here means the rename failed, since copy errors throw instead.
        return saved;
    }
}
