/*
 * Holds an external id, name and photo url attached to a record such as a conference history
 * entry. Every field is null until set, and unknown JSON keys are ignored.
 */
package calvofen.com.sdk.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MetaData {

    private String externalId;
    private String externalName;
    private String externalPhotoUrl;

    public MetaData() {
        //For jackson required
    }

    public String getExternalId() {
        return externalId;
    }

    public String getExternalName() {
        return externalName;
    }

    /**
     * Returned as stored, with no check on the url.
     */
    public String getExternalPhotoUrl() {
        return externalPhotoUrl;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setExternalName(String externalName) {
        this.externalName = externalName;
    }

    public void setExternalPhotoUrl(String externalPhotoUrl) {
        this.externalPhotoUrl = externalPhotoUrl;
    }
}
