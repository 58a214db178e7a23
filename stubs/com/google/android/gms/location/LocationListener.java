// Stand-in for Play services location LocationListener (play-services-location not used).
package com.google.android.gms.location;

public interface LocationListener {
    void onLocationChanged(android.location.Location location);
}
