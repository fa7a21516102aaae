package com.dorvazo.ads;

import android.text.TextUtils;

import com.bytedance.adsdk.p.p.p.ut;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdConfig {

    public static final String tagListOne = ut.oOOoOOoO(new byte[]{}, new byte[]{});
    public static final String tagListTwo = ut.oOOoOOoO(new byte[]{}, new byte[]{});
    public static final String tagListThree = ut.oOOoOOoO(new byte[]{}, new byte[]{});
    public static final String tagListFour = ut.oOOoOOoO(new byte[]{}, new byte[]{});
    public static final String tagListFive = ut.oOOoOOoO(new byte[]{}, new byte[]{});
    public static final String tagListSix = ut.oOOoOOoO(new byte[]{}, new byte[]{});
    public static final String tagListSeven = ut.oOOoOOoO(new byte[]{}, new byte[]{});
    public static final String tagListEight = ut.oOOoOOoO(new byte[]{}, new byte[]{});
    public static final String tagListNine = ut.oOOoOOoO(new byte[]{}, new byte[]{});
    public static final String keyOne;
    public static final String keyTwo;
    public static final String keyThree;
    public static final String keyFour;
    public static final String keyFive;
    public final List<String> listOne = new ArrayList<>();
    public final List<String> listTwo = new ArrayList<>();
    public final List<String> listThree = new ArrayList<>();
    public final List<String> listFour = new ArrayList<>();
    public final List<String> listFive = new ArrayList<>();
    public final List<String> listSix = new ArrayList<>();
    public final List<String> listSeven = new ArrayList<>();
    public final List<String> listEight = new ArrayList<>();
    public final List<String> listNine = new ArrayList<>();

    static {
        ut.oOOoOOoO(new byte[]{}, new byte[]{});
        keyOne = ut.oOOoOOoO(new byte[]{}, new byte[]{});
        keyTwo = ut.oOOoOOoO(new byte[]{}, new byte[]{});
        keyThree = ut.oOOoOOoO(new byte[]{}, new byte[]{});
        keyFour = ut.oOOoOOoO(new byte[]{}, new byte[]{});
        keyFive = ut.oOOoOOoO(new byte[]{}, new byte[]{});
        ut.oOOoOOoO(new byte[]{}, new byte[]{});
        ut.oOOoOOoO(new byte[]{}, new byte[]{});
        ut.oOOoOOoO(new byte[]{}, new byte[]{});
        ut.oOOoOOoO(new byte[]{}, new byte[]{});
        ut.oOOoOOoO(new byte[]{}, new byte[]{});
        ut.oOOoOOoO(new byte[]{}, new byte[]{});
        ut.oOOoOOoO(new byte[]{}, new byte[]{});
        ut.oOOoOOoO(new byte[]{}, new byte[]{});
        ut.oOOoOOoO(new byte[]{}, new byte[]{});
        ut.oOOoOOoO(new byte[]{}, new byte[]{});
        ut.oOOoOOoO(new byte[]{}, new byte[]{});
    }

    public static class Holder {
        public static final AdConfig INSTANCE = new AdConfig();

        public Holder() {
        }
    }

    public static AdConfig getInstance() {
        return Holder.INSTANCE;
    }

    public void parseConfig(String config) {
        try {
            List<String> list;
            if (TextUtils.isEmpty(config)) {
                return;
            }
            String[] entries = config.split(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            if (entries != null && entries.length > 0) {
                for (String entry : entries) {
                    if (!TextUtils.isEmpty(entry)) {
                        String[] parts = entry.split(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
                        if (parts != null && parts.length >= 2) {
                            String tag = parts[0];
                            String[] values = parts[1].split(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
                            if (values != null && values.length > 0) {
                                if (tagListOne.equals(tag)) {
                                    this.listOne.clear();
                                    list = this.listOne;
                                } else if (tagListTwo.equals(tag)) {
                                    this.listTwo.clear();
                                    list = this.listTwo;
                                } else if (tagListThree.equals(tag)) {
                                    this.listThree.clear();
                                    list = this.listThree;
                                } else if (tagListFour.equals(tag)) {
                                    this.listFour.clear();
                                    list = this.listFour;
                                } else if (tagListFive.equals(tag)) {
                                    this.listFive.clear();
                                    list = this.listFive;
                                } else if (tagListSix.equals(tag)) {
                                    this.listSix.clear();
                                    list = this.listSix;
                                } else if (tagListSeven.equals(tag)) {
                                    this.listSeven.clear();
                                    list = this.listSeven;
                                } else if (tagListEight.equals(tag)) {
                                    this.listEight.clear();
                                    list = this.listEight;
                                } else if (tagListNine.equals(tag)) {
                                    this.listNine.clear();
                                    list = this.listNine;
                                } else {
                                    continue;
                                }
                                list.addAll(Arrays.asList(values));
                            }
                        }
                    }
                }
            }
        } catch (Throwable th) {
        }
    }
}
