/*
 * Called by GemsHelper.refreshUserData after a successful response is saved.
 */
package com.alsanex.helpers;

public interface RefreshCallback {
    void onRefreshed();
}
