package com.alsanex.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.alsanex.R;
import com.alsanex.activities.AddAudioActivity;
import com.alsanex.activities.AddEducationActivity;
import com.alsanex.activities.AddLanguageProficiencyActivity;
import com.alsanex.activities.ClaimAlsanexIdActivity;
import com.alsanex.activities.CreditActivity;
import com.alsanex.activities.MainActivity;
import com.alsanex.activities.SetAvailableActivity;
import com.alsanex.activities.UploadPhotoActivity;
import com.alsanex.activities.UserProfileManagementActivity;
import com.alsanex.gson_models.education.Education;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.helpers.api.ProfileHelper;
import com.alsanex.textstyle.RegularTextView;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.view.CustomSwitch;

/**
 * The own profile tab of MainActivity: the shared profile screen (UserProfileFragment) plus what
 * only the owner sees and edits: AlsaNex id, credits, followers, visibility, availability,
 * languages, education, intro audio and picture. Views and clicks are bound by
 * ProfileFragment_ViewBinding; every click lands in onClick.
 */
public class ProfileFragment extends UserProfileFragment {

  /** Set when something shown here changed elsewhere (e.g. circles); the tab reloads on resume. */
  public static boolean refreshRequired = false;

  static final int REQUEST_EDIT_PROFILE = 7001;

  TextView txtMinutesFooter;
  TextView txtOpentalksFooter;
  CardView mCreateAlsanexCardView;
  CardView referAndEarnCardView;
  CardView mVerifiedTalerCardView;
  TextView karmaPointTextView;
  TextView tvNotificationCount;
  TextView tvCreditNotification;
  TextView rankLeaderBoardTextView;
  TextView trophyTextView;
  CardView manageAlsanexCardView;
  RegularTextView txtMyLanguage;
  Button mTapToReload;
  TextView mSystemGeneratedTextView;
  TextView mEmailAlsaNexTextView;
  ImageView ivLevelProfile;
  TextView tvManageVisibility;
  ImageButton ibMore;
  CardView cardLanguage;
  TextView tv_edit_language;
  CardView mCreditCardView;
  TextView mCreditInfoTextView;
  TextView mOpenIdTextView;
  CustomSwitch switchActDAct;
  ProgressBar progressUsa;
  ImageView ivUsaTick;
  TextView txtUsaTimeTalked;
  TextView txtMaxUsaTime;
  TextView txtUsaDesc;
  TextView txtUsaCredit;
  TextView txtTotalMntsAnalysed;
  TextView txtCheckAllReports;
  LinearLayout llUsaSummary;
  TextView tvViewProfileAs;
  EditText etCircleSearch;
  ImageButton ibFavorite;
  ImageView chatImageView;
  TextView tvCircleInfoHelp;
  LinearLayout llLevel;
  RegularTextView txtShowUserAnalysis;
  LinearLayout llFollower;
  LinearLayout llUserAnalysisCallData;
  LinearLayout llUserAnalysis;
  TextView newTv;
  TextView verifiedTalkerInfoProfile;
  TextView getVerifiedTalkView;
  TextView callResponseRateTv;
  TextView tvLearnMoreCallRate;
  LinearLayout karmaPointLayout;
  LinearLayout leaderBoardLayout;
  LinearLayout earnOutLayout;
  TextView manageAvailabilityTv;
  LinearLayout verifiedTalkerDetailLinerLayout;
  ImageButton ibLocation;
  ImageButton ibLanguage;
  ImageButton ibInstitute;
  ImageButton ibAvailability;
  ImageButton ibAudio;
  ImageButton ibEmail;
  FrameLayout frameOnboardingStages;
  TextView txtOnboardingStage;
  CardView cardCompleteProcess;
  LinearLayout llOnboarding;
  CardView cardEmailIdAlsanex;
  TextView tvLearnMore;
  TextView txtYourAlsanexIdTitle;
  TextView tvManageAlsanexId;
  RegularTextView txtShowHideAlsanex;
  TextView tvShare;
  TextView txtEdu;
  RegularTextView txtShowHideEducation;
  CardView cardAddAudioIntro;
  TextView tvLinkedin;
  TextView tvLinkedinLoginBooster;
  CardView cardProfessuionalBox;
  RegularTextView txtShowHideLocation;
  TextView txtAddLanguageProficiency;
  CardView cardAddLanguageProficiency;
  RegularTextView txtShowHideLanguage;
  TextView txtShowHideMap;
  RegularTextView txtShowCompliment;
  RegularTextView txtShowEnglishScore;
  CoordinatorLayout coordinator;
  CardView cardTalkingPoints;
  TextView txtUsaKnowMore;
  ImageView ivUsaGenReportsTick;
  TextView txtGenReportsCount;
  ImageView ivUsaInfo;
  CardView cardMyRecordings;
  RegularTextView txtEditEmail;
  RegularTextView txtEmailAddress;
  TextView txtEmailCard;
  CardView cardAddEmail;
  CardView verifyEmailCardView;
  TextView txtShowHide;
  RelativeLayout rlShowHide;
  TextView mTwitterLoginButton;
  TextView tvTalkingPointsNotificationsCount;

  View topRightCorner;
  View dividerBeforeFavoritedYou;
  View viewLayerAlsanex;
  View viewLayerEducation;
  View viewLayerAudioIntro;
  View viewLayerProfessionalBox;
  View viewLayerLocation;
  View viewLayerLanguage;
  View viewLayerMap;
  View viewLayerCompliment;
  View viewLayerEnglishScore;
  View bottomPaddingView;
  TextView txtTalkingPoints;
  ProgressBar progressBar;

