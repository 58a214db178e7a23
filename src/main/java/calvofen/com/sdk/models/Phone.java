/*
 * Holds one phone number as Jackson binds it from JSON: the E.164 and raw forms, plus default,
 * validable and validated flags, each read and written through plain accessors.
 */
package calvofen.com.sdk.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped rather than failing the read, so extra payload fields do not break
 * parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Phone {
    private String e164PhoneNumber;
    private String rawPhoneNumber;
    /**
     * The JSON key is "default", a Java keyword that cannot name a field, so it is bound here
     * explicitly; when the key is absent the flag stays false.
     */
    @JsonProperty("default")
    private boolean isDefault;
    private boolean validable;
    private boolean validated;

    public String getE164PhoneNumber() {
        return e164PhoneNumber;
    }

    public String getRawPhoneNumber() {
        return rawPhoneNumber;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isValidable() {
        return validable;
    }

    public boolean isValidated() {
        return validated;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setE164PhoneNumber(String e164PhoneNumber) {
        this.e164PhoneNumber = e164PhoneNumber;
    }

    public void setRawPhoneNumber(String rawPhoneNumber) {
        this.rawPhoneNumber = rawPhoneNumber;
    }

    public void setValidable(boolean validable) {
        this.validable = validable;
    }

    public void setValidated(boolean validated) {
        this.validated = validated;
    }
}
