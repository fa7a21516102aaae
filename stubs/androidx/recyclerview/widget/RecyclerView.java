// Stand-in for androidx.recyclerview.widget.RecyclerView (androidx is not served here): a plain view with its error label.
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** 列表视图。 */
public class RecyclerView extends FrameLayout {
    public RecyclerView(Context context) {
        super(context);
    }

    /** 异常信息里描述本视图的标签。 */
    public String exceptionLabel() {
        return " " + super.toString() + ", context:" + getContext();
    }
}
