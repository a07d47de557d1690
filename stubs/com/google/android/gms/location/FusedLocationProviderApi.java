// Stand-in for Google Play services, written for this project (not the real library).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Passes the device's GPS fixes, at the request's interval, on to a listener while its client is
 * connected.
 */
public class FusedLocationProviderApi {

    private final Map<LocationListener, Forwarder> forwarders = new HashMap<LocationListener, Forwarder>();

    FusedLocationProviderApi() {
    }

    public synchronized void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
            LocationListener listener) {
        checkConnected(client);
        remove(listener);
        Forwarder forwarder = new Forwarder(client, listener);
        forwarders.put(listener, forwarder);
        // Only the GPS provider and the request's interval are used here, so the request's
        // priority and fastest interval have no effect; the fused provider of Google Play services
        // honours both and may also take fixes from other sources.
        forwarder.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, 0f,
                forwarder, Looper.getMainLooper());
    }

    public synchronized void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        checkConnected(client);
        remove(listener);
    }

    synchronized void drop(GoogleApiClient client) {
        for (Forwarder forwarder : new ArrayList<Forwarder>(forwarders.values())) {
            if (forwarder.client == client) {
                remove(forwarder.listener);
            }
        }
    }

    private static void checkConnected(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected");
        }
    }

    private void remove(LocationListener listener) {
        Forwarder forwarder = forwarders.remove(listener);
        if (forwarder != null) {
            forwarder.locationManager.removeUpdates(forwarder);
        }
    }

    private static final class Forwarder implements android.location.LocationListener {

        final GoogleApiClient client;
        final LocationListener listener;
        final LocationManager locationManager;

        Forwarder(GoogleApiClient client, LocationListener listener) {
            this.client = client;
            this.listener = listener;
            this.locationManager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        }

        @Override
        public void onLocationChanged(Location location) {
            if (client.isConnected()) {
                listener.onLocationChanged(location);
            }
        }
    }
}
