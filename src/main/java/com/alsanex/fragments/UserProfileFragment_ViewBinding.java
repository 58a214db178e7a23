/*
 * Binds the profile screen's views to the fields of a UserProfileFragment, and later releases
 * them. The constructor looks up each view by id under the given root, casts it to the field's
 * type and assigns it to the fragment. Six views also get a click listener that forwards to the
 * fragment's single onClick method. References to those six views are kept here, so that unbind
 * can detach their listeners, null every bound field and mark the binding as spent. The
 * constructor must run once after the layout exists, and unbind at most once after that.
 */
package com.alsanex.fragments;

import android.view.View;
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.everydaytools.spiralpiechart.SpiralPieChartView;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.alsanex.R;
import com.alsanex.talklist.views.AddBuddyUI;
import com.alsanex.textstyle.BoldTextView;
import com.alsanex.textstyle.RegularTextView;
import com.alsanex.view.FollowButton;

import me.tankery.lib.circularseekbar.CircularSeekBar;

/**
 * Implements ButterKnife's Unbinder contract, so the holder of this object only needs to call
 * unbind to drop every view reference this binding set up. Each instance serves exactly one
 * fragment and one view tree, the pair passed to its constructor.
 */
public class UserProfileFragment_ViewBinding implements Unbinder {
    /**
     * Doubles as the binding's live flag: it is non-null from construction until unbind, and
     * unbind checks it to refuse a second run.
     */
    private UserProfileFragment target;

    /**
     * The fragment also has a field for this card, but the listener is detached through this copy
     * so that unbind does not depend on what the fragment's field holds at that time.
     */
    private View cardMyOpinionsView;

    /**
     * Kept so unbind can remove the like listener, which would otherwise keep a reference to the
     * fragment.
     */
    private View txtLikeView;

    /**
     * Holds the share view for the same listener cleanup in unbind.
     */
    private View txtShareView;

    /**
     * Holds the report view for the same listener cleanup in unbind.
     */
    private View txtReportView;

    /**
     * This view and the follower view below have no matching fragment field, so these two holders
     * are the only references through which their listeners can be removed.
     */
    private View llTalentCountView;

    private View llFollowerView;

