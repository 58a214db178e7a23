/*
 * Holds two connection measurements, a long bandwidth and a double packet loss ratio, bound by
 * Gson from "bandwidth" and "packet_loss_ratio" with plain accessors.
 */
package com.alsanex.gson_models.firebase;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class QualityMatrixModel implements Serializable {

    /**
     * Both fields are primitives, so absent keys read as 0 and 0.0.
     */
    @Expose
    @SerializedName("bandwidth")
    private long bandwidth;

    @Expose
    @SerializedName("packet_loss_ratio")
    private double packetLossRatio;

    public long getBandwidth() {
        return bandwidth;
    }

    public double getPacketLossRatio() {
        return packetLossRatio;
    }

    public void setBandwidth(long bandwidth) {
        this.bandwidth = bandwidth;
    }

    public void setPacketLossRatio(double packetLossRatio) {
        this.packetLossRatio = packetLossRatio;
    }
}
