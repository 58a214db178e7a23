// Stand-in for Applozic mobicommons Contact (Applozic SDK not served).
package com.applozic.mobicommons.people.contact;

public class Contact {
    private String userId;
    private String fullName;
    private String imageURL;
    private boolean blocked;

    public Contact() {
    }

    public Contact(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /** The full name, or the user id when there is none. */
    public String getDisplayName() {
        return fullName != null && !fullName.isEmpty() ? fullName : userId;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }
}
