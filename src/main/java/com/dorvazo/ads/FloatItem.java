/*
 * Plain holder for one menu entry; the constructor sets title and icon and leaves dotNum null
 * until it is assigned.
 */
package com.dorvazo.ads;

import android.graphics.Bitmap;

/**
 * 悬浮菜单的一项：标题、图标（可为 null）和角标数字（为空时不显示）。
 */
public class FloatItem {

    public String title;
    public Bitmap icon;
    public String dotNum;

    public FloatItem(String title, Bitmap icon) {
        this.title = title;
        this.icon = icon;
    }
}
