/*
 * Gson model holding one string read from or written to the JSON key opentalkid_option; it stays
 * null when that key is absent.
 */
package com.alsanex.gson_models.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlsanexIdOption {

    @Expose
    @SerializedName("opentalkid_option")
   String opentalkidOption;

    public String getOpentalkidOption() {
        return opentalkidOption;
    }

    public void setOpentalkidOption(String opentalkidOption) {
        this.opentalkidOption = opentalkidOption;
    }
}
