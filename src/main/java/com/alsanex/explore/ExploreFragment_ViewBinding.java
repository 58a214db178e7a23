/*
 * Binds the views of an ExploreFragment layout into the fragment's fields and later lets them go.
 * The constructor looks up each view id inside the source hierarchy and assigns the result
 * straight to the matching field on the target, so those fields cannot be private to
 * ExploreFragment. unbind drops the held target and sets every one of those fields back to null.
 * The fragment's view fields are usable only after this object is built, and unbind may be called
 * at most once.
 */
package com.alsanex.explore;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.alsanex.R;
import com.alsanex.helpers.FlowLayout;

public class ExploreFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; non-null from construction until the first unbind, where
   * null then marks the bindings as cleared.
   */
  private ExploreFragment target;

  /**
   * Each findRequiredViewAsType call finds the id under source and casts it to the given class;
   * the quoted field text goes into the exception thrown when the view is absent or of another
   * type. Calls run top to bottom, so a failure part-way leaves the earlier fields assigned while
   * the constructor throws and no Unbinder is returned.
   */
  public ExploreFragment_ViewBinding(ExploreFragment target, View source) {
    // Stored first so unbind can reach the fragment; the source view itself is not kept, only the
    // views found under it.
    this.target = target;

    // Preference card views: the general preference line, its validity and manage texts, then the
    // country preference texts, the region header and the region filters.
    target.txtPref = Utils.findRequiredViewAsType(source, R.id.txt_pref, "field 'txtPref'", TextView.class);
    target.tvPrefValidity = Utils.findRequiredViewAsType(source, R.id.tv_pref_validity, "field 'tvPrefValidity'", TextView.class);
    target.tvManage = Utils.findRequiredViewAsType(source, R.id.tv_manage, "field 'tvManage'", TextView.class);
    target.tvCountryPrefValidity = Utils.findRequiredViewAsType(source, R.id.tv_country_pref_validity, "field 'tvCountryPrefValidity'", TextView.class);
    target.tvCountryPref = Utils.findRequiredViewAsType(source, R.id.tv_country_pref, "field 'tvCountryPref'", TextView.class);
    target.rlRegionHeader = Utils.findRequiredViewAsType(source, R.id.rl_region_header, "field 'rlRegionHeader'", RelativeLayout.class);
    // llRegionFilters must be the app's own FlowLayout in the layout; any other container fails
    // the type check at bind time.
    target.llRegionFilters = Utils.findRequiredViewAsType(source, R.id.ll_region_filters, "field 'llRegionFilters'", FlowLayout.class);
    // Gender preference views: label, three choice texts typed as AppCompatTextView, and the
    // layouts holding them.
    target.tvGenderPref = Utils.findRequiredViewAsType(source, R.id.tv_gender_pref, "field 'tvGenderPref'", TextView.class);
    target.txtGenderAny = Utils.findRequiredViewAsType(source, R.id.txt_gender_any, "field 'txtGenderAny'", AppCompatTextView.class);
    target.txtGenderMale = Utils.findRequiredViewAsType(source, R.id.txt_gender_male, "field 'txtGenderMale'", AppCompatTextView.class);
    target.txtGenderFemale = Utils.findRequiredViewAsType(source, R.id.txt_gender_female, "field 'txtGenderFemale'", AppCompatTextView.class);
    target.llGenderFilters = Utils.findRequiredViewAsType(source, R.id.ll_gender_filters, "field 'llGenderFilters'", LinearLayout.class);
    target.llGenderHeader = Utils.findRequiredViewAsType(source, R.id.ll_gender_header, "field 'llGenderHeader'", LinearLayout.class);
    // Level preference views and their filter row, ending with the CardView that wraps the whole
    // preference block.
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvLevelPref = Utils.findRequiredViewAsType(source, R.id.tv_level_pref, "field 'tvLevelPref'", TextView.class);
    target.rlLevelHeader = Utils.findRequiredViewAsType(source, R.id.rl_level_header, "field 'rlLevelHeader'", RelativeLayout.class);
    target.txtLevelAny = Utils.findRequiredViewAsType(source, R.id.txt_level_any, "field 'txtLevelAny'", AppCompatTextView.class);
    target.txtLevel3AndAbove = Utils.findRequiredViewAsType(source, R.id.txt_level_3_and_above, "field 'txtLevel3AndAbove'", AppCompatTextView.class);
    target.llLevelFilters = Utils.findRequiredViewAsType(source, R.id.ll_level_filters, "field 'llLevelFilters'", LinearLayout.class);
    target.cardPref = Utils.findRequiredViewAsType(source, R.id.card_pref, "field 'cardPref'", CardView.class);
    // Video request card and its two texts, then the talk-now card and its label.
    target.txtVideoReqKnowMore = Utils.findRequiredViewAsType(source, R.id.txt_video_req_know_more, "field 'txtVideoReqKnowMore'", TextView.class);
    target.txtVideoActiveTill = Utils.findRequiredViewAsType(source, R.id.txt_video_active_till, "field 'txtVideoActiveTill'", TextView.class);
    target.cardVideoReq = Utils.findRequiredViewAsType(source, R.id.card_video_req, "field 'cardVideoReq'", CardView.class);
    target.tvTalknow = Utils.findRequiredViewAsType(source, R.id.tv_talknow, "field 'tvTalknow'", TextView.class);
    target.cardTalkNow = Utils.findRequiredViewAsType(source, R.id.card_talk_now, "field 'cardTalkNow'", CardView.class);
    // Daily picks section: heading, the mbtnSuper and btnNewPicksTimer views, a progress bar, the
    // suggestion list, browse-all card, horizontal scroll and empty-state card. The two named
    // views are bound as TextView, so any TextView subclass in the layout, a button included,
    // passes the cast.
    target.tvDailyPick = Utils.findRequiredViewAsType(source, R.id.tv_daily_pick, "field 'tvDailyPick'", TextView.class);
    target.mbtnSuper = Utils.findRequiredViewAsType(source, R.id.mbtn_super, "field 'mbtnSuper'", TextView.class);
    target.btnNewPicksTimer = Utils.findRequiredViewAsType(source, R.id.btn_new_picks_timer, "field 'btnNewPicksTimer'", TextView.class);
    target.progressBarDailyPics = Utils.findRequiredViewAsType(source, R.id.progress_bar_daily_pics, "field 'progressBarDailyPics'", ProgressBar.class);
    // Only bound here; no adapter or layout manager is set on this list or on opinionRecyclerView
    // in this class.
    target.userSuggestionRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_suggestion_recycler_view, "field 'userSuggestionRecyclerView'", RecyclerView.class);
    target.mcvBrowseAll = Utils.findRequiredViewAsType(source, R.id.mcv_browse_all, "field 'mcvBrowseAll'", CardView.class);
    target.horizontalDailyPics = Utils.findRequiredViewAsType(source, R.id.horizontal_daily_pics, "field 'horizontalDailyPics'", HorizontalScrollView.class);
    target.txtPrefDailyPicks = Utils.findRequiredViewAsType(source, R.id.txt_pref_daily_picks, "field 'txtPrefDailyPicks'", TextView.class);
    target.cardEmptyDailyPicks = Utils.findRequiredViewAsType(source, R.id.card_empty_daily_picks, "field 'cardEmptyDailyPicks'", CardView.class);
    // Frames and card for the hi5 and talents areas, with the user-suggestion container between
    // them.
    target.frameHi5Mtc = Utils.findRequiredViewAsType(source, R.id.frame_hi5_mtc, "field 'frameHi5Mtc'", FrameLayout.class);
    target.llUserSuggestion = Utils.findRequiredViewAsType(source, R.id.ll_user_suggestion, "field 'llUserSuggestion'", LinearLayout.class);
    target.cardBrowseTalent = Utils.findRequiredViewAsType(source, R.id.card_browse_talent, "field 'cardBrowseTalent'", CardView.class);
    target.frameTalents = Utils.findRequiredViewAsType(source, R.id.frame_talents, "field 'frameTalents'", FrameLayout.class);
    // Reward, time-left and credit texts, then the challenge title, the active-challenge text and
    // the container for challenges.
    target.txtReward = Utils.findRequiredViewAsType(source, R.id.txt_reward, "field 'txtReward'", TextView.class);
    target.txtTimeLeft = Utils.findRequiredViewAsType(source, R.id.txt_time_left, "field 'txtTimeLeft'", TextView.class);
    target.txtCredit = Utils.findRequiredViewAsType(source, R.id.txt_credit, "field 'txtCredit'", TextView.class);
    target.txtCreditBalance = Utils.findRequiredViewAsType(source, R.id.txt_credit_balance, "field 'txtCreditBalance'", TextView.class);
    target.txtChallenge = Utils.findRequiredViewAsType(source, R.id.txt_challenge, "field 'txtChallenge'", TextView.class);
    target.txtActiveChallenge = Utils.findRequiredViewAsType(source, R.id.txt_active_challenge, "field 'txtActiveChallenge'", TextView.class);
    // llChallenges is typed LinearLayout, so a layout that swaps it for another container type
    // fails the cast when binding.
    target.llChallenges = Utils.findRequiredViewAsType(source, R.id.ll_challenges, "field 'llChallenges'", LinearLayout.class);
    // Hashtag block: title row, hashtag and more-hashtag texts, their RelativeLayout and the
    // tvTopicPlaySummery text.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.hashtagTv = Utils.findRequiredViewAsType(source, R.id.hashtag_tv, "field 'hashtagTv'", TextView.class);
    target.moreHashtagTv = Utils.findRequiredViewAsType(source, R.id.more_hashtag_tv, "field 'moreHashtagTv'", TextView.class);
    target.rlHashtag = Utils.findRequiredViewAsType(source, R.id.rl_hashtag, "field 'rlHashtag'", RelativeLayout.class);
    target.tvTopicPlaySummery = Utils.findRequiredViewAsType(source, R.id.tv_topic_play_summery, "field 'tvTopicPlaySummery'", TextView.class);
    // Three opinion bars bound in the same four-view pattern, negative, neutral then positive: a
    // ProgressBar, a label, a percentage text and the FrameLayout around them; the neutral label
    // is the field neautralTextView.
    target.progressNegative = Utils.findRequiredViewAsType(source, R.id.progress_negative, "field 'progressNegative'", ProgressBar.class);
    target.negativeTextView = Utils.findRequiredViewAsType(source, R.id.negative_text_view, "field 'negativeTextView'", TextView.class);
    target.negativeOpinionPercentageTextView = Utils.findRequiredViewAsType(source, R.id.negative_opinion_percentage_text_view, "field 'negativeOpinionPercentageTextView'", TextView.class);
    target.frameLayoutNegative = Utils.findRequiredViewAsType(source, R.id.frame_layout_negative, "field 'frameLayoutNegative'", FrameLayout.class);
    target.progressNeutral = Utils.findRequiredViewAsType(source, R.id.progress_neutral, "field 'progressNeutral'", ProgressBar.class);
    target.neautralTextView = Utils.findRequiredViewAsType(source, R.id.neautral_text_view, "field 'neautralTextView'", TextView.class);
    target.neutralOpinionPercentageTextView = Utils.findRequiredViewAsType(source, R.id.neutral_opinion_percentage_text_view, "field 'neutralOpinionPercentageTextView'", TextView.class);
    target.frameLayoutNeutral = Utils.findRequiredViewAsType(source, R.id.frame_layout_neutral, "field 'frameLayoutNeutral'", FrameLayout.class);
    target.progressPositive = Utils.findRequiredViewAsType(source, R.id.progress_positive, "field 'progressPositive'", ProgressBar.class);
    target.positiveTextView = Utils.findRequiredViewAsType(source, R.id.positive_text_view, "field 'positiveTextView'", TextView.class);
    target.positiveOpinionPercentageTextView = Utils.findRequiredViewAsType(source, R.id.positive_opinion_percentage_text_view, "field 'positiveOpinionPercentageTextView'", TextView.class);
    target.frameLayoutPositive = Utils.findRequiredViewAsType(source, R.id.frame_layout_positive, "field 'frameLayoutPositive'", FrameLayout.class);
    // Vote container and its count text close the opinion block.
    target.voteLayout = Utils.findRequiredViewAsType(source, R.id.vote_layout, "field 'voteLayout'", LinearLayout.class);
    target.voteCountTextView = Utils.findRequiredViewAsType(source, R.id.vote_count_text_view, "field 'voteCountTextView'", TextView.class);
    // Bound with findRequiredView, which only checks that the id exists, so seperator stays a
    // plain View of any type.
    target.seperator = Utils.findRequiredView(source, R.id.seperator, "field 'seperator'");
    // Share button, popular-tags text, search field and the hashtag TabLayout.
    target.ibShare = Utils.findRequiredViewAsType(source, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    target.txtPopularTags = Utils.findRequiredViewAsType(source, R.id.txt_popular_tags, "field 'txtPopularTags'", TextView.class);
    target.actvSearch = Utils.findRequiredViewAsType(source, R.id.actv_search, "field 'actvSearch'", AutoCompleteTextView.class);
    target.tabHashtag = Utils.findRequiredViewAsType(source, R.id.tab_hashtag, "field 'tabHashtag'", TabLayout.class);
    // Video thumbnail and title, then the download button and its card; the button field needs a
    // MaterialButton or subclass in the layout.
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.txtTitleVideo = Utils.findRequiredViewAsType(source, R.id.txt_title_video, "field 'txtTitleVideo'", TextView.class);
    target.btnAlsanexFmDownload = Utils.findRequiredViewAsType(source, R.id.btn_alsanex_fm_download, "field 'btnAlsanexFmDownload'", MaterialButton.class);
    target.cardAlsanexFm = Utils.findRequiredViewAsType(source, R.id.card_alsanex_fm, "field 'cardAlsanexFm'", CardView.class);
    // hotTopicTv reads id tv_hot_topic and mainLayout reads main_linear_layout, so these two field
    // names do not follow their ids; renaming an id in the layout means changing it here too.
    target.hotTopicTv = Utils.findRequiredViewAsType(source, R.id.tv_hot_topic, "field 'hotTopicTv'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_linear_layout, "field 'mainLayout'", LinearLayout.class);
    target.titleHotTopicTv = Utils.findRequiredViewAsType(source, R.id.title_hot_topic_tv, "field 'titleHotTopicTv'", TextView.class);
    target.subTitleHotTopicTv = Utils.findRequiredViewAsType(source, R.id.sub_title_hot_topic_tv, "field 'subTitleHotTopicTv'", TextView.class);
    target.cardHotTopicTalkNow = Utils.findRequiredViewAsType(source, R.id.card_hot_topic_talk_now, "field 'cardHotTopicTalkNow'", CardView.class);
    // Remaining hot-topic views: member and opinion counts, the opinion RecyclerView, the
    // voice-your-opinion layout and a top horizontal ProgressBar.
    target.tvActiveMembers = Utils.findRequiredViewAsType(source, R.id.tv_active_members, "field 'tvActiveMembers'", TextView.class);
    target.voiceOpinionCountTv = Utils.findRequiredViewAsType(source, R.id.voice_opinion_count_tv, "field 'voiceOpinionCountTv'", TextView.class);
    target.opinionRecyclerView = Utils.findRequiredViewAsType(source, R.id.opinion_recycler_view, "field 'opinionRecyclerView'", RecyclerView.class);
    target.voiceYourOpinion = Utils.findRequiredViewAsType(source, R.id.voice_your_opinion, "field 'voiceYourOpinion'", RelativeLayout.class);
    target.progressBarHorizontalTop = Utils.findRequiredViewAsType(source, R.id.progressBarHorizontalTop, "field 'progressBarHorizontalTop'", ProgressBar.class);
  }

  /**
   * Runs once per binding: the first call clears target, so any later call finds null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    ExploreFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment holds no view after
    // unbind and later reads of these fields see null; a new binding needs a line both in the
    // constructor and in this method.
    target.txtPref = null;
    target.tvPrefValidity = null;
    target.tvManage = null;
    target.tvCountryPrefValidity = null;
    target.tvCountryPref = null;
    target.rlRegionHeader = null;
    target.llRegionFilters = null;
    target.tvGenderPref = null;
    target.txtGenderAny = null;
    target.txtGenderMale = null;
    target.txtGenderFemale = null;
    target.llGenderFilters = null;
    target.llGenderHeader = null;
    target.tvLevel = null;
    target.tvLevelPref = null;
    target.rlLevelHeader = null;
    target.txtLevelAny = null;
    target.txtLevel3AndAbove = null;
    target.llLevelFilters = null;
    target.cardPref = null;
    target.txtVideoReqKnowMore = null;
    target.txtVideoActiveTill = null;
    target.cardVideoReq = null;
    target.tvTalknow = null;
    target.cardTalkNow = null;
    target.tvDailyPick = null;
    target.mbtnSuper = null;
    target.btnNewPicksTimer = null;
    target.progressBarDailyPics = null;
    target.userSuggestionRecyclerView = null;
    target.mcvBrowseAll = null;
    target.horizontalDailyPics = null;
    target.txtPrefDailyPicks = null;
    target.cardEmptyDailyPicks = null;
    target.frameHi5Mtc = null;
    target.llUserSuggestion = null;
    target.cardBrowseTalent = null;
    target.frameTalents = null;
    target.txtReward = null;
    target.txtTimeLeft = null;
    target.txtCredit = null;
    target.txtCreditBalance = null;
    target.txtChallenge = null;
    target.txtActiveChallenge = null;
    target.llChallenges = null;
    target.llTitle = null;
    target.hashtagTv = null;
    target.moreHashtagTv = null;
    target.rlHashtag = null;
    target.tvTopicPlaySummery = null;
    target.progressNegative = null;
    target.negativeTextView = null;
    target.negativeOpinionPercentageTextView = null;
    target.frameLayoutNegative = null;
    target.progressNeutral = null;
    target.neautralTextView = null;
    target.neutralOpinionPercentageTextView = null;
    target.frameLayoutNeutral = null;
    target.progressPositive = null;
    target.positiveTextView = null;
    target.positiveOpinionPercentageTextView = null;
    target.frameLayoutPositive = null;
    target.voteLayout = null;
    target.voteCountTextView = null;
    // Cleared like the typed fields even though it was bound without a type check.
    target.seperator = null;
    target.ibShare = null;
    target.txtPopularTags = null;
    target.actvSearch = null;
    target.tabHashtag = null;
    target.ivVideo = null;
    target.txtTitleVideo = null;
    target.btnAlsanexFmDownload = null;
    target.cardAlsanexFm = null;
    target.hotTopicTv = null;
    target.mainLayout = null;
    target.titleHotTopicTv = null;
    target.subTitleHotTopicTv = null;
    target.cardHotTopicTalkNow = null;
    target.tvActiveMembers = null;
    target.voiceOpinionCountTv = null;
    target.opinionRecyclerView = null;
    target.voiceYourOpinion = null;
    // Last field cleared, matching the last lookup in the constructor; both lists keep the same
    // order, which makes a missing pair easy to spot.
    target.progressBarHorizontalTop = null;
  }
}
