// Stand-in for androidx.core.location.LocationListenerCompat (androidx is not served here): the platform LocationListener.
package androidx.core.location;

import android.location.LocationListener;

/** 位置监听（平台接口已带批量位置与 flush 回调）。 */
public interface LocationListenerCompat extends LocationListener {
}
