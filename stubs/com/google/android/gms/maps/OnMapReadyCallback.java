// Stand-in for Google Maps' OnMapReadyCallback (the served Maps SDK differs from the one the app was written for).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
