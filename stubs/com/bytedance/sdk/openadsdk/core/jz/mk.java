// Stand-in for a Pangle/CSJ ad SDK internal UI helper (com.bytedance.sdk.openadsdk.core.jz.mk): dp to px.
package com.bytedance.sdk.openadsdk.core.jz;

import android.content.Context;

/** 尺寸换算。 */
public class mk {

    public static int b(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
