// Stand-in for Play services FusedLocationProviderApi (play-services-location not used): the device location is the one a test sets with setMockLocation.
package com.google.android.gms.location;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public class FusedLocationProviderApi {
    private Location last;
    private final List<LocationListener> listeners = new ArrayList<>();

    public synchronized Location getLastLocation(GoogleApiClient client) {
        checkPermission(client);
        return last == null ? null : new Location(last);
    }

    public synchronized PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        checkPermission(client);
        if (!listeners.contains(listener)) listeners.add(listener);
        return new PendingResult<>(new Status(0));
    }

    public synchronized PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        listeners.remove(listener);
        return new PendingResult<>(new Status(0));
    }

    public PendingResult<Status> setMockMode(GoogleApiClient client, boolean isMockMode) {
        return new PendingResult<>(new Status(0));
    }

    /** The fused provider now reports this location; listeners get it on the main thread. A null location forgets the fix. */
    public synchronized PendingResult<Status> setMockLocation(GoogleApiClient client, final Location location) {
        last = location == null ? null : new Location(location);
        if (location != null) {
            for (final LocationListener l : new ArrayList<>(listeners)) {
                new Handler(Looper.getMainLooper()).post(() -> l.onLocationChanged(new Location(location)));
            }
        }
        return new PendingResult<>(new Status(0));
    }

    private static void checkPermission(GoogleApiClient client) {
        if (client.getContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && client.getContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Client must have ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION permission");
        }
    }
}
