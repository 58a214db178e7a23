/*
 * Gson model of per-request sorting values, read from camelCase keys such as recencyScore instead
 * of the snake_case used by the other models here. Each field is a boxed Double, so absent keys
 * give null and integer JSON numbers come back as whole doubles, for example 3 becomes 3.0.
 */
package com.alsanex.gson_models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SortingScores {

    /**
     * isAvailable is a Double, not a boolean. Unboxing a null value throws NullPointerException.
     */
    @SerializedName("isAvailable")
    @Expose
    private Double isAvailable;
    @SerializedName("recencyScore")
    @Expose
    private Double recencyScore;
    /**
     * timeFrom and timeTo are Doubles here, while TalkRequest reads time_from and time_to as
     * Integer.
     */
    @SerializedName("timeFrom")
    @Expose
    private Double timeFrom;
    @SerializedName("timeRemainingScore")
    @Expose
    private Double timeRemainingScore;
    @SerializedName("timeTo")
    @Expose
    private Double timeTo;

    public Double getIsAvailable() {
        return isAvailable;
    }

    public Double getRecencyScore() {
        return recencyScore;
    }

    public Double getTimeFrom() {
        return timeFrom;
    }

    public Double getTimeRemainingScore() {
        return timeRemainingScore;
    }

    public Double getTimeTo() {
        return timeTo;
    }

    public void setIsAvailable(Double isAvailable) {
        this.isAvailable = isAvailable;
    }

    public void setRecencyScore(Double recencyScore) {
        this.recencyScore = recencyScore;
    }

    public void setTimeFrom(Double timeFrom) {
        this.timeFrom = timeFrom;
    }

    public void setTimeRemainingScore(Double timeRemainingScore) {
        this.timeRemainingScore = timeRemainingScore;
    }

    public void setTimeTo(Double timeTo) {
        this.timeTo = timeTo;
    }
}
