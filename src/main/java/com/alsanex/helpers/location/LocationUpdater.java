/*
 * Gets the device location through the Google Play Services fused location API, turns it into
 * city, state and country with the platform Geocoder, and posts it to the app's API. The owning
 * activity calls connectLocationApi, which connects a GoogleApiClient and checks location
 * settings; a SUCCESS result starts refreshLocation, and a RESOLUTION_REQUIRED result shows the
 * system dialog to fix them. refreshLocation calls fetchLocation, then updateLocation, then
 * reverseGeocode, then updateLocationOnServer. When no last location is cached, fetchLocation
 * listens for a fix and sets a 5 second timeout; onLocationChanged and the timeout both re-enter
 * the flow. Progress dialogs are shown and dismissed along the way through the shared DialogUtils
 * dialog.
 */
package com.alsanex.helpers.location;

import android.app.Activity;
import android.content.IntentSender;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.GsonBuilder;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.location.LocationModel;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public class LocationUpdater implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        com.google.android.gms.location.LocationListener {

    /**
     * Used for the Geocoder, dialogs, preferences and the settings resolution; the Activity must
     * stay alive for the whole flow.
     */
    Activity activity;
    /**
     * Coordinates of the last fix, stored by refreshLocation and read by updateLocation.
     */
    double latitude, longitude;
    GoogleApiClient apiClient;
    private LocationRequest locationRequest;
    /**
     * Set by fetchLocation and read by updateLocationOnServer to build the "lat,lng" string.
     */
    private Location lastLocation;
    private LocationCallback callback;
    /**
     * Guards against a second upload; it is set before the request and cleared only in
     * connectLocationApi, so each connect allows at most one upload.
     */
    boolean updatingLocation;

    public LocationUpdater(Activity activity, LocationCallback callback) {
        this.activity = activity;
        this.callback=callback;
        updatingLocation = false;
    }

    /**
     * Does nothing if the network is down (an OK dialog is shown instead) or if an upload has
     * already started since the last connect. Otherwise it builds the request from the address and
     * the current user id, shows a progress dialog and sends it asynchronously.
     */
    private void updateLocationOnServer(Address address) throws Exception {


        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(AlsaNex.getAppContext().getString(R.string.error_internet), activity);
            return;
        }
        if (updatingLocation) {
            return;
        }

        updatingLocation = true;
        DialogUtils.showProgressWithMessage(activity, AlsaNex.getAppContext().getString(R.string.updating_location));

        com.alsanex.gson_models.location.Location location = new com.alsanex.gson_models.location.Location();
        // With a null address, for example from the fetchLocation timeout, an empty location
        // object is still sent with only user id and timestamp.
        if (address != null) {
            String city = address.getLocality();
            String state = address.getAdminArea();
            String country = address.getCountryName();
            location.setCity(city);
            location.setState(state);
            location.setCountry(country);
            // Uses lastLocation rather than the address, e.g. 12.5 and 77.25 become "12.5,77.25".
            location.setGeoLocation(lastLocation.getLatitude() + "," + lastLocation.getLongitude());
        }

        LocationModel locationModel = new LocationModel();
        locationModel.setLocation(location);
        locationModel.setUserId(AppPreferences.getString(activity, "user_id", ""));
        locationModel.setTimestamp(System.currentTimeMillis());

        new GsonBuilder().disableHtmlEscaping().create();

        RequestMain requestMain = new RequestMain();
        requestMain.setData(locationModel);

        ApiClient.createApi().updateMyLocation(requestMain).enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
            @Override
            public void onSuccess(Response<ResponseMain<Data>> response) {
                AnalyticsHelper.logEvent(activity.getApplicationContext(), "mp_location_update", null);
                AppUtils.showToastLong(activity, AlsaNex.getAppContext().getString(R.string.location_updated));
                // The callback is told only when the response carries a non-empty location string;
                // the toast and analytics event happen regardless.
                if(response.body() != null && response.body().getData() != null && !TextUtils.isEmpty(response.body().getData().getLocation()))
                callback.onLocationUpdated(response.body().getData().getLocation());
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(int resultCode, FailureMessage failureMessage) {

            }

            // Closes the dialog opened before the request was enqueued.
            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }
        });
    }

    /**
     * Asks for at most one match in English and returns it, or null when nothing matches or the
     * lookup throws. Exceptions, such as an IOException when the geocoding service cannot be
     * reached, are reported to Crashlytics and not rethrown.
     */
    public Address reverseGeocode(double latitudeParam, double longitudeParam) {
        Address returnAddress = null;
        try {

            Geocoder geocoder = new Geocoder(activity, Locale.ENGLISH);
            List<Address> addresses = geocoder.getFromLocation(latitudeParam, longitudeParam, 1);

            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0);
            }
        } catch (Exception e) {
            com.crashlytics.android.Crashlytics.logException(e);
            e.printStackTrace();
        }
        return returnAddress;
    }

    /**
     * Returns true only when Play Services is usable and the activity is not finishing. A
     * user-fixable problem shows the Play Services error dialog with request code 0; any other
     * problem shows a toast.
     */
    public boolean checkPlayServices() {
        if (activity.isFinishing()) {
            return false;
        }
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(activity);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(activity, result, 0).show();
            } else {
                AppUtils.showToastLong(AlsaNex.getAppContext(), "This device is not supported.");
            }
            return false;
        }
        return true;
    }

    /**
     * Synchronized and resets the upload guard, so each call starts a fresh attempt.
     */
    public synchronized void connectLocationApi() {
        updatingLocation = false;
        // Disconnects any earlier client so that repeated calls do not leave old connections
        // active.
        if (apiClient != null) {
            apiClient.disconnect();
        }
        apiClient = new GoogleApiClient.Builder(activity).addConnectionCallbacks(this).addOnConnectionFailedListener(this).
                addApi(LocationServices.API).build();
        apiClient.connect();

        // This request, 10 s interval with 5 s fastest at high accuracy, is used only to ask
        // whether device settings allow it; fetchLocation builds its own request.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override
            public void onResult(LocationSettingsResult result) {

                final Status status = result.getStatus();

                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        refreshLocation();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                        try {
                            // Shows the system dialog to change location settings; its outcome
                            // goes to the activity's onActivityResult with request code 2000.
                            status.startResolutionForResult(activity, 2000);

                        } catch (IntentSender.SendIntentException e) {
                        }

                        break;
                }
            }

        });
    }

    @Override
    public void onConnected(Bundle bundle) {
        android.util.Log.d("LocationUpdate", "onConnected: ");

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        android.util.Log.d("LocationUpdate", "onConnectionFailed: ");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        android.util.Log.d("LocationUpdate", "onConnectionSuspended: ");
        // Reconnects at once after a suspension.
        apiClient.connect();
    }

    @Override
    public void onLocationChanged(Location location) {

        try {
            DialogUtils.dismissProgress();
            refreshLocation();
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the cached last location, or null while waiting for a fix. A Handler is created on
     * the calling thread, so this must run on a thread with a Looper, such as the main thread.
     */
    public Location fetchLocation() {
        DialogUtils.showProgressWithMessage(activity, AlsaNex.getAppContext().getString(R.string.fetching_location));

        try {
            locationRequest = new LocationRequest();
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            if (lastLocation == null) {
                locationRequest.setInterval(3000L);
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                // Listens every 3 s at high accuracy; the first fix arrives in onLocationChanged.
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
                Handler handler = new Handler();
                // After 5 s the dialog is closed, listening stops and an upload without an address
                // is tried. If an upload already started since the last connect, the guard in
                // updateLocationOnServer makes that call return early.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        DialogUtils.dismissProgress();
                        try {
                            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, LocationUpdater.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            updateLocationOnServer(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 5000);
            } else {
                DialogUtils.dismissProgress();
            }
        } catch (SecurityException e) {
            DialogUtils.dismissProgress();
            e.printStackTrace();
        } catch (Exception e) {
            com.crashlytics.android.Crashlytics.logException(e);
            e.printStackTrace();
        }
        return lastLocation;
    }


    /**
     * Proceeds only when fetchLocation returned a cached fix; otherwise onLocationChanged or the
     * timeout continues the flow later.
     */
    public void refreshLocation() {

        Location location = fetchLocation();
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            updateLocation();
        }
    }

    /**
     * Reverse geocodes the stored coordinates and uploads the result; a null address still leads
     * to an upload.
     */
    public void updateLocation() {

        Address address = reverseGeocode(latitude, longitude);
        try {
            updateLocationOnServer(address);
        } catch (Exception e) {
            com.crashlytics.android.Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the owner to receive the location text from a successful update response.
     */
    public interface LocationCallback
    {
        void onLocationUpdated(String loc);
    }

}
