/*
 * Connects a ProfileFragment to the widgets of its inflated layout and later releases them. The
 * constructor lets the parent binding attach its own views first, then looks up each id under the
 * given root view, casts it to the declared widget class and stores it in a field of the fragment.
 * A subset of those views, plus some that get no fragment field, also receive a debouncing click
 * listener that forwards to the fragment's single onClick(View). The clickable views are kept in
 * this object's own fields because unbind() needs them to detach the listeners. unbind() may run
 * only once per instance: it nulls the fragment's widget fields, removes each listener it added
 * and then lets the parent release its part.
 */
package com.alsanex.fragments;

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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.textstyle.RegularTextView;
import com.alsanex.view.CustomSwitch;

/**
 * Extends the user-profile binding, so one object holds both the parent's views and this
 * fragment's. The parent is bound before anything here and released after everything here, so
 * setup and teardown run in mirrored order.
 */
public class ProfileFragment_ViewBinding extends com.alsanex.fragments.UserProfileFragment_ViewBinding {
  /**
   * Target fragment, non-null from construction until the first unbind(). It doubles as the
   * bound/unbound flag: unbind() tests it for null to reject a second call, so nothing else should
   * clear it.
   */
  private ProfileFragment profileFragment;

  /**
   * Each View field from here down holds one widget that received a click listener in the
   * constructor. These fields exist so unbind() can detach those listeners. Adding a clickable
   * view means adding a field here, a find-and-listen block in the constructor and a
   * clear-and-null pair in unbind(); leaving out the last part keeps the listener attached.
   */
  private View systemGeneratedView;
  private View manageVisibilityView;
  private View moreButtonView;
  private View editLanguageView;
  private View creditCardView;
  private View openIdView;
  private View followerView;
  private View manageAvailabilityView;
  private View locationButtonView;
  private View languageButtonView;
  private View instituteButtonView;
  private View availabilityButtonView;
  private View audioButtonView;
  private View completeProcessView;
  private View emailIdAlsanexView;
  private View learnMoreView;
  private View yourAlsanexIdTitleView;
  private View manageAlsanexIdView;
  private View shareView;
  private View addAudioIntroView;
  private View linkedinView;
  private View addLanguageProficiencyView;
  private View twitterAlsanexView;
  /**
   * From this field to the last one, each view is clickable but has no matching field in the
   * fragment, so the reference kept here is the only handle unbind() has on it.
   */
  private View shareMapView;
  private View shareComplimentView;
  private View shareEnglishView;
  private View editEducationView;
  private View cardMyOpinionsView2;
  private View talentCountView;
  private View cameraButtonView;
  private View updateLocationView;
  private View learnMoreProfessionalView;
  private View addInstituteView;
  private View showHideAudioIntroView;
  private View likeView;
  private View reportView;
  private View shareTextView;
  private View opentalksView;
  private View minutesView;

