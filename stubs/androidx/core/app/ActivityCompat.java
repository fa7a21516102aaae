// Stand-in for androidx.core.app.ActivityCompat (androidx is not served here): hands on to the platform Activity calls.
package androidx.core.app;

import android.app.Activity;

/** 权限请求的兼容封装。 */
public class ActivityCompat {
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
