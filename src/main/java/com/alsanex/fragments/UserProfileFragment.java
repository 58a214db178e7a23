/*
 * Shows a user's profile screen: it binds one profile's data into the views and loads extra
 * sections such as languages, audio intro, relationship and call buttons as separate requests. The
 * profile comes from the fragment arguments, either as a ready object or as a user id to fetch,
 * and bindProfile is the single point where any profile reaches the views. bindProfile then fans
 * out to the helper binders and starts the language, audio and relationship loaders, whose
 * callbacks touch the views only while the fragment is still added. The smart connect flag, the
 * relationship and the profile are shared state, and refreshChatAndCallButtons rebuilds the chat
 * and call buttons from them whenever any of them changes.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.transition.TransitionInflater;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.everydaytools.spiralpiechart.SpiralPieChartView;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.about_me.adapters.EducationAdapter;
import com.alsanex.about_me.model.AboutMe;
import com.alsanex.about_me.model.Interest;
import com.alsanex.about_me.model.OTUsageReason;
import com.alsanex.activities.AddAudioActivity;
import com.alsanex.activities.ConnectingActivity;
import com.alsanex.activities.EditOpinionActivity;
import com.alsanex.activities.FollowerActivity;
import com.alsanex.activities.ImageActivity;
import com.alsanex.activities.UserProfileActivity;
import com.alsanex.adapter.PieChartLegendAdapter;
import com.alsanex.adapter.ProfessionalPositionAdapter;
import com.alsanex.dailypicks.enums.PickSource;
import com.alsanex.events.AnalyticsEvent;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.favorite.UserRelationship;
import com.alsanex.gson_models.hottopic.AudioDetails;
import com.alsanex.gson_models.hottopic.Opinion;
import com.alsanex.gson_models.hottopic.ResponseAudioDetails;
import com.alsanex.gson_models.language.Language;
import com.alsanex.gson_models.language.LanguageResponse;
import com.alsanex.gson_models.profile.ProfessionalBox;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.gson_models.profile.UserActivityAnalysis;
import com.alsanex.gson_models.profile.UserPosition;
import com.alsanex.gson_models.rating.Compliment;
import com.alsanex.gson_models.request.TalkRequest;
import com.alsanex.helpers.api.AudioHelper;
import com.alsanex.helpers.api.ProfileHelper;
import com.alsanex.helpers.api.ResponseCallback;
import com.alsanex.helpers.api.UserIntroLoader;
import com.alsanex.helpers.api.UserLanguageLoader;
import com.alsanex.helpers.api.UserRelationshipHelper;
import com.alsanex.smartcall.SmartCallingService;
import com.alsanex.smartcall.SmartConnectAction;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.talent.ui.MyTalentsActivity;
import com.alsanex.talklist.views.AddBuddyUI;
import com.alsanex.textstyle.BoldTextView;
import com.alsanex.textstyle.RegularTextView;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppUtils;
import com.alsanex.util.CallStateManager;
import com.alsanex.util.AppPreferences;
import com.alsanex.view.FollowButton;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.tankery.lib.circularseekbar.CircularSeekBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * Views are injected by ButterKnife in onCreateView, so no bound field may be touched before that
 * call or after the view is destroyed.
 */
public class UserProfileFragment extends Fragment {
  /**
   * Request code for editing the audio intro transcript; the result goes to the host activity,
   * because loadAudioIntro starts the editor through the activity, not through this fragment.
   */
  public static int editOpinionRequestCode = 189;

  @BindView(R.id.tv_time_spent) TextView tvMinutesOfOpentalks;
  @BindView(R.id.tv_times_you_were_called) TextView tvOpentalks;
  @BindView(R.id.iv_level) ImageView ivLevel;
  @BindView(R.id.ll_level) RecyclerView levelRecyclerView;
  @BindView(R.id.tv_level_other) TextView tvLevelOther;
  @BindView(R.id.txt_like) TextView txtLike;
  @BindView(R.id.txt_report) TextView txtReport;
  @BindView(R.id.txt_listen) TextView txtListen;
  @BindView(R.id.txt_share) TextView txtShare;
  @BindView(R.id.tv_level) RegularTextView tvLevel;
  @BindView(R.id.ll_talk) public LinearLayout llTalk;

  @BindView(R.id.iv_chat) public ImageView ivChat;
  @BindView(R.id.iv_call) public ImageView ivCall;

  @BindView(R.id.iv_camera) ImageButton ibCamera;
  @BindView(R.id.ib_menu) ImageButton ibMenu;
  @BindView(R.id.iv_user) ImageView ivUser;
  @BindView(R.id.tv_title) public TextView tvName;
  @BindView(R.id.ll_name) LinearLayout mNameLinerLayout;
  @BindView(R.id.frame_play_audio) public FrameLayout framePlayAUdio;
  @BindView(R.id.llMtcDetail) LinearLayout llMtcDetail;
  @BindView(R.id.txt_my_location) RegularTextView txtMyLocation;
  @BindView(R.id.txt_update_location) RegularTextView txtUpdateLocation;
  @BindView(R.id.txt_edit_education) RegularTextView txtEditEducation;
  @BindView(R.id.txt_mtc_talks) TextView txtMtcTalks;
  @BindView(R.id.txt_call_count) RegularTextView txtCallCount;
  @BindView(R.id.txt_mtc_minutes) TextView txtMtcMinutes;
  @BindView(R.id.pieview) SpiralPieChartView pieview;
  @BindView(R.id.txt_enghlish_title) BoldTextView txtEnglishTitle;
  @BindView(R.id.txt_english_level) BoldTextView txtEnglishLevel;
  @BindView(R.id.title_map) TextView titleMap;
  @BindView(R.id.iv_user_pie) ImageView ivUserPie;
  @BindView(R.id.geo_chart) WebView geoChartWebView;
  @BindView(R.id.english_seekbar) CircularSeekBar englishSeekbar;
  @BindView(R.id.txt_headingEnglish) TextView txtHeadingEnglish;
  @BindView(R.id.txt_complimentsTitle) TextView txtComplimentsTitle;
  @BindView(R.id.map_less_than_50) RelativeLayout mapLessThan50;
  @BindView(R.id.ll_map_morethan_50) LinearLayout llMapMoreThan50;
  @BindView(R.id.txt_mapTitle) TextView txtMapTitle;
  @BindView(R.id.et_name) EditText etName;
  @BindView(R.id.ibBack) ImageButton ibBack;
  @BindView(R.id.txt_lastTalked) TextView txtLastTalked;
  @BindView(R.id.txt_yourConvWith) TextView txtYourConvWith;
  @BindView(R.id.tv_user_name) TextView tvUserName;
  @BindView(R.id.ll_edu_count) LinearLayout llEngCount;
  @BindView(R.id.txt_talent_count) TextView txtTalentCount;
  @BindView(R.id.txt_uses_credit) public TextView txtUsesCredit;
  @BindView(R.id.rl_thumbs_level) RelativeLayout rlThumbsLevel;

  @BindView(R.id.tv_edit_language) RegularTextView mLanguageEditTextView;


  @BindView(R.id.tv_location) TextView tvLocation;

