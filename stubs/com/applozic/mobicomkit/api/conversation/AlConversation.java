// Stand-in for Applozic AlConversation (Applozic SDK not served): a conversation as its latest message, the other person and the unread count.
package com.applozic.mobicomkit.api.conversation;

import com.applozic.mobicommons.people.contact.Contact;

public class AlConversation {
    private final Message message;
    private final Contact contact;
    private final Integer unreadCount;

    AlConversation(Message message, Contact contact, Integer unreadCount) {
        this.message = message;
        this.contact = contact;
        this.unreadCount = unreadCount;
    }

    public Message getMessage() {
        return message;
    }

    public Contact getContact() {
        return contact;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }
}
