/*
 * Callback that receives an AudioDetails object once one is delivered.
 */
package com.alsanex.helpers;

import com.alsanex.gson_models.hottopic.AudioDetails;

public interface AudioDetailsListener {
    void onAudioDetails(AudioDetails audioDetails);
}
