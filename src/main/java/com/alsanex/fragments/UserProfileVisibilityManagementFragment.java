/*
 * Shows the signed-in user's own profile with a Show/Hide toggle on each section, seen as a chosen
 * group would see it. onViewCreated binds the profile passed in the arguments. It then builds the
 * group list on a background HandlerThread from the cached groups plus fixed entries, and on the
 * UI thread loads the profile for the starting group. loadUserProfile fetches the profile for a
 * group id, and on success runs the parent's bindProfile and then bindUserContact, which labels
 * every toggle and dims hidden sections. A toggle click goes from onClick to updateAttribute,
 * which sends the new flag for selectedGroupId and, once the server accepts it, has
 * toggleAttributeVisibility flip the local flag and redraw that section. selectedGroupId is state
 * shared by the request builder, the popup chooser, the startup code and bindUserContact.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.events.AnalyticsEvent;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.group.Group;
import com.alsanex.gson_models.profile.Attribute;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.gson_models.profile.ProfileResponse;
import com.alsanex.gson_models.profile.RequestProfile;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * Builds on UserProfileFragment, reusing its profile field, its cards and header views, its
 * activity field and its bindProfile method. On top of those it lays the ButterKnife-bound
 * show/hide controls declared below.
 */
public class UserProfileVisibilityManagementFragment extends UserProfileFragment {

    /**
     * Each section pairs a TextView toggle with a layer view. The toggle reads "hide" while the
     * section is shown and "show" while it is hidden, and the layer is transparent while shown and
     * painted disable_background while hidden.
     */
    @BindView(R.id.txt_show_hide_location)
    TextView mShowHideLocation;
    @BindView(R.id.view_layer_location)
    View mViewLayerLocation;
    @BindView(R.id.txt_show_hide_education)
    TextView mShowHideEducation;
    @BindView(R.id.view_layer_education)
    View mViewLayerEducation;
    @BindView(R.id.txt_show_hide_language)
    TextView mShowHideLanguageTextView;
    @BindView(R.id.txt_show_user_analysis)
    TextView mShowUserAnalysisTextView;
    @BindView(R.id.view_layer_language)
    View mViewLayerLanguage;
    @BindView(R.id.txt_show_hide_map)
    TextView mShowHideMapTextView;
    @BindView(R.id.view_layer_map)
    View mViewLayerMap;
    @BindView(R.id.txt_show_hide_audio_intro)
    TextView mShowHideAudioIntroTextView;
    @BindView(R.id.view_layer_audio_intro)
    View mViewLayerAudioIntro;
    @BindView(R.id.txt_show_compliment)
    TextView mShowComplimentTextView;
    @BindView(R.id.view_layer_compliment)
    View mViewLayerCompliment;
    @BindView(R.id.txt_show_english_score)
    TextView mShowEnglishScoreTextView;
    @BindView(R.id.txt_show_hide_alsanex)
    TextView mShowHideAlsanexTextView;
    @BindView(R.id.view_layer_alsanex)
    View mViewLayerAlsanex;
    @BindView(R.id.view_layer_professional_box)
    View mViewLayerProfessionalBox;

    /**
     * Anchor for the group chooser popup and the place where the chosen group's name is displayed.
     * Startup hides it once the first profile load has begun.
     */
    @BindView(R.id.et_circle_search)
    EditText mCircleSearchEditText;

    @BindView(R.id.tv_alsanex_id_title)
    TextView mAlsaNexIdTitleTextView;

    @BindView(R.id.tv_circle_info_help)
    TextView mCircleInfoHelpTextView;

    @BindView(R.id.view_english_score)
    View mViewLayerEnglishScore;
    @BindView(R.id.layout_user_analysis)
    LinearLayout mUserAnalysisLinearLayout;
    /**
     * The activity analysis section has no layer view. It is dimmed by setting this layout's alpha
     * to 0.5 while hidden and restored to 1 while shown.
     */
    @BindView(R.id.layout_bar_call_data)
    LinearLayout mUserAnalysisCallDataLinearLayout;
    /**
     * Created in onCreateView and passed to setSectionListener before the parent view is inflated.
     */
    private VisibilityListener visibilityListener;
    @BindView(R.id.tv_visibile_profile)
    TextView viewingProfileAsTextView;
    /**
     * Ordered groups that back the popup menu. Menu item ids are indexes into this list, so the
     * order must stay fixed once refreshChatAndCallButtons has built the menu. The list is filled
     * on the background thread in onViewCreated.
     */
    private ArrayList<Group> groups;
    /**
     * Numeric id of the group the profile is currently viewed as. It starts at 0, is sent with
     * every attribute update, and is read by bindUserContact, where -1 hides the id-box toggle. A
     * group id that does not parse as an integer leaves the previous value in place.
     */
    private int selectedGroupId;

