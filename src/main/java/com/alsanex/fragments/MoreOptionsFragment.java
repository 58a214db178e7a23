/*
 * Shows a menu screen where each row either logs an analytics event and opens a dialog, switches a
 * tab in MainActivity, opens a web page in StaticPagesActivity, opens a store link, or opens the
 * Freshchat FAQ screen. onViewCreated binds the views and hides the notification badge. It also
 * sets up Freshchat with the API id and key from string resources and then asks for the unread
 * chat count asynchronously to fill a second badge. Before the FAQ screen or the rating dialog
 * opens, updateFreshchatUser pushes the stored name, and the profile when MainActivity has one,
 * into Freshchat.
 */
package com.alsanex.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.FacebookSdk;
import com.freshchat.consumer.sdk.FaqOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatCallbackStatus;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.freshchat.consumer.sdk.UnreadCountCallback;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.ActivityLogsActivity;
import com.alsanex.activities.MainActivity;
import com.alsanex.activities.StaticPagesActivity;
import com.alsanex.events.AnalyticsEvent;
import com.alsanex.helpers.api.ProfileHelper;
import com.alsanex.helpers.ui.RatingDialog;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;
import com.alsanex.util.GlideImageLoader;
import com.alsanex.textstyle.RegularTextView;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 */
public class MoreOptionsFragment extends DefaultFragment {

    /**
     * Notification badge; onViewCreated always sets it to GONE.
     */
    @BindView(R.id.tv_notification_count)
    RegularTextView mNotificatonCountTextView;

    /**
     * Unread chat count badge; it is shown only when the async count is greater than zero.
     */
    @BindView(R.id.tv_fresh_chat_count)
    RegularTextView mChatCountTextView;


    /**
     * The arguments Bundle is empty but not null, so getInt("EXTRA_COUNT") in onViewCreated
     * returns 0 instead of failing.
     */
    public static MoreOptionsFragment newInstance() {
        Bundle args = new Bundle();

        MoreOptionsFragment fragment = new MoreOptionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The count is stored under "EXTRA_COUNT" and read back in onViewCreated.
     */
    public static MoreOptionsFragment newInstanceWithCount(int requestedCount) {

        Bundle args = new Bundle();
        args.putInt("EXTRA_COUNT", requestedCount);
        MoreOptionsFragment fragment = new MoreOptionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The Freshchat user is refreshed first so the contact screens see the current name. FAQs are
     * shown as a list, not a grid, and "contact us" appears on FAQ screens and after an FAQ is
     * marked not helpful.
     */
    private void showFreshchatFaqs() {
        updateFreshchatUser();
        FaqOptions faqOptions = new FaqOptions()
                .showFaqCategoriesAsGrid(false)
                .showContactUsOnFaqScreens(true)
                .showContactUsOnFaqNotHelpful(true);
        faqOptions.shouldShowContactUsOnFaqScreens();
        Freshchat.showFAQs(getActivity(), faqOptions);
    }

    private void updateFreshchatUser() {

        // Reads Freshchat's current user object, changes it and writes it back with setUser.
        FreshchatUser user = Freshchat.getInstance(getActivity()).getUser();


        String name = "";
        // The first name comes from preferences, with an empty default; the last name is always
        // cleared.
        name = AppPreferences.getString(getActivity(), "name", "");
        user.setFirstName(name);

        user.setLastName("");
        // If setUser throws MethodNotAllowedException, the trace is printed and the method still
        // goes on to the profile-properties step.
        try {
            Freshchat.getInstance(getActivity()).setUser(user);
        } catch (MethodNotAllowedException e) {
            e.printStackTrace();
        }

        // Profile properties are sent only when the host is MainActivity and its profile is not
        // null; any exception from building or sending them is dropped so the menu action
        // continues.
        if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).getProfile() != null)
            try {
                Freshchat.getInstance(getActivity()).setUserProperties(ProfileHelper.buildProfileMap(((MainActivity) getActivity()).getProfile()));
            } catch (Exception e) {
            }
    }


    public MoreOptionsFragment() {
        // Required empty public constructor
    }

