package com.dorvazo.ads;

import androidx.core.location.LocationListenerCompat;
import androidx.core.location.LocationManagerCompat;

import java.util.List;

public final class LocationNotifyTask implements Runnable {

    public final LocationManagerCompat.LocationListenerTransport transport;
    public final LocationListenerCompat listener;
    public final List locations;

    public LocationNotifyTask(LocationManagerCompat.LocationListenerTransport transport, LocationListenerCompat listener, List locations) {
        this.transport = transport;
        this.listener = listener;
        this.locations = locations;
    }

    @Override
    public final void run() {
        if (this.transport.mListener == this.listener) {
            this.listener.onLocationChanged(this.locations);
        }
    }
}
