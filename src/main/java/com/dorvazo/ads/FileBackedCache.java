package com.dorvazo.ads;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.adsdk.p.p.p.ut;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// String map kept in memory and serialized to a private app file
public class FileBackedCache {
    public static final String FILE_NAME = ut.oOOoOOoO(new byte[]{}, new byte[]{});

    public Context context;
    public final Map<String, String> values = new HashMap<>();
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    public FileBackedCache(Context context, boolean async) {
        this.context = context.getApplicationContext();
        if (async) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    load();
                }
            });
        } else {
            load();
        }
    }

    public static FileBackedCache instance;

    public static FileBackedCache getInstance(Context context, boolean async) {
        synchronized (CacheLock.class) {
            if (instance == null) {
                instance = new FileBackedCache(context, async);
            }
            return instance;
        }
    }

    public final Object lock = new Object();
    public boolean loaded = false;

    // Reads the stored map from disk once; later calls do nothing
    public final void load() {
        synchronized (lock) {
            try {
                if (!loaded) {
                    loaded = true;
                    File file = context.getFileStreamPath(FILE_NAME);
                    if (file.exists()) {
                        InputStream in = null;
                        ObjectInputStream input = null;
                        Map<String, String> tmp = null;
                        try {
                            in = new FileInputStream(file);
                            input = new ObjectInputStream(in);
                            Object obj = input.readObject();
                            if (obj != null && obj instanceof Map) {
                                tmp = (Map<String, String>) obj;
                            }
                        } catch (Throwable e) {

                        } finally {
                            try {
                                if (input != null) {
                                    input.close();
                                } else if (in != null) {
                                    in.close();
                                }
                            } catch (IOException e) {

                            }
                        }
                        if (tmp != null && tmp.size() > 0) {
                            values.putAll(tmp);
                        }
                    }
                }
            } catch (Throwable e) {

            }
        }
    }

    public class Editor {

        public void put(String key, String value) {
            load();
            synchronized (lock) {
                values.put(key, value);
            }
        }

        public void persist() {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        if (values != null && values.size() > 0) {
                            OutputStream out = null;
                            ObjectOutputStream output = null;
                            try {
                                out = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
                                output = new ObjectOutputStream(out);
                                output.writeObject(values);
                            } catch (Throwable e) {

                            } finally {
                                try {
                                    if (output != null) {
                                        output.close();
                                    } else if (out != null) {
                                        out.close();
                                    }
                                } catch (Throwable e) {

                                }
                            }
                        }
                    }
                }
            });
        }

    }

    public Editor editor;

    public class Reader {

        public String get(String key) {
            load();
            synchronized (lock) {
                if (values.containsKey(key)) {
                    return values.get(key);
                } else {
                    return "";
                }
            }
        }

    }

    public Reader reader;

    public static String hexDigest(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        } else {
            try {
                MessageDigest digest = MessageDigest.getInstance(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
                byte[] data = digest.digest(s.getBytes());
                int len = data.length;
                String hex = "";
                for (int index = 0; index < len; index += 1) {
                    String tmp = Integer.toHexString((int) data[index] & 0xFF);
                    if (tmp.length() == 1) {
                        tmp = ut.oOOoOOoO(new byte[]{}, new byte[]{}) + tmp;
                    }
                    hex = hex + tmp;
                }
                return hex;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

}
