/*
 * Wraps two Applozic chat tasks: blocking or unblocking a user, and logging a profile in as a chat
 * user. Both build their task with the context from AlsaNex.getAppContext() and start it
 * asynchronously, so a result can only come back through the task's listener. For blockUser that
 * listener's callbacks are empty, so no outcome reaches the caller.
 */
package com.alsanex.helpers.location;

import android.text.TextUtils;

import com.applozic.mobicomkit.api.account.user.User;
import com.applozic.mobicomkit.api.account.user.UserBlockTask;
import com.applozic.mobicomkit.api.account.user.UserLoginTask;
import com.applozic.mobicomkit.feed.ApiResponse;
import com.alsanex.AlsaNex;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.util.AppUtils;

public class ChatUserHelper {

    /**
     * isBlock goes straight to UserBlockTask and chooses between blocking and unblocking the given
     * user.
     */
    public static void blockUser(final boolean isBlock, final String userId){
       UserBlockTask.TaskListener listener =  new UserBlockTask.TaskListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {

            }

            @Override
            public void onFailure(ApiResponse apiResponse, Exception e) {

            }

            @Override
            public void onCompletion() {

            }
        };
        // A null userId starts no task and returns without any signal to the caller.
        if(userId != null) {
            UserBlockTask task = new UserBlockTask(AlsaNex.getAppContext(), listener, userId, isBlock);
            task.execute((Void) null);
        }
    }

    /**
     * Unlike blockUser this is an instance method. The image link is chosen in one of three ways:
     * the stored picture as is, a generated avatar built from gender and user id, or an empty link
     * when no avatar name comes back.
     */
    public void loginUser(Profile profile, String userId, UserLoginTask.TaskListener listener){

        User user = new User();
        user.setUserId(userId);
        user.setDisplayName(profile.getName());
        user.setPassword("");
        if(TextUtils.isEmpty(profile.getProfilePic())){
            String profilePic = AppUtils.getProfileImageName(profile.getGender(), profile.getUserId());
            if(!TextUtils.isEmpty(profilePic)) {
                String img = "https://app.example/img/avatars/" + profilePic + ".png";
                user.setImageLink(img);
            } else {
                user.setImageLink("");
            }

        }else if(!profile.getProfilePic().endsWith("null")){
            String profilePic = profile.getProfilePic();
            user.setImageLink(profilePic);
        } else {
            String profilePic = AppUtils.getProfileImageName(profile.getGender(), profile.getUserId());
            if(!TextUtils.isEmpty(profilePic)) {
                String img = "https://app.example/img/avatars/" + profilePic + ".png";
                user.setImageLink(img);
            } else {
                user.setImageLink("");
            }
        }

        UserLoginTask task = new UserLoginTask(user,listener,AlsaNex.getAppContext());
        task.execute((Void) null);
    }
}
