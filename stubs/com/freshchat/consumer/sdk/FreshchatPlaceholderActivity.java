// Stand-in screen for the Freshchat SDK's FAQ and conversation screens (freshchat-android not served): lists what the stand-in holds.
package com.freshchat.consumer.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

public class FreshchatPlaceholderActivity extends Activity {
    static final String EXTRA_SCREEN = "freshchat_screen";
    static final String EXTRA_TITLE = "freshchat_title";
    static final String EXTRA_TAGS = "freshchat_tags";
    static final String SCREEN_FAQS = "faqs";
    static final String SCREEN_CONVERSATIONS = "conversations";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean conversations = SCREEN_CONVERSATIONS.equals(getIntent().getStringExtra(EXTRA_SCREEN));
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        List<String> tags = getIntent().getStringArrayListExtra(EXTRA_TAGS);

        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        addLine(list, title != null ? title : (conversations ? "Conversations" : "FAQs"));
        if (tags != null && !tags.isEmpty()) {
            addLine(list, "Tags: " + tags);
        }
        if (conversations) {
            List<String> lines = Freshchat.getInstance(this).conversationLines();
            if (lines.isEmpty()) {
                addLine(list, "No messages yet");
            }
            for (String line : lines) {
                addLine(list, line);
            }
        } else {
            addLine(list, "No FAQs are available offline");
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);
    }

    private void addLine(LinearLayout list, String text) {
        TextView view = new TextView(this);
        view.setText(text);
        list.addView(view);
    }
}
