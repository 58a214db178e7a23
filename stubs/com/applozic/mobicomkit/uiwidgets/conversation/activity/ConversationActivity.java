// Stand-in screen for Applozic's ConversationActivity (Applozic UI kit not served): one chat's messages from the in-memory store, and a box to send one.
package com.applozic.mobicomkit.uiwidgets.conversation.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.applozic.mobicomkit.api.conversation.Message;
import com.applozic.mobicomkit.api.conversation.MessageBuilder;
import com.applozic.mobicomkit.api.conversation.database.MessageDatabaseService;
import com.applozic.mobicomkit.contact.AppContactService;
import com.applozic.mobicomkit.uiwidgets.conversation.ConversationUIService;
import com.applozic.mobicommons.people.contact.Contact;

/** Views: the message list is android.R.id.list, the text box android.R.id.edit, the send button android.R.id.button1. */
public class ConversationActivity extends Activity {
    private String userId;
    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getStringExtra(ConversationUIService.USER_ID);
        String name = getIntent().getStringExtra(ConversationUIService.DISPLAY_NAME);
        setTitle(name != null ? name : userId);
        AppContactService contacts = new AppContactService(this);
        if (userId != null && !TextUtils.isEmpty(name) && contacts.getContactById(userId) == null) {
            Contact contact = new Contact(userId);   // the conversation's partner, under the name the app opened it with
            contact.setFullName(name);
            contacts.upsert(contact);
        }

        list = new LinearLayout(this);
        list.setId(android.R.id.list);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);

        final EditText box = new EditText(this);
        box.setId(android.R.id.edit);
        box.setHint("Write a message");
        Button send = new Button(this);
        send.setId(android.R.id.button1);
        send.setText("Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = box.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                new MessageBuilder(ConversationActivity.this).setTo(userId).setMessage(text).send();
                box.setText("");
                showMessages();
            }
        });
        LinearLayout bottom = new LinearLayout(this);
        bottom.addView(box, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bottom.addView(send);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bottom);
        setContentView(root);
        showMessages();
    }

    /** This conversation's messages, oldest first: sent ones on the right. */
    private void showMessages() {
        list.removeAllViews();
        for (Message message : new MessageDatabaseService(this).getAllMessages()) {
            if (userId == null || !userId.equals(message.getContactIds())) {
                continue;
            }
            TextView view = new TextView(this);
            view.setText(message.getMessage());
            view.setGravity(message.isTypeOutbox() ? Gravity.END : Gravity.START);
            list.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
