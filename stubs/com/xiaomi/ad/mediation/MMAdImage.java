// Plain stand-in for the Xiaomi ad mediation SDK (not available here): an ad image (com.xiaomi.ad.mediation.MMAdImage).
package com.xiaomi.ad.mediation;

/** 广告图片：地址和像素宽高（未知为 0）。 */
public class MMAdImage {
    private final String url;
    private final int width;
    private final int height;

    public MMAdImage(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
