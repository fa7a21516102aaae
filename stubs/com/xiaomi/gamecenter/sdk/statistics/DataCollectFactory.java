// Stand-in for the Xiaomi game-center SDK's statistics collector (com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory): records, sends nothing.
package com.xiaomi.gamecenter.sdk.statistics;

import java.util.ArrayList;
import java.util.List;

/** 统计收集：记下上报的计数事件。 */
public class DataCollectFactory {
    public static final List<OneTrackNumBean> tracked = new ArrayList<>();

    public static void trackNum(OneTrackNumBean bean) {
        tracked.add(bean);
    }
}