    /**
     * Arguments are read back in onViewCreated. Pass groupId "-1" or "-2" to open on the AlsaNex
     * ID or people-search view; any other value opens the first group.
     */
    public static UserProfileVisibilityManagementFragment newInstance(Profile profile, String userId, String groupId) {
        // These keys must match the ones onViewCreated reads back: "extra_profile" for the profile
        // and "EXTRA_GROUP_ID" for the starting group.
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_profile", profile);
        bundle.putString("extra_user_id", userId);
        bundle.putString("EXTRA_GROUP_ID", groupId);
        UserProfileVisibilityManagementFragment userProfileTopicFragment = new UserProfileVisibilityManagementFragment();
        userProfileTopicFragment.setArguments(bundle);
        return userProfileTopicFragment;
    }

    /**
     * Applies the show flags in the profile's attributes to every toggle label and layer. It runs
     * right after bindProfile in the load callback, so its state is laid over the sections the
     * parent just bound. Each section checks its own attribute for null, and a missing attribute
     * leaves that toggle's text as it was. The education and id checks dereference profile
     * directly, so profile must be non-null when this runs.
     */
    private void bindUserContact() {
        mShowHideLocation.setVisibility(View.VISIBLE);
        // The parent's update-location control is hidden, because on this screen a section can
        // only be shown or hidden.
        txtUpdateLocation.setVisibility(View.GONE);
        if (profile != null && profile.getProfileAttribute() != null && profile.getProfileAttribute().getLocationAttribute() != null) {
            mShowHideLocation.setText(profile.getProfileAttribute().getLocationAttribute().isShow() ? getString(R.string.hide) : getString(R.string.show));
            mViewLayerLocation.setBackgroundColor(profile.getProfileAttribute().getLocationAttribute().isShow() ? getResources().getColor(R.color.transparent) : getResources().getColor(R.color.disable_background));
        }

        // The education card appears only when the list has entries. A null list or an empty list
        // hides it.
        if (profile.getEducationList() != null && profile.getEducationList().size() > 0) {
            cardEducation.setVisibility(View.VISIBLE);
        } else {
            cardEducation.setVisibility(View.GONE);
        }
        txtEditEducation.setVisibility(View.GONE);
        profileLoading = true;
        mShowHideEducation.setVisibility(View.VISIBLE);
        mShowHideLanguageTextView.setVisibility(View.VISIBLE);
        if (profile != null && profile.getProfileAttribute() != null && profile.getProfileAttribute().getEducationAttribute() != null) {
            mShowHideEducation.setText(profile.getProfileAttribute().getEducationAttribute().isShow() ? getString(R.string.hide) : getString(R.string.show));
            mViewLayerEducation.setBackgroundColor(profile.getProfileAttribute().getEducationAttribute().isShow() ? getResources().getColor(R.color.transparent) : getResources().getColor(R.color.disable_background));
        }


        // The language card is hidden here whatever its attribute says, so its toggle is reachable
        // only if some other code shows the card again.
        getView().findViewById(R.id.card_language).setVisibility(View.GONE);
        mAlsaNexIdTitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (profile !=null && profile.getProfileAttribute() != null) {
            profile.getProfileAttribute().getCirclesAttribute();
        }


        txtMapTitle.setText(getString(R.string.my_alsanex_map));
        ibShareMap.setVisibility(View.GONE);
        mShowHideMapTextView.setVisibility(View.VISIBLE);
        // The map label is reset to "show" before the attribute check. With no map attribute it
        // therefore reads "show" instead of keeping an earlier value.
        mShowHideMapTextView.setText(getString(R.string.show));
        if (profile != null && profile.getProfileAttribute() != null && profile.getProfileAttribute().getMapAttribute() != null) {
            mViewLayerMap.setBackgroundColor(profile.getProfileAttribute().getMapAttribute().isShow() ? getResources().getColor(R.color.transparent) : getResources().getColor(R.color.disable_background));
            mShowHideMapTextView.setText(profile.getProfileAttribute().getMapAttribute().isShow() ? getString(R.string.hide) : getString(R.string.show));
        }

        // The audio intro card is always hidden by this binding, independent of the audio
        // attribute.
        cardAudioIntro.setVisibility(View.GONE);
        txtComplimentsTitle.setText(getString(R.string.my_personality_box));
        mShowComplimentTextView.setVisibility(View.VISIBLE);
        if (profile != null && profile.getProfileAttribute() != null && profile.getProfileAttribute().getPersonalityBoxAttribute() != null) {
            mViewLayerCompliment.setBackgroundColor(profile.getProfileAttribute().getPersonalityBoxAttribute().isShow() ? getResources().getColor(R.color.transparent) : getResources().getColor(R.color.disable_background));
            mShowComplimentTextView.setText(profile.getProfileAttribute().getPersonalityBoxAttribute().isShow() ? getString(R.string.hide) : getString(R.string.show));
        }

        mShowUserAnalysisTextView.setVisibility(View.VISIBLE);
        if (profile != null && profile.getProfileAttribute() != null) {
            if (profile.getProfileAttribute().getActivityAnalysisAttribute() != null) {
                mShowUserAnalysisTextView.setText(profile.getProfileAttribute().getActivityAnalysisAttribute().isShow() ? getString(R.string.hide) : getString(R.string.show));
                // Alpha is 1 when the analysis is shown and 0.5 when it is hidden, matching
                // toggleAttributeVisibility.
                mUserAnalysisCallDataLinearLayout.setAlpha(profile.getProfileAttribute().getActivityAnalysisAttribute().isShow() ? 1 : 0.5f);
            }
        }

        ibShareEnglish.setVisibility(View.GONE);
        mShowEnglishScoreTextView.setVisibility(View.VISIBLE);
        if (profile != null && profile.getProfileAttribute() != null && profile.getProfileAttribute().getEnglishScoreAttribute() != null) {
            mShowEnglishScoreTextView.setText(profile.getProfileAttribute().getEnglishScoreAttribute().isShow() ? getString(R.string.hide) : getString(R.string.show));
            mViewLayerEnglishScore.setBackgroundColor(profile.getProfileAttribute().getEnglishScoreAttribute().isShow() ? getResources().getColor(R.color.transparent) : getResources().getColor(R.color.disable_background));
        }
        // The professional box toggle is visible only when the profile actually has a professional
        // box. Its label and layer are set only when the matching attribute exists.
        mShowHideProfesionalBox.setVisibility(profile != null && profile.getProfessionalBox() != null ? View.VISIBLE : View.GONE);
        if (profile != null && profile.getProfileAttribute() != null && profile.getProfileAttribute().getProfessionalBoxAttribute() != null) {
            mShowHideProfesionalBox.setText(profile.getProfileAttribute().getProfessionalBoxAttribute().isShow() ? getString(R.string.hide) : getString(R.string.show));
            mViewLayerProfessionalBox.setBackgroundColor(profile.getProfileAttribute().getProfessionalBoxAttribute().isShow() ? getResources().getColor(R.color.transparent) : getResources().getColor(R.color.disable_background));
        }

        // The AlsaNex id card appears only for profiles with an AlsaNex id. Its toggle is hidden
        // while viewing as the AlsaNex ID group (-1), and shown for every other group.
        if (profile.getAlsaNexId() != null) {
            getView().findViewById(R.id.card_manage_alsanex_id).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.tv_manage_alsanex_id).setVisibility(View.GONE);
            ((TextView) getView().findViewById(R.id.tv_alsanex_id)).setText(profile.getAlsanexIdUrl());
            getView().findViewById(R.id.tv_share).setVisibility(View.GONE);
            mShowHideAlsanexTextView.setVisibility(selectedGroupId == -1 ? View.GONE : View.VISIBLE);
            if (profile != null && profile.getProfileAttribute() != null && profile.getProfileAttribute().getAlsanexIdBoxAttribute() != null) {
                mShowHideAlsanexTextView.setText(profile.getProfileAttribute().getAlsanexIdBoxAttribute().isShow() ? getString(R.string.hide) : getString(R.string.show));
                mViewLayerAlsanex.setBackgroundColor(profile.getProfileAttribute().getAlsanexIdBoxAttribute().isShow() ? getResources().getColor(R.color.transparent) : getResources().getColor(R.color.disable_background));
            }
        } else {
            getView().findViewById(R.id.card_manage_alsanex_id).setVisibility(View.GONE);
        }

    }

    /**
     * Chooses the help text by comparing the name of the group at index which with localized
     * strings, ignoring case; which must be a valid index into groups. A name equal to
     * R.string.alsanex_id gives the "appear publicly via ... profile" text and logs an event. The
     * explore name gives "choose what to show in" followed by the name. Any other name gets the
     * circle text, joined without a space.
     */
    private void updateCircleHelpText(int which) {
        if (groups.get(which).getGroup_name().equalsIgnoreCase(getString(R.string.alsanex_id))) {
            mCircleInfoHelpTextView.setText(getString(R.string.profile_appear_publicly_via) + " " + getString(R.string.alsanex_id) + " " + getString(R.string.profile));
            // Opening the AlsaNex ID help text also logs an analytics event.
            AnalyticsHelper.logEvent(AlsaNex.getAppContext(), AnalyticsEvent.PP_manageOTID_click.toString(), null);
        } else if (groups.get(which).getGroup_name().equalsIgnoreCase(getString(R.string.my_talk_circle_explore))) {
            mCircleInfoHelpTextView.setText(getString(R.string.choose_what_to_show_in) + " " + groups.get(which).getGroup_name());
        } else {
            mCircleInfoHelpTextView.setText(getString(R.string.profile_appear_publicly_via) + getString(R.string.profile_in_circle));
        }
    }

    /**
     * Sends one attribute's new show flag for the current selectedGroupId. Local state changes
     * only in the success callback, so the screen flips a toggle only after the server has
     * accepted it. Callers pass the negation of the current flag, so the later local flip lands on
     * the same value that was sent. When offline it shows a dialog and sends nothing.
     */
    private void updateAttribute(int attributeId, boolean isShow, int resourceId) {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), getActivity());
            return;
        }
        Attribute attributeRequest = new Attribute();
        attributeRequest.setGroupId(selectedGroupId);
        attributeRequest.setShow(isShow);
        attributeRequest.setAttributeId(attributeId);
        RequestMain requestMain = new RequestMain();
        requestMain.setData(attributeRequest);
        // The progress dialog opens before the request is enqueued and is closed in onFinish.
        DialogUtils.showProgressWithMessage(getActivity(), getString(R.string.fetching_data));
        ApiClient.createApi().updateProfilePermission(requestMain).enqueue(new ApiCallback<ResponseMain<Data>>(getActivity()) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onSuccess(Response<ResponseMain<Data>> response) {
                // resourceId tells toggleAttributeVisibility which section to flip. An id missing
                // from its switch changes nothing.
                toggleAttributeVisibility(resourceId);
            }

            @Override
            public void onFailure(int responseCode, FailureMessage failureMessage) {
            }
        });
    }

    /**
     * Builds the group chooser popup on mCircleSearchEditText with one menu item per group, and
     * makes a click on that field open it. It returns without building anything once the host
     * activity is gone or finishing.
     */
    private void refreshChatAndCallButtons() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        final PopupMenu popupMenu = new PopupMenu(getActivity(), mCircleSearchEditText);
        popupMenu.setGravity(Gravity.RIGHT);
        // Adding menu items
        Menu menu = popupMenu.getMenu();
        for (int i = 0; i < groups.size(); i++) {
            // Item id and order are both the list index i, so the click handler can index groups
            // directly with getItemId().
            menu.add(0, i, i, groups.get(i).getGroup_name());
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The help text is set first, then the profile load starts, then selectedGroupId
                // is updated. The load is asynchronous, so selectedGroupId already holds the new
                // group when the response reaches bindUserContact.
                updateCircleHelpText(item.getItemId());
                loadUserProfile(groups.get(item.getItemId()).getGroup_id());
                try {
                    // Group ids are strings. One that is not an integer is caught and ignored,
                    // which leaves selectedGroupId on the previous group.
                    selectedGroupId = Integer.parseInt(groups.get(item.getItemId()).getGroup_id());
                } catch (NumberFormatException ignored) {

                }
                mCircleSearchEditText.setText(groups.get(item.getItemId()).getGroup_name());
                return false;
            }
        });

        mCircleSearchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.show();
            }
        });

    }

    /**
     * Flips the local show flag of the attribute that belongs to the clicked view id, then redraws
     * its label and layer the same way bindUserContact does. It runs only after a successful
     * update, and it expects the attribute object to exist because onClick has already read it.
     */
    private void toggleAttributeVisibility(int resourceId) {
        switch (resourceId) {
            case R.id.txt_show_compliment:
                profile.getProfileAttribute().getPersonalityBoxAttribute().setShow(!profile.getProfileAttribute().getPersonalityBoxAttribute().isShow());
                mViewLayerCompliment.setBackgroundColor(profile.getProfileAttribute().getPersonalityBoxAttribute().isShow() ? getResources().getColor(R.color.transparent) : getResources().getColor(R.color.disable_background));
                mShowComplimentTextView.setText(profile.getProfileAttribute().getPersonalityBoxAttribute().isShow() ? getString(R.string.hide) : getString(R.string.show));
                break;
            case R.id.txt_show_professional_box:
                profile.getProfileAttribute().getProfessionalBoxAttribute().setShow(!profile.getProfileAttribute().getProfessionalBoxAttribute().isShow());
                mShowHideProfesionalBox.setText(profile.getProfileAttribute().getProfessionalBoxAttribute().isShow() ? getString(R.string.hide) : getString(R.string.show));
                mViewLayerProfessionalBox.setBackgroundColor(profile.getProfileAttribute().getProfessionalBoxAttribute().isShow() ? getResources().getColor(R.color.transparent) : getResources().getColor(R.color.disable_background));
                break;
            case R.id.txt_show_user_analysis:
                profile.getProfileAttribute().getActivityAnalysisAttribute().setShow(!profile.getProfileAttribute().getActivityAnalysisAttribute().isShow());
                mShowUserAnalysisTextView.setText(profile.getProfileAttribute().getActivityAnalysisAttribute().isShow() ? getString(R.string.hide) : getString(R.string.show));
                // This section dims the layout's alpha, 1 when shown and 0.5 when hidden, rather
                // than painting a layer.
                mUserAnalysisCallDataLinearLayout.setAlpha(profile.getProfileAttribute().getActivityAnalysisAttribute().isShow() ? 1 : 0.5f);
                break;
            case R.id.txt_show_hide_education:
                profile.getProfileAttribute().getEducationAttribute().setShow(!profile.getProfileAttribute().getEducationAttribute().isShow());
                mShowHideEducation.setText(profile.getProfileAttribute().getEducationAttribute().isShow() ? getString(R.string.hide) : getString(R.string.show));
                mViewLayerEducation.setBackgroundColor(profile.getProfileAttribute().getEducationAttribute().isShow() ? getResources().getColor(R.color.transparent) : getResources().getColor(R.color.disable_background));
                break;
            case R.id.txt_show_hide_language:
                profile.getProfileAttribute().getLanguageAttribute().setShow(!profile.getProfileAttribute().getLanguageAttribute().isShow());
                mShowHideLanguageTextView.setText(profile.getProfileAttribute().getLanguageAttribute().isShow() ? getString(R.string.hide) : getString(R.string.show));
                mViewLayerLanguage.setBackgroundColor(profile.getProfileAttribute().getLanguageAttribute().isShow() ? getResources().getColor(R.color.transparent) : getResources().getColor(R.color.disable_background));
                break;
            case R.id.txt_show_hide_location:
                profile.getProfileAttribute().getLocationAttribute().setShow(!profile.getProfileAttribute().getLocationAttribute().isShow());
                mShowHideLocation.setText(profile.getProfileAttribute().getLocationAttribute().isShow() ? getString(R.string.hide) : getString(R.string.show));
                mViewLayerLocation.setBackgroundColor(profile.getProfileAttribute().getLocationAttribute().isShow() ? getResources().getColor(R.color.transparent) : getResources().getColor(R.color.disable_background));
                break;
            case R.id.txt_show_hide_map:
                profile.getProfileAttribute().getMapAttribute().setShow(!profile.getProfileAttribute().getMapAttribute().isShow());
                mViewLayerMap.setBackgroundColor(profile.getProfileAttribute().getMapAttribute().isShow() ? getResources().getColor(R.color.transparent) : getResources().getColor(R.color.disable_background));
                mShowHideMapTextView.setText(profile.getProfileAttribute().getMapAttribute().isShow() ? getString(R.string.hide) : getString(R.string.show));
                break;
            case R.id.txt_show_english_score:
                profile.getProfileAttribute().getEnglishScoreAttribute().setShow(!profile.getProfileAttribute().getEnglishScoreAttribute().isShow());
                mViewLayerEnglishScore.setBackgroundColor(profile.getProfileAttribute().getEnglishScoreAttribute().isShow() ? getResources().getColor(R.color.transparent) : getResources().getColor(R.color.disable_background));
                mShowEnglishScoreTextView.setText(profile.getProfileAttribute().getEnglishScoreAttribute().isShow() ? getString(R.string.hide) : getString(R.string.show));
                break;
            case R.id.txt_show_hide_alsanex:
                profile.getProfileAttribute().getAlsanexIdBoxAttribute().setShow(!profile.getProfileAttribute().getAlsanexIdBoxAttribute().isShow());
                mViewLayerAlsanex.setBackgroundColor(profile.getProfileAttribute().getAlsanexIdBoxAttribute().isShow() ? getResources().getColor(R.color.transparent) : getResources().getColor(R.color.disable_background));
                mShowHideAlsanexTextView.setText(profile.getProfileAttribute().getAlsanexIdBoxAttribute().isShow() ? getString(R.string.hide) : getString(R.string.show));
                break;
            case R.id.txt_show_hide_audio_intro:
                profile.getProfileAttribute().getAudioAttribute().setShow(!profile.getProfileAttribute().getAudioAttribute().isShow());
                mViewLayerAudioIntro.setBackgroundColor(profile.getProfileAttribute().getAudioAttribute().isShow() ? getResources().getColor(R.color.transparent) : getResources().getColor(R.color.disable_background));
                mShowHideAudioIntroTextView.setText(profile.getProfileAttribute().getAudioAttribute().isShow() ? getString(R.string.hide) : getString(R.string.show));
                break;
        }
    }

    /**
     * Requests the stored user_id's profile as seen by groupId, stamped with the current time and
     * the local time zone id. It uses the activity field set in onAttach, so the fragment must be
     * attached. Any exception thrown while building or enqueuing the request is logged to
     * Crashlytics and not rethrown.
     */
    public void loadUserProfile(String groupId) {
        try {
            if (!AppUtils.isNetworkAvailable()) {
                AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
                return;
            }

            RequestMain requestJson = new RequestMain();
            RequestProfile requestProfile = new RequestProfile();
            long currentTimeStamp = System.currentTimeMillis();
            requestProfile.setUserId(AppPreferences.getString(activity, "user_id", ""));
            requestProfile.setTimezone(AppUtils.getLocalTimeZoneId());
            requestProfile.setGroup_id(groupId);
            // TextUtils.isEmpty treats null and "" alike, so loadUserProfile("") or
            // loadUserProfile(null) requests group "0".
            if (TextUtils.isEmpty(requestProfile.getGroup_id())) {
                requestProfile.setGroup_id("0");
            }
            requestProfile.setTimestamp(currentTimeStamp);
            // The progress dialog opens before enqueue and is dismissed in onFinish.
            DialogUtils.showProgressWithMessage(activity, activity.getString(R.string.fetching_profile));
            requestJson.setData(requestProfile);
            requestJson.setType("profile");

            ApiClient.createApi().getUserProfile(requestJson).enqueue(new ApiCallback<ResponseMain<ProfileResponse>>(activity) {
                @Override
                public void onStart() {
                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                }

                @Override
                public void onSuccess(Response<ResponseMain<ProfileResponse>> response) {
                    // bindProfile runs first and bindUserContact second, so the per-group toggle
                    // state is applied over the freshly bound sections.
                    bindProfile(response.body().getData().getProfile());
                    bindUserContact();
                }

                @Override
                public void onFailure(int responseCode, FailureMessage failureMessage) {

                }
            });

        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the host for loadUserProfile, which uses this field rather than getActivity().
        // The cast expects the attaching context to be an Activity.
        activity = (Activity) context;
    }

    @Override
    @OnClick({R.id.txt_show_hide_location, R.id.ib_back, R.id.tv_edit_language, R.id.txt_show_hide_education, R.id.txt_show_hide_language,
            R.id.txt_show_hide_map, R.id.txt_show_compliment, R.id.txt_show_english_score, R.id.txt_show_hide_audio_intro,
            R.id.txt_show_user_analysis,
            R.id.txt_show_hide_alsanex, R.id.txt_decline})
    public void onClick(View view) {
        // Each toggle sends its attribute id and the negation of its current show flag, plus its
        // own view id so the success handler knows which section to redraw. Back and decline both
        // finish the host activity.
        switch (view.getId()) {
            case R.id.ib_back:
            case R.id.txt_decline:
                getActivity().finish();
                break;
            case R.id.tv_edit_language:
                // tv_edit_language sends the language attribute, just as the language toggle does,
                // but passes its own view id as the section key.
                updateAttribute(profile.getProfileAttribute().getLanguageAttribute().getAttributeId(),
                        !profile.getProfileAttribute().getLanguageAttribute().isShow(), R.id.tv_edit_language);
                break;
            case R.id.txt_show_hide_location:
                updateAttribute(profile.getProfileAttribute().getLocationAttribute().getAttributeId(), !profile.getProfileAttribute().getLocationAttribute().isShow(), R.id.txt_show_hide_location);
                break;
            case R.id.txt_show_hide_education:
                updateAttribute(profile.getProfileAttribute().getEducationAttribute().getAttributeId(),
                        !profile.getProfileAttribute().getEducationAttribute().isShow(), R.id.txt_show_hide_education);
                break;
            case R.id.txt_show_hide_language:
                updateAttribute(profile.getProfileAttribute().getLanguageAttribute().getAttributeId(),
                        !profile.getProfileAttribute().getLanguageAttribute().isShow(), R.id.txt_show_hide_language);
                break;
            case R.id.txt_show_hide_map:
                updateAttribute(profile.getProfileAttribute().getMapAttribute().getAttributeId(), !profile.getProfileAttribute().getMapAttribute().isShow(), R.id.txt_show_hide_map);
                break;
            case R.id.txt_show_compliment:
                updateAttribute(profile.getProfileAttribute().getPersonalityBoxAttribute().getAttributeId(),
                        !profile.getProfileAttribute().getPersonalityBoxAttribute().isShow(), R.id.txt_show_compliment);
                break;
            case R.id.txt_show_english_score:
                updateAttribute(profile.getProfileAttribute().getEnglishScoreAttribute().getAttributeId(),
                        !profile.getProfileAttribute().getEnglishScoreAttribute().isShow(), R.id.txt_show_english_score);
                break;
            case R.id.txt_show_hide_alsanex:
                updateAttribute(profile.getProfileAttribute().getAlsanexIdBoxAttribute().getAttributeId(),
                        !profile.getProfileAttribute().getAlsanexIdBoxAttribute().isShow(), R.id.txt_show_hide_alsanex);
                break;
            case R.id.txt_show_hide_audio_intro:
                updateAttribute(profile.getProfileAttribute().getAudioAttribute().getAttributeId(),
                        !profile.getProfileAttribute().getAudioAttribute().isShow(), R.id.txt_show_hide_audio_intro);
                break;
            case R.id.txt_show_professional_box:
                updateAttribute(profile.getProfileAttribute().getProfessionalBoxAttribute().getAttributeId(),
                        !profile.getProfileAttribute().getProfessionalBoxAttribute().isShow(), R.id.txt_show_professional_box);
                break;
            case R.id.txt_show_user_analysis:
                updateAttribute(profile.getProfileAttribute().getActivityAnalysisAttribute().getAttributeId(),
                        !profile.getProfileAttribute().getActivityAnalysisAttribute().isShow(), R.id.txt_show_user_analysis);
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The listener is created before setSectionListener receives it. cardType 1 hides the audio intro
        // card, 2 the language card and 3 the opinions card. Any other value does nothing.
        visibilityListener = new VisibilityListener() {
            @Override
            public void hideCard(int cardType) {
                if (cardType == 1) {
                    if (cardAudioIntro == null) {
                        return;
                    }
                    cardAudioIntro.setVisibility(View.GONE);
                } else if (cardType == 2) {
                    getView().findViewById(R.id.card_language).setVisibility(View.GONE);
                } else if (cardType == 3) {
                    cardMyOpinions.setVisibility(View.GONE);
                }
            }
        };
        setSectionListener(visibilityListener);
        // The listener is registered before super.onCreateView runs.
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The profile from the arguments is bound at once, so content shows before the per-group
        // reload replaces it.
        if (getArguments().getSerializable("extra_profile") != null) {
            profile = (Profile) getArguments().getSerializable("extra_profile");
            bindProfile((Profile) getArguments().getSerializable("extra_profile"));
        }

        // Pull-to-refresh is disabled, the header is shown, the analysis section is made visible,
        // and the share and menu buttons are hidden.
        swipeRefreshLayout.setEnabled(false);
        rlHeader.setVisibility(View.VISIBLE);
        mUserAnalysisLinearLayout.setVisibility(View.VISIBLE);
        ibShareCompliment.setVisibility(View.GONE);
        ibMenu.setVisibility(View.GONE);
        groups = new ArrayList<>();
        // The cache read runs on a dedicated HandlerThread so the disk access stays off the main
        // thread.
        final HandlerThread handlerThread = new HandlerThread("preference");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Looper quit drops only pending messages. This runnable is already executing, so
                // it finishes, and the thread ends afterwards.
                handlerThread.quit();
                groups.addAll(CacheDatabase.getInstance(getActivity()).getArray("GROUP_LIST", Group[].class));
                // Index 0 always ends up as the explore entry with id "0". An empty cache gives
                // [explore], and a cache [A, B, C] gives [explore, B, C], so the first cached
                // group is overwritten.
                if (groups.size() == 0) {
                    Group group = new Group();
                    group.setGroup_name(getString(R.string.my_talk_circle_explore));
                    group.setGroup_id("0");
                    groups.add(group);
                } else if (groups.size() > 0) {
                    Group group = new Group();
                    group.setGroup_name(getString(R.string.my_talk_circle_explore));
                    group.setGroup_id("0");
                    groups.set(0, group);
                }
                // People search, id "-2", goes to index 1. [explore] becomes [explore, search] and
                // [explore, B, C] becomes [explore, search, B, C], so the list has at least two
                // entries after this block.
                if (groups.size() == 1) {
                    Group group = new Group();
                    group.setGroup_name(getString(R.string.people_search));
                    group.setGroup_id("-2");
                    groups.add(group);
                } else if (groups.size() > 1) {
                    Group group = new Group();
                    group.setGroup_name(getString(R.string.people_search));
                    group.setGroup_id("-2");
                    groups.add(1, group);
                }

                // Because the list has at least two entries here, add(2, ...) is in range. The
                // AlsaNex ID entry (id "-1") is only added when the profile has an AlsaNex id,
                // giving for example [explore, search, AlsaNex ID, B, C].
                if (profile != null && profile.getAlsaNexId() != null) {
                    Group group = new Group();
                    group.setGroup_name(getString(R.string.alsanex_id));
                    group.setGroup_id("-1");
                    groups.add(2, group);
                }


                // View work is posted back to the main thread. getActivity() must still be
                // non-null when the background task reaches this line.
                getActivity().runOnUiThread(() -> {
                    // The list built above always has entries, so this branch runs: the chooser is
                    // built and index 0 is shown as the default.
                    if (groups != null && groups.size() > 0) {
                        refreshChatAndCallButtons();
                        mCircleSearchEditText.setText(groups.get(0).getGroup_name());
                        updateCircleHelpText(0);
                        // EXTRA_GROUP_ID "-1" or "-2" opens the screen on the AlsaNex ID or
                        // people-search view. Any other value loads the group at index 0 and sets
                        // selectedGroupId to 0.
                        if (getArguments().getString("EXTRA_GROUP_ID").equalsIgnoreCase("-1")) {
                            if (groups.size() < 2) {
                                return;
                            }
                            updateCircleHelpText(1);
                            mCircleSearchEditText.setText(getString(R.string.alsanex_id));
                            // selectedGroupId is assigned after the request is enqueued.
                            // bindUserContact reads it when the response is bound, and -1 hides
                            // the AlsaNex toggle there.
                            loadUserProfile("-1");
                            selectedGroupId = -1;
                        } else if (getArguments().getString("EXTRA_GROUP_ID").equalsIgnoreCase("-2")) {
                            if (groups.size() < 2) {
                                return;
                            }
                            updateCircleHelpText(1);
                            mCircleSearchEditText.setText(getString(R.string.people_search));
                            loadUserProfile("-2");
                            selectedGroupId = -2;
                        } else {
                            // Any other EXTRA_GROUP_ID, including the id of a cached group, loads
                            // index 0, which is group "0". selectedGroupId is then set to 0 to
                            // match.
                            loadUserProfile(groups.get(0).getGroup_id());
                            selectedGroupId = 0;
                        }
                        // Once the first load has started, the viewing-as text is shown and the
                        // group field and help text are hidden, so the chooser popup cannot be
                        // opened from this screen afterwards.
                        viewingProfileAsTextView.setVisibility(View.VISIBLE);
                        viewingProfileAsTextView.setText("Choose what to show on your Buddytalk profile");
                        mCircleSearchEditText.setVisibility(View.GONE);
                        mCircleInfoHelpTextView.setVisibility(View.GONE);
                    }
                });
            }
        });

    }


    /**
     * Lets the profile screen ask this screen to hide a card, identified by the cardType codes handled in
     * onCreateView.
     */
    public interface VisibilityListener {
        void hideCard(int cardType);
    }


}
