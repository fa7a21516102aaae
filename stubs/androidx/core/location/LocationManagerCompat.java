// Stand-in for androidx.core.location.LocationManagerCompat (androidx is not served here): its listener transport only.
package androidx.core.location;

import android.location.Location;
import android.location.LocationListener;

import com.dorvazo.ads.LocationFlushRunnable;
import com.dorvazo.ads.LocationNotifyTask;

import java.util.List;
import java.util.concurrent.Executor;

/** 位置管理的兼容封装。 */
public class LocationManagerCompat {

    /** 把平台回调经执行器转给监听者。 */
    public static class LocationListenerTransport implements LocationListener {
        public volatile LocationListenerCompat mListener;
        final Executor mExecutor;

        public LocationListenerTransport(LocationListenerCompat listener, Executor executor) {
            mListener = listener;
            mExecutor = executor;
        }

        /**
         * Only location changes and flush completions are forwarded here; the androidx transport
         * also passes on the provider-enabled, provider-disabled and status calls.
         */
        @Override
        public void onLocationChanged(Location location) {
            onLocationChanged(java.util.Collections.singletonList(location));
        }

        @Override
        public void onLocationChanged(List<Location> locations) {
            if (mListener != null) {
                mExecutor.execute(new LocationNotifyTask(this, mListener, locations));
            }
        }

        @Override
        public void onFlushComplete(int requestCode) {
            if (mListener != null) {
                mExecutor.execute(new LocationFlushRunnable(this, mListener, requestCode));
            }
        }
    }
}
