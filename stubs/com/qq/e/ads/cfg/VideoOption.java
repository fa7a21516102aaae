// Stand-in for the Tencent GDT ad SDK's video options (com.qq.e.ads.cfg.VideoOption).
package com.qq.e.ads.cfg;

/** 视频广告播放选项。 */
public class VideoOption {
    public final int autoPlayPolicy;
    public final boolean autoPlayMuted;

    private VideoOption(Builder builder) {
        autoPlayPolicy = builder.autoPlayPolicy;
        autoPlayMuted = builder.autoPlayMuted;
    }

    /**
     * Holds just two settings; the real builder offers more.
     */
    public static class Builder {
        private int autoPlayPolicy;
        private boolean autoPlayMuted = true;

        public Builder setAutoPlayPolicy(int policy) {
            autoPlayPolicy = policy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            autoPlayMuted = muted;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
