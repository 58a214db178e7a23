/*
 * Holds the two nested objects of an availability JSON payload, under the keys "available" and
 * "unavailable". Gson decodes both into the same Available type, and the accessors only store and
 * return them.
 */
package com.alsanex.gson_models.availability;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Availability {

    @SerializedName("available")
    @Expose
    private Available available;
    @SerializedName("unavailable")
    @Expose
    private Available unavailable;

    public Available getAvailable() {
        return available;
    }

    public Available getUnavailable() {
        return unavailable;
    }

    public void setAvailable(Available available) {
        this.available = available;
    }

    public void setUnavailable(Available unavailable) {
        this.unavailable = unavailable;
    }

}
