// Stand-in for a Pangle/CSJ ad SDK internal list widget (com.bytedance.sdk.component.widget.recycler.RecyclerView).
package com.bytedance.sdk.component.widget.recycler;

import android.content.Context;
import android.widget.FrameLayout;

/** 列表控件：p() 给出用于异常说明的描述。 */
public class RecyclerView extends FrameLayout {

    public RecyclerView(Context context) {
        super(context);
    }

    public String p() {
        return " " + super.toString() + ", context:" + getContext();
    }
}