  @BindView(R.id.ll_action_audio) public LinearLayout llActionAUdio;

  @BindView(R.id.img_share_map) ImageButton ibShareMap;

  @BindView(R.id.img_share_english) ImageButton ibShareEnglish;

  @BindView(R.id.img_share_compliment) ImageButton ibShareCompliment;


  @BindView(R.id.f_image) FrameLayout imageframeLayout;

  @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
  /**
   * Chat id of the relationship with the shown user; it is set when the relationship arrives and
   * again whenever the chat icon is tapped.
   */
  public String chatId;

  /**
   * Host activity stored in onAttach; used as the context for loaders, preferences and intents
   * throughout.
   */
  protected Activity activity;
  @BindView(R.id.tv_attr) TextView tvLanguage;
  @BindView(R.id.tv_opentalks) TextView tvFavoritedCount;
  @BindView(R.id.tv_favorited_you) TextView tvFavoratedYou;
  @BindView(R.id.ll_about_me) LinearLayout llAboutMe;
  @BindView(R.id.card_education) CardView cardEducation;
  @BindView(R.id.card_audio_intro) CardView cardAudioIntro;
  @BindView(R.id.card_enhlish) CardView cardEnglish;
  @BindView(R.id.card_location) CardView cardLocation;
  @BindView(R.id.card_addInstitute) CardView cardAddInstitute;
  @BindView(R.id.card_interest) CardView cardInterest;
  @BindView(R.id.card_ot_usage) CardView cardOtUsageReason;
  @BindView(R.id.card_relation_ship_status) CardView cardRelationshipStatus;
  @BindView(R.id.card_map) CardView cardMap;
  @BindView(R.id.card_my_opinions) CardView cardMyOpinions;
  @BindView(R.id.card_talk) public CardView cardTalk;
  @BindView(R.id.rv_institute) RecyclerView rvInstitute;
  @BindView(R.id.txt_interest) TextView txtInterest;
  @BindView(R.id.txt_whyUsingAlsanex) TextView txtWhyUsingAlsanex;
  @BindView(R.id.txt_relationship_status) TextView txtRelationshipStatus;


  @BindView(R.id.nested_scroll_view) NestedScrollView nestedScrollView;
  @BindView(R.id.txt_compliments) CardView cardComliments;
  /**
   * Receives hideCard calls with a section number: 1 after every audio intro response and 2 after
   * a language response that carries a language list.
   */
  UserProfileVisibilityManagementFragment.VisibilityListener sectionListener;

  @BindView(R.id.ll_user_image) LinearLayout llCamera;

  @BindView(R.id.rl_header) RelativeLayout rlHeader;

  @BindView(R.id.add_buddy_ui) AddBuddyUI addBuddyUI;

  /**
   * Other user profile
   */
  @BindView(R.id.favorite_image_button) FollowButton mFavoriteImageButton;
  @BindView(R.id.txt_decline) public    TextView         txtDecline;
  @BindView(R.id.txt_call)    public    TextView         txtCall;
  @BindView(R.id.ll_convo) ExpansionLayout expansionLayout;
  @BindView(R.id.viewMoreTextView) TextView mViewMoreTextView;
  @BindView(R.id.mHeadlineTextView) TextView mHeadlineTextView;
  @BindView(R.id.mSummeryTextView) TextView mSummeryTextView;
  @BindView(R.id.mIndustryTextView) TextView mIndustryTextView;
  @BindView(R.id.mHeadlineRelativeLayout) RelativeLayout mHeadlineRelativeLayout;
  @BindView(R.id.mSummeryRelativeLayout) RelativeLayout mSummeryRelativeLayout;
  @BindView(R.id.mIndustryRelativeLayout) RelativeLayout mIndustryRelativeLayout;
  @BindView(R.id.mDeleteHeadlineImageView) ImageView mDeleteHeadlineImageView;
  @BindView(R.id.mDeleteSummeryImageView) ImageView mDeleteSummeryImageView;
  @BindView(R.id.mDeleteIndustryImageView) ImageView mDeleteIndustryImageView;
  @BindView(R.id.mExtraProfessionalDataLinearLayout) LinearLayout mExtraProfessionalDataLinearLayout;
  @BindView(R.id.mPositionsRecyclerView) RecyclerView mPositionsRecyclerView;
  @BindView(R.id.mShowHideProfesionalBox) TextView mShowHideProfesionalBox;
  @BindView(R.id.mProfessionalBoxCardView) CardView mProfessionalBoxCardView;
  @BindView(R.id.mLinkedInLoginCardView) CardView mLinkedInLoginCardView;
  @BindView(R.id.mLearnMoreProfessionalTextView) TextView mLearnMoreProfessionalTextView;
  @BindView(R.id.mProfessionalBoxProgressBar) ProgressBar mHorizontalprogressBarHorizontalTop;
  @BindView(R.id.txt_transcribed_text) TextView txtTranscribedText;
  @BindView(R.id.txt_audio_into_info) TextView txtAudioIntoInfo;
  @BindView(R.id.mShowAudioIntroTextView) TextView mShowHideAudioIntroTextView;

  @BindView(R.id.txt_language_data_1) public TextView txtLanguageProficiency;
  @BindView(R.id.txt_language_data_2) public TextView txtLanguageProficiencyData;

  @BindView(R.id.txt_language_proficiency) RegularTextView mLanguageTextView;
  /**
   * Relationship with the shown user; it stays null until fetchRelationship reports one, and until
   * then the chat and call buttons are not configured.
   */
  private UserRelationship relationship;
  /**
   * Compliments of the bound profile, read by bindCompliments to build the pie chart.
   */
  protected List<Compliment> compliments;
  protected ProfessionalPositionAdapter   positionsAdapter;
  /**
   * True when the shown profile's user id equals the stored "user_id" preference, compared without
   * regard to case; this decides many own-profile-only cards and buttons.
   */
  protected boolean isOwnProfile = false;


  private CacheDatabase sessionManager;
  Profile                         profile;
  /**
   * Seeded from SmartCallingService.isRunning in onCreateView and then kept current by
   * onStartSmartConnect events.
   */
  private boolean                        smartConnectActive;
  /**
   * Cleared at the end of onViewCreated; this class sets it nowhere else.
   */
  protected boolean                      profileLoading;
  /**
   * Audio intro details set by loadAudioIntro; the like, share and report handlers in onClick act
   * on this object.
   */
  public AudioDetails introAudio;
  /**
   * Kept so the follower click handler can pass the following count.
   */
  private UserActivityAnalysis userActivityAnalysis;
  /**
   * Child fragment that plays the intro audio; it is replaced, not added, inside frame_play_audio,
   * so reloading never stacks players.
   */
  public AudioPlaybackFragment audioPlaybackFragment;





