// Stand-in for androidx.core.content.ContextCompat (androidx is not served here): hands on to Context.checkSelfPermission.
package androidx.core.content;

import android.content.Context;

/** 权限检查的兼容封装。 */
public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
