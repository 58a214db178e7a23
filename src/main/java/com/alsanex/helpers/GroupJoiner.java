/*
 * Sends a request to join a group by passcode for the stored user, showing a progress dialog while
 * the call runs. A reply that carries group data opens that group's screen and closes the calling
 * activity. A reply without group data, or a failed call, only dismisses the progress dialog.
 */
package com.alsanex.helpers;

import android.app.Activity;

import com.alsanex.R;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.group.Group;
import com.alsanex.gson_models.group.RequestGroup;
import com.alsanex.gson_models.group.ResponseGroup;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;

public class GroupJoiner  {
    public void joinGroup(Activity act, String displayMessage,String passcode)  throws Exception{
        // With no network, the user sees an error dialog and no request is made.
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(act.getString(R.string.error_internet), act);
            return;
        }
        RequestGroup requestGroup=new RequestGroup();
        // The user id comes from preferences, and a missing value becomes an empty string.
        requestGroup.setUser_id(AppPreferences.getString(act,"user_id",""));
        requestGroup.setTimestamp(System.currentTimeMillis());
        requestGroup.setPasscode(passcode);
        RequestMain requestMain = new RequestMain();
        requestMain.setData(requestGroup);
        Call<ResponseMain<ResponseGroup>> call = ApiClient.createApi().joinGroup(requestMain);
        // The dialog is shown before the enqueue so that onFinish, which dismisses it, always has
        // one to close.
        DialogUtils.showProgressWithMessage(act, displayMessage);
        call.enqueue(new ApiCallback<ResponseMain<ResponseGroup>>(act) {
            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }
            @Override
            public void onSuccess(Response<ResponseMain<ResponseGroup>> response) {
                // An absent or empty group list is treated as nothing to open, even when the other
                // fields are present.
                if (response == null || response.body() == null || response.body().getData() == null
                        || response.body().getData().getGroupList() == null || response.body().getData().getGroupList().size() == 0) {
                    return;
                }
                ResponseGroup data = response.body().getData();
                // The question, tag and validation flags are turned into strings by appending an
                // empty string, because that is how the Group constructor takes them.
                Group group = new Group(data.getGroup_name(), data.getGroup_id(), data.getIsQuestion() + "", data.getIsTag() + "", data.getIsValidation() + "");
                AppUtils.openGroupScreen(act, group);
                // The calling activity is closed only after the group screen has been opened.
                act.finish();
            }
            @Override
            public void onFailure(int statusCode, FailureMessage failureMessage) {
              return;
            }
            @Override
            public void onStart() {

            }
        });
    }

}
