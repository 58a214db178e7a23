/*
 * Request body that sends the device's address book contacts together with the device id, a fixed
 * ANDROID device type and the stored user id. It is not an Event.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import calvofen.com.sdk.core.preferences.CalvofenPreferences;
import calvofen.com.sdk.models.AddressBookContact;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SyncAdressBookEvent {

    private String deviceType;
    private String deviceId;
    private String userId;

    private List<AddressBookContact> contacts;

    public SyncAdressBookEvent(List<AddressBookContact> list, String id) {
        deviceType = "ANDROID";
        deviceId = id;
        // The user id is read from preferences once, at construction, so a later change to the
        // stored id does not reach this object.
        userId = CalvofenPreferences.id();
        // The list is kept by reference, not copied, so later edits to it show up in this body.
        contacts = list;
    }

    public List<AddressBookContact> getContacts() {
        return contacts;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getUserId() {
        return userId;
    }

    public void setContacts(List<AddressBookContact> contacts) {
        this.contacts = contacts;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
