// Stand-in for Applozic MessageDatabaseService (Applozic SDK not served): all chat messages of this machine, in memory.
package com.applozic.mobicomkit.api.conversation.database;

import android.content.Context;

import com.applozic.mobicomkit.api.conversation.Message;

import java.util.ArrayList;
import java.util.List;

public class MessageDatabaseService {
    private static final List<Message> MESSAGES = new ArrayList<>();

    public MessageDatabaseService(Context context) {
    }

    /** Stores the message unless one with the same key is there already; returns its row number, or -1. */
    public long createMessage(Message message) {
        synchronized (MESSAGES) {
            for (Message stored : MESSAGES) {
                if (stored.getKeyString() != null && stored.getKeyString().equals(message.getKeyString())) {
                    return -1;
                }
            }
            MESSAGES.add(message);
            return MESSAGES.size();
        }
    }

    /** Stand-in only: every stored message, oldest first. */
    public List<Message> getAllMessages() {
        synchronized (MESSAGES) {
            return new ArrayList<>(MESSAGES);
        }
    }

    public int getTotalUnreadCount() {
        return getUnreadMessageCountForContact(null);
    }

    /** Received messages not read yet, from this person (null: from anyone). */
    public int getUnreadMessageCountForContact(String userId) {
        int count = 0;
        synchronized (MESSAGES) {
            for (Message message : MESSAGES) {
                if (!message.isTypeOutbox() && !message.isRead()
                        && (userId == null || userId.equals(message.getContactIds()))) {
                    count++;
                }
            }
        }
        return count;
    }
}
