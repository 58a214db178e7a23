// Stand-in for Applozic ApplozicConversation (Applozic SDK not served): the conversation list built from the stored messages.
package com.applozic.mobicomkit.api.conversation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applozic.mobicomkit.api.conversation.database.MessageDatabaseService;
import com.applozic.mobicomkit.contact.AppContactService;
import com.applozic.mobicomkit.listners.MessageListHandler;
import com.applozic.mobicommons.people.contact.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApplozicConversation {
    private static final int PAGE_SIZE = 60;
    private static int nextOffset;

    /**
     * The latest message of each conversation, newest first, one page at a time: isScroll false
     * gives the first page, true the next one. The list comes on the main thread.
     */
    public static void getLatestMessageList(Context context, boolean isScroll, final MessageListHandler handler) {
        List<Message> messages = new MessageDatabaseService(context).getAllMessages();
        Map<String, Message> latest = new LinkedHashMap<>();
        for (Message message : messages) {
            Message previous = latest.get(message.getContactIds());
            if (previous == null || time(message) >= time(previous)) {
                latest.put(message.getContactIds(), message);
            }
        }
        List<Message> sorted = new ArrayList<>(latest.values());
        Collections.sort(sorted, new Comparator<Message>() {
            @Override
            public int compare(Message a, Message b) {
                return Long.compare(time(b), time(a));
            }
        });
        final List<Message> page;
        synchronized (ApplozicConversation.class) {
            int from = isScroll ? Math.min(nextOffset, sorted.size()) : 0;
            int to = Math.min(from + PAGE_SIZE, sorted.size());
            page = new ArrayList<>(sorted.subList(from, to));
            nextOffset = to;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onResult(page, null);
            }
        });
    }

    public static AlConversation getConversationFromMessage(Context context, Message message) {
        Contact contact = new AppContactService(context).getContactById(message.getContactIds());
        if (contact == null) {
            contact = new Contact(message.getContactIds());
        }
        int unread = new MessageDatabaseService(context).getUnreadMessageCountForContact(message.getContactIds());
        return new AlConversation(message, contact, unread);
    }

    /** Puts this message's conversation at the top of the list, in place of its older entry. */
    public static void addLatestConversation(Context context, Message message, List<AlConversation> conversationList) {
        Iterator<AlConversation> iterator = conversationList.iterator();
        while (iterator.hasNext()) {
            AlConversation conversation = iterator.next();
            if (conversation.getContact() != null && message.getContactIds() != null
                    && message.getContactIds().equals(conversation.getContact().getUserId())) {
                iterator.remove();
            }
        }
        conversationList.add(0, getConversationFromMessage(context, message));
    }

    private static long time(Message message) {
        return message.getCreatedAtTime() == null ? 0 : message.getCreatedAtTime();
    }
}
