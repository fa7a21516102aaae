package com.dorvazo.ads;

import android.location.LocationListener;

import androidx.core.location.LocationListenerCompat;
import androidx.core.location.LocationManagerCompat;

import java.util.List;

public final class LocationNotifyTask implements Runnable {

    public final LocationManagerCompat.LocationListenerTransport transport;
    public final LocationListenerCompat listener;
    public final List locations;

    public LocationNotifyTask(LocationManagerCompat.LocationListenerTransport locationListenerTransport, LocationListenerCompat locationListenerCompat, List list) {
        this.transport = locationListenerTransport;
        this.listener = locationListenerCompat;
        this.locations = list;
    }

    @Override
    public final void run() {
        LocationManagerCompat.LocationListenerTransport locationListenerTransport = this.transport;
        LocationListener locationListener = this.listener;
        List list = this.locations;
        if (locationListenerTransport.mListener == locationListener) {
            locationListener.onLocationChanged(list);
        }
    }
}
