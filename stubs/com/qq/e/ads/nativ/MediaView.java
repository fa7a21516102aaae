// Stand-in for the Tencent GDT ad SDK's video holder view (com.qq.e.ads.nativ.MediaView): a plain FrameLayout.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

/** 自渲染广告的视频容器。 */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
