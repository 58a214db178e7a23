/*
 * Shows the profile of one circle (group) and drives joining or entering it. onCreate takes one of
 * two paths. If a passcode is saved in preferences, joinSavedGroup joins with it, clears the saved
 * join data and then loads the profile. Otherwise the group id comes from the intent extra or from
 * preferences, and fetchGroupProfile loads it. The network callbacks write the shared fields group
 * and continueRequired, and populateGroupDetails renders group into the bound views, while
 * joinClick reads the join label's text to decide whether to enter, continue or join with
 * circlePasscode.
 */
package com.alsanex.activities;

import com.alsanex.retrofit.FailureMessage;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import androidx.cardview.widget.CardView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.analytics.EventName;
import com.alsanex.analytics.ScreenName;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.group.Group;
import com.alsanex.gson_models.group.ResponseGroupProfile;
import com.alsanex.gson_models.group.RequestGroup;
import com.alsanex.gson_models.group.ResponseGroup;
import com.alsanex.gson_models.profile.RequestProfile;
import com.alsanex.helpers.GroupJoiner;
import com.alsanex.helpers.FlowLayout;
import com.alsanex.helpers.GroupHelper;
import com.alsanex.retrofit.APIError;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.textstyle.BoldTextView;
import com.alsanex.textstyle.RegularTextView;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppUtils;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;

public class CircleProfileActivity extends BaseActivity {


    /**
     * Passcode of the loaded group, copied in populateGroupDetails; it stays null until a profile
     * has loaded, and joinClick only starts a join when it is non-null.
     */
    String circlePasscode;
    /**
     * Set when a join request fails with error code 13678; from then on populateGroupDetails
     * forces the label to Continue, overriding the label chosen from is_join.
     */
    private boolean continueRequired;
    /**
     * Assigned to this in onCreate before any helper runs; every helper below uses it as its
     * context.
     */
    private Activity activity;
    /**
     * Start as empty strings so the TextUtils.isEmpty checks work before any value arrives;
     * groupId can also become null from getStringExtra, which isEmpty treats like empty.
     */
    private String groupId = "", groupName = "";
    /**
     * Latest group returned by the profile request, replaced on each successful load; null until
     * then, a case joinClick handles by going to MainActivity.
     */
    private Group group;

