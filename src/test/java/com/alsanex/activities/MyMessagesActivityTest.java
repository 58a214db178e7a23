package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.util.SignedInSession;
import com.applozic.mobicomkit.api.conversation.MessageBuilder;
import com.applozic.mobicomkit.contact.AppContactService;
import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.applozic.mobicommons.people.contact.Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import backend.Json;

@RunWith(RobolectricTestRunner.class)
public class MyMessagesActivityTest {

    private static boolean shows(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return has(list, text);
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void conversationsThenChatEnabledUsers() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        Settings.Secure.putString(AlsaNex.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // A message to Ravi, sent the way the match dialog sends one.
        Contact ravi = new Contact();
        ravi.setUserId("chat-2");
        ravi.setFullName("Ravi Kumar");
        new AppContactService(AlsaNex.getAppContext()).upsert(ravi);
        new MessageBuilder(AlsaNex.getAppContext()).setMessage("Hello Ravi").setTo("chat-2").send();

        ActivityController<MyMessagesActivity> controller = Robolectric.buildActivity(MyMessagesActivity.class).setup();
        MyMessagesActivity screen = controller.get();
        RecyclerView conversations = screen.findViewById(R.id.show_message_list);
        SignedInSession.idleUntil(() -> shows(conversations, "Hello Ravi") && shows(conversations, "Ravi Kumar"));

        // Opening the conversation goes to the chat SDK's screen; a message sent there tops the list.
        conversations.getChildAt(0).findViewById(R.id.single_row_layout).performClick();
        Intent chatIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chatIntent.getComponent().getClassName());
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, chatIntent).setup().get();
        ((EditText) chat.findViewById(android.R.id.edit)).setText("How are you?");
        chat.findViewById(android.R.id.button1).performClick();
        assertTrue(has(chat.findViewById(android.R.id.list), "Hello Ravi") && has(chat.findViewById(android.R.id.list), "How are you?"));
        controller.pause().resume();
        SignedInSession.idleUntil(() -> shows(conversations, "How are you?"));

        screen.findViewById(R.id.tv_send).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());
        MessageListActivity users = Robolectric.buildActivity(MessageListActivity.class, next).setup().get();
        RecyclerView list = users.findViewById(R.id.show_message_list);
        SignedInSession.idleUntil(() -> shows(list, "Ravi Kumar"));
    }

    @Test
    public void aChatStartedFromTheUsersListIsListedUnderThePartnersName() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        Settings.Secure.putString(AlsaNex.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        server.store().insert("buddies", Json.obj("user_id", 1, "buddy_id", 3, "created_at", 1));   // Meera can be messaged
        MessageListActivity users = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView list = users.findViewById(R.id.show_message_list);
        SignedInSession.idleUntil(() -> shows(list, "Meera Shah"));
        clickRow(list, "Meera Shah");
        Intent chatIntent = shadowOf(users).getNextStartedActivity();
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, chatIntent).setup().get();
        ((EditText) chat.findViewById(android.R.id.edit)).setText("Hi Meera");
        chat.findViewById(android.R.id.button1).performClick();

        MyMessagesActivity screen = Robolectric.buildActivity(MyMessagesActivity.class).setup().get();
        RecyclerView conversations = screen.findViewById(R.id.show_message_list);
        SignedInSession.idleUntil(() -> shows(conversations, "Hi Meera") && shows(conversations, "Meera Shah"));
    }

    @Test
    public void afterTheScreenIsRecreatedTheConversationsAreListedOnce() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        Settings.Secure.putString(AlsaNex.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        ActivityController<MyMessagesActivity> controller = Robolectric.buildActivity(MyMessagesActivity.class).setup();
        controller.recreate();   // e.g. the phone turned
        SignedInSession.idleUntilAnswered();
        ViewGroup container = controller.get().findViewById(R.id.frame_container);
        assertEquals(1, container.getChildCount());
    }

    private static void clickRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) {
                list.getChildAt(i).findViewById(R.id.single_row_layout).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
