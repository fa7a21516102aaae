package com.dorvazo.ads;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.bytedance.adsdk.p.p.p.ut;

import java.util.Map;
import java.util.Random;

public class SwitchConfig {
    public final String key1 = ut.oOOoOOoO(new byte[]{},
            new byte[]{});
    public final String key2 = ut.oOOoOOoO(new byte[]{},
            new byte[]{});
    public final String key3 = ut.oOOoOOoO(new byte[]{},
            new byte[]{});
    public final String key4 = ut.oOOoOOoO(new byte[]{},
            new byte[]{});
    public final String key5 = ut.oOOoOOoO(new byte[]{},
            new byte[]{});
    public final String key6 = ut.oOOoOOoO(new byte[]{},
            new byte[]{});
    public final String key7 = ut.oOOoOOoO(new byte[]{},
            new byte[]{});
    public final String key8 = ut.oOOoOOoO(new byte[]{},
            new byte[]{});
    public final String key9;
    public final Map<String, Integer> settings;
    public String configText;

    public SwitchConfig() {
        ut.oOOoOOoO(new byte[]{}, new byte[]{});
        key9 = ut.oOOoOOoO(new byte[]{}, new byte[]{});
        settings = new ArrayMap<>();
    }

    /**
     * 按百分比随机判定，percent不大于0时返回false
     */
    public final boolean rollPercent(int percent) {
        if (percent > 0) {
            Random random = new Random();
            int rand = random.nextInt(100);
            return rand < percent;
        }
        return false;
    }

    public boolean isSwitchOn2() {
        if (TextUtils.isEmpty(configText)) {
            return false;
        }
        if (settings.containsKey(key2)) {
            int result = settings.get(key2);
            return result == 100 || rollPercent(result);
        }
        return false;
    }

    public boolean isSwitchOn6() {
        if (TextUtils.isEmpty(configText)) {
            return false;
        }
        if (settings.containsKey(key8)) {
            int result = settings.get(key8);
            return result == 100 || rollPercent(result);
        }
        return false;
    }

    public boolean isSwitchOn1() {
        if (TextUtils.isEmpty(configText)) {
            return false;
        }
        if (settings.containsKey(key1)) {
            int result = settings.get(key1);
            return result == 100 || rollPercent(result);
        }
        return false;
    }

    public boolean isSwitchOn8() {
        if (TextUtils.isEmpty(configText)) {
            return false;
        }
        if (settings.containsKey(key7)) {
            int result = settings.get(key7);
            return result == 100 || rollPercent(result);
        }
        return false;
    }

    public boolean isSwitchOn7() {
        if (TextUtils.isEmpty(configText)) {
            return false;
        }
        if (settings.containsKey(key6)) {
            int result = settings.get(key6);
            return result == 100 || rollPercent(result);
        }
        return false;
    }

    /**
     * 解析配置文本，未带百分比的项按100处理
     */
    public void setConfigText(String configText) {
        this.configText = configText;
        synchronized (settings) {
            settings.clear();
            try {
                if (!TextUtils.isEmpty(this.configText)) {
                    String[] settings = this.configText.split(ut.oOOoOOoO(new byte[]{},
                            new byte[]{}));
                    if (settings != null && settings.length > 0) {
                        for (String setting : settings) {
                            if (TextUtils.isEmpty(setting))
                                continue;
                            if (setting.contains(ut.oOOoOOoO(new byte[]{}, new byte[]{}))) {
                                String[] sets = setting.split(ut.oOOoOOoO(new byte[]{},
                                        new byte[]{}));
                                try {
                                    this.settings.put(sets[0], Integer.valueOf(sets[1]));
                                } catch (Throwable ignored) {
                                }
                            } else {
                                this.settings.put(setting, 100);
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }

    public boolean isSwitchOn5() {
        if (TextUtils.isEmpty(configText)) {
            return false;
        }
        if (settings.containsKey(key5)) {
            int result = settings.get(key5);
            return result == 100 || rollPercent(result);
        }
        return false;
    }
}
