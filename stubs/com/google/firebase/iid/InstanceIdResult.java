// Stand-in for Firebase InstanceIdResult (firebase-iid not served).
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
