// Stand-in for Applozic MobiComPushReceiver (Applozic SDK not served). A chat push carries data AL_KEY and AL_VALUE;
// AL_KEY "APPLOZIC_01" is a new message, AL_VALUE then a JSON object {"key","contactIds" (the sender),"message","createdAtTime"}.
package com.applozic.mobicomkit.api.notification;

import android.content.Context;
import android.util.Log;

import com.applozic.mobicomkit.Applozic;
import com.applozic.mobicomkit.api.conversation.Message;
import com.applozic.mobicomkit.api.conversation.database.MessageDatabaseService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

public class MobiComPushReceiver {
    private static final String KEY = "AL_KEY";
    private static final String VALUE = "AL_VALUE";
    private static final String MESSAGE_RECEIVED = "APPLOZIC_01";

    public static boolean isMobiComPushNotification(Map<String, String> data) {
        return data != null && data.containsKey(KEY);
    }

    public static void processMessageAsync(final Context context, final Map<String, String> data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                processMessage(context, data);
            }
        }, "MobiComPushReceiver").start();
    }

    private static void processMessage(Context context, Map<String, String> data) {
        if (!isMobiComPushNotification(data) || !MESSAGE_RECEIVED.equals(data.get(KEY))) {
            return;
        }
        try {
            JSONObject value = new JSONObject(data.get(VALUE));
            Message message = new Message();
            message.setKeyString(value.optString("key", UUID.randomUUID().toString()));
            message.setContactIds(value.getString("contactIds"));
            message.setTo(value.getString("contactIds"));
            message.setMessage(value.optString("message"));
            message.setCreatedAtTime(value.optLong("createdAtTime", System.currentTimeMillis()));
            message.setTypeOutbox(false);
            message.setRead(false);
            if (new MessageDatabaseService(context).createMessage(message) != -1) {
                Applozic.getInstance(context).notifyMessageReceived(message);
            }
        } catch (JSONException | NullPointerException e) {
            Log.e("MobiComPushReceiver", "Malformed chat push: " + data, e);
        }
    }
}
