// Stand-in for the Xiaomi game-center SDK's statistics event (com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean).
package com.xiaomi.gamecenter.sdk.statistics;

/** 一条计数统计：统计编号。 */
public class OneTrackNumBean {
    public final int num;

    OneTrackNumBean(int num) {
        this.num = num;
    }

    public static class Builder {
        private int num;

        public Builder num(int num) {
            this.num = num;
            return this;
        }

        public OneTrackNumBean build() {
            return new OneTrackNumBean(num);
        }
    }
}
