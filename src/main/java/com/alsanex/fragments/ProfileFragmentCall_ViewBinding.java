/*
 * Looks up each view of the profile layout by resource id and stores it straight into
 * package-visible fields of ProfileFragmentCall, then drops those references again on unbind. The
 * constructor does all lookups at once against the source view, so it must run after that view
 * tree exists and before the fragment reads any of these fields. Every lookup is required: a
 * missing id or a view of the wrong class stops construction with an exception that quotes the
 * field description string. The target reference is the only state held here, and unbind clears it
 * first, so each binding can be unbound once only.
 */
package com.alsanex.fragments;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.helpers.FlowLayout;
import com.alsanex.helpers.personality_box.PieView;
import com.alsanex.textstyle.BoldTextView;
import com.alsanex.textstyle.LightTextView;
import com.alsanex.textstyle.RegularTextView;

import me.tankery.lib.circularseekbar.CircularSeekBar;

/**
 * Implements ButterKnife's Unbinder so the owner can keep this object and call unbind when its
 * views go away; this class attaches no click listeners, so unbinding only has field references to
 * clear.
 */
public class ProfileFragmentCall_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind and null afterwards, which is how a repeated
   * unbind is detected.
   */
  private ProfileFragmentCall target;

  /**
   * source must be a view tree containing every id below; the target fields must be non-private in
   * ProfileFragmentCall because this class writes them directly.
   */
  public ProfileFragmentCall_ViewBinding(ProfileFragmentCall target, View source) {
    // Stored before any lookup, so if a later lookup throws, the fields already assigned stay set
    // on the fragment, but the caller never receives this binding to unbind it.
    this.target = target;

    // Each call finds the view by id and casts it to the given class; the quoted string only feeds
    // the error message, so it names the field, not the id.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.ibCamera = Utils.findRequiredViewAsType(source, R.id.ib_camera, "field 'ibCamera'", ImageButton.class);
    // The requested class is the field's declared type, so putting a plain TextView under this id
    // in the layout fails the cast at bind time rather than when the field is first used.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", BoldTextView.class);
    target.txtThumbsUp = Utils.findRequiredViewAsType(source, R.id.txtThumbsUp, "field 'txtThumbsUp'", LightTextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", RegularTextView.class);
    target.rlThumbsLevel = Utils.findRequiredViewAsType(source, R.id.rl_thumbs_level, "field 'rlThumbsLevel'", RelativeLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", LightTextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", LightTextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", RegularTextView.class);
    target.tvOpentalks = Utils.findRequiredViewAsType(source, R.id.tv_opentalks, "field 'tvOpentalks'", BoldTextView.class);
    target.tvMinutesOfOpentalks = Utils.findRequiredViewAsType(source, R.id.tv_minutes_of_opentalks, "field 'tvMinutesOfOpentalks'", BoldTextView.class);
    target.tvTotalGemsInAccount = Utils.findRequiredViewAsType(source, R.id.tv_total_gems_in_account, "field 'tvTotalGemsInAccount'", BoldTextView.class);
    target.btnBuyMore = Utils.findRequiredViewAsType(source, R.id.btn_buy_more, "field 'btnBuyMore'", Button.class);
    target.txtUpdateLocation = Utils.findRequiredViewAsType(source, R.id.txt_update_location, "field 'txtUpdateLocation'", RegularTextView.class);
    target.txtMyLocation = Utils.findRequiredViewAsType(source, R.id.txt_my_location, "field 'txtMyLocation'", RegularTextView.class);
    target.cardLocation = Utils.findRequiredViewAsType(source, R.id.card_location, "field 'cardLocation'", CardView.class);
    target.txtEditEducation = Utils.findRequiredViewAsType(source, R.id.txt_edit_education, "field 'txtEditEducation'", RegularTextView.class);
    // Only the reference is stored; a RecyclerView shows no items until a layout manager and
    // adapter are set on it, and nothing in this class does that.
    target.rvInstitute = Utils.findRequiredViewAsType(source, R.id.rv_institute, "field 'rvInstitute'", RecyclerView.class);
    target.txtCallCount = Utils.findRequiredViewAsType(source, R.id.txt_call_count, "field 'txtCallCount'", RegularTextView.class);
    // This view and llMapMoreThan50 are both required lookups, so the layout must keep both ids;
    // removing either one breaks binding for the whole fragment.
    target.mapLessThan50 = Utils.findRequiredViewAsType(source, R.id.map_less_than_50, "field 'mapLessThan50'", RelativeLayout.class);
    target.titleMap = Utils.findRequiredViewAsType(source, R.id.title_map, "field 'titleMap'", RegularTextView.class);
    // Field and id names differ here and on the next line: the id is tv_edit_language while the
    // field and the error text say mLanguageEditTextView, so search by id when editing the layout.
    target.mLanguageEditTextView = Utils.findRequiredViewAsType(source, R.id.tv_edit_language, "field 'mLanguageEditTextView'", RegularTextView.class);
    target.mLanguageTextView = Utils.findRequiredViewAsType(source, R.id.txt_my_language, "field 'mLanguageTextView'", RegularTextView.class);
    // Only the reference is bound; nothing here configures or loads the WebView.
    target.geoChartWebView = Utils.findRequiredViewAsType(source, R.id.geoChartWebView, "field 'geoChartWebView'", WebView.class);
    target.llMapMoreThan50 = Utils.findRequiredViewAsType(source, R.id.ll_map_more_than_50, "field 'llMapMoreThan50'", LinearLayout.class);
    target.ibShareMap = Utils.findRequiredViewAsType(source, R.id.ibShareMap, "field 'ibShareMap'", ImageButton.class);
    target.cardMap = Utils.findRequiredViewAsType(source, R.id.card_map, "field 'cardMap'", CardView.class);
    target.txtCommonTags = Utils.findRequiredViewAsType(source, R.id.txt_common_tags, "field 'txtCommonTags'", BoldTextView.class);
    // Ids are matched literally, so renaming flow_comon_tags in the layout without renaming it
    // here makes this lookup fail.
    target.flowComonTags = Utils.findRequiredViewAsType(source, R.id.flow_comon_tags, "field 'flowComonTags'", FlowLayout.class);
    target.flowExpertTags = Utils.findRequiredViewAsType(source, R.id.flow_expert_tags, "field 'flowExpertTags'", FlowLayout.class);
    target.flowOtherTags = Utils.findRequiredViewAsType(source, R.id.flow_other_tags, "field 'flowOtherTags'", FlowLayout.class);
    target.txtDecline = Utils.findRequiredViewAsType(source, R.id.txt_decline, "field 'txtDecline'", BoldTextView.class);
    target.txtRequestToTalk = Utils.findRequiredViewAsType(source, R.id.txt_request_to_talk, "field 'txtRequestToTalk'", BoldTextView.class);
    target.llTalk = Utils.findRequiredViewAsType(source, R.id.ll_talk, "field 'llTalk'", LinearLayout.class);
    target.ibHideGifts = Utils.findRequiredViewAsType(source, R.id.ib_hide_gifts, "field 'ibHideGifts'", ImageButton.class);
    target.rvGems = Utils.findRequiredViewAsType(source, R.id.rv_gems, "field 'rvGems'", RecyclerView.class);
    target.ivGem = Utils.findRequiredViewAsType(source, R.id.iv_gem, "field 'ivGem'", ImageView.class);
    target.txtYourGems = Utils.findRequiredViewAsType(source, R.id.txt_your_gems, "field 'txtYourGems'", BoldTextView.class);
    target.txtCancelBuyGem = Utils.findRequiredViewAsType(source, R.id.txt_cancel_buy_gem, "field 'txtCancelBuyGem'", RegularTextView.class);
    target.llGems = Utils.findRequiredViewAsType(source, R.id.ll_gems, "field 'llGems'", LinearLayout.class);
    target.llGemsGiftsContainer = Utils.findRequiredViewAsType(source, R.id.ll_gems_gifts_container, "field 'llGemsGiftsContainer'", LinearLayout.class);
    target.llCamera = Utils.findRequiredViewAsType(source, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    target.ll_gems_in_acc = Utils.findRequiredViewAsType(source, R.id.ll_gems_in_acc, "field 'll_gems_in_acc'", LinearLayout.class);
    // This lookup does no cast, so any view class is accepted under this id, and the field's type
    // must accept a plain View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.cardComliments = Utils.findRequiredViewAsType(source, R.id.card_comliments, "field 'cardComliments'", CardView.class);
    target.llMntCalls = Utils.findRequiredViewAsType(source, R.id.ll_mnt_calls, "field 'llMntCalls'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvOneMntCall = Utils.findRequiredViewAsType(source, R.id.tv_one_mnt_call, "field 'tvOneMntCall'", BoldTextView.class);
    target.tvFiveMntCall = Utils.findRequiredViewAsType(source, R.id.tv_five_mnt_call, "field 'tvFiveMntCall'", BoldTextView.class);
    target.cardEducation = Utils.findRequiredViewAsType(source, R.id.card_education, "field 'cardEducation'", CardView.class);
    target.ibShareCompliment = Utils.findRequiredViewAsType(source, R.id.ibShareCompliment, "field 'ibShareCompliment'", ImageButton.class);
    target.txtMapTitle = Utils.findRequiredViewAsType(source, R.id.txt_map_title, "field 'txtMapTitle'", BoldTextView.class);
    target.txtComplimentsTitle = Utils.findRequiredViewAsType(source, R.id.txt_compliments_title, "field 'txtComplimentsTitle'", BoldTextView.class);
    // PieView and the CircularSeekBar further down come from other packages, but the rule is the
    // same: the view under the id must be an instance of that class.
    target.pieview = Utils.findRequiredViewAsType(source, R.id.pieview, "field 'pieview'", PieView.class);
    target.ivUserPie = Utils.findRequiredViewAsType(source, R.id.iv_user_pie, "field 'ivUserPie'", ImageView.class);
    target.levelRecyclerView = Utils.findRequiredViewAsType(source, R.id.level_recycler_view, "field 'levelRecyclerView'", RecyclerView.class);
    target.englishSeekbar = Utils.findRequiredViewAsType(source, R.id.english_seekbar, "field 'englishSeekbar'", CircularSeekBar.class);
    target.txtEnglishLevel = Utils.findRequiredViewAsType(source, R.id.txt_english_level, "field 'txtEnglishLevel'", BoldTextView.class);
    target.llEngCount = Utils.findRequiredViewAsType(source, R.id.ll_eng_count, "field 'llEngCount'", LinearLayout.class);
    target.txtEnglishTitle = Utils.findRequiredViewAsType(source, R.id.txt_english_title, "field 'txtEnglishTitle'", BoldTextView.class);
    target.ibShareEnglish = Utils.findRequiredViewAsType(source, R.id.ibShareEnglish, "field 'ibShareEnglish'", ImageButton.class);
    target.cardEnglish = Utils.findRequiredViewAsType(source, R.id.card_english, "field 'cardEnglish'", CardView.class);
    target.rvCircles = Utils.findRequiredViewAsType(source, R.id.rv_circles, "field 'rvCircles'", RecyclerView.class);
    target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.ibMenu = Utils.findRequiredViewAsType(source, R.id.ib_menu, "field 'ibMenu'", ImageButton.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    // These two are requested as plain TextView, so any TextView subclass in the layout is
    // accepted, unlike the custom text classes requested elsewhere.
    target.tvJoinMoreCircle = Utils.findRequiredViewAsType(source, R.id.tv_join_more_circle, "field 'tvJoinMoreCircle'", TextView.class);
    target.tvCreateCircle = Utils.findRequiredViewAsType(source, R.id.tv_create_circle, "field 'tvCreateCircle'", TextView.class);
    target.txtHeadingEnglish = Utils.findRequiredViewAsType(source, R.id.txt_heading_english, "field 'txtHeadingEnglish'", RegularTextView.class);
    // The id txt_circle_title binds to mCircleTitleTextView, another case where an error message
    // shows the field name rather than the id.
    target.mCircleTitleTextView = Utils.findRequiredViewAsType(source, R.id.txt_circle_title, "field 'mCircleTitleTextView'", TextView.class);
  }

  /**
   * Releases the view references so the fragment stops holding the view tree; it must be called at
   * most once per binding.
   */
  @Override
  public void unbind() {
    // Copied into a local so the fields below can still be cleared after this.target is nulled.
    ProfileFragmentCall target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here in the same order; a field added to the
    // constructor needs a matching line here, or its view stays referenced after unbind.
    target.ivUser = null;
    target.frameLayout = null;
    target.ibCamera = null;
    target.tvName = null;
    target.txtThumbsUp = null;
    target.tvLevel = null;
    target.rlThumbsLevel = null;
    target.tvUserName = null;
    target.tvLocation = null;
    target.tvLanguage = null;
    target.tvOpentalks = null;
    target.tvMinutesOfOpentalks = null;
    target.tvTotalGemsInAccount = null;
    target.btnBuyMore = null;
    target.txtUpdateLocation = null;
    target.txtMyLocation = null;
    target.cardLocation = null;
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
    target.txtCommonTags = null;
    target.flowComonTags = null;
    target.flowExpertTags = null;
    target.flowOtherTags = null;
    target.txtDecline = null;
    target.txtRequestToTalk = null;
    target.llTalk = null;
    target.ibHideGifts = null;
    target.rvGems = null;
    target.ivGem = null;
    target.txtYourGems = null;
    target.txtCancelBuyGem = null;
    target.llGems = null;
    target.llGemsGiftsContainer = null;
    target.llCamera = null;
    target.ivLevel = null;
    target.llLevel = null;
    target.ll_gems_in_acc = null;
    target.line = null;
    target.cardComliments = null;
    target.llMntCalls = null;
    target.etName = null;
    target.tvOneMntCall = null;
    target.tvFiveMntCall = null;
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
    target.rvCircles = null;
    target.llCircle = null;
    target.ibBack = null;
    target.ibMenu = null;
    target.rlHeader = null;
    target.tvJoinMoreCircle = null;
    target.tvCreateCircle = null;
    target.txtHeadingEnglish = null;
    // After this, code in ProfileFragmentCall that dereferences any of these fields gets a
    // NullPointerException, so work that can run after the view is gone has to check for null.
    target.mCircleTitleTextView = null;
  }
}
