// Stand-in for Applozic UserBlockTask (Applozic SDK not served): blocks or unblocks a contact on this machine, then runs the listener on the main thread.
package com.applozic.mobicomkit.api.account.user;

import android.content.Context;
import android.os.AsyncTask;

import com.applozic.mobicomkit.contact.AppContactService;
import com.applozic.mobicomkit.feed.ApiResponse;

public class UserBlockTask extends AsyncTask<Void, Void, Boolean> {
    public interface TaskListener {
        void onSuccess(ApiResponse apiResponse);

        void onFailure(ApiResponse apiResponse, Exception exception);

        void onCompletion();
    }

    private final Context context;
    private final TaskListener taskListener;
    private final String userId;
    private final boolean block;
    private ApiResponse apiResponse;
    private Exception exception;

    public UserBlockTask(Context context, TaskListener listener, String userId, boolean block) {
        this.context = context;
        this.taskListener = listener;
        this.userId = userId;
        this.block = block;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        if (!MobiComUserPreference.getInstance(context).isLoggedIn()) {
            exception = new IllegalStateException("User is not logged in");
            apiResponse = new ApiResponse("error", exception.getMessage());
            return false;
        }
        new AppContactService(context).updateUserBlocked(userId, block);
        apiResponse = new ApiResponse("success", block ? "User blocked" : "User unblocked");
        return true;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (taskListener == null) {
            return;
        }
        if (success) {
            taskListener.onSuccess(apiResponse);
        } else {
            taskListener.onFailure(apiResponse, exception);
        }
        taskListener.onCompletion();
    }
}
