// Stand-in for the Tencent GDT ad SDK's ad size (com.qq.e.ads.nativ.ADSize).
package com.qq.e.ads.nativ;

/** 模板广告尺寸（像素），AUTO_HEIGHT 表示自适应高度。 */
public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
