/*
 * Receives the gem package list from GemsHelper; failed requests deliver null.
 */
package com.alsanex.helpers;

import com.alsanex.gson_models.gems.GemsModel;

import java.util.List;

public interface GemsCallback {
    void onGemsLoaded(List<GemsModel> gemsModelList);
}
