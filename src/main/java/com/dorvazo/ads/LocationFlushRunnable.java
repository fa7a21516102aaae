package com.dorvazo.ads;

import androidx.core.location.LocationListenerCompat;
import androidx.core.location.LocationManagerCompat;

public final class LocationFlushRunnable implements Runnable {

    public final LocationManagerCompat.LocationListenerTransport transport;
    public final LocationListenerCompat listener;
    public final int flushId;

    public LocationFlushRunnable(LocationManagerCompat.LocationListenerTransport transport,
            LocationListenerCompat listener, int flushId) {
        this.transport = transport;
        this.listener = listener;
        this.flushId = flushId;
    }

    @Override
    public final void run() {
        // Only deliver the flush if the transport still belongs to this listener
        if (transport.mListener == listener) {
            listener.onFlushComplete(flushId);
        }
    }
}
