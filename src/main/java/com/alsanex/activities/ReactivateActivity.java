/*
 * Shows the user's photo and name and offers two server actions: reactivate the account or log
 * out. Both clicks go through onViewClicked, which maps the view id to a flag for
 * submitAccountAction. That method builds one request carrying the stored user_id, shows a
 * progress dialog, and enqueues either the logout or the reactivate call. Each success clears the
 * USER_DEACTIVE preference. Logout then hands off to AppUtils.logout, while reactivate waits
 * before syncing user data and opening MainActivity.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.DeactivateModel;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.facebook.response.User;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.util.HashMap;

import retrofit2.Response;

public class ReactivateActivity extends BaseActivity {
    /**
     * Assigned in onCreate and used as the context for preferences, dialogs and API callbacks.
     */
    Activity activity;
    @BindView(R.id.user_image)
    ImageView userImageView;
    @BindView(R.id.txt_username)
    TextView txtUserName;
    @BindView(R.id.tv_reactivate)
    TextView tvReactivate;
    @BindView(R.id.card_reactivate)
    CardView cardReactivate;
    @BindView(R.id.logout)
    TextView logout;

    /**
     * true calls the reactivate endpoint and false the logout endpoint. Both send {user_id} from
     * preferences, or an empty string if none is stored.
     */
    private void submitAccountAction(boolean reactivate) {
        RequestMain requestMain = new RequestMain();
        long time = System.currentTimeMillis();
        HashMap<String, String> data = new HashMap<>();
        data.put("user_id", AppPreferences.getString(activity, "user_id", ""));
        // Any exception while building or enqueuing the request is logged to Crashlytics, and no
        // call is made.
        try {
            requestMain.setData(data);
            // Shown for both branches. Logout dismisses it in onFinish, while reactivate dismisses
            // it in onFailure, or inside the delayed runnable after success.
            DialogUtils.showProgressWithMessage(activity, getString(R.string.please_wait));
            if (!reactivate) {
                ApiClient.createApi().logout(requestMain).enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        DialogUtils.dismissProgress();
                    }

                    @Override
                    public void onSuccess(Response<ResponseMain<Data>> response) {
                        AppPreferences.setBoolean(activity, "USER_DEACTIVE", false);
                        AppUtils.logout(activity);
                    }

                    @Override
                    public void onFailure(int statusCode, FailureMessage failureMessage) {

                    }
                });
            } else {
                ApiClient.createApi().reactivate(requestMain).enqueue(new ApiCallback<ResponseMain<DeactivateModel>>(activity) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(Response<ResponseMain<DeactivateModel>> response) {
                        AppPreferences.setBoolean(activity, "USER_DEACTIVE", false);
                        // postDelayed runs the runnable on the main thread after 10000 ms (10 s).
                        // A failed syncUserData is only printed, so navigation to MainActivity
                        // still happens.
                        userImageView.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    AlsaNex.getInstance().syncUserData();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                DialogUtils.dismissProgress();

                                // Because this screen is finished only after the delay, pressing
                                // back from MainActivity does not return here.
                                startActivity(new Intent(activity, MainActivity.class));
                                finish();
                            }
                        }, 10000);
                    }

                    @Override
                    public void onFailure(int statusCode, FailureMessage failureMessage) {
                        DialogUtils.dismissProgress();
                    }
                });
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reactivate);
        ButterKnife.bind(this);
        activity = this;
        // When the profile extra is present, it supplies the image and name. Otherwise the same
        // values come from preferences (profile_pic, gender and name), each defaulting to an empty
        // string.
        final User user = (User) getIntent().getSerializableExtra("extra_profile");
        if (user != null) {
            AppUtils.loadProfileImageDecoded(this, user.getProfile_pic(), user.getGender(), user.getUserId(), userImageView);
            txtUserName.setText(user.getName());
        } else {
            AppUtils.loadProfileImageDecoded(this, AppPreferences.getString(this, "profile_pic", ""), AppPreferences.getString(this, "gender", ""), AppPreferences.getUserId(), userImageView);
            txtUserName.setText(AppPreferences.getString(this, "name", ""));
        }
    }

    @OnClick({R.id.card_reactivate, R.id.logout})
    public void onViewClicked(View view) {
        // card_reactivate maps to true and logout to false. Any other id returns without sending a
        // request.
        boolean reactivate = false;
        switch (view.getId()) {
            case R.id.card_reactivate:
                reactivate = true;
                break;
            case R.id.logout:
                reactivate = false;
                break;
            default:
                return;
        }
        submitAccountAction(reactivate);
    }
}
