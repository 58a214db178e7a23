/*
 * Connects a CallThumbsActivity to the views in its inflated layout. The constructor looks up each
 * required id in source, checks the view's type and stores it in the matching field of the
 * activity. Six of those views also get a click listener that forwards to the activity's single
 * onClick: the two skip texts, both thumbs, the add-compliment button and the submit card. These
 * six are kept in fields here as well. unbind may run once after construction; it clears the
 * activity's fields, then detaches those six listeners.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.helpers.FlowLayout;
import com.alsanex.textstyle.BoldTextView;
import com.alsanex.textstyle.RegularTextView;

import me.tankery.lib.circularseekbar.CircularSeekBar;

/**
 * Holds the activity only until unbind; a null target marks the bindings as already cleared.
 */
public class CallThumbsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind, which reads it to detect a second
   * call.
   */
  private CallThumbsActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind can still reach
   * them to remove listeners after it has nulled those fields.
   */
  private View viewSkipRating;

  private View viewThumbsDown;

  private View viewThumbsUp;

  private View viewAddCompliment;

  private View viewCardSubmit;

  private View viewSkipEng;

  /**
   * Must run once the layout is in source. Each lookup throws at the first id that is missing or
   * holds a view of another type, and the quoted description names the field in the message. A
   * layout change therefore fails at bind time rather than leaving a null field for later code to
   * trip on.
   */
  public CallThumbsActivity_ViewBinding(final CallThumbsActivity target, View source) {
    this.target = target;
    View view;
    // A clickable view is fetched once as a plain View and then cast. The same reference then
    // serves the activity field, the listener and the copy kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_skip_rating, "field 'tvSkipRating' and method 'onClick'");
    target.tvSkipRating = Utils.castView(view, R.id.tv_skip_rating, "field 'tvSkipRating'", RegularTextView.class);
    viewSkipRating = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled and its shared flag reset on the main thread, so a fast double tap reaches onClick
    // once. All six listeners call the same target.onClick, which must tell them apart by the id
    // of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler need only a lookup and a type check, which
    // findRequiredViewAsType does in one call.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", BoldTextView.class);
    target.textCallDuration = Utils.findRequiredViewAsType(source, R.id.text_call_duration, "field 'textCallDuration'", RegularTextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", RegularTextView.class);
    target.txtRatingSearchQueryString = Utils.findRequiredViewAsType(source, R.id.txt_rating_search_query_string, "field 'txtRatingSearchQueryString'", RegularTextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", AppCompatRatingBar.class);
    target.txtRatingFeedback = Utils.findRequiredViewAsType(source, R.id.txt_rating_feedback, "field 'txtRatingFeedback'", RegularTextView.class);
    target.llRatingFromVtSeeker = Utils.findRequiredViewAsType(source, R.id.ll_rating_from_vt_seeker, "field 'llRatingFromVtSeeker'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.txtKarma = Utils.findRequiredViewAsType(source, R.id.txt_karma, "field 'txtKarma'", RegularTextView.class);
    target.txtSearchQuery = Utils.findRequiredViewAsType(source, R.id.txt_search_query, "field 'txtSearchQuery'", RegularTextView.class);
    target.llKarmaPoint = Utils.findRequiredViewAsType(source, R.id.ll_karma_point, "field 'llKarmaPoint'", LinearLayout.class);
    // Thumbs down and thumbs up bind the same way and share onClick. The activity tells them apart
    // only by view id.
    view = Utils.findRequiredView(source, R.id.iv_thumbs_down, "field 'ivThumbsDown' and method 'onClick'");
    target.ivThumbsDown = Utils.castView(view, R.id.iv_thumbs_down, "field 'ivThumbsDown'", ImageView.class);
    viewThumbsDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_thumbs_up, "field 'ivThumbsUp' and method 'onClick'");
    target.ivThumbsUp = Utils.castView(view, R.id.iv_thumbs_up, "field 'ivThumbsUp'", ImageView.class);
    viewThumbsUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llThumbs = Utils.findRequiredViewAsType(source, R.id.ll_thumbs, "field 'llThumbs'", LinearLayout.class);
    target.txtCompliment = Utils.findRequiredViewAsType(source, R.id.txt_compliment, "field 'txtCompliment'", RegularTextView.class);
    view = Utils.findRequiredView(source, R.id.ib_add_compliment, "field 'ibAddCompliment' and method 'onClick'");
    target.ibAddCompliment = Utils.castView(view, R.id.ib_add_compliment, "field 'ibAddCompliment'", ImageButton.class);
    viewAddCompliment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvCompliments = Utils.findRequiredViewAsType(source, R.id.rv_compliments, "field 'rvCompliments'", RecyclerView.class);
    target.llThumbsUp = Utils.findRequiredViewAsType(source, R.id.ll_thumbs_up, "field 'llThumbsUp'", LinearLayout.class);
    // The layout must declare this id as FlowLayout or a subclass of it, or the type check throws
    // during binding.
    target.flowThumbsDown = Utils.findRequiredViewAsType(source, R.id.flow_thumbs_down, "field 'flowThumbsDown'", FlowLayout.class);
    target.llThumbsDown = Utils.findRequiredViewAsType(source, R.id.ll_thumbs_down, "field 'llThumbsDown'", LinearLayout.class);
    target.txtTitleEnglish = Utils.findRequiredViewAsType(source, R.id.txt_title_english, "field 'txtTitleEnglish'", RegularTextView.class);
    // The English level control is checked against the third-party CircularSeekBar class, so the
    // layout must use that widget for this id.
    target.englishSeekbar = Utils.findRequiredViewAsType(source, R.id.english_seekbar, "field 'englishSeekbar'", CircularSeekBar.class);
    target.txtEnglishLevel = Utils.findRequiredViewAsType(source, R.id.txt_english_level, "field 'txtEnglishLevel'", BoldTextView.class);
    target.llEngCount = Utils.findRequiredViewAsType(source, R.id.ll_eng_count, "field 'llEngCount'", LinearLayout.class);
    target.txtEnglishTitle = Utils.findRequiredViewAsType(source, R.id.txt_english_title, "field 'txtEnglishTitle'", BoldTextView.class);
    target.rlEnglish = Utils.findRequiredViewAsType(source, R.id.rl_english, "field 'rlEnglish'", RelativeLayout.class);
    target.txtSubmit = Utils.findRequiredViewAsType(source, R.id.txt_submit, "field 'txtSubmit'", RegularTextView.class);
    // Checked only as TextView, so any TextView subclass in the layout passes here, unlike the
    // fields checked against RegularTextView.
    target.txtTDMNT = Utils.findRequiredViewAsType(source, R.id.txt_td_mnt, "field 'txtTDMNT'", TextView.class);
    // The submit card is both a field and a click target. Taps on the whole card reach onClick
    // with the card as v.
    view = Utils.findRequiredView(source, R.id.card_submit, "field 'cardSubmit' and method 'onClick'");
    target.cardSubmit = Utils.castView(view, R.id.card_submit, "field 'cardSubmit'", CardView.class);
    viewCardSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip_eng, "field 'tvSkipEng' and method 'onClick'");
    target.tvSkipEng = Utils.castView(view, R.id.tv_skip_eng, "field 'tvSkipEng'", RegularTextView.class);
    viewSkipEng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    // The type check here is LinearLayout, whatever the field's prefix suggests, so the layout
    // must use a LinearLayout for this id.
    target.rlProfile = Utils.findRequiredViewAsType(source, R.id.rl_profile, "field 'rlProfile'", LinearLayout.class);
    target.llRating = Utils.findRequiredViewAsType(source, R.id.ll_rating, "field 'llRating'", LinearLayout.class);
    target.llTdMNTGender = Utils.findRequiredViewAsType(source, R.id.ll_td_mnt_gender, "field 'llTdMNTGender'", LinearLayout.class);
    target.flowExcludedCountries = Utils.findRequiredViewAsType(source, R.id.flow_excluded_countries, "field 'flowExcludedCountries'", FlowLayout.class);
    target.llTdMNTCountries = Utils.findRequiredViewAsType(source, R.id.ll_td_mnt_countries, "field 'llTdMNTCountries'", LinearLayout.class);
    target.txtRating = Utils.findRequiredViewAsType(source, R.id.txt_rating, "field 'txtRating'", RegularTextView.class);
    target.llMntPref = Utils.findRequiredViewAsType(source, R.id.ll_mnt_pref, "field 'llMntPref'", LinearLayout.class);
    target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frameContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the binding counts as
    // cleared while the rest of the method still nulls the activity's fields.
    CallThumbsActivity target = this.target;
    // A second unbind finds target null and throws, rather than running twice over views whose
    // listeners are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity no longer holds any bound view, and any code in it that
    // touches these fields afterwards gets null.
    target.tvSkipRating = null;
    target.ivUser = null;
    target.txtUserName = null;
    target.textCallDuration = null;
    target.txtDescription = null;
    target.txtRatingSearchQueryString = null;
    target.ratingBar = null;
    target.txtRatingFeedback = null;
    target.llRatingFromVtSeeker = null;
    target.llMain = null;
    target.txtKarma = null;
    target.txtSearchQuery = null;
    target.llKarmaPoint = null;
    target.ivThumbsDown = null;
    target.ivThumbsUp = null;
    target.llThumbs = null;
    target.txtCompliment = null;
    target.ibAddCompliment = null;
    target.rvCompliments = null;
    target.llThumbsUp = null;
    target.flowThumbsDown = null;
    target.llThumbsDown = null;
    target.txtTitleEnglish = null;
    target.englishSeekbar = null;
    target.txtEnglishLevel = null;
    target.llEngCount = null;
    target.txtEnglishTitle = null;
    target.rlEnglish = null;
    target.txtSubmit = null;
    target.txtTDMNT = null;
    target.cardSubmit = null;
    target.tvSkipEng = null;
    target.llSubmit = null;
    target.rlProfile = null;
    target.llRating = null;
    target.llTdMNTGender = null;
    target.flowExcludedCountries = null;
    target.llTdMNTCountries = null;
    target.txtRating = null;
    target.llMntPref = null;
    target.frameContainer = null;

    // Listeners are removed through the references kept in this class, because the activity's own
    // fields were nulled above. Removing them also releases each listener's hold on the activity.
    viewSkipRating.setOnClickListener(null);
    viewSkipRating = null;
    viewThumbsDown.setOnClickListener(null);
    viewThumbsDown = null;
    viewThumbsUp.setOnClickListener(null);
    viewThumbsUp = null;
    viewAddCompliment.setOnClickListener(null);
    viewAddCompliment = null;
    viewCardSubmit.setOnClickListener(null);
    viewCardSubmit = null;
    viewSkipEng.setOnClickListener(null);
    viewSkipEng = null;
  }
}
