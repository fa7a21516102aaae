package com.dorvazo.ads;

/** The floating ad container under the name ConfigResultHandler uses: BannerContainerFactory's. */
public class FloatWindowManager {
    public static BannerContainerFactory getInstance() {
        return BannerContainerFactory.getInstance();
    }
}