  /**
   * Runs once per inflated layout, with source as the root to search. Every lookup is required: if
   * an id is absent under source, or the widget found is not of the requested class, the Utils
   * call throws IllegalStateException and construction stops. For example, a layout without
   * R.id.tv_karma_point fails at the karmaPointTextView line, with a message naming that field.
   * Lookups after a failure are not attempted, but fragment fields assigned before it stay set,
   * and no binding object exists to unbind.
   */
  public ProfileFragment_ViewBinding(ProfileFragment profileFragment, View source) {
    // Java requires this call first. As a result the parent's views are bound before any below,
    // and unbind() releases them after this class's views.
    super(profileFragment, source);

    // Kept so unbind() can reach the fragment's fields later. The listeners below capture the
    // constructor parameter, not this field, so nulling the field does not disconnect them.
    this.profileFragment = profileFragment;

    // One scratch variable is reused by every block that attaches a listener. Each block reassigns
    // it before use, so no value carries from one block into the next.
    View view;
    // Plain binding: findRequiredViewAsType searches under source and casts in one call. The
    // quoted description appears only in the exception message when the lookup or cast fails, so
    // it should keep naming the fragment field being filled.
    profileFragment.tvMinutesOfOpentalks = Utils.findRequiredViewAsType(source, R.id.tv_minutes_of_opentalks, "field 'tvMinutesOfOpentalks'", TextView.class);
    profileFragment.txtMinutesFooter = Utils.findRequiredViewAsType(source, R.id.txt_minutes_footer, "field 'txtMinutesFooter'", TextView.class);
    profileFragment.txtOpentalksFooter = Utils.findRequiredViewAsType(source, R.id.txt_opentalks_footer, "field 'txtOpentalksFooter'", TextView.class);
    // CardView containers are bound by type like the text views. The cast is to the androidx
    // CardView class, so the layout must use that class or a subclass of it under this id.
    profileFragment.mCreateAlsanexCardView = Utils.findRequiredViewAsType(source, R.id.card_create_alsanex_id, "field 'mCreateAlsanexCardView'", CardView.class);
    profileFragment.referAndEarnCardView = Utils.findRequiredViewAsType(source, R.id.card_referal, "field 'referAndEarnCardView'", CardView.class);
    profileFragment.mVerifiedTalerCardView = Utils.findRequiredViewAsType(source, R.id.verified_talker_card_view, "field 'mVerifiedTalerCardView'", CardView.class);
    profileFragment.karmaPointTextView = Utils.findRequiredViewAsType(source, R.id.tv_karma_point, "field 'karmaPointTextView'", TextView.class);
    profileFragment.tvNotificationCount = Utils.findRequiredViewAsType(source, R.id.tv_notification_count, "field 'tvNotificationCount'", TextView.class);
    profileFragment.tvCreditNotification = Utils.findRequiredViewAsType(source, R.id.tv_credit_notifications_count, "field 'tvCreditNotification'", TextView.class);
    profileFragment.rankLeaderBoardTextView = Utils.findRequiredViewAsType(source, R.id.tv_rank_in_leader_board, "field 'rankLeaderBoardTextView'", TextView.class);
    profileFragment.trophyTextView = Utils.findRequiredViewAsType(source, R.id.tv_trophy, "field 'trophyTextView'", TextView.class);
    profileFragment.manageAlsanexCardView = Utils.findRequiredViewAsType(source, R.id.card_manage_alsanex_id, "field 'manageAlsanexCardView'", CardView.class);
    // Bound as RegularTextView, so the widget under txt_my_language must be that class or a
    // subclass. An ordinary TextView there fails the cast with IllegalStateException instead of
    // being stored.
    profileFragment.txtMyLanguage = Utils.findRequiredViewAsType(source, R.id.txt_my_language, "field 'txtMyLanguage'", RegularTextView.class);
    profileFragment.mTapToReload = Utils.findRequiredViewAsType(source, R.id.tap_to_reload, "field 'mTapToReload'", Button.class);
    // A view that needs both a field and a listener is found untyped first, then cast with
    // castView. That way the same instance goes to the fragment field, to the retained
    // systemGeneratedView and to setOnClickListener. The description names the method too, so a
    // missing id reports that both the field and the onClick binding required it.
    view = Utils.findRequiredView(source, R.id.tv_system_generated, "field 'mSystemGeneratedTextView' and method 'onClick'");
    profileFragment.mSystemGeneratedTextView = Utils.castView(view, R.id.tv_system_generated, "field 'mSystemGeneratedTextView'", TextView.class);
    systemGeneratedView = view;
    // ButterKnife's DebouncingOnClickListener lets one click through to doClick, then ignores
    // further clicks until a reset it posts to the view's message queue has run. A rapid double
    // tap therefore reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same fragment method with the clicked view, so
        // onClick must tell sources apart by v.getId(); here the id is R.id.tv_system_generated.
        // The anonymous class holds the fragment, which keeps it reachable from the view until
        // unbind() removes the listener.
        profileFragment.onClick(v);
      }
    });
    profileFragment.mEmailAlsaNexTextView = Utils.findRequiredViewAsType(source, R.id.tv_email_id_alsanex, "field 'mEmailAlsaNexTextView'", TextView.class);
    profileFragment.ivLevelProfile = Utils.findRequiredViewAsType(source, R.id.iv_level_profile, "field 'ivLevelProfile'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_manage_visibility, "field 'tvManageVisibility' and method 'onClick'");
    profileFragment.tvManageVisibility = Utils.castView(view, R.id.tv_manage_visibility, "field 'tvManageVisibility'", TextView.class);
    manageVisibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    // ibMore is cast to ImageButton. As with every castView call, a widget of another class under
    // ib_more throws instead of being stored.
    view = Utils.findRequiredView(source, R.id.ib_more, "field 'ibMore' and method 'onClick'");
    profileFragment.ibMore = Utils.castView(view, R.id.ib_more, "field 'ibMore'", ImageButton.class);
    moreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    // cardLanguage is only stored and gets no listener, while tv_edit_language next to it does.
    // The field name tv_edit_language appears both in the assignment and in the description
    // string, so both must change together if the fragment field is renamed.
    profileFragment.cardLanguage = Utils.findRequiredViewAsType(source, R.id.card_language, "field 'cardLanguage'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_language, "field 'tv_edit_language' and method 'onClick'");
    profileFragment.tv_edit_language = Utils.castView(view, R.id.tv_edit_language, "field 'tv_edit_language'", TextView.class);
    editLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    // The credit CardView itself gets the listener, so its taps arrive in onClick with
    // R.id.credit_card_view as the id.
    view = Utils.findRequiredView(source, R.id.credit_card_view, "field 'mCreditCardView' and method 'onClick'");
    profileFragment.mCreditCardView = Utils.castView(view, R.id.credit_card_view, "field 'mCreditCardView'", CardView.class);
    creditCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    profileFragment.mCreditInfoTextView = Utils.findRequiredViewAsType(source, R.id.tv_credit_info, "field 'mCreditInfoTextView'", TextView.class);
    // The id tv_alsanex_id fills the field mOpenIdTextView, and the retained view is openIdView.
    // Because the id and the field names differ, search by the id when tracing a click from
    // onClick back to its binding.
    view = Utils.findRequiredView(source, R.id.tv_alsanex_id, "field 'mOpenIdTextView' and method 'onClick'");
    profileFragment.mOpenIdTextView = Utils.castView(view, R.id.tv_alsanex_id, "field 'mOpenIdTextView'", TextView.class);
    openIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    // From switchActDAct through txtShowUserAnalysis, every view is only stored. None of them gets
    // a listener from this class.
    profileFragment.switchActDAct = Utils.findRequiredViewAsType(source, R.id.switchActDAct, "field 'switchActDAct'", CustomSwitch.class);
    profileFragment.progressUsa = Utils.findRequiredViewAsType(source, R.id.progress_usa, "field 'progressUsa'", ProgressBar.class);
    profileFragment.ivUsaTick = Utils.findRequiredViewAsType(source, R.id.iv_usa_tick, "field 'ivUsaTick'", ImageView.class);
    profileFragment.txtUsaTimeTalked = Utils.findRequiredViewAsType(source, R.id.txt_usa_time_talked, "field 'txtUsaTimeTalked'", TextView.class);
    profileFragment.txtMaxUsaTime = Utils.findRequiredViewAsType(source, R.id.txt_max_usa_time, "field 'txtMaxUsaTime'", TextView.class);
    profileFragment.txtUsaDesc = Utils.findRequiredViewAsType(source, R.id.txt_usa_desc, "field 'txtUsaDesc'", TextView.class);
    profileFragment.txtUsaCredit = Utils.findRequiredViewAsType(source, R.id.txt_usa_credit, "field 'txtUsaCredit'", TextView.class);
    profileFragment.txtTotalMntsAnalysed = Utils.findRequiredViewAsType(source, R.id.txt_total_mnts_analysed, "field 'txtTotalMntsAnalysed'", TextView.class);
    profileFragment.txtCheckAllReports = Utils.findRequiredViewAsType(source, R.id.txt_check_all_reports, "field 'txtCheckAllReports'", TextView.class);
    profileFragment.llUsaSummary = Utils.findRequiredViewAsType(source, R.id.ll_usa_summary, "field 'llUsaSummary'", LinearLayout.class);
    profileFragment.tvViewProfileAs = Utils.findRequiredViewAsType(source, R.id.tv_view_profile_as, "field 'tvViewProfileAs'", TextView.class);
    profileFragment.etCircleSearch = Utils.findRequiredViewAsType(source, R.id.et_circle_search, "field 'etCircleSearch'", EditText.class);
    profileFragment.ibFavorite = Utils.findRequiredViewAsType(source, R.id.ib_favorite, "field 'ibFavorite'", ImageButton.class);
    profileFragment.chatImageView = Utils.findRequiredViewAsType(source, R.id.chat_image_view, "field 'chatImageView'", ImageView.class);
    // topRightCorner is bound with findRequiredView and no class, so any widget is accepted and
    // the fragment field must be of type View or a supertype. The same holds for
    // dividerBeforeFavoritedYou, the viewLayer views and bottomPaddingView further down.
    profileFragment.topRightCorner = Utils.findRequiredView(source, R.id.top_right_corner, "field 'topRightCorner'");
    profileFragment.tvCircleInfoHelp = Utils.findRequiredViewAsType(source, R.id.tv_circle_info_help, "field 'tvCircleInfoHelp'", TextView.class);
    profileFragment.dividerBeforeFavoritedYou = Utils.findRequiredView(source, R.id.divider_before_favorited_you, "field 'dividerBeforeFavoritedYou'");
    profileFragment.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    profileFragment.txtShowUserAnalysis = Utils.findRequiredViewAsType(source, R.id.txt_show_user_analysis, "field 'txtShowUserAnalysis'", RegularTextView.class);
    // A LinearLayout carries this listener, so the id passed to onClick is ll_follower.
    view = Utils.findRequiredView(source, R.id.ll_follower, "field 'llFollower' and method 'onClick'");
    profileFragment.llFollower = Utils.castView(view, R.id.ll_follower, "field 'llFollower'", LinearLayout.class);
    followerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    // llUserAnalysisCallData and llUserAnalysis are stored without listeners, unlike the follower
    // layout just above.
    profileFragment.llUserAnalysisCallData = Utils.findRequiredViewAsType(source, R.id.ll_user_analysis_call_data, "field 'llUserAnalysisCallData'", LinearLayout.class);
    profileFragment.llUserAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_user_analysis, "field 'llUserAnalysis'", LinearLayout.class);
    profileFragment.newTv = Utils.findRequiredViewAsType(source, R.id.new_tv, "field 'newTv'", TextView.class);
    profileFragment.verifiedTalkerInfoProfile = Utils.findRequiredViewAsType(source, R.id.verified_talker_info_profile, "field 'verifiedTalkerInfoProfile'", TextView.class);
    profileFragment.getVerifiedTalkView = Utils.findRequiredViewAsType(source, R.id.get_verified_talk_view, "field 'getVerifiedTalkView'", TextView.class);
    profileFragment.callResponseRateTv = Utils.findRequiredViewAsType(source, R.id.call_response_rate_tv, "field 'callResponseRateTv'", TextView.class);
    profileFragment.tvLearnMoreCallRate = Utils.findRequiredViewAsType(source, R.id.tv_learn_more_call_rate, "field 'tvLearnMoreCallRate'", TextView.class);
    // karmaPointLayout, leaderBoardLayout and earnOutLayout are stored as LinearLayouts only.
    // Their text views, karmaPointTextView and rankLeaderBoardTextView, were bound near the top,
    // also without listeners.
    profileFragment.karmaPointLayout = Utils.findRequiredViewAsType(source, R.id.karma_point_layout, "field 'karmaPointLayout'", LinearLayout.class);
    profileFragment.leaderBoardLayout = Utils.findRequiredViewAsType(source, R.id.leader_board_layout, "field 'leaderBoardLayout'", LinearLayout.class);
    profileFragment.earnOutLayout = Utils.findRequiredViewAsType(source, R.id.earn_out_layout, "field 'earnOutLayout'", LinearLayout.class);
    // manageAvailabilityTv and ibAvailability below each get their own listener and their own
    // retained view, so onClick sees two distinct ids for them.
    view = Utils.findRequiredView(source, R.id.manage_availability_tv, "field 'manageAvailabilityTv' and method 'onClick'");
    profileFragment.manageAvailabilityTv = Utils.castView(view, R.id.manage_availability_tv, "field 'manageAvailabilityTv'", TextView.class);
    manageAvailabilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    profileFragment.verifiedTalkerDetailLinerLayout = Utils.findRequiredViewAsType(source, R.id.verified_talker_detail_liner_layout, "field 'verifiedTalkerDetailLinerLayout'", LinearLayout.class);
    // The five image buttons ib_location through ib_audio each follow the same sequence: find,
    // cast to ImageButton, retain, attach listener. ib_email, bound after them, is stored only.
    view = Utils.findRequiredView(source, R.id.ib_location, "field 'ibLocation' and method 'onClick'");
    profileFragment.ibLocation = Utils.castView(view, R.id.ib_location, "field 'ibLocation'", ImageButton.class);
    locationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_language, "field 'ibLanguage' and method 'onClick'");
    profileFragment.ibLanguage = Utils.castView(view, R.id.ib_language, "field 'ibLanguage'", ImageButton.class);
    languageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_institute, "field 'ibInstitute' and method 'onClick'");
    profileFragment.ibInstitute = Utils.castView(view, R.id.ib_institute, "field 'ibInstitute'", ImageButton.class);
    instituteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_availability, "field 'ibAvailability' and method 'onClick'");
    profileFragment.ibAvailability = Utils.castView(view, R.id.ib_availability, "field 'ibAvailability'", ImageButton.class);
    availabilityButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_audio, "field 'ibAudio' and method 'onClick'");
    profileFragment.ibAudio = Utils.castView(view, R.id.ib_audio, "field 'ibAudio'", ImageButton.class);
    audioButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    profileFragment.ibEmail = Utils.findRequiredViewAsType(source, R.id.ib_email, "field 'ibEmail'", ImageButton.class);
    // frameOnboardingStages and txtOnboardingStage are stored without listeners. The
    // card_complete_process card that follows them is clickable.
    profileFragment.frameOnboardingStages = Utils.findRequiredViewAsType(source, R.id.frame_onboarding_stages, "field 'frameOnboardingStages'", FrameLayout.class);
    profileFragment.txtOnboardingStage = Utils.findRequiredViewAsType(source, R.id.txt_onboarding_stage, "field 'txtOnboardingStage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_complete_process, "field 'cardCompleteProcess' and method 'onClick'");
    profileFragment.cardCompleteProcess = Utils.castView(view, R.id.card_complete_process, "field 'cardCompleteProcess'", CardView.class);
    completeProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    profileFragment.llOnboarding = Utils.findRequiredViewAsType(source, R.id.ll_onboarding, "field 'llOnboarding'", LinearLayout.class);
    // cardEmailIdAlsanex, tvLearnMore, txtYourAlsanexIdTitle and tvManageAlsanexId each get a
    // listener. A title text and its card can therefore both be click sources, each reporting its
    // own id.
    view = Utils.findRequiredView(source, R.id.card_email_id_alsanex, "field 'cardEmailIdAlsanex' and method 'onClick'");
    profileFragment.cardEmailIdAlsanex = Utils.castView(view, R.id.card_email_id_alsanex, "field 'cardEmailIdAlsanex'", CardView.class);
    emailIdAlsanexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_learn_more, "field 'tvLearnMore' and method 'onClick'");
    profileFragment.tvLearnMore = Utils.castView(view, R.id.tv_learn_more, "field 'tvLearnMore'", TextView.class);
    learnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_your_alsanex_id_title, "field 'txtYourAlsanexIdTitle' and method 'onClick'");
    profileFragment.txtYourAlsanexIdTitle = Utils.castView(view, R.id.txt_your_alsanex_id_title, "field 'txtYourAlsanexIdTitle'", TextView.class);
    yourAlsanexIdTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage_alsanex_id, "field 'tvManageAlsanexId' and method 'onClick'");
    profileFragment.tvManageAlsanexId = Utils.castView(view, R.id.tv_manage_alsanex_id, "field 'tvManageAlsanexId'", TextView.class);
    manageAlsanexIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    // Like the other viewLayer views, this one is bound untyped and gets no listener here.
    // txtShowHideAlsanex after it is cast to RegularTextView.
    profileFragment.viewLayerAlsanex = Utils.findRequiredView(source, R.id.view_layer_alsanex, "field 'viewLayerAlsanex'");
    profileFragment.txtShowHideAlsanex = Utils.findRequiredViewAsType(source, R.id.txt_show_hide_alsanex, "field 'txtShowHideAlsanex'", RegularTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    profileFragment.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    profileFragment.txtEdu = Utils.findRequiredViewAsType(source, R.id.txt_edu, "field 'txtEdu'", TextView.class);
    profileFragment.viewLayerEducation = Utils.findRequiredView(source, R.id.view_layer_education, "field 'viewLayerEducation'");
    profileFragment.txtShowHideEducation = Utils.findRequiredViewAsType(source, R.id.txt_show_hide_education, "field 'txtShowHideEducation'", RegularTextView.class);
    // cardAddAudioIntro gets a listener. txt_show_hide_audio_intro, by contrast, is bound further
    // down as a click-only view with no fragment field.
    view = Utils.findRequiredView(source, R.id.card_add_audio_intro, "field 'cardAddAudioIntro' and method 'onClick'");
    profileFragment.cardAddAudioIntro = Utils.castView(view, R.id.card_add_audio_intro, "field 'cardAddAudioIntro'", CardView.class);
    addAudioIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    profileFragment.viewLayerAudioIntro = Utils.findRequiredView(source, R.id.view_layer_audio_intro, "field 'viewLayerAudioIntro'");
    // tvLinkedin gets a listener. tvLinkedinLoginBooster, bound right after it, is stored only.
    view = Utils.findRequiredView(source, R.id.tv_linkedin, "field 'tvLinkedin' and method 'onClick'");
    profileFragment.tvLinkedin = Utils.castView(view, R.id.tv_linkedin, "field 'tvLinkedin'", TextView.class);
    linkedinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    profileFragment.tvLinkedinLoginBooster = Utils.findRequiredViewAsType(source, R.id.tv_linkedin_login_booster, "field 'tvLinkedinLoginBooster'", TextView.class);
    profileFragment.viewLayerProfessionalBox = Utils.findRequiredView(source, R.id.view_layer_professional_box, "field 'viewLayerProfessionalBox'");
    // The field name cardProfessuionalBox is used exactly as the fragment declares it. Renaming it
    // means changing the assignment, the description string and the nulling line in unbind().
    profileFragment.cardProfessuionalBox = Utils.findRequiredViewAsType(source, R.id.card_professional_box, "field 'cardProfessuionalBox'", CardView.class);
    profileFragment.viewLayerLocation = Utils.findRequiredView(source, R.id.view_layer_location, "field 'viewLayerLocation'");
    profileFragment.txtShowHideLocation = Utils.findRequiredViewAsType(source, R.id.txt_show_hide_location, "field 'txtShowHideLocation'", RegularTextView.class);
    profileFragment.txtAddLanguageProficiency = Utils.findRequiredViewAsType(source, R.id.txt_add_language_proficiency, "field 'txtAddLanguageProficiency'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_add_language_proficiency, "field 'cardAddLanguageProficiency' and method 'onClick'");
    profileFragment.cardAddLanguageProficiency = Utils.castView(view, R.id.card_add_language_proficiency, "field 'cardAddLanguageProficiency'", CardView.class);
    addLanguageProficiencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    // The language, map, compliment and English-score blocks each bind an untyped viewLayer view
    // and a text view without listeners. Note that txtShowHideMap is cast to TextView while the
    // others use RegularTextView.
    profileFragment.viewLayerLanguage = Utils.findRequiredView(source, R.id.view_layer_language, "field 'viewLayerLanguage'");
    profileFragment.txtShowHideLanguage = Utils.findRequiredViewAsType(source, R.id.txt_show_hide_language, "field 'txtShowHideLanguage'", RegularTextView.class);
    profileFragment.viewLayerMap = Utils.findRequiredView(source, R.id.view_layer_map, "field 'viewLayerMap'");
    profileFragment.txtShowHideMap = Utils.findRequiredViewAsType(source, R.id.txt_show_hide_map, "field 'txtShowHideMap'", TextView.class);
    profileFragment.viewLayerCompliment = Utils.findRequiredView(source, R.id.view_layer_compliment, "field 'viewLayerCompliment'");
    profileFragment.txtShowCompliment = Utils.findRequiredViewAsType(source, R.id.txt_show_compliment, "field 'txtShowCompliment'", RegularTextView.class);
    profileFragment.viewLayerEnglishScore = Utils.findRequiredView(source, R.id.view_layer_english_score, "field 'viewLayerEnglishScore'");
    profileFragment.txtShowEnglishScore = Utils.findRequiredViewAsType(source, R.id.txt_show_english_score, "field 'txtShowEnglishScore'", RegularTextView.class);
    profileFragment.bottomPaddingView = Utils.findRequiredView(source, R.id.bottom_padding_view, "field 'bottomPaddingView'");
    // coordinator is cast to the androidx CoordinatorLayout. A different layout class under this
    // id fails the binding.
    profileFragment.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    profileFragment.cardTalkingPoints = Utils.findRequiredViewAsType(source, R.id.card_talking_points, "field 'cardTalkingPoints'", CardView.class);
    profileFragment.txtTalkingPoints = Utils.findRequiredViewAsType(source, R.id.txt_talking_points, "field 'txtTalkingPoints'", TextView.class);
    profileFragment.txtUsaKnowMore = Utils.findRequiredViewAsType(source, R.id.txt_usa_know_more, "field 'txtUsaKnowMore'", TextView.class);
    // The report-related views from ivUsaGenReportsTick to ivUsaInfo are stored only. Clicks on
    // them do not reach onClick through this class.
    profileFragment.ivUsaGenReportsTick = Utils.findRequiredViewAsType(source, R.id.iv_usa_gen_reports_tick, "field 'ivUsaGenReportsTick'", ImageView.class);
    profileFragment.txtGenReportsCount = Utils.findRequiredViewAsType(source, R.id.txt_gen_reports_count, "field 'txtGenReportsCount'", TextView.class);
    profileFragment.ivUsaInfo = Utils.findRequiredViewAsType(source, R.id.iv_usa_info, "field 'ivUsaInfo'", ImageView.class);
    profileFragment.cardMyRecordings = Utils.findRequiredViewAsType(source, R.id.card_my_recordings, "field 'cardMyRecordings'", CardView.class);
    profileFragment.txtEditEmail = Utils.findRequiredViewAsType(source, R.id.txt_edit_email, "field 'txtEditEmail'", RegularTextView.class);
    profileFragment.txtEmailAddress = Utils.findRequiredViewAsType(source, R.id.txt_email_address, "field 'txtEmailAddress'", RegularTextView.class);
    profileFragment.txtEmailCard = Utils.findRequiredViewAsType(source, R.id.txt_email_card, "field 'txtEmailCard'", TextView.class);
    // cardAddEmail and verifyEmailCardView are stored without listeners, unlike
    // card_email_id_alsanex above.
    profileFragment.cardAddEmail = Utils.findRequiredViewAsType(source, R.id.card_add_email, "field 'cardAddEmail'", CardView.class);
    profileFragment.verifyEmailCardView = Utils.findRequiredViewAsType(source, R.id.verify_email_card_view, "field 'verifyEmailCardView'", CardView.class);
    profileFragment.txtShowHide = Utils.findRequiredViewAsType(source, R.id.txt_show_hide, "field 'txtShowHide'", TextView.class);
    profileFragment.rlShowHide = Utils.findRequiredViewAsType(source, R.id.rl_show_hide, "field 'rlShowHide'", RelativeLayout.class);
    // This id comes from the io.branch.referral R class instead of com.alsanex.R. The layout
    // still has to contain a ProgressBar with this id, or binding fails like any other required
    // view.
    profileFragment.progressBar = Utils.findRequiredViewAsType(source, io.branch.referral.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The field is named as a login button but is cast to TextView, so the widget under
    // tv_twitter_alsanex only needs to be a TextView or subclass. It is the last view that gets
    // both a fragment field and a listener.
    view = Utils.findRequiredView(source, R.id.tv_twitter_alsanex, "field 'mTwitterLoginButton' and method 'onClick'");
    profileFragment.mTwitterLoginButton = Utils.castView(view, R.id.tv_twitter_alsanex, "field 'mTwitterLoginButton'", TextView.class);
    twitterAlsanexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    // tvTalkingPointsNotificationsCount is the last plain field binding. Every block after it
    // attaches a listener only.
    profileFragment.tvTalkingPointsNotificationsCount = Utils.findRequiredViewAsType(source, R.id.tv_talking_points_notifications_count, "field 'tvTalkingPointsNotificationsCount'", TextView.class);
    // The description names only the method, because no field is filled. findRequiredView still
    // throws if the id is missing, but no cast is made, so any widget class is accepted. A tap on
    // it reaches onClick with R.id.ibShareMap as the id.
    view = Utils.findRequiredView(source, R.id.ibShareMap, "method 'onClick'");
    shareMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibShareCompliment, "method 'onClick'");
    shareComplimentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibShareEnglish, "method 'onClick'");
    shareEnglishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    // txt_edit_education has a listener but no fragment field, unlike tv_edit_language above, so
    // the fragment has no binding through which to change this widget.
    view = Utils.findRequiredView(source, R.id.txt_edit_education, "method 'onClick'");
    editEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_my_opinions, "method 'onClick'");
    // The retained field for card_my_opinions is named cardMyOpinionsView2, and unbind() clears it
    // under that exact name.
    cardMyOpinionsView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_talent_count, "method 'onClick'");
    talentCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    // ib_camera is kept only as a View with no cast, so the layout may use any widget class for
    // it. onClick still receives it with R.id.ib_camera.
    view = Utils.findRequiredView(source, R.id.ib_camera, "method 'onClick'");
    cameraButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_update_location, "method 'onClick'");
    updateLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_learn_more_professional, "method 'onClick'");
    learnMoreProfessionalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_add_institute, "method 'onClick'");
    addInstituteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    // The show/hide control for the audio intro gets only a listener. viewLayerAudioIntro, bound
    // earlier, is its stored counterpart.
    view = Utils.findRequiredView(source, R.id.txt_show_hide_audio_intro, "method 'onClick'");
    showHideAudioIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    // txt_like, txt_report and txt_share each get a listener. txt_share is a different id from
    // tv_share bound earlier, so onClick receives distinct ids for the two share views.
    view = Utils.findRequiredView(source, R.id.txt_like, "method 'onClick'");
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_report, "method 'onClick'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_share, "method 'onClick'");
    shareTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    // ll_opentalks and ll_minutes are the final bindings. Once the constructor returns, all 39
    // retained views exist and each carries a listener forwarding to onClick.
    view = Utils.findRequiredView(source, R.id.ll_opentalks, "method 'onClick'");
    opentalksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_minutes, "method 'onClick'");
    minutesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        profileFragment.onClick(v);
      }
    });
  }

  /**
   * Releases what the constructor set up, in three stages: the fragment's widget fields, then the
   * listeners with their retained views, then the parent's bindings. Afterwards the fragment's
   * bound fields read null.
   */
  @Override
  public void unbind () {
    // The fragment is copied to a local, and the field nulled, before anything else, so a repeated
    // call fails the null check instead of clearing again, even if an earlier call threw partway
    // through. Example: calling unbind() twice makes the first call set this.profileFragment to
    // null; the second sees null and throws IllegalStateException.
    ProfileFragment profileFragment = this.profileFragment;
    if (profileFragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.profileFragment = null;

    // From here on the fragment's widget fields are reset, including the ones bound without
    // listeners. Fragment code that reads any of them after unbind() gets null, so such code must
    // check for it or not run.
    profileFragment.tvMinutesOfOpentalks = null;
    profileFragment.txtMinutesFooter = null;
    profileFragment.txtOpentalksFooter = null;
    profileFragment.mCreateAlsanexCardView = null;
    profileFragment.referAndEarnCardView = null;
    profileFragment.mVerifiedTalerCardView = null;
    profileFragment.karmaPointTextView = null;
    profileFragment.tvNotificationCount = null;
    profileFragment.tvCreditNotification = null;
    profileFragment.rankLeaderBoardTextView = null;
    profileFragment.trophyTextView = null;
    profileFragment.manageAlsanexCardView = null;
    profileFragment.txtMyLanguage = null;
    profileFragment.mTapToReload = null;
    profileFragment.mSystemGeneratedTextView = null;
    profileFragment.mEmailAlsaNexTextView = null;
    profileFragment.ivLevelProfile = null;
    profileFragment.tvManageVisibility = null;
    profileFragment.ibMore = null;
    profileFragment.cardLanguage = null;
    profileFragment.tv_edit_language = null;
    profileFragment.mCreditCardView = null;
    profileFragment.mCreditInfoTextView = null;
    profileFragment.mOpenIdTextView = null;
    profileFragment.switchActDAct = null;
    profileFragment.progressUsa = null;
    profileFragment.ivUsaTick = null;
    profileFragment.txtUsaTimeTalked = null;
    profileFragment.txtMaxUsaTime = null;
    profileFragment.txtUsaDesc = null;
    profileFragment.txtUsaCredit = null;
    profileFragment.txtTotalMntsAnalysed = null;
    profileFragment.txtCheckAllReports = null;
    profileFragment.llUsaSummary = null;
    profileFragment.tvViewProfileAs = null;
    profileFragment.etCircleSearch = null;
    profileFragment.ibFavorite = null;
    profileFragment.chatImageView = null;
    profileFragment.topRightCorner = null;
    profileFragment.tvCircleInfoHelp = null;
    profileFragment.dividerBeforeFavoritedYou = null;
    profileFragment.llLevel = null;
    profileFragment.txtShowUserAnalysis = null;
    profileFragment.llFollower = null;
    profileFragment.llUserAnalysisCallData = null;
    profileFragment.llUserAnalysis = null;
    profileFragment.newTv = null;
    profileFragment.verifiedTalkerInfoProfile = null;
    profileFragment.getVerifiedTalkView = null;
    profileFragment.callResponseRateTv = null;
    profileFragment.tvLearnMoreCallRate = null;
    profileFragment.karmaPointLayout = null;
    profileFragment.leaderBoardLayout = null;
    profileFragment.earnOutLayout = null;
    profileFragment.manageAvailabilityTv = null;
    profileFragment.verifiedTalkerDetailLinerLayout = null;
    profileFragment.ibLocation = null;
    profileFragment.ibLanguage = null;
    profileFragment.ibInstitute = null;
    profileFragment.ibAvailability = null;
    profileFragment.ibAudio = null;
    profileFragment.ibEmail = null;
    profileFragment.frameOnboardingStages = null;
    profileFragment.txtOnboardingStage = null;
    profileFragment.cardCompleteProcess = null;
    profileFragment.llOnboarding = null;
    profileFragment.cardEmailIdAlsanex = null;
    profileFragment.tvLearnMore = null;
    profileFragment.txtYourAlsanexIdTitle = null;
    profileFragment.tvManageAlsanexId = null;
    profileFragment.viewLayerAlsanex = null;
    profileFragment.txtShowHideAlsanex = null;
    profileFragment.tvShare = null;
    profileFragment.txtEdu = null;
    profileFragment.viewLayerEducation = null;
    profileFragment.txtShowHideEducation = null;
    profileFragment.cardAddAudioIntro = null;
    profileFragment.viewLayerAudioIntro = null;
    profileFragment.tvLinkedin = null;
    profileFragment.tvLinkedinLoginBooster = null;
    profileFragment.viewLayerProfessionalBox = null;
    profileFragment.cardProfessuionalBox = null;
    profileFragment.viewLayerLocation = null;
    profileFragment.txtShowHideLocation = null;
    profileFragment.txtAddLanguageProficiency = null;
    profileFragment.cardAddLanguageProficiency = null;
    profileFragment.viewLayerLanguage = null;
    profileFragment.txtShowHideLanguage = null;
    profileFragment.viewLayerMap = null;
    profileFragment.txtShowHideMap = null;
    profileFragment.viewLayerCompliment = null;
    profileFragment.txtShowCompliment = null;
    profileFragment.viewLayerEnglishScore = null;
    profileFragment.txtShowEnglishScore = null;
    profileFragment.bottomPaddingView = null;
    profileFragment.coordinator = null;
    profileFragment.cardTalkingPoints = null;
    profileFragment.txtTalkingPoints = null;
    profileFragment.txtUsaKnowMore = null;
    profileFragment.ivUsaGenReportsTick = null;
    profileFragment.txtGenReportsCount = null;
    profileFragment.ivUsaInfo = null;
    profileFragment.cardMyRecordings = null;
    profileFragment.txtEditEmail = null;
    profileFragment.txtEmailAddress = null;
    profileFragment.txtEmailCard = null;
    profileFragment.cardAddEmail = null;
    profileFragment.verifyEmailCardView = null;
    profileFragment.txtShowHide = null;
    profileFragment.rlShowHide = null;
    // progressBar is cleared like the others, even though its id was looked up in the
    // io.branch.referral resource class.
    profileFragment.progressBar = null;
    profileFragment.mTwitterLoginButton = null;
    profileFragment.tvTalkingPointsNotificationsCount = null;

    // Detaching each listener breaks the chain from view to listener to fragment formed by the
    // anonymous classes. A view that outlives this binding then no longer keeps the fragment
    // reachable or forwards taps to it. None of these calls can hit null on a binding whose
    // constructor completed, since every required lookup succeeded.
    systemGeneratedView.setOnClickListener(null);
    systemGeneratedView = null;
    manageVisibilityView.setOnClickListener(null);
    manageVisibilityView = null;
    moreButtonView.setOnClickListener(null);
    moreButtonView = null;
    editLanguageView.setOnClickListener(null);
    editLanguageView = null;
    creditCardView.setOnClickListener(null);
    creditCardView = null;
    openIdView.setOnClickListener(null);
    openIdView = null;
    followerView.setOnClickListener(null);
    followerView = null;
    manageAvailabilityView.setOnClickListener(null);
    manageAvailabilityView = null;
    locationButtonView.setOnClickListener(null);
    locationButtonView = null;
    languageButtonView.setOnClickListener(null);
    languageButtonView = null;
    instituteButtonView.setOnClickListener(null);
    instituteButtonView = null;
    availabilityButtonView.setOnClickListener(null);
    availabilityButtonView = null;
    audioButtonView.setOnClickListener(null);
    audioButtonView = null;
    completeProcessView.setOnClickListener(null);
    completeProcessView = null;
    emailIdAlsanexView.setOnClickListener(null);
    emailIdAlsanexView = null;
    learnMoreView.setOnClickListener(null);
    learnMoreView = null;
    yourAlsanexIdTitleView.setOnClickListener(null);
    yourAlsanexIdTitleView = null;
    manageAlsanexIdView.setOnClickListener(null);
    manageAlsanexIdView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    addAudioIntroView.setOnClickListener(null);
    addAudioIntroView = null;
    linkedinView.setOnClickListener(null);
    linkedinView = null;
    addLanguageProficiencyView.setOnClickListener(null);
    addLanguageProficiencyView = null;
    twitterAlsanexView.setOnClickListener(null);
    twitterAlsanexView = null;
    // The click-only views are reachable only through these retained fields. Skipping their lines
    // would leave listeners on views the fragment has no field for.
    shareMapView.setOnClickListener(null);
    shareMapView = null;
    shareComplimentView.setOnClickListener(null);
    shareComplimentView = null;
    shareEnglishView.setOnClickListener(null);
    shareEnglishView = null;
    editEducationView.setOnClickListener(null);
    editEducationView = null;
    cardMyOpinionsView2.setOnClickListener(null);
    cardMyOpinionsView2 = null;
    talentCountView.setOnClickListener(null);
    talentCountView = null;
    cameraButtonView.setOnClickListener(null);
    cameraButtonView = null;
    updateLocationView.setOnClickListener(null);
    updateLocationView = null;
    learnMoreProfessionalView.setOnClickListener(null);
    learnMoreProfessionalView = null;
    addInstituteView.setOnClickListener(null);
    addInstituteView = null;
    showHideAudioIntroView.setOnClickListener(null);
    showHideAudioIntroView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    shareTextView.setOnClickListener(null);
    shareTextView = null;
    opentalksView.setOnClickListener(null);
    opentalksView = null;
    minutesView.setOnClickListener(null);
    minutesView = null;

    // The parent is released last, reversing the constructor, where it was bound first. Anything
    // the parent bound stays attached until this call runs.
    super.unbind();
  }
}
