/*
 * Outer JSON object for a schedule reply. Gson fills wakeUpTimeSlot from the "schedule" key and
 * leaves it null when that key is absent or null.
 */
package com.alsanex.gson_models;

import com.google.gson.annotations.SerializedName;

public class WakeUpTimeSlotResponse {
    @SerializedName("schedule")
    WakeUpTimeSlot wakeUpTimeSlot;

    public WakeUpTimeSlot getWakeUpTimeSlot() {
        return wakeUpTimeSlot;
    }

    public void setWakeUpTimeSlot(WakeUpTimeSlot wakeUpTimeSlot) {
        this.wakeUpTimeSlot = wakeUpTimeSlot;
    }
}
