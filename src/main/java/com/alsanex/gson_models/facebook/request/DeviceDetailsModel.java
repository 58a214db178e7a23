/*
 * Holds a device's model, OS type and version, which Gson writes as a nested JSON object under
 * FacebookModel's device_detail key, using the snake_case names in each @SerializedName.
 */
package com.alsanex.gson_models.facebook.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class DeviceDetailsModel {
    @Expose
    @SerializedName("version")
    private String version;
    @Expose
    @SerializedName("os_type")
    private String os_type;
    @Expose
    @SerializedName("model")
    private String model;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOs_type() {
        return os_type;
    }

    public void setOs_type(String os_type) {
        this.os_type = os_type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
