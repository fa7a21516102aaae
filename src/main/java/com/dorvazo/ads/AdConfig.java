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
    public final List<String> listOne = new ArrayList();
    public final List<String> listTwo = new ArrayList();
    public final List<String> listThree = new ArrayList();
    public final List<String> listFour = new ArrayList();
    public final List<String> listFive = new ArrayList();
    public final List<String> listSix = new ArrayList();
    public final List<String> listSeven = new ArrayList();
    public final List<String> listEight = new ArrayList();
    public final List<String> listNine = new ArrayList();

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

    public void parseConfig(String str) {
        try {
            List<String> list;
            if (TextUtils.isEmpty(str)) {
                return;
            }
            String[] split = str.split(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            if (split != null && split.length > 0) {
                for (String str2 : split) {
                    if (!TextUtils.isEmpty(str2)) {
                        String[] split2 = str2.split(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
                        if (split2 != null && split2.length >= 2) {
                            String str3 = split2[0];
                            String[] split3 = split2[1].split(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
                            if (split3 != null && split3.length > 0) {
                                if (tagListOne.equals(str3)) {
                                    this.listOne.clear();
                                    list = this.listOne;
                                } else if (tagListTwo.equals(str3)) {
                                    this.listTwo.clear();
                                    list = this.listTwo;
                                } else if (tagListThree.equals(str3)) {
                                    this.listThree.clear();
                                    list = this.listThree;
                                } else if (tagListFour.equals(str3)) {
                                    this.listFour.clear();
                                    list = this.listFour;
                                } else if (tagListFive.equals(str3)) {
                                    this.listFive.clear();
                                    list = this.listFive;
                                } else if (tagListSix.equals(str3)) {
                                    this.listSix.clear();
                                    list = this.listSix;
                                } else if (tagListSeven.equals(str3)) {
                                    this.listSeven.clear();
                                    list = this.listSeven;
                                } else if (tagListEight.equals(str3)) {
                                    this.listEight.clear();
                                    list = this.listEight;
                                } else if (tagListNine.equals(str3)) {
                                    this.listNine.clear();
                                    list = this.listNine;
                                } else {
                                    continue;
                                }
                                list.addAll(Arrays.asList(split3));
                            }
                        }
                    }
                }
            }
        } catch (Throwable th) {
        }
    }
}
