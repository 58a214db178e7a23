package com.alsanex.talklist.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.alsanex.R;
import com.alsanex.databinding.BuddyActionsBaseBinding;
import com.alsanex.dailypicks.model.UserInfo;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.favorite.UserRelationship;
import com.alsanex.gson_models.talkbuddies.UserContact;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * The talk-buddy actions of a profile, a talent or a contact row (layout_add_buddy): "Add buddy",
 * "Requested", "Buddies", or accept/decline of a request received. A tap sends the request or the
 * answer and the buttons follow the new state. One's own user id hides them.
 */
public class AddBuddyUI extends FrameLayout {
    private final BuddyActionsBaseBinding binding;
    private Activity activity;
    private int userId;
    private int source;
    private boolean talkBuddy, requestSent, requestReceived;

    public AddBuddyUI(Context context) {
        this(context, null);
    }

    public AddBuddyUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_add_buddy, this, true);
        binding.btnAddBuddy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequest();
            }
        });
        binding.ibAcceptBuddy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendResponse(true);
            }
        });
        binding.ibDeclineBuddy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendResponse(false);
            }
        });
    }

    public void bindUserRelationship(Activity activity, int userId, boolean isTalkBuddy, UserRelationship relationships, int source) {
        this.activity = activity;
        this.userId = userId;
        this.source = source;
        this.talkBuddy = isTalkBuddy;
        this.requestSent = relationships != null && relationships.isBuddyRequest();
        this.requestReceived = relationships != null && relationships.isBuddyRequestBack();
        setVisibility(userId == AppPreferences.getUserIdInt() ? GONE : VISIBLE);
        render();
    }

    public void setup(Activity activity, UserContact contact, int source) {
        UserInfo userInfo = contact.getUserInfo();
        bindUserRelationship(activity, contact.getConnectUserId() != null ? contact.getConnectUserId() : 0,
                userInfo != null && userInfo.getUserRelationship() != null && userInfo.getUserRelationship().isTalkBuddy(),
                userInfo != null ? userInfo.getUserRelationship() : null, source);
    }

    private void render() {
        binding.btnBuddies.setVisibility(talkBuddy ? VISIBLE : GONE);
        binding.btnBuddyRequested.setVisibility(!talkBuddy && requestSent ? VISIBLE : GONE);
        binding.btnBuddyRequest.setVisibility(!talkBuddy && !requestSent && requestReceived ? VISIBLE : GONE);
        binding.llAcceptDecline.setVisibility(!talkBuddy && !requestSent && requestReceived ? VISIBLE : GONE);
        binding.btnAddBuddy.setVisibility(!talkBuddy && !requestSent && !requestReceived ? VISIBLE : GONE);
    }

    private Map<String, Object> body() {
        Map<String, Object> data = new HashMap<>();
        data.put("connect_user_id", userId);
        data.put("source", source);
        return data;
    }

    private void sendRequest() {
        RequestMain requestMain = new RequestMain();
        requestMain.setData(body());
        ApiClient.createApi().sendAddBuddyRequest(requestMain).enqueue(new Answer() {
            @Override
            void apply() {
                requestSent = true;
            }
        });
    }

    private void sendResponse(final boolean accept) {
        Map<String, Object> data = body();
        data.put("accept", accept);
        RequestMain requestMain = new RequestMain();
        requestMain.setData(data);
        ApiClient.createApi().sendAddBuddyResponse(requestMain).enqueue(new Answer() {
            @Override
            void apply() {
                requestReceived = false;
                talkBuddy = accept;
            }
        });
    }

    private abstract class Answer extends ApiCallback<ResponseMain<Data>> {
        Answer() {
            super(activity != null ? activity : getContext());
        }

        abstract void apply();

        @Override
        public void onSuccess(Response<ResponseMain<Data>> response) {
            apply();
            render();
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onFailure(int statusCode, FailureMessage failureMessage) {
        }
    }
}
