/*
 * Request body carrying a user id and three country strings labeled sim, ip and device, mapped to
 * the keys user_id, sim_country, ip_country and device_country.
 */
package com.alsanex.gson_models.location;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class RequestSaveCountry {
    /**
     * All four fields are strings with no defaults. Any field left unset stays null, and a default
     * Gson omits that key from the JSON it writes.
     */
    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("sim_country")
    @Expose
    private String sim_country;
    @SerializedName("ip_country")
    @Expose
    private String ip_country;
    @SerializedName("device_country")
    @Expose
    private String device_country;

    public String getDevice_country() {
        return device_country;
    }

    public String getIp_country() {
        return ip_country;
    }

    public String getSim_country() {
        return sim_country;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setDevice_country(String device_country) {
        this.device_country = device_country;
    }

    public void setIp_country(String ip_country) {
        this.ip_country = ip_country;
    }

    public void setSim_country(String sim_country) {
        this.sim_country = sim_country;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