  /**
   * Packs the arguments onViewCreated reads: a ready profile takes precedence over the user id,
   * the group id can trigger a delayed refetch, and the from-call flag suppresses the audio intro
   * and the back button.
   */
  public static UserProfileFragment newInstance(
      Profile profile, String user_id, String group_id, boolean isFromCall) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("extra_profile", profile);
    bundle.putString("extra_user_id", user_id);
    bundle.putString("EXTRA_GROUP_ID", group_id);
    bundle.putBoolean("EXTRA_IS_FROM_CALL_SCREEN", isFromCall);
    UserProfileFragment fragment = new UserProfileFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Fills the shared-conversation strip shown on another user's profile; the profile's user id
   * must be numeric, since Integer.parseInt throws NumberFormatException on anything else.
   */
  private void bindUserContact() {
    addBuddyUI.bindUserRelationship(activity,
        Integer.parseInt(profile.getUserId()), profile.getTalkBuddy(), profile.getRelationships(), PickSource.PROFILE.getSource());

    if (profile.getUserContact() != null) {
      // With no calls together the strip is hidden and nothing else in it is filled in.
      if (profile.getUserContact().getTotalCall() == 0) {
        llMtcDetail.setVisibility(View.GONE);
      } else {
        llMtcDetail.setVisibility(View.VISIBLE);
        txtMtcTalks.setText(
            AppUtils.formatCompactNumber(profile.getUserContact().getTotalCall()) + " Talks");
        // Talk time is divided by 60 and rounded up before compact formatting, so 125 becomes
        // ceil(2.08) = 3 and the text reads "3 Minutes".
        txtMtcMinutes.setText(
            AppUtils.formatCompactNumber(
                    Double.valueOf(Math.ceil(profile.getUserContact().getTotalTalktime() * 1.0 / 60)).longValue())
                + " Minutes");
        // Only the first word of the name is used, so "Ana Maria Lopez" shows "Your conversation
        // with Ana".
        txtYourConvWith.setText("Your conversation with " + profile.getName().split(" ")[0]);

        // Null and zero both mean no last-talk time, and the label is blanked rather than left
        // showing an earlier value.
        if (profile.getUserContact().getLastTalked() != null && profile.getUserContact().getLastTalked() != 0) {
          txtLastTalked.setText(
              AppUtils.formatDateShort(profile.getUserContact().getLastTalked()) + " Last Talk");
        } else {
          txtLastTalked.setText("");
        }
      }
    }
  }

  /**
   * Turns on each about-me section that has data; a section with no data is never hidden here, so
   * it keeps whatever visibility it already had.
   */
  private void bindAboutMe(AboutMe aboutMe) {
    if (aboutMe != null) {
      llAboutMe.setVisibility(View.VISIBLE);
      if (aboutMe.getUserEducations() != null && !aboutMe.getUserEducations().isEmpty()) {
        cardEducation.setVisibility(View.VISIBLE);

        // The layout manager refuses vertical scrolling so the list grows to full height and the
        // outer NestedScrollView does all the scrolling.
        LinearLayoutManager linearLayoutManager =
            new LinearLayoutManager(activity) {
              @Override
              public boolean canScrollVertically() {
                return false;
              }
            };

        linearLayoutManager.setAutoMeasureEnabled(true);
        rvInstitute.setLayoutManager(linearLayoutManager);
        rvInstitute.setNestedScrollingEnabled(false);

        EducationAdapter educationAdapter = new EducationAdapter(aboutMe.getUserEducations());
        rvInstitute.setLayoutManager(linearLayoutManager);
        rvInstitute.setNestedScrollingEnabled(false);
        rvInstitute.setAdapter(educationAdapter);
      }

      if (aboutMe.getUserInterests() != null && !aboutMe.getUserInterests().isEmpty()) {
        cardInterest.setVisibility(View.VISIBLE);
        String my_interest = "";
        // Names are joined with "  |  " and null entries are skipped; for interests Music and
        // Travel the text reads "Music  |  Travel". An empty first name leaves the text empty, so
        // the next name is taken as the first.
        for (Interest interest : aboutMe.getUserInterests()) {
          if (interest != null) {
            if (TextUtils.isEmpty(my_interest)) {
              my_interest = interest.getName();
            } else {
              my_interest += "  |  " + interest.getName();
            }
          }
        }
        txtInterest.setText(my_interest);
      }

      if (aboutMe.getUserOtUsageReasons() != null && !aboutMe.getUserOtUsageReasons().isEmpty()) {
        cardOtUsageReason.setVisibility(View.VISIBLE);
        String my_reason = "";
        for (OTUsageReason otUsageReason : aboutMe.getUserOtUsageReasons()) {
          if (otUsageReason != null) {
            // Reason id 100 carries free text, in which each literal backslash-n sequence is
            // replaced by a space; any other reason shows its fixed name. Each reason becomes its
            // own bullet line ending in a newline.
            if (otUsageReason.getOtUsageReasonId() == 100) {
              my_reason += "•  " + otUsageReason.getOtUsageReasonText().replace("\\n", " ") + "\n";

            } else {
              my_reason += "•  " + otUsageReason.getName() + "\n";
            }
          }
        }
        txtWhyUsingAlsanex.setText(my_reason);
      }

      if (!TextUtils.isEmpty(aboutMe.getRelationshipStatus())) {
        cardRelationshipStatus.setVisibility(View.VISIBLE);
        txtRelationshipStatus.setText(aboutMe.getRelationshipStatus());
      }
    }
  }

