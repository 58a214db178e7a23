/*
 * A dialog that offers to connect Facebook before joining the circle of a Group passed in through
 * newInstance. Close and "no thanks" join the circle and dismiss straight away. Connect starts a
 * Facebook login whose result reaches the registered callback through onActivityResult and
 * callbackManager. On success it requests the user's profile, adds a picture URL and the access
 * token, wraps the result in a FacebookModel with device and user data, and posts it. Only a
 * successful post joins and dismisses. The activity captured in onAttach is used for dialogs,
 * toasts, preferences and the join.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.alsanex.R;
import com.alsanex.activities.LoginActivity;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.facebook.request.FacebookModel;
import com.alsanex.gson_models.facebook.response.User;
import com.alsanex.gson_models.group.Group;
import com.alsanex.helpers.GroupJoiner;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.textstyle.LightTextView;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.net.URLEncoder;
import java.util.Arrays;

import org.json.JSONObject;

import retrofit2.Response;

public class FBConnectDialogFragment extends DialogFragment {

    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.btn_fb_connect)
    Button btnFbConnect;
    @BindView(R.id.txt_no_thanks)
    LightTextView txtNoThanks;

    Unbinder unbinder;
    private Dialog dialog;
    private Activity activity;
    /**
     * Read back from the arguments on each joinCircle call, not at creation.
     */
    private Group group;
    /**
     * Stays null until the connect button is tapped. Each tap replaces it with a new manager.
     */
    private CallbackManager callbackManager;

    /**
     * The Group is put under "EXTRA_GROUP" with putSerializable, so it survives fragment
     * recreation. joinCircle reads it back under the same key.
     */
    public static FBConnectDialogFragment newInstance(Group group) {
        FBConnectDialogFragment fragment = new FBConnectDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_GROUP", group);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook login result comes back here as an activity result, and forwarding it to
        // callbackManager is what fires the registered FacebookCallback. Before any connect tap
        // there is nothing to forward to.
        if (callbackManager!=null)
            callbackManager.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to come before the dialog's content is set, which is why it sits here
        // rather than in onStart.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The transparent window background lets only the layout's own background show around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fb_connect, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The close branch of onViewClicked dismisses through this field, so it is only set once
        // the dialog has started.
        dialog = getDialog();

        if (dialog != null) {
            // Size and background are applied again on every start, after the window has its
            // content.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @OnClick({R.id.ib_close, R.id.btn_fb_connect, R.id.txt_no_thanks})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                // Close and "no thanks" both join before dismissing. Close dismisses the Dialog
                // object directly, while "no thanks" goes through DialogFragment.dismiss.
                joinCircle();
                dialog.dismiss();
                break;
            case R.id.btn_fb_connect:
                loginWithFacebook();
                break;
            case R.id.txt_no_thanks:
                joinCircle();
                dismiss();
                break;
        }
    }

    private void loginWithFacebook() {
        // With no network, only an OK dialog is shown and no login starts.
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }

        // Logging out first clears any earlier Facebook session, so the login flow starts fresh.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(LoginActivity.publicProfilePermissions));


        // The login result arrives later through onActivityResult, so creating and registering the
        // manager after starting the login still comes before the callback is needed.
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {
                AppUtils.showToastLong(activity, getString(R.string.cancel));
            }

            @Override
            public void onError(FacebookException exception) {
                Log.e("Facebook", exception.getMessage());
                AppUtils.showToastLong(activity, exception.getMessage());
            }

            @Override
            public void onSuccess(LoginResult result) {
                Log.d("Success", result.toString());
                // Only a successful login moves on to the profile request. Cancel and error just
                // show a toast.
                fetchFacebookProfile(result.getAccessToken());
            }
        });

    }

    private void fetchFacebookProfile(final AccessToken accessToken) {

        // Every path through onCompleted dismisses this progress dialog: a null result, a success,
        // or an exception.
        DialogUtils.showProgressWithMessage(activity, getString(R.string.fetching_fb_info));

        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                // A null object means the Graph request returned no profile. The method stops
                // without telling the user.
                if (object == null) {
                    DialogUtils.dismissProgress();
                    return;
                }
                Log.d("ResponseMyOpinions", object.toString());

                try {
                    // The Facebook id is saved before the edits below, so it stays stored even if
                    // a later step throws.
                    AppPreferences.setString(activity, "fb_id", object.getString("id"));
                    // The picture URL is built from the id and URL-encoded as UTF-8 before it is
                    // added to the JSON.
                    object.put("profile_pic", URLEncoder.encode(AppUtils.facebookPictureUrl(object.getString("id")), "UTF-8"));
                    object.put("access_token", accessToken.getToken());

                    // The fetch progress is closed before sendFacebookConnect, which opens its own
                    // "connecting" progress.
                    DialogUtils.dismissProgress();
                    sendFacebookConnect(object);
                } catch (Exception e) {
                    Crashlytics.logException(e);

                    DialogUtils.dismissProgress();
                    e.printStackTrace();
                }
            }
        });

        Bundle parameters = new Bundle();
        // The keys in the returned object, and so what Gson can map into FacebookModel, depend on
        // LoginActivity.userProfileFields.
        parameters.putString("fields", LoginActivity.userProfileFields);
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Send Facebook Connect
     */
    private void sendFacebookConnect(JSONObject object) throws Exception {
        // The network is checked again before posting. Returning here leaves no progress dialog
        // open, because the fetch progress was already dismissed.
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }

        // Gson maps the profile JSON keys onto FacebookModel. If that mapping leaves the id empty,
        // it is copied from the raw "id" below.
        FacebookModel facebookModel = new Gson().fromJson(object.toString(), FacebookModel.class);
        facebookModel.setDevice_id(AppUtils.getAndroidId(activity));
        facebookModel.setDeviceType("android");
        if (TextUtils.isEmpty(facebookModel.getId())) {
            facebookModel.setId(object.getString("id"));
        }
        facebookModel.setDevice_locale(AppUtils.getLocaleString());
        // A Firebase token is stored as fcm_id only when none is saved yet, so an existing value
        // is kept.
        if (TextUtils.isEmpty(AppPreferences.getString(activity, "fcm_id", ""))) {
            AppPreferences.setString(activity, "fcm_id", FirebaseInstanceId.getInstance().getToken());
        }
        // When no user_id is stored, an empty string is sent.
        facebookModel.setUser_id(AppPreferences.getString(activity, "user_id", ""));
        // The timestamp is epoch milliseconds at the moment the request is built.
        facebookModel.setTimestamp(System.currentTimeMillis());

        RequestMain requestModel = new RequestMain();
        requestModel.setData(facebookModel);

        DialogUtils.showProgressWithMessage(activity, getString(R.string.connecting_facebook));
        ApiClient.createApi().connectWithFacebook(requestModel).enqueue(new ApiCallback<ResponseMain<User>>(activity) {

            @Override
            public void onSuccess(Response<ResponseMain<User>> response) {
                // Only a successful response marks Facebook as connected, joins the circle and
                // closes the dialog, as close and "no thanks" do. onFailure below does none of these.
                AppPreferences.setBoolean(activity, "is_facebook_connect", true);
                joinCircle();
                dismiss();
            }

            @Override
            public void onFailure(int responseCode, FailureMessage failureMessage) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // Closes the "connecting" progress opened just before the request was queued.
                DialogUtils.dismissProgress();
            }
        });
    }

    private void joinCircle() {
        // Reading the argument needs the arguments set by newInstance. If they are missing,
        // getArguments returns null and this line throws outside the try.
        group = (Group) getArguments().getSerializable("EXTRA_GROUP");
        try {
            // A null group or any failure in joinGroup is caught and logged, so the callers still
            // dismiss the dialog afterwards.
            new GroupJoiner().joinGroup(activity, activity.getString(R.string.joining_circle), group.getCirclePasscode());
        } catch (Exception e) {
            Crashlytics.logException(e);

            e.printStackTrace();
        }
    }
}
