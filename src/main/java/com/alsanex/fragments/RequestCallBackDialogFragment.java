/*
 * Shows a full-width dialog with another user's picture, name, location and the time window in
 * which they can talk, and lets the current user confirm a call request. newInstance puts the
 * contact into the arguments and the callback into a static field, and onCreateView binds the
 * views and fills them from that contact. Confirming dismisses the dialog, sets the talk request's
 * status to 2, sends it to the server and reports success through the callback. Cancelling only
 * cancels the dialog. onDestroy clears the static callback unless the host is being recreated for
 * a configuration change.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsanex.R;
import com.alsanex.dailypicks.model.UserInfo;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.request.TalkRequest;
import com.alsanex.gson_models.talkbuddies.UserContact;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppUtils;

import java.util.Date;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class RequestCallBackDialogFragment extends DialogFragment {
    @BindView(R.id.iv_user) ImageView ivUser;
    @BindView(R.id.txt_name) TextView txtName;
    @BindView(R.id.txt_location) TextView txtLocation;
    @BindView(R.id.txt_time_availability) TextView txt_time_availability;
    @BindView(R.id.txt_continue_call) TextView txtContinueCall;
    @BindView(R.id.card_next) CardView cardNext;
    @BindView(R.id.txt_cancel) TextView txtCancel;
    /**
     * Static, so it survives recreation of the fragment but is shared by every instance. Each
     * newInstance call overwrites it, and onDestroy clears it.
     */
    public static SetAvailabilityDialogFragment.AvailabilityCallback callback;
    private UserInfo userInfo;
    private Activity activity;
    public static RequestCallBackDialogFragment newInstance(UserContact userContact, SetAvailabilityDialogFragment.AvailabilityCallback callback_) {
        Bundle args = new Bundle();
        // The contact must be Serializable to be stored here. bindUserInfo reads it back under the
        // same key.
        args.putSerializable("extra_user_id",userContact);
        RequestCallBackDialogFragment fragment = new RequestCallBackDialogFragment();
        fragment.setArguments(args);
        callback = callback_;
        return fragment;
    }
    private Dialog dialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity=(Activity)context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.dialog_request_back_call, container, false);
        ButterKnife.bind(this,view);
        bindUserInfo();
        return  view;
    }

    private void bindUserInfo() {
        // Expects the arguments set by newInstance. Without them, getArguments returns null and
        // this line throws a NullPointerException.
        UserContact userContact = (UserContact) getArguments().getSerializable("extra_user_id");
        userInfo=userContact.getUserInfo();
        TalkRequest talkRequest=userInfo.getTalkStatus();
        AppUtils.loadProfileImageDecoded(activity, userInfo.getProfilePic(),
                userInfo.getGender(), userContact.getConnectUserId().toString(), ivUser);
        txtName.setText(userInfo.getName());
        txtLocation.setText(userInfo.getDisplayLocation());
        // The returned map is read with the keys timeFrom and timeTo, and the two dates are
        // formatted in 12-hour form for the sentence below.
        Map<String,Date> map= AppUtils.getTimeWindow(talkRequest.getTimeFrom(),talkRequest.getTimeTo());
        txt_time_availability.setText(userInfo.getName()+" will be available to talk between "+AppUtils.formatTime12h(map.get("timeFrom"))+" to "+AppUtils.formatTime12h(map.get("timeTo")));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // During a configuration change the fragment is recreated and the new instance still needs
        // the callback. Otherwise the callback is dropped so that it is not kept after the dialog
        // is gone.
        if (activity == null || !activity.isChangingConfigurations()) {
            callback = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog = getDialog();
        if(dialog!=null){
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @OnClick({R.id.iv_user, R.id.card_next, R.id.txt_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user:
                // A tap on the picture is accepted but does nothing.
                break;
            case R.id.card_next:
                dialog.dismiss();
                // submitCallRequest runs after the dismiss and reads the callback before any later
                // onDestroy can clear it.
                submitCallRequest();
                break;
            case R.id.txt_cancel:
                dialog.cancel();
                break;
        }
    }

    /**
     * Changes the TalkRequest object held by userInfo in place and sends it as the request data,
     * keyed by its own id.
     */
    public void submitCallRequest() {
        RequestMain request = new RequestMain();
        TalkRequest talkRequest = userInfo.getTalkStatus();
        talkRequest.setStatus(2);
        request.setData(talkRequest);

        // Copied into a local so that the response handler still has it after onDestroy sets the
        // static field to null, which can happen before the server replies.
        final SetAvailabilityDialogFragment.AvailabilityCallback resultCallback = callback;
        Call<ResponseMain<Data>> call = ApiClient.createApi().editTalkStatus(request,talkRequest.getId());
            call.enqueue(new ApiCallback<ResponseMain<Data>>(getActivity()) {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Response<ResponseMain<Data>> response) {
                    // The response body is not read. Success alone triggers the callback, with 0
                    // for both values.
                    resultCallback.onAvailabilitySet(0,0);
                }

                @Override
                public void onFailure(int statusCode, FailureMessage error) {

                }

                @Override
                public void onFinish() {
                }
            });
    }
}