  public static ProfileFragment newInstance(Profile profile, String user_id, String group_id) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("extra_profile", profile);
    bundle.putString("extra_user_id", user_id);
    bundle.putString("EXTRA_GROUP_ID", group_id);
    bundle.putBoolean("EXTRA_IS_FROM_CALL_SCREEN", false);
    ProfileFragment fragment = new ProfileFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    isOwnProfile = true;
    super.onViewCreated(view, savedInstanceState);
    ibBack.setVisibility(View.GONE);
    llCamera.setVisibility(View.VISIBLE);
    mTapToReload.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        reloadProfile();
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    if (refreshRequired) {
      refreshRequired = false;
      reloadProfile();
    }
  }

  public void reloadProfile() {
    if (profileLoading) return;
    profileLoading = true;
    ProfileHelper.fetchOwnProfile(activity, new ProfileHelper.ProfileCallback() {
      @Override
      public void onSuccess(Profile profile) {
        profileLoading = false;
        if (isAdded() && getActivity() != null) {
          bindProfile(profile);
        }
      }
    });
  }

  @Override
  public void bindProfile(Profile profile) {
    super.bindProfile(profile);
    if (profile == null) return;

    mTapToReload.setVisibility(View.GONE);
    llCamera.setVisibility(View.VISIBLE);
    tvManageVisibility.setVisibility(View.VISIBLE);

    // AlsaNex id: claimed -> shown with its link, else the card to create one
    if (profile.isAlsanexIdClaimed() && !TextUtils.isEmpty(profile.getAlsaNexId())) {
      mOpenIdTextView.setText(profile.getAlsaNexId());
      mCreateAlsanexCardView.setVisibility(View.GONE);
      manageAlsanexCardView.setVisibility(View.VISIBLE);
    } else {
      mOpenIdTextView.setText(TextUtils.isEmpty(profile.getAlsaNexId()) ? "" : profile.getAlsaNexId());
      mCreateAlsanexCardView.setVisibility(View.VISIBLE);
      manageAlsanexCardView.setVisibility(TextUtils.isEmpty(profile.getAlsaNexId()) ? View.GONE : View.VISIBLE);
    }

    // Credits
    Integer credits = profile.getCredits();
    mCreditInfoTextView.setText(getString(R.string.profile_credits, credits == null ? 0 : credits));

    // Languages and location of the owner
    txtMyLanguage.setText(TextUtils.isEmpty(profile.getLanguage()) ? "" : profile.getLanguage());
    ivLevelProfile.setVisibility(View.VISIBLE);

    // Availability
    manageAvailabilityTv.setText(profile.getTalkStatus() != null && profile.getTalkStatus().isIs_available()
        ? getString(R.string.profile_available_now) : getString(R.string.profile_set_availability));

    // Followers
    llFollower.setVisibility(View.VISIBLE);

    // Education
    StringBuilder education = new StringBuilder();
    if (profile.getEducationList() != null) {
      for (Education e : profile.getEducationList()) {
        if (education.length() > 0) education.append("\n");
        education.append(e.getInstituteName());
      }
    }
    txtEdu.setText(education.toString());
    cardAddInstitute.setVisibility(education.length() == 0 ? View.VISIBLE : View.GONE);

    // Email
    if (!TextUtils.isEmpty(profile.getEmail())) {
      txtEmailAddress.setText(profile.getEmail());
      cardAddEmail.setVisibility(View.GONE);
      verifyEmailCardView.setVisibility(profile.isEmailVerified() ? View.GONE : View.VISIBLE);
    } else {
      cardAddEmail.setVisibility(View.VISIBLE);
      verifyEmailCardView.setVisibility(View.GONE);
    }

    switchActDAct.setChecked(profile.getIs_search_enable() != null && profile.getIs_search_enable() == 1);
    AppPreferences.setString(activity, "name", profile.getName());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    reloadProfile();
  }

  @Override
  public void onClick(View view) {
    if (profile == null) return;
    Intent intent = null;
    switch (view.getId()) {
      case R.id.tv_manage_visibility:
      case R.id.txt_show_hide_audio_intro:
        UserProfileManagementActivity.start(activity, profile, profile.getUserId(), "0");
        return;
      case R.id.tv_edit_language:
      case R.id.ib_language:
      case R.id.card_add_language_proficiency:
        intent = new Intent(activity, AddLanguageProficiencyActivity.class);
        break;
      case R.id.credit_card_view:
        intent = new Intent(activity, CreditActivity.class);
        break;
      case R.id.tv_alsanex_id:
      case R.id.tv_manage_alsanex_id:
      case R.id.txt_your_alsanex_id_title:
        ClaimAlsanexIdActivity.start(activity, profile.getUserId(), profile.getAlsaNexId(), "profile",
            profile.getName(), profile.getGender());
        return;
      case R.id.manage_availability_tv:
      case R.id.ib_availability:
        intent = new Intent(activity, SetAvailableActivity.class);
        break;
      case R.id.ib_institute:
      case R.id.card_add_institute:
      case R.id.txt_edit_education:
        intent = new Intent(activity, AddEducationActivity.class);
        break;
      case R.id.ib_audio:
      case R.id.card_add_audio_intro:
        intent = new Intent(activity, AddAudioActivity.class);
        break;
      case R.id.ib_camera:
        intent = new Intent(activity, UploadPhotoActivity.class);
        break;
      case R.id.ib_more:
        ((MainActivity) getActivity()).showMoreOptionsTab();
        return;
      case R.id.tv_share:
        if (!TextUtils.isEmpty(profile.getAlsanexIdUrl())) {
          startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
              .putExtra(Intent.EXTRA_TEXT, profile.getAlsanexIdUrl()), getString(R.string.profile_share)));
        }
        return;
      default:
        super.onClick(view);
        return;
    }
    startActivityForResult(intent, REQUEST_EDIT_PROFILE);
  }
}
