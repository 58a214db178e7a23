// Stand-in for Applozic Message (Applozic SDK not served): one chat message, sent (outbox) or received (inbox).
package com.applozic.mobicomkit.api.conversation;

public class Message {
    private String keyString;
    private String to;
    private String contactIds;
    private String message;
    private Long createdAtTime;
    private boolean typeOutbox;
    private boolean read;

    public String getKeyString() {
        return keyString;
    }

    public void setKeyString(String keyString) {
        this.keyString = keyString;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /** The other person of the conversation. */
    public String getContactIds() {
        return contactIds;
    }

    public void setContactIds(String contactIds) {
        this.contactIds = contactIds;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getCreatedAtTime() {
        return createdAtTime;
    }

    public void setCreatedAtTime(Long createdAtTime) {
        this.createdAtTime = createdAtTime;
    }

    public boolean isTypeOutbox() {
        return typeOutbox;
    }

    public void setTypeOutbox(boolean typeOutbox) {
        this.typeOutbox = typeOutbox;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public String toString() {
        return "Message{keyString='" + keyString + "', contactIds='" + contactIds + "', message='" + message
                + "', createdAtTime=" + createdAtTime + ", outbox=" + typeOutbox + ", read=" + read + "}";
    }
}