    public void hideNotificationBadge(int count) {
        mNotificatonCountTextView.setVisibility(View.GONE);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One handler serves all nine rows; the binding class attaches it to each id, and the switch
     * tells them apart.
     */
    @OnClick({R.id.ll_refer_to_a_friend, R.id.ll_rate_to_a_friend, R.id.ll_setting, R.id.ll_activity_log
            , R.id.ll_chat, R.id.ll_practice_content, R.id.ll_learn_english, R.id.iv_profile_logo
            , R.id.ll_buddy_talk
    })
    public void onClick(View view) {

        // Only the rows that open a screen set intent; dialog, tab and store rows leave it null,
        // so the check at the end starts nothing.
        Intent intent = null;

        switch (view.getId()) {

            // Logs the event, then shows the refer dialog through the host activity's support
            // fragment manager.
            case R.id.ll_refer_to_a_friend:
                AnalyticsHelper.logEvent(AlsaNex.getAppContext(), AnalyticsEvent.M_referfriend_click.toString(), null);
                ReferAFriendDialogFragment referAFriendDialogFragment = ReferAFriendDialogFragment.newInstance();
                referAFriendDialogFragment.show(getActivity().getSupportFragmentManager(), "Dialog Fragment");
                break;

            // Freshchat gets the current user details before the rating dialog opens.
            case R.id.ll_rate_to_a_friend:
                AnalyticsHelper.logEvent(AlsaNex.getAppContext(), AnalyticsEvent.M_rate_Click.toString(), null);
                updateFreshchatUser();
                RatingDialog.showRatingDialog(getActivity());
                break;

            // Casts the host to MainActivity; any other host throws ClassCastException here.
            case R.id.ll_setting:
                ((MainActivity) getActivity()).showSettingsTab();
                break;

            case R.id.ll_activity_log:
                intent = new Intent(getActivity(), ActivityLogsActivity.class);
                break;

            case R.id.ll_chat:
                AnalyticsHelper.logEvent(AlsaNex.getAppContext(), AnalyticsEvent.M_chat_click.toString(), null);
                showFreshchatFaqs();
                break;

            // StaticPagesActivity receives the page title and address as "extra_title" and
            // "extra_url".
            case R.id.ll_practice_content:
                intent = new Intent((MainActivity) getActivity(), StaticPagesActivity.class);
                intent.putExtra("extra_title", "Buddytalk Blog");
                intent.putExtra("extra_url", "https://chatsite.example/blog/");
                break;

            case R.id.ll_learn_english:
                intent = new Intent((MainActivity) getActivity(), StaticPagesActivity.class);
                intent.putExtra("extra_title", "Learn English Words");
                intent.putExtra("extra_url", "https://chatsite.example/learn-english-word");
                break;

            case R.id.iv_profile_logo:
                ((MainActivity) getActivity()).showProfileTab();
                break;

            // The store address is passed to AppUtils, which decides how to open it.
            case R.id.ll_buddy_talk:
                AppUtils.openOwnAppPlayStore(getActivity(),"https://get.chatsite.example/bt_ss");
                break;
        }

        // A single startActivity call serves every row that built an intent.
        if (intent != null)
            startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_menu_options, container, false);
        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Closes any progress dialog shown through DialogUtils when the screen pauses.
        DialogUtils.dismissProgress();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before hideNotificationBadge, which uses a bound field; the returned
        // Unbinder is not kept.
        ButterKnife.bind(this, view);
        hideNotificationBadge(getArguments().getInt("EXTRA_COUNT"));

        // The image loader is registered before init so that Freshchat screens load images with
        // Glide.
        Freshchat.setImageLoader(new GlideImageLoader());

        FreshchatConfig freshchatConfig = new FreshchatConfig(getString(R.string.freshchat_api_id), getString(R.string.freshchat_api_key));
        freshchatConfig.setCameraCaptureEnabled(true);
        freshchatConfig.setGallerySelectionEnabled(true);

        // Freshchat is initialized with the application context from the Facebook SDK, while the
        // other Freshchat calls here use the activity.
        Freshchat.getInstance(FacebookSdk.getApplicationContext()).init(freshchatConfig);

        Freshchat.getInstance(getActivity()).getUnreadCountAsync(new UnreadCountCallback() {
            @Override
            public void onResult(FreshchatCallbackStatus status, int i) {
                // The badge text is always updated; visibility alone decides whether a zero count
                // is seen.
                mChatCountTextView.setText(Integer.toString(i));
                if (i > 0) {
                    mChatCountTextView.setVisibility(View.VISIBLE);
                } else {
                    mChatCountTextView.setVisibility(View.GONE);

                }
            }
        });
    }


}
