// Stand-in for Applozic AppContactService (Applozic SDK not served): chat contacts kept in memory.
package com.applozic.mobicomkit.contact;

import android.content.Context;

import com.applozic.mobicommons.people.contact.Contact;

import java.util.HashMap;
import java.util.Map;

public class AppContactService {
    private static final Map<String, Contact> CONTACTS = new HashMap<>();

    public AppContactService(Context context) {
    }

    /** Adds the contact or updates the stored one; a blocked contact stays blocked. */
    public void upsert(Contact contact) {
        synchronized (CONTACTS) {
            Contact stored = CONTACTS.get(contact.getUserId());
            if (stored != null && stored.isBlocked()) {
                contact.setBlocked(true);
            }
            CONTACTS.put(contact.getUserId(), contact);
        }
    }

    public Contact getContactById(String userId) {
        synchronized (CONTACTS) {
            return CONTACTS.get(userId);
        }
    }

    public void updateUserBlocked(String userId, boolean userBlocked) {
        synchronized (CONTACTS) {
            Contact contact = CONTACTS.get(userId);
            if (contact == null) {
                contact = new Contact(userId);
                CONTACTS.put(userId, contact);
            }
            contact.setBlocked(userBlocked);
        }
    }
}
