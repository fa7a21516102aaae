// Plain stand-in for the Xiaomi MiMo ad SDK (not available here): its ICP summary text view (com.miui.zeus.mimo.sdk.view.component.SummaryICP).
package com.miui.zeus.mimo.sdk.view.component;

import android.content.Context;
import android.widget.TextView;

/** 广告摘要 / 备案信息文字，一个普通 TextView。 */
public class SummaryICP extends TextView {
    public SummaryICP(Context context) {
        super(context);
    }
}
