/*
 * Connects the visibility-management fragment's layout to its fields and click handlers, after the
 * parent binding has done the same for the inherited profile views. The constructor looks up each
 * view by resource id, stores it in a field on the fragment, and gives the clickable views a
 * debounced listener. Every one of those listeners calls the fragment's single onClick method with
 * the clicked view. unbind reverses this: it clears the fragment's fields, removes the listeners,
 * and then hands over to the parent.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class UserProfileVisibilityManagementFragment_ViewBinding extends UserProfileFragment_ViewBinding {
  /**
   * Holds the bound fragment until unbind; after that it is null, and a second unbind call uses
   * that null to detect the repeat and fail.
   */
  private UserProfileVisibilityManagementFragment target;

  /**
   * These fields hold no UI state. They keep each view that was given a listener, so that unbind
   * can detach the listener later. There are 14 of them, one for each click binding made in the
   * constructor.
   */
  private View viewShowHideLocation;

  private View viewShowHideEducation;

  private View viewShowHideLanguage;

  private View viewShowHideAudioIntro;

  private View viewShowHideAlsanex;

  private View viewShowHideMap;

  private View viewShowCompliment;

  private View viewShowEnglishScore;

  private View viewShowUserAnalysis;

  private View viewEditEducation;

  private View viewDecline;

  private View viewEditLanguage;

  private View viewShowProfessionalBox;

  private View viewBack;

  public UserProfileVisibilityManagementFragment_ViewBinding( UserProfileVisibilityManagementFragment target,
      View source) {
    // The parent binds the inherited fields from the same source view first. Its own missing-view
    // errors therefore surface before any lookup in this class runs.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from the inflated
    // layout or the view has another type, so a layout missing any of these ids fails at bind
    // time, not later with a null field.
    target.mCircleSearchEditText = Utils.findRequiredViewAsType(source, R.id.et_circle_search, "field 'mCircleSearchEditText'", EditText.class);
    target.mViewLayerLocation = Utils.findRequiredView(source, R.id.view_layer_location, "field 'mViewLayerLocation'");
    // A single local is reused for every clickable view. Each listener receives its view as v and
    // never reads this variable, so reassigning it does not change which view a listener reports.
    View view;
    // The quoted description is only text for the error message when the lookup fails. It names
    // both the field and the onClick method so the message shows which binding broke.
    view = Utils.findRequiredView(source, R.id.txt_show_hide_location, "field 'mShowHideLocation' and method 'onClick'");
    target.mShowHideLocation = Utils.castView(view, R.id.txt_show_hide_location, "field 'mShowHideLocation'", TextView.class);
    viewShowHideLocation = view;
    // The listener captures the constructor parameter target, not this.target. Nulling the field
    // in unbind therefore does not disconnect it, which is why unbind also removes each listener
    // explicitly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View v) {
        target.onClick(v);
      }
    });
    // The same pattern repeats for each section: an optional layer view bound as a plain View,
    // then a show or hide TextView that is both stored and wired to onClick.
    target.mViewLayerEducation = Utils.findRequiredView(source, R.id.view_layer_education, "field 'mViewLayerEducation'");
    view = Utils.findRequiredView(source, R.id.txt_show_hide_education, "field 'mShowHideEducation' and method 'onClick'");
    target.mShowHideEducation = Utils.castView(view, R.id.txt_show_hide_education, "field 'mShowHideEducation'", TextView.class);
    viewShowHideEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View v) {
        target.onClick(v);
      }
    });
    target.mViewLayerLanguage = Utils.findRequiredView(source, R.id.view_layer_language, "field 'mViewLayerLanguage'");
    view = Utils.findRequiredView(source, R.id.txt_show_hide_language, "field 'mShowHideLanguageTextView' and method 'onClick'");
    target.mShowHideLanguageTextView = Utils.castView(view, R.id.txt_show_hide_language, "field 'mShowHideLanguageTextView'", TextView.class);
    viewShowHideLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View v) {
        target.onClick(v);
      }
    });
    // The audio intro toggle is bound here, but its layer view is only looked up further down,
    // next to the map layer. Lookup order has no effect beyond which missing id is reported first.
    view = Utils.findRequiredView(source, R.id.txt_show_hide_audio_intro, "field 'mShowHideAudioIntroTextView' and method 'onClick'");
    target.mShowHideAudioIntroTextView = Utils.castView(view, R.id.txt_show_hide_audio_intro, "field 'mShowHideAudioIntroTextView'", TextView.class);
    viewShowHideAudioIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View v) {
        target.onClick(v);
      }
    });
    target.mViewLayerAlsanex = Utils.findRequiredView(source, R.id.view_layer_alsanex, "field 'mViewLayerAlsanex'");
    view = Utils.findRequiredView(source, R.id.txt_show_hide_alsanex, "field 'mShowHideAlsanexTextView' and method 'onClick'");
    target.mShowHideAlsanexTextView = Utils.castView(view, R.id.txt_show_hide_alsanex, "field 'mShowHideAlsanexTextView'", TextView.class);
    viewShowHideAlsanex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View v) {
        target.onClick(v);
      }
    });
    target.mViewLayerMap = Utils.findRequiredView(source, R.id.view_layer_map, "field 'mViewLayerMap'");
    // This lookup is bound as a plain View like the other layers, so any view type placed at this
    // id is accepted.
    target.mViewLayerAudioIntro = Utils.findRequiredView(source, R.id.view_layer_audio_intro, "field 'mViewLayerAudioIntro'");
    view = Utils.findRequiredView(source, R.id.txt_show_hide_map, "field 'mShowHideMapTextView' and method 'onClick'");
    target.mShowHideMapTextView = Utils.castView(view, R.id.txt_show_hide_map, "field 'mShowHideMapTextView'", TextView.class);
    viewShowHideMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View v) {
        target.onClick(v);
      }
    });
    // The fields from here on and the two below the user analysis toggle are display-only: they
    // get a field but no listener.
    target.mAlsaNexIdTitleTextView = Utils.findRequiredViewAsType(source, R.id.txt_your_alsanex_id_title, "field 'mAlsaNexIdTitleTextView'", TextView.class);
    target.mViewLayerCompliment = Utils.findRequiredView(source, R.id.view_layer_compliment, "field 'mViewLayerCompliment'");
    view = Utils.findRequiredView(source, R.id.txt_show_compliment, "field 'mShowComplimentTextView' and method 'onClick'");
    target.mShowComplimentTextView = Utils.castView(view, R.id.txt_show_compliment, "field 'mShowComplimentTextView'", TextView.class);
    viewShowCompliment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View v) {
        target.onClick(v);
      }
    });
    target.mViewLayerEnglishScore = Utils.findRequiredView(source, R.id.view_layer_english_score, "field 'mViewLayerEnglishScore'");
    target.mViewLayerProfessionalBox = Utils.findRequiredView(source, R.id.view_layer_professional_box, "field 'mViewLayerProfessionalBox'");
    view = Utils.findRequiredView(source, R.id.txt_show_english_score, "field 'mShowEnglishScoreTextView' and method 'onClick'");
    target.mShowEnglishScoreTextView = Utils.castView(view, R.id.txt_show_english_score, "field 'mShowEnglishScoreTextView'", TextView.class);
    viewShowEnglishScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View v) {
        target.onClick(v);
      }
    });
    // This view uses the only field name in the class without the m prefix. The unbind list must
    // mirror the exact names, so take care if it is renamed.
    target.viewingProfileAsTextView = Utils.findRequiredViewAsType(source, R.id.tv_view_profile_as, "field 'viewingProfileAsTextView'", TextView.class);
    target.mCircleInfoHelpTextView = Utils.findRequiredViewAsType(source, R.id.tv_circle_info_help, "field 'mCircleInfoHelpTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_show_user_analysis, "field 'mShowUserAnalysisTextView' and method 'onClick'");
    target.mShowUserAnalysisTextView = Utils.castView(view, R.id.txt_show_user_analysis, "field 'mShowUserAnalysisTextView'", TextView.class);
    viewShowUserAnalysis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View v) {
        target.onClick(v);
      }
    });
    target.mUserAnalysisLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_user_analysis, "field 'mUserAnalysisLinearLayout'", LinearLayout.class);
    target.mUserAnalysisCallDataLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_user_analysis_call_data, "field 'mUserAnalysisCallDataLinearLayout'", LinearLayout.class);
    // From here on the views only have a click handler. Nothing is stored on the fragment, so the
    // fragment can reach them only through the v passed to onClick.
    view = Utils.findRequiredView(source, R.id.txt_edit_education, "method 'onClick'");
    viewEditEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_decline, "method 'onClick'");
    viewDecline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_language, "method 'onClick'");
    viewEditLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_show_professional_box, "method 'onClick'");
    viewShowProfessionalBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View v) {
        target.onClick(v);
      }
    });
    // The back button goes through the same shared onClick as the toggles, so closing the screen
    // depends on that method handling this id.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied and cleared before any other work, so the binding is marked as released
    // even if a later step throws.
    UserProfileVisibilityManagementFragment target = this.target;
    // A second unbind call, or one made after the first cleared target, fails here instead of
    // calling setOnClickListener on the already nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset, so the fragment does not keep references
    // to a destroyed view hierarchy. Any field added to the constructor needs a matching line
    // here.
    target.mCircleSearchEditText = null;
    target.mViewLayerLocation = null;
    target.mShowHideLocation = null;
    target.mViewLayerEducation = null;
    target.mShowHideEducation = null;
    target.mViewLayerLanguage = null;
    target.mShowHideLanguageTextView = null;
    target.mShowHideAudioIntroTextView = null;
    target.mViewLayerAlsanex = null;
    target.mShowHideAlsanexTextView = null;
    target.mViewLayerMap = null;
    target.mViewLayerAudioIntro = null;
    target.mShowHideMapTextView = null;
    target.mAlsaNexIdTitleTextView = null;
    target.mViewLayerCompliment = null;
    target.mShowComplimentTextView = null;
    target.mViewLayerEnglishScore = null;
    target.mViewLayerProfessionalBox = null;
    target.mShowEnglishScoreTextView = null;
    target.viewingProfileAsTextView = null;
    target.mCircleInfoHelpTextView = null;
    target.mShowUserAnalysisTextView = null;
    target.mUserAnalysisLinearLayout = null;
    target.mUserAnalysisCallDataLinearLayout = null;

    // Removing the listener breaks the link from each view back to the fragment. Nulling the view
    // field alone would leave that link held through the captured target.
    viewShowHideLocation.setOnClickListener(null);
    viewShowHideLocation = null;
    viewShowHideEducation.setOnClickListener(null);
    viewShowHideEducation = null;
    viewShowHideLanguage.setOnClickListener(null);
    viewShowHideLanguage = null;
    viewShowHideAudioIntro.setOnClickListener(null);
    viewShowHideAudioIntro = null;
    viewShowHideAlsanex.setOnClickListener(null);
    viewShowHideAlsanex = null;
    viewShowHideMap.setOnClickListener(null);
    viewShowHideMap = null;
    viewShowCompliment.setOnClickListener(null);
    viewShowCompliment = null;
    viewShowEnglishScore.setOnClickListener(null);
    viewShowEnglishScore = null;
    viewShowUserAnalysis.setOnClickListener(null);
    viewShowUserAnalysis = null;
    viewEditEducation.setOnClickListener(null);
    viewEditEducation = null;
    viewDecline.setOnClickListener(null);
    viewDecline = null;
    viewEditLanguage.setOnClickListener(null);
    viewEditLanguage = null;
    viewShowProfessionalBox.setOnClickListener(null);
    viewShowProfessionalBox = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // The parent runs last, after this class has released its own fields and listeners, which
    // reverses the order used in the constructor.
    super.unbind();
  }
}
