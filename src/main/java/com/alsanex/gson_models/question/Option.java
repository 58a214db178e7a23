/*
 * Models one choice as a JSON object with option_id and option_name. It is Serializable, so it can
 * sit inside Serializable holders such as Questionnaire's option lists.
 */
package com.alsanex.gson_models.question;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class Option implements Serializable {
    @Expose
    @SerializedName("option_id")
    private String option_id;
    @Expose
    @SerializedName("option_name")
    private String option_name;

    public Option() {
    }

    /**
     * Sets only the name; option_id stays null until setOption_id is called.
     */
    public Option(String option_name) {
        this.option_name = option_name;
    }

    /**
     * Parameter order is name first, then id, the reverse of the field order above.
     */
    public Option(String option_name, String option_id) {
        this.option_name = option_name;
        this.option_id = option_id;
    }

    public String getOption_id() {
        return this.option_id;
    }

    public String getOption_name() {
        return this.option_name;
    }

    public void setOption_id(String option_id) {
        this.option_id = option_id;
    }

    public void setOption_name(String option_name) {
        this.option_name = option_name;
    }
}
