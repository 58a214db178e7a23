// Stand-in for Applozic MessageBuilder (Applozic SDK not served): stores the sent message on this machine and tells the UI listener.
package com.applozic.mobicomkit.api.conversation;

import android.content.Context;

import com.applozic.mobicomkit.Applozic;
import com.applozic.mobicomkit.api.conversation.database.MessageDatabaseService;

import java.util.UUID;

public class MessageBuilder {
    private final Context context;
    private final Message message = new Message();

    public MessageBuilder(Context context) {
        this.context = context;
    }

    public MessageBuilder setMessage(String text) {
        message.setMessage(text);
        return this;
    }

    public MessageBuilder setTo(String to) {
        message.setTo(to);
        message.setContactIds(to);
        return this;
    }

    public void send() {
        message.setKeyString(UUID.randomUUID().toString());
        message.setCreatedAtTime(System.currentTimeMillis());
        message.setTypeOutbox(true);
        message.setRead(true);
        new MessageDatabaseService(context).createMessage(message);
        Applozic.getInstance(context).notifyMessageSent(message);
    }
}