  /**
   * Rebuilds the chat and call buttons from the relationship, the profile, the smart connect flag
   * and the call state. It does nothing until both the relationship and the profile are present.
   * It is called when the relationship arrives and on each smart connect event, and both times the
   * view exists, because the relationship callback checks isAdded and the event subscription lives
   * only between onCreateView and onDestroyView.
   */
  private void refreshChatAndCallButtons() {
    // FILL CHAT AND CALL BUTTONS;
    if (relationship == null || profile == null) {
      return;
    }

    // The "favorited you" label and the divider before it share one condition, so they appear and
    // disappear together.
    tvFavoratedYou.setVisibility(relationship.isFavoriteBack() ? View.VISIBLE : View.GONE);
    getView()
        .findViewById(R.id.divider_before_favorited_you)
        .setVisibility(relationship.isFavoriteBack() ? View.VISIBLE : View.GONE);
    ivChat.setVisibility(relationship.isTalkBuddy() ? View.VISIBLE : View.GONE);

    ivChat.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AnalyticsHelper.logEvent(UserProfileFragment.this.activity,
            AnalyticsEvent.Chat_start_profile.toString(), null);

        // The chat id is read again at tap time, so the latest relationship object supplies it.
        chatId = relationship.getChatId();
        AppUtils.loginAndOpenChat(
            getActivity(), relationship.getChatId(), profile.getName(), profile.getUserId());
      }
    });

    // The call icon is hidden for anyone who is not a talk buddy and whenever a call is already
    // connected.
    if (!relationship.isTalkBuddy()
        || CallStateManager.currentState == CallStateManager.CallState.CALL_CONNECT) {
      ivCall.setVisibility(View.GONE);
    } else {
      ivCall.setVisibility(View.VISIBLE);

      // Captured by the listeners below, so each tap uses the talk status from the time of this
      // refresh, not one fetched later.
      TalkRequest talkStatus  = profile.getTalkStatus();
      // The checks run in priority order: active smart connect, then a logged-out or uninstalled
      // user, then no availability set, then available now, and last a user outside the time
      // window. Only the first matching case sets the icon and the tap action.
      if (smartConnectActive) {
        ivCall.setImageResource(R.drawable.ic_call);
        ivCall.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                if (smartConnectActive) {
                  AppUtils.showToast(
                      AlsaNex.getAppContext(),
                      "Cannot initiate call when Smart Connect is in progress");
                }
              }
            });
      } else if (profile.isLogout() || profile.isUninstalled()) {
        ivCall.setImageResource(R.drawable.listings_calls_disable);
        ivCall.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                AppUtils.showToast(
                    UserProfileFragment.this.activity, "User is not available");
              }
            });

      } else if (talkStatus == null) {
        // There is no set time
        ivCall.setImageResource(R.drawable.listings_calls_disable);
        ivCall.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                AppUtils.showToast(
                    UserProfileFragment.this.activity, "User has not set availability");
              }
            });

      } else if (talkStatus.isIs_available()) {
        // User is there
        ivCall.setImageResource(R.drawable.listings_call);
        ivCall.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                UserProfileFragment.this.activity.startActivity(
                    new Intent(UserProfileFragment.this.activity, ConnectingActivity.class)
                        .putExtra("IS_FROM_TALK_BUDDIES", true)
                        .putExtra("extra_call_source", AppConstants.TabSource.TB_PROFILE_PAGE.source)
                        .putExtra("MODEL_TALK_STATUS", talkStatus));
              }
            });
      } else {
        // User not there
        ivCall.setImageResource(R.drawable.listings_calls_disable);
        // The window is computed once at refresh time from the status's from and to times; the tap
        // only formats the two Dates stored under "timeFrom" and "timeTo" in 12-hour form.
        Map<String, Date> timeWindow =
            AppUtils.getTimeWindow(talkStatus.getTimeFrom(), talkStatus.getTimeTo());
        ivCall.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                AppUtils.showToast(
                    UserProfileFragment.this.activity
                        ,
                    "User will be available to talk between "
                        + AppUtils.formatTime12h(timeWindow.get("timeFrom"))
                        + " to "
                        + AppUtils.formatTime12h(timeWindow.get("timeTo")));
              }
            });
      }
    }
  }

  /**
   * Must be set before the loaders answer for the hideCard notices to reach anyone; with no
   * listener those calls are skipped.
   */
  protected void setSectionListener(UserProfileVisibilityManagementFragment.VisibilityListener sectionListener) {
    this.sectionListener = sectionListener;
  }


  /**
   * A null box hides the whole professional card; otherwise it shows the industry, the positions
   * and the headline and summary behind the expansion toggle. The delete icons are always hidden
   * here, so this view is read-only.
   */
  protected void bindProfessionalBox(ProfessionalBox professionalBox) {
    if (professionalBox != null) {
      // set industry name
      mIndustryTextView.setText(
          getString(R.string.industry) + ": " + professionalBox.getProfessionalIndustry());
      if (TextUtils.isEmpty(professionalBox.getProfessionalIndustry())) {
        mIndustryTextView.setVisibility(View.GONE);
        mIndustryRelativeLayout.setVisibility(View.GONE);
      } else {
        mIndustryTextView.setVisibility(View.VISIBLE);
        mIndustryRelativeLayout.setVisibility(View.VISIBLE);
      }

      // positions
      bindPositions(professionalBox.getUserPositionArrayList());
      // The view-more toggle exists only when there is a headline or a summary to expand; with
      // both empty, only the industry and positions are shown.
      if (TextUtils.isEmpty(professionalBox.getProfessionalHeadline())
          && TextUtils.isEmpty(professionalBox.getProfessionalSummary())) {
        // hide view more button
        mViewMoreTextView.setVisibility(View.GONE);
      } else {
        // set view more listener
        mViewMoreTextView.setVisibility(View.VISIBLE);
        expansionLayout.addListener(
            new ExpansionLayout.Listener() {
              @Override
              public void onExpansionChanged(ExpansionLayout expansionLayout, boolean b) {
                // Each expand or collapse scrolls the outer scroll view back to the card's
                // top-left, and the label switches between "view less" when expanded and "view
                // more" when collapsed.
                nestedScrollView.scrollTo(
                    mProfessionalBoxCardView.getLeft(), mProfessionalBoxCardView.getTop());
                mViewMoreTextView.setText(
                    b ? getText(R.string.view_less) : getText(R.string.view_more));
              }
            });

        // header
        if (!TextUtils.isEmpty(professionalBox.getProfessionalHeadline())) {
          mHeadlineRelativeLayout.setVisibility(View.VISIBLE);
          mDeleteHeadlineImageView.setVisibility(View.GONE);
          mHeadlineTextView.setText(professionalBox.getProfessionalHeadline());
        } else {
          mHeadlineRelativeLayout.setVisibility(View.GONE);
        }

        // summary
        if (!TextUtils.isEmpty(professionalBox.getProfessionalSummary())) {
          mSummeryRelativeLayout.setVisibility(View.VISIBLE);
          mDeleteSummeryImageView.setVisibility(View.GONE);
          mSummeryTextView.setText(professionalBox.getProfessionalSummary());
        } else {
          mSummeryRelativeLayout.setVisibility(View.GONE);
        }
      }

    } else {
      mProfessionalBoxCardView.setVisibility(View.GONE);
    }
  }

  /**
   * Central binder; a null profile is ignored. It needs the fragment's view, because it uses
   * getView() directly, so it may run only after onCreateView. It stores the profile, fills the
   * header and stats, then calls the map, compliment, English, professional, relationship,
   * language, audio and about-me steps in that order.
   */
  public void bindProfile(Profile profile) {
    if (profile == null) return;

    nestedScrollView.setVisibility(View.VISIBLE);
    this.profile = profile;
    // Own-profile check against the stored login id; the empty default means that with no stored
    // id the check is false unless the profile id is also empty.
    isOwnProfile = profile.getUserId().equalsIgnoreCase(AppPreferences.getString(activity, "user_id", ""));
    compliments = profile.getComplimentsList();

    tvName.setText(profile.getName());
    tvName.setCompoundDrawablesWithIntrinsicBounds(
        0, 0, profile.isVerifiedTalker() ? R.drawable.ic_verified : 0, 0);
    txtComplimentsTitle.setText(profile.getName() + "'s personality box");
    txtMapTitle.setText(profile.getName() + "'s alsanex map");
    if (!TextUtils.isEmpty(profile.getLanguage())) {
      tvLanguage.setText(activity.getString(R.string.speaks) + ": " + profile.getLanguage());
      tvLanguage.setVisibility(isOwnProfile ? View.GONE : View.VISIBLE);

      mLanguageTextView.setText(profile.getLanguage());
    } else {
      // With no language on the profile the language card is hidden, but loadLanguages below shows
      // it again if its response carries languages.
      getView().findViewById(R.id.card_language).setVisibility(View.GONE);
    }
    tvLanguage.setVisibility(View.GONE);


    // These raw values are placeholders: when activity analysis exists, the same two views are
    // overwritten with compact-formatted numbers from it.
    tvOpentalks.setText(profile.getCallRequested());
    tvMinutesOfOpentalks.setText(profile.getMinutesOfCall());

    // The level badge image is chosen by appending the profile level as the file name.
    AppUtils.loadImageSimple(
        activity,
        "https://static.example/icons/badges/"
            + profile.getLevel()
            + ".png",
        ivLevel);
    getView().findViewById(R.id.ll_level).setVisibility(View.VISIBLE);
    tvLevelOther.setText(activity.getString(R.string.level_) + profile.getLevel());

    userActivityAnalysis = profile.getUserActivityAnalysis();
    if (userActivityAnalysis != null) {
      getView().findViewById(R.id.ll_user_analysis).setVisibility(View.VISIBLE);
      tvOpentalks.setText(AppUtils.formatCompactNumber(userActivityAnalysis.getTotalCall()));
      tvMinutesOfOpentalks.setText(
          AppUtils.formatCompactNumber(userActivityAnalysis.getMinutesOfCall()));
      txtTalentCount.setText(AppUtils.formatCompactNumber(userActivityAnalysis.getTalentCount()));
      tvFavoritedCount.setText(AppUtils.formatCompactNumber(userActivityAnalysis.getFavCount()));
    } else {
      getView().findViewById(R.id.ll_user_analysis).setVisibility(View.GONE);
    }

    getView().findViewById(R.id.tv_edit_language).setVisibility(View.GONE);
    // The public id line shows only when the id box attribute allows it and the id URL is
    // non-empty; in every other case it is hidden, which overrides the visible state that
    // hideUnusedViews set.
    if ((profile != null)
            && (profile.getProfileAttribute() != null)
            && (profile.getProfileAttribute().getAlsanexIdBoxAttribute() != null)
            && (profile.getProfileAttribute().getAlsanexIdBoxAttribute().isShow())) {
      tvUserName.setVisibility(TextUtils.isEmpty(profile.getAlsanexIdUrl()) ? View.GONE : View.VISIBLE);
      tvUserName.setText(profile.getAlsanexIdUrl());
    } else {
      tvUserName.setVisibility(View.GONE);
    }

    // With no location the header location is hidden, which overrides hideUnusedViews.
    if (!TextUtils.isEmpty(profile.getLocation())) {
      txtMyLocation.setText(profile.getLocation());
      tvLocation.setVisibility(View.VISIBLE);
      tvLocation.setText(profile.getLocation() != null ? profile.getLocation() : "");
    } else {
      tvLocation.setVisibility(View.GONE);
    }

    // URLDecoder.decode throws on a null or badly encoded picture URL; the catch then skips both
    // the image load and the tap listener, so the avatar stays unbound.
    try {
      String decodedPicUrl = URLDecoder.decode(profile.getProfilePic(), "UTF-8");
      AppUtils.loadProfileImageDecoded(
          activity, decodedPicUrl, profile.getGender(), profile.getUserId(), ivUser);

      ivUser.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Only a decoded value that URLUtil accepts as a URL opens the full-screen image,
              // with a shared-element transition from the avatar; any other tap does nothing.
              if (decodedPicUrl != null && URLUtil.isValidUrl(decodedPicUrl)) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("extra_url", decodedPicUrl);
                intent.putExtra("EXTRA_GENDER", profile.getGender());
                intent.putExtra("extra_user_id", profile.getUserId());
                ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        UserProfileFragment.this.getActivity(),
                        ivUser,
                        ViewCompat.getTransitionName(ivUser));
                startActivity(intent, options.toBundle());
              }
            }
          });
    } catch (Exception e) {
      Crashlytics.logException(e);
      Crashlytics.logException(e);
      e.printStackTrace();
    }

    // The map card needs geo chart data. The call threshold comes from the "SETTINGS_CALL_COUNT"
    // preference with a default of 50, and the under-progress text quotes that threshold.
    if ((profile.getMapData() != null)
        && !TextUtils.isEmpty(profile.getMapData().getGeoChart())) {
      txtCallCount.setText(
          AlsaNex.getAppContext().getString(R.string.your_map_is_under_progress)
              + AppPreferences.getInt(activity, "SETTINGS_CALL_COUNT", 50)
              + getString(R.string.calls));

      // At or above the threshold the chart is drawn and the share button shows on the owner's own
      // profile. Below it only the owner sees the placeholder card, so with the default threshold
      // 49 calls shows the placeholder and 50 shows the map.
      if (profile.getMapData().getTotal_call()
          >= AppPreferences.getInt(activity, "SETTINGS_CALL_COUNT", 50)) {
        cardMap.setVisibility(View.VISIBLE);
        String title =
            profile.getName()
                + AlsaNex.getAppContext().getString(R.string.hass_talked_people_from)
                + profile.getMapData().getCountryCount()
                + AlsaNex.getAppContext().getString(R.string.countries_on_alsanex_only);

        // A single country switches the wording to singular by replacing every "countries" in the
        // built title.
        if (profile.getMapData().getCountryCount() == 1) {
          title = title.replaceAll("countries", "country");
        }
        bindMap(profile.getMapData().getGeoChart());
        titleMap.setText(title);
        llMapMoreThan50.setVisibility(View.VISIBLE);
        mapLessThan50.setVisibility(View.GONE);
        ibShareMap.setVisibility(isOwnProfile ? View.VISIBLE : View.GONE);
      } else {
        ibShareMap.setVisibility(View.GONE);
        llMapMoreThan50.setVisibility(View.GONE);
        mapLessThan50.setVisibility(View.VISIBLE);
        cardMap.setVisibility(isOwnProfile ? View.VISIBLE : View.GONE);
      }
    } else {
      cardMap.setVisibility(View.GONE);
    }

    if ((compliments != null) && !compliments.isEmpty()) {
      // The profile picture URL or path is passed so the centre of the pie shows the user.
      bindCompliments(profile.getProfilePic());
    } else {
      cardComliments.setVisibility(View.GONE);
    }

    // Missing, empty and "0" scores all hide the English card. A score that does not parse counts
    // as 0, and the ring progress is the score times ten, so a score of 7 gives progress 70 and
    // label "7".
    if (!TextUtils.isEmpty(profile.getEnglish_score())
        && !profile.getEnglish_score().equalsIgnoreCase("0")) {

      ibShareEnglish.setVisibility(View.GONE);
      int score = AppUtils.parseIntOrZero(profile.getEnglish_score());
      englishSeekbar.setProgress(score * 10);
      txtEnglishTitle.setText(AppUtils.getRatingLabel(score));
      txtEnglishLevel.setText("" + score);
    } else {
      cardEnglish.setVisibility(View.GONE);
    }

    bindProfessionalBox(profile.getProfessionalBox());

    mFavoriteImageButton.setFavoirate(profile);

    // A missing relationship leaves the buttons unconfigured. When one is found it is stored only
    // if the fragment is still attached, and the buttons are rebuilt right away.
    UserRelationshipHelper.fetchRelationship(getActivity(), AppUtils.parseIntOrZero(profile.getUserId()),
        new UserRelationshipHelper.RelationshipCallback() {
          @Override
          public void onNotFound() {

          }

          @Override
          public void onFound(UserRelationship relationship) {
            if (isAdded() && getActivity() != null) {
              UserProfileFragment.this.relationship  = relationship;
              if (UserProfileFragment.this.relationship != null) {
                chatId = UserProfileFragment.this.relationship.getChatId();
              }
              refreshChatAndCallButtons();
            }
          }
        });

    // LANGUAGES
    loadLanguages();

    // AUDIO
    if (!getArguments().getBoolean("EXTRA_IS_FROM_CALL_SCREEN")) {
      loadAudioIntro();
    } else {
      ibBack.setVisibility(View.GONE);
    }

    // EXTRAS
    if (isOwnProfile) {
      llMtcDetail.setVisibility(View.GONE);
      llAboutMe.setVisibility(View.GONE);
    } else {
      bindAboutMe(profile.getAboutMe());
      bindUserContact();
    }

  }

  /**
   * Renders the geo chart markup in the WebView with JavaScript on, pinch zoom on and the
   * on-screen zoom buttons hidden.
   */
  protected void bindMap(String data) {
    Log.d("UserProfileFragment", "loadMap: " + data);


    // On API 21 and up WebViews are told to draw the whole document instead of only the visible
    // part.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      WebView.enableSlowWholeDocumentDraw();
    }

    // Newlines are removed first, then Html.fromHtml(...).toString() gives the text content with
    // HTML entities decoded; that text is the page loaded below.
    String pageHtml = Html.fromHtml(data.replaceAll("\n", "")).toString();

    geoChartWebView.getSettings().setJavaScriptEnabled(true);
    geoChartWebView.getSettings().setBuiltInZoomControls(true);
    geoChartWebView.getSettings().setDisplayZoomControls(false);

    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
      // Software rendering is used for the chart view on API 19 and up.
      geoChartWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    try {
      // Loading is wrapped so a failure is logged to Crashlytics instead of ending the bind.
      geoChartWebView.loadDataWithBaseURL("", pageHtml, "text/html", "UTF-8", "");
    } catch (Exception e) {
      Crashlytics.logException(e);
      Crashlytics.logException(e);
      e.printStackTrace();
    }
  }

  /**
   * A null list returns early and leaves any earlier adapter in place; otherwise a fresh adapter
   * replaces it.
   */
  protected void bindPositions(List<UserPosition> userPositionArrayList) {
    if (userPositionArrayList == null) {
      return;
    }
    // create layout manager
    LinearLayoutManager linearLayoutManager =
        new LinearLayoutManager(activity) {
          @Override
          public boolean canScrollVertically() {
            return false;
          }
        };
    linearLayoutManager.setAutoMeasureEnabled(true);

    // setup recyclerview
    mPositionsRecyclerView.setLayoutManager(linearLayoutManager);
    mPositionsRecyclerView.setNestedScrollingEnabled(false);
    positionsAdapter = new ProfessionalPositionAdapter(activity, userPositionArrayList);
    mPositionsRecyclerView.setAdapter(positionsAdapter);
  }

  /**
   * Builds the compliment pie chart and its legend from the compliments field. Each compliment's
   * share is its integer percent of the total rating count, with the division truncated: counts 3,
   * 5 and 2 give 30, 50 and 20, while 1, 1 and 1 give 33 each, for a sum of 99.
   */
  protected void bindCompliments(String profilePic) {
    int[]         percent = new int[compliments.size()];
    String[] colors = new String[compliments.size()];
    String[] caption = new String[compliments.size()];
    int total = 0;
    for (int i = 0; i < compliments.size(); i++) {
      colors[i] = compliments.get(i).getColor();
      caption[i] = compliments.get(i).getRating_text();
      // Counts that do not parse count as 0, so they add nothing to the total.
      total = total + AppUtils.parseIntOrZero(compliments.get(i).getRating_count());
    }
    for (int i = 0; i < compliments.size(); i++) {
      // A zero total would divide by zero, so every slice is 0 percent in that case.
      percent[i] = total == 0
          ? 0
          : (AppUtils.parseIntOrZero(compliments.get(i).getRating_count()) * 100) / total;
    }
    try {
      // A picture value containing "http" is loaded as a remote URL; any other value is treated as
      // a local file path. A null value throws inside the try, so only the centre image is
      // skipped.
      if (profilePic.contains("http")) {
        AppUtils.loadProfileImageDecoded(
            activity, profilePic, profile.getGender(), profile.getUserId(), ivUserPie);
      } else {
        AppUtils.loadFileImage(activity, new File(profilePic), ivUserPie);
      }
    } catch (Exception e) {
      Crashlytics.logException(e);
      Crashlytics.logException(e);
      e.printStackTrace();
    }
    List<com.everydaytools.spiralpiechart.PieSlice> pieSlices = new ArrayList<com.everydaytools.spiralpiechart.PieSlice>();
    ArrayList<com.everydaytools.spiralpiechart.PieSlice> pieLegends = new ArrayList<com.everydaytools.spiralpiechart.PieSlice>();
    // Two parallel lists are built from the same percents and colours: the pie slices are labelled
    // with the percentage, and the legend entries with the compliment caption. Color.parseColor
    // throws IllegalArgumentException for a colour string it cannot parse.
    for (int i = 0; i < compliments.size(); i++) {
      pieLegends.add(new com.everydaytools.spiralpiechart.PieSlice(percent[i], caption[i], Color.parseColor(colors[i])));
      pieSlices.add(
          new com.everydaytools.spiralpiechart.PieSlice(percent[i], percent[i] + "%", Color.parseColor(colors[i])));
    }
    pieview.setOnPieClickListener(
        new SpiralPieChartView.OnPieClickListener() {
          @Override
          public void onPieClick(int position) {

          }
        });
    pieview.setDate(pieSlices);


    // The legend is laid out as a two-column grid.
    GridLayoutManager linearLayoutManager = new GridLayoutManager(activity, 2);
    levelRecyclerView.setLayoutManager(linearLayoutManager);

    PieChartLegendAdapter adapter = new PieChartLegendAdapter(activity, pieLegends);
    levelRecyclerView.setAdapter(adapter);
  }

  /**
   * The edit toggle is reset and hidden before the null check, so it is hidden even when no
   * profile is bound yet. A response counts as having an intro only when it has a body, data, a
   * non-empty audio URL and audio details; otherwise the add-intro prompts appear on the owner's
   * own profile only.
   */
  public void loadAudioIntro() {
    mShowHideAudioIntroTextView.setText(getText(R.string.edit));
    mShowHideAudioIntroTextView.setVisibility(View.GONE);

    if (profile == null) return;
    new UserIntroLoader(
        activity,
        profile.getUserId(),
        new ResponseCallback<ResponseMain<ResponseAudioDetails>>() {
          @Override
          public void onSuccess(Response<ResponseMain<ResponseAudioDetails>> response) {
            if ((response.body() != null)
                && (response.body().getData() != null)
                && !TextUtils.isEmpty(response.body().getData().getIntroAudioUrl())
                && (response.body().getData().getAudioDetails() != null)) {

              // View work is posted 200 ms later, so the fragment may have been detached or the
              // profile cleared in between; both are checked again before any view is touched.
              new Handler()
                  .postDelayed(
                      new Runnable() {
                        @Override
                        public void run() {
                          if (profile != null && isAdded()) {
                            getView().findViewById(R.id.card_add_audio_intro).setVisibility(View.GONE);
                            introAudio = response.body().getData().getAudioDetails();
                            String introAudioUrl = response.body().getData().getIntroAudioUrl();

                            if (introAudio == null) {
                              introAudio = new AudioDetails();
                              introAudio.setAudioUrl(introAudioUrl);
                            }

                            // The transcript is hidden when empty. On the owner's profile a styled
                            // " Edit" suffix is appended, and tapping the transcript opens the
                            // opinion editor.
                            if (TextUtils.isEmpty(introAudio.getTranscribedText())) {
                              txtTranscribedText.setVisibility(View.GONE);
                            } else {
                              txtTranscribedText.setVisibility(View.VISIBLE);
                              String Suffix = "";
                              if (profile
                                  .getUserId()
                                  .equalsIgnoreCase(AppPreferences.getUserId())) {
                                Suffix = "<strong><font color='#2FA7FF'> Edit</font></strong>";
                              }
                              txtTranscribedText.setText(Html.fromHtml(introAudio.getTranscribedText() + Suffix));

                              if (profile
                                  .getUserId()
                                  .equalsIgnoreCase(AppPreferences.getUserId())) {
                                txtTranscribedText.setOnClickListener(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View view) {
                                    // The intro is wrapped in an Opinion with the fixed title "My
                                    // Voice Opinion" and the owner's numeric id, the form the
                                    // editor expects as EXTRA_OPINION.
                                    Opinion opinion = new Opinion();
                                    opinion.setAudioDetails(introAudio);
                                    opinion.setUserId(AppUtils.parseIntOrZero(
                                        profile.getUserId()));

                                    opinion.setHotTopicTitle("My Voice Opinion");

                                    Intent intent = new Intent(activity, EditOpinionActivity.class);
                                    intent.putExtra("EXTRA_OPINION", opinion);
                                    activity.startActivityForResult(intent, editOpinionRequestCode);
                                  }
                                });
                              }
                            }

                            cardAudioIntro.setVisibility(View.VISIBLE);
                            if (sectionListener != null) {
                              sectionListener.hideCard(1);
                            }


                            llActionAUdio.setVisibility(View.VISIBLE);
                            framePlayAUdio.setVisibility(View.VISIBLE);

                            audioPlaybackFragment =
                                    AudioPlaybackFragment.newInstance(
                                            introAudio, profile.isPlayIntro());

                            getChildFragmentManager().beginTransaction()
                                    .replace(R.id.frame_play_audio, audioPlaybackFragment)
                                    .commit();
                            txtLike.setCompoundDrawablesWithIntrinsicBounds(
                                    introAudio.isIsLike()
                                            ? getResources().getDrawable(R.drawable.ic_like_b_feed_selected)
                                            : getResources().getDrawable(R.drawable.ic_like_b_feed),
                                    null,
                                    null,
                                    null);
                            txtLike.setText(introAudio.getLikeCount() + "");
                            // The label is singular unless the count is above one, so 0 and 1 read
                            // "0 listen" and "1 listen", and 2 reads "2 listens".
                            String likes = introAudio.getListenCount() > 1 ? " listens" : " listen";

                            txtListen.setText(introAudio.getListenCount() + likes);

                            // The owner gets a Retake action in place of Report; onClick routes
                            // the same view to the recorder or the report dialog using the same
                            // distinction.
                            if (profile
                                    .getUserId()
                                    .equalsIgnoreCase(AppPreferences.getUserId())) {
                              txtReport.setText("Retake");
                              txtReport.setCompoundDrawablesWithIntrinsicBounds(
                                      R.drawable.ic_mic_gray, 0, 0, 0);
                            } else {
                              txtReport.setText("Report");
                              txtReport.setCompoundDrawablesWithIntrinsicBounds(
                                      R.drawable.ic_report_audio, 0, 0, 0);
                            }
                          }
                        }
                      },
                      200);

              // hideCard(1) is sent when the response arrives, without waiting for the delayed
              // view update.
              if (sectionListener != null) {
                sectionListener.hideCard(1);
              }
            } else {
              // The no-intro path may run after the view is gone, so it returns early in that
              // case.
              if (getView() == null) return;
              mShowHideAudioIntroTextView.setVisibility(View.GONE);
              cardAudioIntro.setVisibility(isOwnProfile ? View.VISIBLE : View.GONE);
              txtAudioIntoInfo.setVisibility(isOwnProfile ? View.VISIBLE : View.GONE);

              getView().findViewById(R.id.card_add_audio_intro).setVisibility(isOwnProfile ? View.VISIBLE : View.GONE);
              if (sectionListener != null) {
                sectionListener.hideCard(1);
              }
            }
          }
        });
  }

  /**
   * Loads the user's languages and fills the two language text columns. The profile must already
   * be set, since its user id is read without a null check. The callback changes views only while
   * getView() is non-null.
   */
  protected void loadLanguages() {
    new UserLanguageLoader(
        activity,
        profile.getUserId(),
        new ResponseCallback<ResponseMain<LanguageResponse>>() {
          @Override
          public void onSuccess(Response<ResponseMain<LanguageResponse>> response) {
            if (response.body() != null
                && response.body().getData() != null
                && response.body().getData().getLanguage() != null
                && getView() != null) {
              getView().findViewById(R.id.card_language).setVisibility(View.VISIBLE);
              String              languageText   = "", ratting = "";
              List<Language> languages = response.body().getData().getLanguage();

              // When the first language has no proficiency, the names are joined on one line:
              // English and Hindi give "English | Hindi ", and the add-proficiency card shows for
              // the owner only. Otherwise each language gets a line ending in ":" with its
              // proficiency on the matching line of the second column.
              if ((languages != null)
                  && (languages.size() > 0)
                  && (languages.get(0).getProficiency() == null)) {
                getView().findViewById(R.id.card_add_language_proficiency).setVisibility(isOwnProfile ? View.VISIBLE : View.GONE);
                for (int i = 0; i < languages.size(); i++) {
                  languageText += languages.get(i).getLanguage() + ((i == languages.size() - 1) ? " " : " | ");
                }

                txtLanguageProficiency.setText(languageText);
              } else {
                getView().findViewById(R.id.card_add_language_proficiency).setVisibility(View.GONE);
                for (int i = 0; i < languages.size(); i++) {
                  languageText += languages.get(i).getLanguage() + ":\n";
                  ratting += languages.get(i).getProficiencyString() + "\n";
                }
              }

              if (sectionListener != null) {
                sectionListener.hideCard(2);
              }

              // Both columns are always rewritten, so in the names-only case the proficiency
              // column is cleared to the empty string. An empty language list falls into the
              // proficiency branch and blanks both columns.
              txtLanguageProficiency.setText(languageText);
              txtLanguageProficiencyData.setText(ratting);
            }
          }
        });
  }

  /**
   * Sets the starting visibility for a profile viewed by someone else; it runs in onCreateView,
   * before any binding, so bindProfile may later change tvUserName and tvLocation again.
   */
  protected void hideUnusedViews() {
    llTalk.setVisibility(View.GONE);
    rlThumbsLevel.setVisibility(View.GONE);
    tvUserName.setVisibility(View.VISIBLE);
    tvLocation.setVisibility(View.VISIBLE);
    ibShareMap.setVisibility(View.GONE);
    cardLocation.setVisibility(View.GONE);
    llCamera.setVisibility(View.GONE);
    etName.setVisibility(View.GONE);
    tvName.setVisibility(View.VISIBLE);
    ibShareCompliment.setVisibility(View.GONE);
  }

  /**
   * The host context must be an Activity, because it is cast here and later used for startActivity
   * and runOnUiThread.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.activity = (Activity) context;
  }

  @OnClick({
    R.id.txt_like,
    R.id.txt_report,
    R.id.txt_share,
    R.id.ll_follower,
    R.id.ll_talent_count,
  })
  public void onClick(View view) {
    // All of these actions need a bound profile, so taps before the profile arrives are ignored.
    if (profile == null) return;

    Intent  intent          = null;
    switch (view.getId()) {
      case R.id.txt_like:
        (new AudioHelper()).toggleLike(activity, introAudio, txtLike);
        break;
      case R.id.txt_share:
        (new AudioHelper()).shareVoiceIntro(activity, introAudio, tvName.getText().toString());
        break;
      case R.id.txt_report:
        // The own-profile check here compares against the numeric stored id turned into a string;
        // the owner starts the recorder with request code 7000 to retake the intro.
        if (profile.getUserId().equalsIgnoreCase(AppPreferences.getUserIdInt() + "")) {
          startActivityForResult(new Intent(activity, AddAudioActivity.class), 7000);

        } else {
          (new AudioHelper()).showReportDialog(this.activity, introAudio);
        }
        break;
      case R.id.ll_follower:
        // The following count is passed only when activity analysis exists and the count is
        // non-zero; otherwise the extra carries null.
        String following = null;
        if (userActivityAnalysis != null && userActivityAnalysis.getFavoritingCount() != 0) {
          following = userActivityAnalysis.getFavoritingCount() + "";
        }
        intent = new Intent(activity, FollowerActivity.class)
            .putExtra("extra_name", profile.getName())
            .putExtra("EXTRA_IS_FOLLOWER", true)
            .putExtra("FOLLOWER_COUNT", tvFavoritedCount.getText().toString())
            .putExtra("FOLLOWING_COUNT", following)
            .putExtra("extra_user_id",
                AppUtils.parseIntOrZero(profile.getUserId()));

        break;
      case R.id.ll_talent_count:
        // The user id must be numeric here, because Integer.parseInt throws NumberFormatException
        // on anything else, whereas the follower case turns a bad id into 0.
        intent = new Intent(activity, MyTalentsActivity.class)
            .putExtra("extra_user_id", Integer.parseInt(profile.getUserId()))
            .putExtra("extra_name", profile.getName());
        break;
    }

    // Only the follower and talent cases build an intent; like, share and report act directly and
    // start nothing here.
    if (intent != null) {
      startActivity(intent);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.activity_user_profile, container, false);
    // Binding must come first, since every later step in this fragment reads the injected views.
    ButterKnife.bind(this, view);
    // Registration is tied to the view's lifetime and matched by the unregister in onDestroyView,
    // so events never reach a destroyed view.
    EventBus.getDefault().register(this);

    // Taken from the service's running flag at view creation; the later start and stop events keep
    // it current.
    smartConnectActive = SmartCallingService.isRunning;
    if (Build.VERSION.SDK_INT >= 21) {
      setSharedElementEnterTransition(
          TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move));
    }
    AnalyticsHelper.logScreen(activity,
        "ReAcceptDeclineScreen", UserProfileActivity.class.getSimpleName());

    // Cached database instance obtained for the host activity.
    sessionManager = CacheDatabase.getInstance(activity);

    hideUnusedViews();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Runs on the main thread and updates the smart connect flag for start and stop actions; any
   * other action leaves the flag as it was. The buttons are rebuilt in every case, so the call
   * icon switches to or from its smart connect behaviour at once.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onStartSmartConnect(SmartConnectAction action) {
    Log.d("UserProfileFragment", "onStartSmartConnect: " + action.name());
    switch (action) {
      case START_SMART_SERVICE:
        smartConnectActive = true;
        break;

      case STOP_SMART_SERVICE:
        smartConnectActive = false;
        break;
    }

    refreshChatAndCallButtons();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (getArguments().getSerializable("extra_profile") != null) {
      // The field is set before binding so the group check below can see it right away;
      // bindProfile sets it again anyway.
      profile = (Profile) getArguments().getSerializable("extra_profile");
      bindProfile((Profile) getArguments().getSerializable("extra_profile"));
    } else if (getArguments().getString("extra_user_id") != null) {
      if (getArguments().getString("extra_user_id").equalsIgnoreCase(AppPreferences.getString(activity, "user_id", ""))) {
        ProfileHelper.fetchOwnProfile(activity, new ProfileHelper.ProfileCallback() {
          @Override
          public void onSuccess(Profile profile) {
            // Fetch results may arrive after the fragment is detached, so they bind only while it
            // is still added.
            if (isAdded() && getActivity() != null) {
              bindProfile(profile);
            }
          }
        });
      } else {
        ProfileHelper.fetchUserProfile(activity, getArguments().getString("extra_user_id"), getArguments().getString("EXTRA_GROUP_ID"), new ProfileHelper.ProfileCallback() {
          @Override
          public void onSuccess(Profile profile) {
            if (isAdded() && getActivity() != null) {
              bindProfile(profile);
            }
          }
        });
      }
    }

    // Only a profile already set at this point, such as one passed in the arguments, triggers this
    // check. The preference key is the user id followed by the group id, and it is read now,
    // before the delay.
    if ((profile != null) && getArguments().getString("EXTRA_GROUP_ID") != null) {
      String savedValue =
          AppPreferences.getString(
              activity,
              profile.getUserId() + getArguments().getString("EXTRA_GROUP_ID"),
              "");

      // After 2000 ms on the UI thread, a non-empty saved value is cleared first, so the refetch
      // happens once, and then the profile is fetched again with its group and rebound. When it
      // arrives the top progress bar is hidden.
      new Handler()
          .postDelayed(
              new Runnable() {
                @Override
                public void run() {
                  activity.runOnUiThread(
                      new Runnable() {
                        @Override
                        public void run() {
                          if (!TextUtils.isEmpty(savedValue)) {
                            AppPreferences.setString(
                                activity,
                                profile.getUserId() + getArguments().getString("EXTRA_GROUP_ID"),
                                "");

                            ProfileHelper.fetchUserProfileWithGroup(
                                activity,
                                getArguments().getString("extra_user_id"),
                                getArguments().getString("EXTRA_GROUP_ID"),
                                new ProfileHelper.ProfileCallback() {
                                  @Override
                                  public void onSuccess(Profile profile) {
                                    if (isAdded() && getActivity() != null) {
                                      mHorizontalprogressBarHorizontalTop.setVisibility(View.GONE);
                                      bindProfile(profile);
                                    }
                                  }
                                });
                          }
                        }
                      });
                }
              },
              2000);
    }
    profileLoading = false;
    // Pull-to-refresh is turned off, so this screen can only be reloaded by the fetch paths above.
    swipeRefreshLayout.setEnabled(false);
  }
}
