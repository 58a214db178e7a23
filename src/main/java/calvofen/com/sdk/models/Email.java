/*
 * Represents an email address with default and validated flags, reading the default flag from the
 * JSON key "default". Identity rests on the address alone: equals, hashCode and toString consider
 * only the email string.
 */
package calvofen.com.sdk.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Email {

    private String email;

    @JsonProperty("default")
    private boolean isDefault;

    private boolean validated;

    public Email() {
        //Required for JSON
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Email other = (Email) o;

        // Two instances with the same address but different flags are equal, and two with null
        // addresses are also equal. A subclass instance never equals an Email, because getClass is
        // compared.
        return email != null ? email.equals(other.email) : other.email == null;

    }

    @Override
    public int hashCode() {
        return email != null ? email.hashCode() : 0;
    }

    public String getEmail() {
        return email;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isValidated() {
        return validated;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setValidated(boolean validated) {
        this.validated = validated;
    }

    @Override
    public String toString() {
        return "Email{" +
                "email='" + email + '\'' +
                '}';
    }
}
