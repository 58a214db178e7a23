package com.alsanex.helpers.api;

import com.alsanex.AlsaNex;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.hottopic.AudioDetails;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.DialogUtils;

public class AudioHelper2 {

    /**
     * audioId must parse as an int, or Integer.parseInt throws NumberFormatException before any
     * request is sent. The server's answer is ignored, and failures are silent.
     */
    public static void listenToAudio(String audioId) {
        AudioDetails audioDetails = new AudioDetails();
        audioDetails.setUserId(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""));
        audioDetails.setId(Integer.parseInt(audioId));
        RequestMain requestMain = new RequestMain();
        requestMain.setData(audioDetails);
        ApiClient.createApi().listenAudio(requestMain).enqueue(new ApiCallback<ResponseMain>(AlsaNex.getAppContext()) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(int apiCode, FailureMessage message) {

            }

            @Override
            public void onSuccess(retrofit2.Response<ResponseMain> response) {

            }

            @Override
            public void onFinish() {
                // This method shows no progress dialog itself, but onFinish still dismisses one.
                DialogUtils.dismissProgress();
            }
        });
    }
}