    /**
     * source must be the root of the inflated layout. The fragment's fields are assigned in the
     * order written, so if a lookup throws partway, the fields bound before it stay set on the
     * fragment and the click listeners further down are never attached.
     */
    public UserProfileFragment_ViewBinding(final UserProfileFragment target, View source) {
        this.target = target;
        // Each id must match an id in the inflated layout, or the constructor throws.
        target.txtInterest = Utils.findRequiredViewAsType(source, R.id.txt_interest, "field 'txtInterest'", TextView.class);
        // The lookup matches by id anywhere under source, not only among its direct children, so
        // nested cards are found the same way.
        target.cardInterest = Utils.findRequiredViewAsType(source, R.id.card_interest, "field 'cardInterest'", CardView.class);
        target.txtRelationshipStatus = Utils.findRequiredViewAsType(source, R.id.txt_relationship_status, "field 'txtRelationshipStatus'", TextView.class);
        target.cardRelationshipStatus = Utils.findRequiredViewAsType(source, R.id.card_relationship_status, "field 'cardRelationshipStatus'", CardView.class);
        target.txtWhyUsingAlsanex = Utils.findRequiredViewAsType(source, R.id.txt_why_using_alsanex, "field 'txtWhyUsingAlsanex'", TextView.class);
        target.cardOtUsageReason = Utils.findRequiredViewAsType(source, R.id.card_ot_usage_reason, "field 'cardOtUsageReason'", CardView.class);
        target.txtYourConvWith = Utils.findRequiredViewAsType(source, R.id.txt_your_conv_with, "field 'txtYourConvWith'", TextView.class);
        target.txtMtcTalks = Utils.findRequiredViewAsType(source, R.id.txt_mtc_talks, "field 'txtMtcTalks'", TextView.class);
        target.txtMtcMinutes = Utils.findRequiredViewAsType(source, R.id.txt_mtc_minutes, "field 'txtMtcMinutes'", TextView.class);
        target.txtLastTalked = Utils.findRequiredViewAsType(source, R.id.txt_last_talked, "field 'txtLastTalked'", TextView.class);
        target.llMtcDetail = Utils.findRequiredViewAsType(source, R.id.ll_mtc_detail, "field 'llMtcDetail'", LinearLayout.class);
        target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
        target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
        // The field name and the layout id differ here: the view is found by chat_image_view, so a
        // rename in the layout must update this id and not an iv_chat id.
        target.ivChat = Utils.findRequiredViewAsType(source, R.id.chat_image_view, "field 'ivChat'", ImageView.class);
        target.llAboutMe = Utils.findRequiredViewAsType(source, R.id.ll_about_me, "field 'llAboutMe'", LinearLayout.class);
        target.addBuddyUI = Utils.findRequiredViewAsType(source, R.id.add_buddy_ui, "field 'addBuddyUI'", AddBuddyUI.class);
        target.imageframeLayout = Utils.findRequiredViewAsType(source, R.id.imageframeLayout, "field 'imageframeLayout'", FrameLayout.class);
        // Bound by name_layout even though the field says Liner; the id is what counts for the
        // lookup.
        target.mNameLinerLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'mNameLinerLayout'", LinearLayout.class);
        target.cardAddInstitute = Utils.findRequiredViewAsType(source, R.id.card_add_institute, "field 'cardAddInstitute'", CardView.class);
        target.ibCamera = Utils.findRequiredViewAsType(source, R.id.ib_camera, "field 'ibCamera'", ImageButton.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // Typed as the app's RegularTextView. The lookup fails if the view at tv_level is not of
        // that class or a subclass, so changing the tag in the layout means changing this type
        // too.
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", RegularTextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvLevelOther = Utils.findRequiredViewAsType(source, R.id.tv_level_other, "field 'tvLevelOther'", TextView.class);
        target.tvFavoratedYou = Utils.findRequiredViewAsType(source, R.id.tv_favorited_you, "field 'tvFavoratedYou'", TextView.class);
        target.rlThumbsLevel = Utils.findRequiredViewAsType(source, R.id.rl_thumbs_level, "field 'rlThumbsLevel'", RelativeLayout.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
        target.tvOpentalks = Utils.findRequiredViewAsType(source, R.id.tv_opentalks, "field 'tvOpentalks'", TextView.class);
        target.tvMinutesOfOpentalks = Utils.findRequiredViewAsType(source, R.id.tv_minutes_of_opentalks, "field 'tvMinutesOfOpentalks'", TextView.class);
        target.txtUpdateLocation = Utils.findRequiredViewAsType(source, R.id.txt_update_location, "field 'txtUpdateLocation'", RegularTextView.class);
        target.txtMyLocation = Utils.findRequiredViewAsType(source, R.id.txt_my_location, "field 'txtMyLocation'", RegularTextView.class);
        target.cardLocation = Utils.findRequiredViewAsType(source, R.id.card_location, "field 'cardLocation'", CardView.class);
        target.mShowHideAudioIntroTextView = Utils.findRequiredViewAsType(source, R.id.txt_show_hide_audio_intro, "field 'mShowHideAudioIntroTextView'", TextView.class);
        // The id is progressBarHorizontalTop, which the field name only partly repeats.
        target.mHorizontalprogressBarHorizontalTop = Utils.findRequiredViewAsType(source, R.id.progressBarHorizontalTop, "field 'mHorizontalprogressBarHorizontalTop'", ProgressBar.class);
        // Found by the plain scrollView id. The cast requires that the view under that id is a
        // NestedScrollView.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.txtEditEducation = Utils.findRequiredViewAsType(source, R.id.txt_edit_education, "field 'txtEditEducation'", RegularTextView.class);
        target.rvInstitute = Utils.findRequiredViewAsType(source, R.id.rv_institute, "field 'rvInstitute'", RecyclerView.class);
        target.txtCallCount = Utils.findRequiredViewAsType(source, R.id.txt_call_count, "field 'txtCallCount'", RegularTextView.class);
        target.mapLessThan50 = Utils.findRequiredViewAsType(source, R.id.map_less_than_50, "field 'mapLessThan50'", RelativeLayout.class);
        target.titleMap = Utils.findRequiredViewAsType(source, R.id.title_map, "field 'titleMap'", TextView.class);
        target.mLanguageEditTextView = Utils.findRequiredViewAsType(source, R.id.tv_edit_language, "field 'mLanguageEditTextView'", RegularTextView.class);
        target.mLanguageTextView = Utils.findRequiredViewAsType(source, R.id.txt_my_language, "field 'mLanguageTextView'", RegularTextView.class);
        // A WebView bound like any other view. Nulling it in unbind only drops the fragment's
        // reference and does not destroy the WebView.
        target.geoChartWebView = Utils.findRequiredViewAsType(source, R.id.geoChartWebView, "field 'geoChartWebView'", WebView.class);
        target.llMapMoreThan50 = Utils.findRequiredViewAsType(source, R.id.ll_map_more_than_50, "field 'llMapMoreThan50'", LinearLayout.class);
        target.ibShareMap = Utils.findRequiredViewAsType(source, R.id.ibShareMap, "field 'ibShareMap'", ImageButton.class);
        target.cardMap = Utils.findRequiredViewAsType(source, R.id.card_map, "field 'cardMap'", CardView.class);
        target.cardAudioIntro = Utils.findRequiredViewAsType(source, R.id.card_audio, "field 'cardAudioIntro'", CardView.class);
        // Found and cast in two steps, because the untyped View is needed both for the fragment
        // field and for the listener. The description names both the field and the method, so an
        // error for a missing id points at both.
        View view = Utils.findRequiredView(source, R.id.card_my_opinions, "field 'cardMyOpinions' and method 'onClick'");
        target.cardMyOpinions = Utils.castView(view, R.id.card_my_opinions, "field 'cardMyOpinions'", CardView.class);
        // Stored before the listener is set, so unbind always has the exact view that carries a
        // listener.
        this.cardMyOpinionsView = view;
        // ButterKnife's debouncing listener swallows a repeat click that comes before the previous
        // one has been re-enabled on the main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same onClick with the clicked view.
                // The fragment tells the six sources apart through v, for example by its id.
                target.onClick(v);
            }
        });
        target.llCamera = Utils.findRequiredViewAsType(source, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.cardComliments = Utils.findRequiredViewAsType(source, R.id.card_comliments, "field 'cardComliments'", CardView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvFavoritedCount = Utils.findRequiredViewAsType(source, R.id.tv_favorited_count, "field 'tvFavoritedCount'", TextView.class);
        target.txtTalentCount = Utils.findRequiredViewAsType(source, R.id.txt_talent_count, "field 'txtTalentCount'", TextView.class);
        target.cardEducation = Utils.findRequiredViewAsType(source, R.id.card_education, "field 'cardEducation'", CardView.class);
        target.ibShareCompliment = Utils.findRequiredViewAsType(source, R.id.ibShareCompliment, "field 'ibShareCompliment'", ImageButton.class);
        target.txtMapTitle = Utils.findRequiredViewAsType(source, R.id.txt_map_title, "field 'txtMapTitle'", TextView.class);
        target.txtComplimentsTitle = Utils.findRequiredViewAsType(source, R.id.txt_compliments_title, "field 'txtComplimentsTitle'", TextView.class);
        // A third-party chart view. Like the others, the cast fails if the layout uses a different
        // class at pieview.
        target.pieview = Utils.findRequiredViewAsType(source, R.id.pieview, "field 'pieview'", SpiralPieChartView.class);
        target.ivUserPie = Utils.findRequiredViewAsType(source, R.id.iv_user_pie, "field 'ivUserPie'", ImageView.class);
        target.levelRecyclerView = Utils.findRequiredViewAsType(source, R.id.level_recycler_view, "field 'levelRecyclerView'", RecyclerView.class);
        // Bound only as a field. Any seek listener on it is set by the fragment, not here.
        target.englishSeekbar = Utils.findRequiredViewAsType(source, R.id.english_seekbar, "field 'englishSeekbar'", CircularSeekBar.class);
        target.txtEnglishLevel = Utils.findRequiredViewAsType(source, R.id.txt_english_level, "field 'txtEnglishLevel'", BoldTextView.class);
        target.llEngCount = Utils.findRequiredViewAsType(source, R.id.ll_eng_count, "field 'llEngCount'", LinearLayout.class);
        target.txtEnglishTitle = Utils.findRequiredViewAsType(source, R.id.txt_english_title, "field 'txtEnglishTitle'", BoldTextView.class);
        target.ibShareEnglish = Utils.findRequiredViewAsType(source, R.id.ibShareEnglish, "field 'ibShareEnglish'", ImageButton.class);
        target.cardEnglish = Utils.findRequiredViewAsType(source, R.id.card_english, "field 'cardEnglish'", CardView.class);
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
        target.ibMenu = Utils.findRequiredViewAsType(source, R.id.ib_menu, "field 'ibMenu'", ImageButton.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
        target.txtHeadingEnglish = Utils.findRequiredViewAsType(source, R.id.txt_heading_english, "field 'txtHeadingEnglish'", TextView.class);
        // The field is named as an image button but typed as the app's FollowButton. The cast
        // follows the declared type, so the layout must put a FollowButton at btn_material_follow.
        target.mFavoriteImageButton = Utils.findRequiredViewAsType(source, R.id.btn_material_follow, "field 'mFavoriteImageButton'", FollowButton.class);
        target.mProfessionalBoxCardView = Utils.findRequiredViewAsType(source, R.id.card_professional_box, "field 'mProfessionalBoxCardView'", CardView.class);
        // Bound by card_linkedin. Visibility of this and the professional box views is left
        // entirely to the fragment.
        target.mLinkedInLoginCardView = Utils.findRequiredViewAsType(source, R.id.card_linkedin, "field 'mLinkedInLoginCardView'", CardView.class);
        target.mIndustryTextView = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'mIndustryTextView'", TextView.class);
        target.mLearnMoreProfessionalTextView = Utils.findRequiredViewAsType(source, R.id.tv_learn_more_professional, "field 'mLearnMoreProfessionalTextView'", TextView.class);
        target.mShowHideProfesionalBox = Utils.findRequiredViewAsType(source, R.id.txt_show_professional_box, "field 'mShowHideProfesionalBox'", TextView.class);
        target.mHeadlineTextView = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'mHeadlineTextView'", TextView.class);
        target.mSummeryTextView = Utils.findRequiredViewAsType(source, R.id.txt_summery, "field 'mSummeryTextView'", TextView.class);
        target.mViewMoreTextView = Utils.findRequiredViewAsType(source, R.id.tv_view_more, "field 'mViewMoreTextView'", TextView.class);
        target.mHeadlineRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_headline, "field 'mHeadlineRelativeLayout'", RelativeLayout.class);
        target.mSummeryRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_summery, "field 'mSummeryRelativeLayout'", RelativeLayout.class);
        target.mExtraProfessionalDataLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_extra_professional_data, "field 'mExtraProfessionalDataLinearLayout'", LinearLayout.class);
        target.mDeleteHeadlineImageView = Utils.findRequiredViewAsType(source, R.id.img_delete_headline, "field 'mDeleteHeadlineImageView'", ImageView.class);
        target.mDeleteSummeryImageView = Utils.findRequiredViewAsType(source, R.id.img_delete_summery, "field 'mDeleteSummeryImageView'", ImageView.class);
        target.mDeleteIndustryImageView = Utils.findRequiredViewAsType(source, R.id.img_delete_industry, "field 'mDeleteIndustryImageView'", ImageView.class);
        target.mPositionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_positions, "field 'mPositionsRecyclerView'", RecyclerView.class);
        target.mIndustryRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_industry, "field 'mIndustryRelativeLayout'", RelativeLayout.class);
        // The expansion panel library's layout, bound as a plain field with no listener attached
        // here.
        target.expansionLayout = Utils.findRequiredViewAsType(source, R.id.expansionLayout, "field 'expansionLayout'", ExpansionLayout.class);
        target.cardTalk = Utils.findRequiredViewAsType(source, R.id.card_talk, "field 'cardTalk'", CardView.class);
        target.txtDecline = Utils.findRequiredViewAsType(source, R.id.txt_decline, "field 'txtDecline'", TextView.class);
        target.llTalk = Utils.findRequiredViewAsType(source, R.id.ll_talk, "field 'llTalk'", LinearLayout.class);
        target.txtCall = Utils.findRequiredViewAsType(source, R.id.txt_call, "field 'txtCall'", TextView.class);
        target.txtUsesCredit = Utils.findRequiredViewAsType(source, R.id.txt_uses_credit, "field 'txtUsesCredit'", TextView.class);
        // The like text is wired exactly like the opinions card: find, cast into the fragment
        // field, keep the view, then forward debounced clicks to onClick.
        View view4 = Utils.findRequiredView(source, R.id.txt_like, "field 'txtLike' and method 'onClick'");
        target.txtLike = Utils.castView(view4, R.id.txt_like, "field 'txtLike'", TextView.class);
        this.txtLikeView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The share text follows the same four steps. Its listener is removed through txtShareView
        // in unbind.
        View view5 = Utils.findRequiredView(source, R.id.txt_share, "field 'txtShare' and method 'onClick'");
        target.txtShare = Utils.castView(view5, R.id.txt_share, "field 'txtShare'", TextView.class);
        this.txtShareView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The report text follows the same four steps. Its listener is removed through
        // txtReportView in unbind.
        View view6 = Utils.findRequiredView(source, R.id.txt_report, "field 'txtReport' and method 'onClick'");
        target.txtReport = Utils.castView(view6, R.id.txt_report, "field 'txtReport'", TextView.class);
        this.txtReportView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.txtListen = Utils.findRequiredViewAsType(source, R.id.txt_listen, "field 'txtListen'", TextView.class);
        // The id spells profiency. A layout id spelled proficiency would not be found and the
        // constructor would throw.
        target.txtLanguageProficiency = Utils.findRequiredViewAsType(source, R.id.txt_language_profiency_data, "field 'txtLanguageProficiency'", TextView.class);
        // Same spelling, with a _value suffix. This view and the one above differ only by that
        // suffix.
        target.txtLanguageProficiencyData = Utils.findRequiredViewAsType(source, R.id.txt_language_profiency_data_value, "field 'txtLanguageProficiencyData'", TextView.class);
        target.framePlayAUdio = Utils.findRequiredViewAsType(source, R.id.frame_play_audio, "field 'framePlayAUdio'", FrameLayout.class);
        target.llActionAUdio = Utils.findRequiredViewAsType(source, R.id.ll_action_audio, "field 'llActionAUdio'", LinearLayout.class);
        target.txtTranscribedText = Utils.findRequiredViewAsType(source, R.id.txt_transcribed_text, "field 'txtTranscribedText'", TextView.class);
        target.txtAudioIntoInfo = Utils.findRequiredViewAsType(source, R.id.txt_audio_into_info, "field 'txtAudioIntoInfo'", TextView.class);
        // A click-only binding: no fragment field is assigned, so the description names only the
        // method. The view stays reachable here just for unbind.
        View view7 = Utils.findRequiredView(source, R.id.ll_talent_count, "method 'onClick'");
        this.llTalentCountView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Another click-only binding. A tap on the follower row arrives in onClick with this view
        // as v.
        View view8 = Utils.findRequiredView(source, R.id.ll_follower, "method 'onClick'");
        this.llFollowerView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Must be called at most once, after the fragment no longer needs its views. After it returns,
     * every field listed below is null on the fragment, so any later use of them throws a
     * NullPointerException.
     */
    @Override
    public void unbind() {
        // Copied to a local because this.target is cleared next, yet the local is still needed to
        // null the fragment's fields.
        UserProfileFragment target = this.target;
        // A second call finds null here and throws instead of silently running again. If the
        // constructor threw, no binding object exists to unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so even if a later step throws, a repeat call will still be
        // refused.
        this.target = null;
        // Dropping these references lets the old view tree be collected while the fragment
        // instance itself stays alive.
        target.txtInterest = null;
        target.cardInterest = null;
        target.txtRelationshipStatus = null;
        target.cardRelationshipStatus = null;
        target.txtWhyUsingAlsanex = null;
        target.cardOtUsageReason = null;
        target.txtYourConvWith = null;
        target.txtMtcTalks = null;
        target.txtMtcMinutes = null;
        target.txtLastTalked = null;
        target.llMtcDetail = null;
        target.ivUser = null;
        target.ivCall = null;
        target.ivChat = null;
        target.llAboutMe = null;
        target.addBuddyUI = null;
        target.imageframeLayout = null;
        target.mNameLinerLayout = null;
        target.cardAddInstitute = null;
        target.ibCamera = null;
        target.tvName = null;
        target.tvLevel = null;
        target.swipeRefreshLayout = null;
        target.tvLevelOther = null;
        target.tvFavoratedYou = null;
        target.rlThumbsLevel = null;
        target.tvUserName = null;
        target.tvLocation = null;
        target.tvLanguage = null;
        target.tvOpentalks = null;
        target.tvMinutesOfOpentalks = null;
        target.txtUpdateLocation = null;
        target.txtMyLocation = null;
        target.cardLocation = null;
        target.mShowHideAudioIntroTextView = null;
        target.mHorizontalprogressBarHorizontalTop = null;
        target.nestedScrollView = null;
        target.txtEditEducation = null;
        target.rvInstitute = null;
        target.txtCallCount = null;
        target.mapLessThan50 = null;
        target.titleMap = null;
        target.mLanguageEditTextView = null;
        target.mLanguageTextView = null;
        target.geoChartWebView = null;
        target.llMapMoreThan50 = null;
        target.ibShareMap = null;
        target.cardMap = null;
        target.cardAudioIntro = null;
        // Only the fragment's field is cleared here. This card's listener is removed further down
        // through cardMyOpinionsView.
        target.cardMyOpinions = null;
        target.llCamera = null;
        target.ivLevel = null;
        target.cardComliments = null;
        target.etName = null;
        target.tvFavoritedCount = null;
        target.txtTalentCount = null;
        target.cardEducation = null;
        target.ibShareCompliment = null;
        target.txtMapTitle = null;
        target.txtComplimentsTitle = null;
        target.pieview = null;
        target.ivUserPie = null;
        target.levelRecyclerView = null;
        target.englishSeekbar = null;
        target.txtEnglishLevel = null;
        target.llEngCount = null;
        target.txtEnglishTitle = null;
        target.ibShareEnglish = null;
        target.cardEnglish = null;
        target.ibBack = null;
        target.ibMenu = null;
        target.rlHeader = null;
        target.txtHeadingEnglish = null;
        target.mFavoriteImageButton = null;
        target.mProfessionalBoxCardView = null;
        target.mLinkedInLoginCardView = null;
        target.mIndustryTextView = null;
        target.mLearnMoreProfessionalTextView = null;
        target.mShowHideProfesionalBox = null;
        target.mHeadlineTextView = null;
        target.mSummeryTextView = null;
        target.mViewMoreTextView = null;
        target.mHeadlineRelativeLayout = null;
        target.mSummeryRelativeLayout = null;
        target.mExtraProfessionalDataLinearLayout = null;
        target.mDeleteHeadlineImageView = null;
        target.mDeleteSummeryImageView = null;
        target.mDeleteIndustryImageView = null;
        target.mPositionsRecyclerView = null;
        target.mIndustryRelativeLayout = null;
        target.expansionLayout = null;
        target.cardTalk = null;
        target.txtDecline = null;
        target.llTalk = null;
        target.txtCall = null;
        target.txtUsesCredit = null;
        // The three click targets among the text fields are cleared like plain fields. Their
        // listeners are handled in the block at the end.
        target.txtLike = null;
        target.txtShare = null;
        target.txtReport = null;
        target.txtListen = null;
        target.txtLanguageProficiency = null;
        target.txtLanguageProficiencyData = null;
        target.framePlayAUdio = null;
        target.llActionAUdio = null;
        target.txtTranscribedText = null;
        target.txtAudioIntoInfo = null;
        // Each anonymous listener captured the fragment through the final target parameter, so
        // leaving it on the view would keep the fragment reachable from the view tree. Each
        // listener is set to null before the view reference is dropped, because the view is no
        // longer reachable here afterwards.
        this.cardMyOpinionsView.setOnClickListener(null);
        this.cardMyOpinionsView = null;
        this.txtLikeView.setOnClickListener(null);
        this.txtLikeView = null;
        this.txtShareView.setOnClickListener(null);
        this.txtShareView = null;
        this.txtReportView.setOnClickListener(null);
        this.txtReportView = null;
        // Removed through the holder because the fragment has no field for this view. Skipping it
        // would leave the listener attached with no other way to reach it.
        this.llTalentCountView.setOnClickListener(null);
        this.llTalentCountView = null;
        // The last click-only view. After this line, this object holds no view and no fragment.
        this.llFollowerView.setOnClickListener(null);
        this.llFollowerView = null;
    }
}
