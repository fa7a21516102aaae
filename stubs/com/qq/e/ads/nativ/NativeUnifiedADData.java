// Stand-in for the Tencent GDT ad SDK's native unified ad data (com.qq.e.ads.nativ.NativeUnifiedADData): no ad service behind it.
package com.qq.e.ads.nativ;

import java.util.ArrayList;
import java.util.List;

/** 自渲染广告数据（1 大图、2 视频、3 多图、4 小图；非应用类广告）。 */
public class NativeUnifiedADData {
    public int adPatternType = 1;
    public String iconUrl = "";
    public String imgUrl = "";
    public List<String> imgList = new ArrayList<>();
    public boolean appAd;
    public int appStatus;
    public int progress;

    public int getAdPatternType() {
        return adPatternType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getProgress() {
        return progress;
    }

    public void destroy() {
    }
}
