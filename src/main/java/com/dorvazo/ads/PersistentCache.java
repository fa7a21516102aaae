package com.dorvazo.ads;

import android.content.Context;

import com.bytedance.adsdk.p.p.p.ut;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PersistentCache {
    public static final String CACHE_FILE_NAME = ut.oOOoOOoO(new byte[]{}, new byte[]{});
    public static ExecutorService writeExecutor = Executors.newSingleThreadExecutor();
    public CacheReader reader;
    public CacheWriter writer;
    public final Object lock = new Object();
    public Context context;
    public ConcurrentHashMap<String, String> cache;

    public PersistentCache(Context context) {
        this.context = context;
        this.cache = new ConcurrentHashMap<>();
        synchronized (this.lock) {
            File fileStreamPath = this.context.getFileStreamPath(CACHE_FILE_NAME);
            try {
                if (fileStreamPath != null) {
                    if (fileStreamPath.exists()) {
                        this.cache = readMap(fileStreamPath);
                    }
                }
                if (this.cache == null) {
                    this.cache = new ConcurrentHashMap<>();
                }
            } catch (Exception e) {
                if (this.cache == null) {
                    this.cache = new ConcurrentHashMap<>();
                }
            } catch (Throwable e) {
                if (this.cache == null) {
                    this.cache = new ConcurrentHashMap<>();
                }
                throw e;
            }
        }
    }

    public static ConcurrentHashMap<String, String> readMap(File file) {
        FileInputStream fileInputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            objectInputStream = new ObjectInputStream(fileInputStream);
            Object object = objectInputStream.readObject();
            if (object != null && (object instanceof ConcurrentHashMap)) {
                ConcurrentHashMap<String, String> map = (ConcurrentHashMap) object;
                try {
                    objectInputStream.close();
                } catch (IOException ignored) {
                }
                return map;
            }
            try {
                objectInputStream.close();
            } catch (IOException ignored) {
            }
        } catch (Throwable e) {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException ignored) {
                }
            } else if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    public final ConcurrentHashMap<String, String> getMap() {
        synchronized (this.lock) {
            if (this.cache == null) {
                this.cache = new ConcurrentHashMap<>();
            }
            return this.cache;
        }
    }

    public class CacheReader {
        public String get2(String key, String defValue) {
            synchronized (lock) {
                String value = getMap().get(key);
                if (value == null) {
                    return defValue;
                }
                return value;
            }
        }
    }

    public class CacheWriter {
        public void put2(String key, String value) {
            synchronized (lock) {
                getMap().put(key, value);
            }
        }

        public void save() {
            writeExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    ObjectOutputStream objectOutputStream = null;
                    OutputStream openFileOutput = null;
                    synchronized (lock) {
                        try {
                            openFileOutput = context.openFileOutput(CACHE_FILE_NAME, 0);
                            objectOutputStream = new ObjectOutputStream(openFileOutput);
                            try {
                                objectOutputStream.writeObject(getMap());
                            } catch (Throwable ignored) {
                            }
                        } catch (Throwable ignored) {
                        } finally {
                            if (objectOutputStream != null) {
                                try {
                                    objectOutputStream.close();
                                } catch (Throwable ignored) {
                                }
                            } else if (openFileOutput != null) {
                                try {
                                    openFileOutput.close();
                                } catch (Throwable ignored) {
                                }
                            }
                        }
                    }
                }
            });
        }
    }
}
