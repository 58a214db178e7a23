// Stand-in for Applozic UserLoginTask (Applozic SDK not served): signs the chat user in on this machine, then runs the listener on the main thread.
package com.applozic.mobicomkit.api.account.user;

import android.content.Context;
import android.os.AsyncTask;

import com.applozic.mobicomkit.api.account.register.RegistrationResponse;
import com.applozic.mobicomkit.contact.AppContactService;
import com.applozic.mobicommons.people.contact.Contact;

public class UserLoginTask extends AsyncTask<Void, Void, Boolean> {
    public interface TaskListener {
        void onSuccess(RegistrationResponse registrationResponse, Context context);

        void onFailure(RegistrationResponse registrationResponse, Exception exception);
    }

    private final User user;
    private final TaskListener taskListener;
    private final Context context;
    private RegistrationResponse registrationResponse;
    private Exception exception;

    public UserLoginTask(User user, TaskListener listener, Context context) {
        this.user = user;
        this.taskListener = listener;
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        if (user.getUserId() == null || user.getUserId().isEmpty()) {
            exception = new IllegalArgumentException("userId is empty");
            registrationResponse = new RegistrationResponse("INVALID_USERID");
            return false;
        }
        MobiComUserPreference.getInstance(context).setUserId(user.getUserId());
        Contact contact = new Contact(user.getUserId());
        contact.setFullName(user.getDisplayName());
        contact.setImageURL(user.getImageLink());
        new AppContactService(context).upsert(contact);
        registrationResponse = new RegistrationResponse("PASSWORD_VALID");
        return true;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (taskListener == null) {
            return;
        }
        if (success) {
            taskListener.onSuccess(registrationResponse, context);
        } else {
            taskListener.onFailure(registrationResponse, exception);
        }
    }
}
