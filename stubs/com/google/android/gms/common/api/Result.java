// Stand-in for Play services Result (play-services-base not used).
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
