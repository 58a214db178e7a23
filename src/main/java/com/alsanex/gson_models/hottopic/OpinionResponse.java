/*
 * Holds two Opinion values read from a JSON reply, mapped by @SerializedName from the keys
 * user_audio_opinion and user_audio_counter_opinion. Plain getters and setters read and replace
 * them.
 */
package com.alsanex.gson_models.hottopic;

import com.google.gson.annotations.SerializedName;

public class OpinionResponse {
    @SerializedName("user_audio_counter_opinion")
    Opinion counterOpinion;
    @SerializedName("user_audio_opinion")
    Opinion opinion;

    public Opinion getCounterOpinion() {
        return counterOpinion;
    }

    public Opinion getOpinion() {
        return opinion;
    }

    public void setCounterOpinion(Opinion counterOpinion) {
        this.counterOpinion = counterOpinion;
    }

    public void setOpinion(Opinion opinion) {
        this.opinion = opinion;
    }
}