    @BindView(R.id.iv_circle)
    ImageView ivCircle;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.tv_name)
    BoldTextView tvName;
    @BindView(R.id.tv_active_members)
    BoldTextView tvActiveMembers;
    @BindView(R.id.tv_opentalks)
    BoldTextView tvOpentalks;
    @BindView(R.id.tv_minutes_talked)
    BoldTextView tvMinutesTalked;
    @BindView(R.id.txt_description)
    RegularTextView txtDescription;
    @BindView(R.id.txt_category)
    TextView txtCategory;
    @BindView(R.id.txt_popular_tags)
    BoldTextView txtPopularTags;
    @BindView(R.id.flow_popular_tags)
    FlowLayout flowPopularTags;
    @BindView(R.id.card_invite)
    CardView cardInvite;
    @BindView(R.id.card_join)
    CardView cardJoin;
    @BindView(R.id.txt_join)
    TextView txtJoin;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.ib_menu)
    ImageButton ibMenu;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.ll_cat)
    LinearLayout llCat;
    @BindView(R.id.scrollView)
    NestedScrollView nestedScrollView;

    /**
     * Passes only the group's id and name as extras, and onCreate reads back only EXTRA_GROUP_ID;
     * group must be non-null because its getters are called here.
     */
    public static void start(Activity activity, Group group) {
        Intent intent = new Intent(activity, CircleProfileActivity.class);
        intent.putExtra("EXTRA_GROUP_ID", group.getGroup_id());
        intent.putExtra("EXTRA_GROUP_NAME", group.getGroup_name());
        activity.startActivity(intent);
    }

    private void resetState() {
    }

    /**
     * Handles a join stored in preferences. Without a user id the user goes to LoginActivity, and
     * without a saved group id to MainActivity; both cases finish this screen. Otherwise the
     * header is hidden, the join is sent with the saved passcode and invitation id, and the
     * profile is fetched. An empty saved passcode leaves the screen with no request made.
     */
    private void joinSavedGroup() {
        if (!TextUtils.isEmpty(AppPreferences.getString(activity, "user_id", ""))) {

            rlHeader.setVisibility(View.GONE);
            groupId = AppPreferences.getString(activity, "group_id", "");
            // groupId is taken from preferences here, and fetchGroupProfile below uses it for its
            // request.
            if (TextUtils.isEmpty(groupId)) {
                startActivity(new Intent(activity, MainActivity.class));
                finish();
                return;
            } else {
                String savedPasscode = AppPreferences.getString(activity, "group_passcode", "");
                if (!TextUtils.isEmpty(savedPasscode)) {
                    try {
                        cardJoin.setVisibility(View.VISIBLE);
                        // The label is set before the request so joinClick treats the screen as
                        // enter-in-circle; a failure with code 13678 later replaces it with
                        // Continue.
                        txtJoin.setText(getString(R.string.enter_in_circle));
                        joinCircle(activity, activity.getString(R.string.joining_circle), savedPasscode, AppPreferences.getString(activity, "invitation_id", ""));
                        // The saved keys are cleared only after joinCircle has built its request
                        // from them, so a later launch of this screen takes the normal path in
                        // onCreate instead of joining again.
                        AppPreferences.setString(activity, "group_passcode", "");
                        AppPreferences.setString(activity, "group_id", "");
                        AppPreferences.setString(AlsaNex.getContext(), "invitation_id", "");

                        fetchGroupProfile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        } else {
            startActivity(new Intent(activity, LoginActivity.class));
            finish();
            return;
        }

    }

    /**
     * Copies group into the views and does nothing when group is null. The label comes from
     * is_join: "1" gives enter-in-circle, "0" gives join, and any other value leaves the current
     * text, after which continueRequired overrides either. An exception from a getter or view is
     * caught and printed, keeping whatever was set before it.
     */
    private void populateGroupDetails() {
        try {
            if (group != null) {

                if (!TextUtils.isEmpty(group.getIs_join()) && group.getIs_join().equalsIgnoreCase("1")) {
                    txtJoin.setText(getString(R.string.enter_in_circle));
                } else if (!TextUtils.isEmpty(group.getIs_join()) && group.getIs_join().equalsIgnoreCase("0")) {
                    txtJoin.setText(getString(R.string.join));
                }

                if (continueRequired) {
                    txtJoin.setText(getString(R.string.Continue));
                }

                cardJoin.setVisibility(View.VISIBLE);
                cardInvite.setVisibility(View.VISIBLE);
                circlePasscode = group.getCirclePasscode();

                tvName.setText(group.getGroup_name());
                groupName=group.getGroup_name();

                // Runs of tabs, newlines and carriage returns collapse to a single space, so
                // "a\n\nb" shows as "a b"; a null description raises an exception that the outer
                // catch prints, skipping the updates after this line.
                txtDescription.setText(group.getGroup_description().replaceAll("[\\t\\n\\r]+", " "));
                tvActiveMembers.setText(group.getTotalNoOfMembers());
                tvMinutesTalked.setText(group.getMinutes_talked());
                tvOpentalks.setText(group.getOpentalks());

                AppUtils.loadImage(activity, group.getGroup_logo(), ivCircle);

                if (TextUtils.isEmpty(group.getGroup_category_name())) {
                    llCat.setVisibility(View.GONE);
                } else {
                    llCat.setVisibility(View.VISIBLE);
                    txtCategory.setText(group.getGroup_category_name());
                }


                // For user_role 3 the invite card made visible above is hidden again. Because &&
                // binds tighter than ||, the test is (group type is "3") or (is_verified is "0").
                if (group.getUser_role() == 3) {
                    if (!TextUtils.isEmpty(group.getGroupType()) && group.getGroupType().equalsIgnoreCase("3") || (!TextUtils.isEmpty(group.getIs_verified()) && group.getIs_verified().equalsIgnoreCase("0"))) {
                        cardInvite.setVisibility(View.GONE);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a join request for passcode, wrapped in RequestMain, with the stored user id,
     * invitation data from preferences and the current time in milliseconds. When offline, only a
     * toast appears and no request is made. The progress dialog is dismissed in onFinish, and the
     * only result acted on is error code 13678, which sets continueRequired and relabels the
     * button Continue.
     */
    public void joinCircle(final Activity activity, String message, String passcode, String invitationId) throws Exception {
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showToast(activity.getString(R.string.error_internet), activity);
        } else {
            RequestGroup groupRequest = new RequestGroup();
            // The invitation id is sent only when non-empty, so a normal join without an
            // invitation leaves that field unset.
            if (!TextUtils.isEmpty(invitationId)) {
                groupRequest.setInvitation_id(invitationId);
            }
            groupRequest.setInvite_user_id(AppPreferences.getString(AlsaNex.getContext(), "invite_user_id", ""));
            groupRequest.setInvitation_type(AppPreferences.getString(AlsaNex.getContext(), "invitation_type", ""));
            groupRequest.setUser_id(AppPreferences.getString(activity, "user_id", ""));
            groupRequest.setTimestamp(System.currentTimeMillis());
            groupRequest.setPasscode(passcode);


            RequestMain requestMain = new RequestMain();
            requestMain.setData(groupRequest);

            Call<ResponseMain<ResponseGroup>> call = ApiClient.createApi().joinGroup(requestMain);
            DialogUtils.showProgress(activity, message);
            call.enqueue(new ApiCallback<ResponseMain<ResponseGroup>>(activity) {
                @Override
                public void onStart() {

                }

                @Override
                public void onFailure(int errorCode, FailureMessage error) {

                    if (errorCode == 13678) {
                        continueRequired = true;
                        txtJoin.setText(R.string.Continue);
                    }

                }

                @Override
                public void onSuccess(Response<ResponseMain<ResponseGroup>> response) {

                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                }
            });
        }
    }


    /**
     * Loads the profile for groupId and the stored user id, then stores it in group and renders
     * it. When offline it only shows a toast, and when either id is empty it returns silently
     * without a dialog or request. Exceptions thrown while building or sending the call are caught
     * and printed.
     */
    public void fetchGroupProfile() {

        try {
            if (!AppUtils.isNetworkAvailable(activity)) {
                AppUtils.showToast(activity.getString(R.string.error_internet), activity);
            } else {
                if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(AppPreferences.getString(activity, "user_id", ""))) {
                    RequestMain requestMain = new RequestMain();
                    RequestProfile requestProfile = new RequestProfile();
                    requestProfile.setGroup_id(groupId);
                    requestProfile.setUserId(AppPreferences.getString(activity, "user_id", ""));
                    DialogUtils.showProgress(activity, activity.getString(R.string.fetching_group_details));
                    requestMain.setData(requestProfile);
                    Call<ResponseMain<ResponseGroupProfile>> call = ApiClient.createApi().getGroupProfile(AppPreferences.getString(activity, "user_id", ""), groupId);

                    call.enqueue(new ApiCallback<ResponseMain<ResponseGroupProfile>>(activity) {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFailure(int errorCode, FailureMessage error) {

                        }

                        @Override
                        public void onSuccess(Response<ResponseMain<ResponseGroupProfile>> response) {
                            // Replaces group on each successful load, so shareClick and joinClick
                            // act on the newest profile.
                            group = response.body().getData().getGroup();
                            populateGroupDetails();
                        }


                        @Override
                        public void onFinish() {
                            DialogUtils.dismissProgress();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Views are bound first because every later step touches bound fields, and activity is set
     * before any helper reads it. A non-empty saved passcode takes the saved-join path; otherwise
     * the profile is fetched for the group id resolved below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_profile);

        ButterKnife.bind(this);
        ibMenu.setVisibility(View.GONE);
        try {
            activity = this;
            if (!TextUtils.isEmpty(AppPreferences.getString(activity, "group_passcode", ""))) {
                joinSavedGroup();
            } else {
                resetState();
                // Launched through start, the extra holds the id; launched without it, the saved
                // group_id is used, and if both are empty fetchGroupProfile does nothing.
                groupId = getIntent().getStringExtra("EXTRA_GROUP_ID");
                if (TextUtils.isEmpty(groupId)) {
                    groupId = AppPreferences.getString(activity, "group_id", "");
                }
                fetchGroupProfile();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Only replaces the intent that getIntent returns; the profile is not reloaded, so the screen
     * keeps showing the group read in onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
    }

    /**
     * The home/up action closes the screen; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Logs the screen view on every resume, so returning from another screen counts again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.logScreen(this, ScreenName.CircleInfo_loading.toString(), CircleProfileActivity.class.getSimpleName());
    }



    /**
     * Shares the current group, which is still null if the profile has not loaded.
     */
    @OnClick(R.id.card_invite)
    public void shareClick() {
        try {
            GroupHelper.shareGroup(activity,group);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts on the label text. Enter-in-circle routes by the group's flags in this order:
     * is_question "0" to AnswerQuestionActivity, else is_tag "0" to SelectTagsActivity, else
     * is_validation "0" to VerificationPhotoActivity, else MainActivity with groupId; a null group
     * goes straight to MainActivity. Continue opens MainActivity, and any other label tries to
     * join, so the localized strings compared here must stay distinct.
     */
    @OnClick(R.id.card_join)
    public void joinClick() {
        try {
            if (txtJoin.getText().toString().equalsIgnoreCase(getString(R.string.enter_in_circle))) {
                AnalyticsHelper.logEvent(this, EventName.CircleInfo_enter.toString(), null);
                Intent intent;
                if (group == null) {
                    intent = new Intent(activity, MainActivity.class);
                } else if (!TextUtils.isEmpty(group.getIs_question()) && group.getIs_question().equalsIgnoreCase("0")) {
                    //answer question
                    intent = new Intent(activity, AnswerQuestionActivity.class).putExtra("EXTRA_GROUP", group);
                } else if (!TextUtils.isEmpty(group.getIs_tag()) && group.getIs_tag().equalsIgnoreCase("0")) {
                    //select tag
                    intent = new Intent(activity, SelectTagsActivity.class).putExtra("EXTRA_GROUP", group);
                } else if (!TextUtils.isEmpty(group.getIs_validation()) && group.getIs_validation().equalsIgnoreCase("0")) {
                    //upload validation image
                    intent = new Intent(activity, VerificationPhotoActivity.class).putExtra("EXTRA_GROUP", group);
                } else {
                    // Saving group_id makes it the fallback that onCreate reads when no extra is
                    // given.
                    AppPreferences.setString(activity, "group_id", groupId);
                    intent = new Intent(activity, MainActivity.class).putExtra("EXTRA_GROUP_ID", groupId);
                }
                // NEW_TASK with CLEAR_TASK starts the target as the only activity of a fresh task,
                // so back cannot return here; it is also excluded from recents and opened without
                // animation.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                activity.finish();
            } else if (txtJoin.getText().toString().equalsIgnoreCase(getString(R.string.Continue))) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                activity.finish();
            } else {
                if (activity instanceof BrowseCircleActivity && group != null && !TextUtils.isEmpty(group.getGroup_category_id()) && group.getGroup_category_id().equalsIgnoreCase("281") && !AppPreferences.getBoolean(activity, "is_facebook_connect", false)) {

                    ((BrowseCircleActivity) activity).showConnectDialog(group);
                } else if(circlePasscode!=null){
                    // Joins with the passcode of the loaded profile; before a profile loads
                    // circlePasscode is null and the click does nothing.
                    GroupJoiner circleJoiner=new GroupJoiner();
                    circleJoiner.joinGroup(this,activity.getString(R.string.joining_circle),circlePasscode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back closes the screen; menu clicks fall through with no action, and that button is hidden
     * in onCreate anyway.
     */
    @OnClick({R.id.ib_back, R.id.ib_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_menu:
                break;
        }
    }
}
