/*
 * Binds the views of a UserProfileActivity layout to the activity's fields and wires their clicks,
 * then undoes both. The constructor looks up each view by resource id under source and casts it to
 * the field's type. For ten of the views it also keeps a private reference and installs a
 * debouncing click listener that forwards to target.onViewClicked. unbind may run only once after
 * construction: it nulls every activity field the constructor set, then uses the kept references
 * to detach those listeners. Until then this object holds the activity through target and through
 * every listener it installed.
 */
package com.alsanex.activities;

import androidx.core.widget.NestedScrollView;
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
 * Implements ButterKnife's Unbinder, so the owner receives this object from binding and calls
 * unbind when the views should be released.
 */
public class UserProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor; unbind sets it to null and treats null as already cleared.
   */
  private UserProfileActivity target;

  /**
   * Each of these *View fields duplicates a clickable activity field. unbind nulls the activity
   * fields first, so these are the only references left for removing the listeners afterwards.
   */
  private View ibCameraView;

  private View btnBuyMoreView;

  private View txtUpdateLocationView;

  private View txtEditEducationView;

  private View ibShareMapView;

  private View txtDeclineView;

  private View txtRequestToTalkView;

  private View ibHideGiftsView;

  private View txtCancelBuyGemView;

  private View ibBackView;

  /**
   * source must be the root that contains every id below. All lookups are required, so a missing
   * id or a view of another type throws partway through, and only the fields assigned before that
   * point stay set.
   */
  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view, between its untyped lookup and its cast.
    View view;
    // findRequiredViewAsType searches under source and throws if the id is absent or the view is
    // not an ImageView. The quoted text only appears in that error message.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    // Clickable views use a separate find and cast, so the same untyped view can go both into
    // ibCameraView and to setOnClickListener.
    view = Utils.findRequiredView(source, R.id.ib_camera, "field 'ibCamera' and method 'onViewClicked'");
    target.ibCamera = Utils.castView(view, R.id.ib_camera, "field 'ibCamera'", ImageButton.class);
    ibCameraView = view;
    // DebouncingOnClickListener forwards to doClick only while its enabled flag is set. It clears
    // the flag on a click and posts its reset to the main thread, so a fast double tap produces a
    // single call.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All ten clickable views call the same onViewClicked. The clicked view is passed so the
        // handler can tell the sources apart, for example by getId().
        target.onViewClicked(clicked);
      }
    });
    // Typed to the custom text view classes, so the layout must declare these exact classes or a
    // subclass of them. A plain TextView under tv_name would fail the cast.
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
    // Same find, cast, keep and listen sequence as ibCamera. It is repeated for each of the ten
    // clickable views, each with its own *View field.
    view = Utils.findRequiredView(source, R.id.btn_buy_more, "field 'btnBuyMore' and method 'onViewClicked'");
    target.btnBuyMore = Utils.castView(view, R.id.btn_buy_more, "field 'btnBuyMore'", Button.class);
    btnBuyMoreView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A text view is made clickable here, so taps on the location label reach onViewClicked just
    // as the button taps do.
    view = Utils.findRequiredView(source, R.id.txt_update_location, "field 'txtUpdateLocation' and method 'onViewClicked'");
    target.txtUpdateLocation = Utils.castView(view, R.id.txt_update_location, "field 'txtUpdateLocation'", RegularTextView.class);
    txtUpdateLocationView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtMyLocation = Utils.findRequiredViewAsType(source, R.id.txt_my_location, "field 'txtMyLocation'", RegularTextView.class);
    target.cardLocation = Utils.findRequiredViewAsType(source, R.id.card_location, "field 'cardLocation'", CardView.class);
    view = Utils.findRequiredView(source, R.id.txt_edit_education, "field 'txtEditEducation' and method 'onViewClicked'");
    target.txtEditEducation = Utils.castView(view, R.id.txt_edit_education, "field 'txtEditEducation'", RegularTextView.class);
    txtEditEducationView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The RecyclerView is only located here. Its adapter and layout manager are not set in this
    // class.
    target.rvInstitute = Utils.findRequiredViewAsType(source, R.id.rv_institute, "field 'rvInstitute'", RecyclerView.class);
    target.txtCallCount = Utils.findRequiredViewAsType(source, R.id.txt_call_count, "field 'txtCallCount'", RegularTextView.class);
    target.mapLessThan50 = Utils.findRequiredViewAsType(source, R.id.map_less_than_50, "field 'mapLessThan50'", RelativeLayout.class);
    target.titleMap = Utils.findRequiredViewAsType(source, R.id.title_map, "field 'titleMap'", RegularTextView.class);
    // The field name differs from its id (tv_edit_language). The quoted text names the field, so a
    // failure message points at the Java field, not the layout id.
    target.mLanguageEditTextView = Utils.findRequiredViewAsType(source, R.id.tv_edit_language, "field 'mLanguageEditTextView'", RegularTextView.class);
    target.mLanguageTextView = Utils.findRequiredViewAsType(source, R.id.txt_my_language, "field 'mLanguageTextView'", RegularTextView.class);
    // The WebView is only found and cast. Nothing in this class loads content into it.
    target.geoChartWebView = Utils.findRequiredViewAsType(source, R.id.geoChartWebView, "field 'geoChartWebView'", WebView.class);
    target.llMapMoreThan50 = Utils.findRequiredViewAsType(source, R.id.ll_map_more_than_50, "field 'llMapMoreThan50'", LinearLayout.class);
    // The id uses camelCase (ibShareMap) while its neighbours use snake_case. The lookup uses the
    // id exactly as declared in R.
    view = Utils.findRequiredView(source, R.id.ibShareMap, "field 'ibShareMap' and method 'onViewClicked'");
    target.ibShareMap = Utils.castView(view, R.id.ibShareMap, "field 'ibShareMap'", ImageButton.class);
    ibShareMapView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cardMap = Utils.findRequiredViewAsType(source, R.id.card_map, "field 'cardMap'", CardView.class);
    target.txtCommonTags = Utils.findRequiredViewAsType(source, R.id.txt_common_tags, "field 'txtCommonTags'", BoldTextView.class);
    target.flowComonTags = Utils.findRequiredViewAsType(source, R.id.flow_comon_tags, "field 'flowComonTags'", FlowLayout.class);
    target.flowExpertTags = Utils.findRequiredViewAsType(source, R.id.flow_expert_tags, "field 'flowExpertTags'", FlowLayout.class);
    target.flowOtherTags = Utils.findRequiredViewAsType(source, R.id.flow_other_tags, "field 'flowOtherTags'", FlowLayout.class);
    // txtDecline and txtRequestToTalk both route to the shared handler, so the handler must
    // separate these two taps by the view argument.
    view = Utils.findRequiredView(source, R.id.txt_decline, "field 'txtDecline' and method 'onViewClicked'");
    target.txtDecline = Utils.castView(view, R.id.txt_decline, "field 'txtDecline'", BoldTextView.class);
    txtDeclineView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_request_to_talk, "field 'txtRequestToTalk' and method 'onViewClicked'");
    target.txtRequestToTalk = Utils.castView(view, R.id.txt_request_to_talk, "field 'txtRequestToTalk'", BoldTextView.class);
    txtRequestToTalkView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llTalk = Utils.findRequiredViewAsType(source, R.id.ll_talk, "field 'llTalk'", LinearLayout.class);
    // ibHideGifts is the only image button in the gifts area given a listener. rvGems and the gem
    // views below are bound as plain fields.
    view = Utils.findRequiredView(source, R.id.ib_hide_gifts, "field 'ibHideGifts' and method 'onViewClicked'");
    target.ibHideGifts = Utils.castView(view, R.id.ib_hide_gifts, "field 'ibHideGifts'", ImageButton.class);
    ibHideGiftsView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvGems = Utils.findRequiredViewAsType(source, R.id.rv_gems, "field 'rvGems'", RecyclerView.class);
    target.ivGem = Utils.findRequiredViewAsType(source, R.id.iv_gem, "field 'ivGem'", ImageView.class);
    target.txtYourGems = Utils.findRequiredViewAsType(source, R.id.txt_your_gems, "field 'txtYourGems'", BoldTextView.class);
    // Clickable like btnBuyMore, so both the buy and the cancel control in the gems section feed
    // the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.txt_cancel_buy_gem, "field 'txtCancelBuyGem' and method 'onViewClicked'");
    target.txtCancelBuyGem = Utils.castView(view, R.id.txt_cancel_buy_gem, "field 'txtCancelBuyGem'", RegularTextView.class);
    txtCancelBuyGemView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llGems = Utils.findRequiredViewAsType(source, R.id.ll_gems, "field 'llGems'", LinearLayout.class);
    target.llGemsGiftsContainer = Utils.findRequiredViewAsType(source, R.id.ll_gems_gifts_container, "field 'llGemsGiftsContainer'", LinearLayout.class);
    target.llCamera = Utils.findRequiredViewAsType(source, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    // The field name keeps the underscore style of its id, unlike the camelCase fields around it.
    // Any change to it must match the activity's field.
    target.ll_gems_in_acc = Utils.findRequiredViewAsType(source, R.id.ll_gems_in_acc, "field 'll_gems_in_acc'", LinearLayout.class);
    // Bound without a type argument, so the field is a plain View and any widget under R.id.line
    // satisfies it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.cardComliments = Utils.findRequiredViewAsType(source, R.id.card_comliments, "field 'cardComliments'", CardView.class);
    target.llMntCalls = Utils.findRequiredViewAsType(source, R.id.ll_mnt_calls, "field 'llMntCalls'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvOneMntCall = Utils.findRequiredViewAsType(source, R.id.tv_one_mnt_call, "field 'tvOneMntCall'", BoldTextView.class);
    target.tvFiveMntCall = Utils.findRequiredViewAsType(source, R.id.tv_five_mnt_call, "field 'tvFiveMntCall'", BoldTextView.class);
    target.cardEducation = Utils.findRequiredViewAsType(source, R.id.card_education, "field 'cardEducation'", CardView.class);
    // ibShareCompliment, ibShareEnglish and ibMenu are bound as fields only. Unlike ibShareMap,
    // they get no listener here, and unbind has nothing of theirs to detach.
    target.ibShareCompliment = Utils.findRequiredViewAsType(source, R.id.ibShareCompliment, "field 'ibShareCompliment'", ImageButton.class);
    target.txtMapTitle = Utils.findRequiredViewAsType(source, R.id.txt_map_title, "field 'txtMapTitle'", BoldTextView.class);
    target.txtComplimentsTitle = Utils.findRequiredViewAsType(source, R.id.txt_compliments_title, "field 'txtComplimentsTitle'", BoldTextView.class);
    target.pieview = Utils.findRequiredViewAsType(source, R.id.pieview, "field 'pieview'", PieView.class);
    target.ivUserPie = Utils.findRequiredViewAsType(source, R.id.iv_user_pie, "field 'ivUserPie'", ImageView.class);
    target.levelRecyclerView = Utils.findRequiredViewAsType(source, R.id.level_recycler_view, "field 'levelRecyclerView'", RecyclerView.class);
    // CircularSeekBar comes from an external library, so the layout must declare that widget class
    // for this cast to pass.
    target.englishSeekbar = Utils.findRequiredViewAsType(source, R.id.english_seekbar, "field 'englishSeekbar'", CircularSeekBar.class);
    target.txtEnglishLevel = Utils.findRequiredViewAsType(source, R.id.txt_english_level, "field 'txtEnglishLevel'", BoldTextView.class);
    target.llEngCount = Utils.findRequiredViewAsType(source, R.id.ll_eng_count, "field 'llEngCount'", LinearLayout.class);
    target.txtEnglishTitle = Utils.findRequiredViewAsType(source, R.id.txt_english_title, "field 'txtEnglishTitle'", BoldTextView.class);
    target.ibShareEnglish = Utils.findRequiredViewAsType(source, R.id.ibShareEnglish, "field 'ibShareEnglish'", ImageButton.class);
    target.cardEnglish = Utils.findRequiredViewAsType(source, R.id.card_english, "field 'cardEnglish'", CardView.class);
    target.rvCircles = Utils.findRequiredViewAsType(source, R.id.rv_circles, "field 'rvCircles'", RecyclerView.class);
    target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    // ibBack is the last of the ten clickable views. Adding another one here also needs a matching
    // *View field and a detach step in unbind.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    ibBackView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ibMenu = Utils.findRequiredViewAsType(source, R.id.ib_menu, "field 'ibMenu'", ImageButton.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.tvJoinMoreCircle = Utils.findRequiredViewAsType(source, R.id.tv_join_more_circle, "field 'tvJoinMoreCircle'", TextView.class);
    target.tvCreateCircle = Utils.findRequiredViewAsType(source, R.id.tv_create_circle, "field 'tvCreateCircle'", TextView.class);
    target.txtHeadingEnglish = Utils.findRequiredViewAsType(source, R.id.txt_heading_english, "field 'txtHeadingEnglish'", RegularTextView.class);
    target.mCircleTitleTextView = Utils.findRequiredViewAsType(source, R.id.txt_circle_title, "field 'mCircleTitleTextView'", TextView.class);
    // The field and id names differ (scrollView to nestedScrollView). The cast requires the
    // layout's view to be a NestedScrollView, not a plain ScrollView.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local variable so the activity can still be reached after this.target is cleared
    // on the next lines.
    UserProfileActivity target = this.target;
    // A second unbind call finds target null and throws IllegalStateException, so callers must not
    // unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the binding counts as cleared, even though the rest of the method still has
    // to run.
    this.target = null;

    // Each field the constructor assigned is set back to null, so the activity no longer holds the
    // view tree. Code in the activity that reads these fields after unbind gets null.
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
    target.mCircleTitleTextView = null;
    target.nestedScrollView = null;

    // The kept references are used because target.ibCamera is already null. Passing null removes
    // the listener and with it the listener's captured reference to the activity.
    ibCameraView.setOnClickListener(null);
    ibCameraView = null;
    // Same detach-then-forget pair for each clickable view. Each view's listener is removed before
    // this object drops its reference.
    btnBuyMoreView.setOnClickListener(null);
    btnBuyMoreView = null;
    txtUpdateLocationView.setOnClickListener(null);
    txtUpdateLocationView = null;
    txtEditEducationView.setOnClickListener(null);
    txtEditEducationView = null;
    ibShareMapView.setOnClickListener(null);
    ibShareMapView = null;
    txtDeclineView.setOnClickListener(null);
    txtDeclineView = null;
    txtRequestToTalkView.setOnClickListener(null);
    txtRequestToTalkView = null;
    ibHideGiftsView.setOnClickListener(null);
    ibHideGiftsView = null;
    txtCancelBuyGemView.setOnClickListener(null);
    txtCancelBuyGemView = null;
    // Last detach. Once it runs, this object no longer references any view or the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
