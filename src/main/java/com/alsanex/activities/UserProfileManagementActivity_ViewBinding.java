/*
 * Attaches the views of a user-profile layout to fields of UserProfileManagementActivity and sends
 * clicks from thirteen of its views to the activity's single onClick(View) method. The constructor
 * calls the superclass binding first, so the fields it binds are set before this class adds its
 * own. Each clickable view is kept in a private field so that unbind can detach its listener.
 * unbind clears this class's fields and listeners, then hands over to super.unbind. It may run
 * only once per binding.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class UserProfileManagementActivity_ViewBinding extends UserProfileActivity_ViewBinding {
  /**
   * Holds the activity while bound; unbind sets it to null, and a null value tells a later unbind
   * call that the bindings are already gone.
   */
  private UserProfileManagementActivity target;

  /**
   * The click views are kept here as well as in the target's fields, because unbind clears the
   * target's fields before it detaches listeners, and some of these views have no target field at
   * all.
   */
  private View showHideLocationView;

  private View showHideEducationView;

  private View showHideLanguageView;

  private View showCircleView;

  private View showHideAlsanexView;

  private View showHideMapView;

  private View showComplimentView;

  private View showEnglishScoreView;

  private View showUserAnalysisView;

  private View editEducationView;

  private View requestToTalkView;

  private View declineView;

  private View editLanguageView;

  /**
   * Runs once per activity instance with the inflated root as source. Every id looked up below
   * must exist in that layout, or the lookup fails with an exception whose message quotes the
   * description string.
   */
  public UserProfileManagementActivity_ViewBinding(UserProfileManagementActivity target,
      View source) {
    // The parent binding goes first, so the activity's inherited fields are filled before any
    // click listener below can reach onClick.
    super(target, source);

    this.target = target;

    // One scratch variable is reused for each clickable view: the view is found, cast into the
    // typed field where there is one, stored in the matching private field, and then given its
    // listener.
    View view;
    target.mCircleSearchEditText = Utils.findRequiredViewAsType(source, R.id.et_circle_search, "field 'mCircleSearchEditText'", EditText.class);
    target.mViewLayerLocation = Utils.findRequiredView(source, R.id.view_layer_location, "field 'mViewLayerLocation'");
    // The description names both the field and the method, so a missing id reports every binding
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.txt_show_hide_location, "field 'mShowHideLocation' and method 'onClick'");
    target.mShowHideLocation = Utils.castView(view, R.id.txt_show_hide_location, "field 'mShowHideLocation'", TextView.class);
    showHideLocationView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled. Its doClick forwards the view itself, so onClick can tell the thirteen sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewLayerEducation = Utils.findRequiredView(source, R.id.view_layer_education, "field 'mViewLayerEducation'");
    view = Utils.findRequiredView(source, R.id.txt_show_hide_education, "field 'mShowHideEducation' and method 'onClick'");
    target.mShowHideEducation = Utils.castView(view, R.id.txt_show_hide_education, "field 'mShowHideEducation'", TextView.class);
    showHideEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewLayerLanguage = Utils.findRequiredView(source, R.id.view_layer_language, "field 'mViewLayerLanguage'");
    view = Utils.findRequiredView(source, R.id.txt_show_hide_language, "field 'mShowHideLanguageTextView' and method 'onClick'");
    target.mShowHideLanguageTextView = Utils.castView(view, R.id.txt_show_hide_language, "field 'mShowHideLanguageTextView'", TextView.class);
    showHideLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewLayerCircle = Utils.findRequiredView(source, R.id.view_layer_circle, "field 'mViewLayerCircle'");
    view = Utils.findRequiredView(source, R.id.txt_show_circle, "field 'mShowHideCircleTextView' and method 'onClick'");
    target.mShowHideCircleTextView = Utils.castView(view, R.id.txt_show_circle, "field 'mShowHideCircleTextView'", TextView.class);
    showCircleView = view;
    // The circle toggle uses id txt_show_circle and feeds mShowHideCircleTextView; its private
    // field is named showCircleView rather than showHideCircleView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewLayerAlsanex = Utils.findRequiredView(source, R.id.view_layer_alsanex, "field 'mViewLayerAlsanex'");
    view = Utils.findRequiredView(source, R.id.txt_show_hide_alsanex, "field 'mShowHideAlsanexTextView' and method 'onClick'");
    target.mShowHideAlsanexTextView = Utils.castView(view, R.id.txt_show_hide_alsanex, "field 'mShowHideAlsanexTextView'", TextView.class);
    showHideAlsanexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewLayerMap = Utils.findRequiredView(source, R.id.view_layer_map, "field 'mViewLayerMap'");
    view = Utils.findRequiredView(source, R.id.txt_show_hide_map, "field 'mShowHideMapTextView' and method 'onClick'");
    target.mShowHideMapTextView = Utils.castView(view, R.id.txt_show_hide_map, "field 'mShowHideMapTextView'", TextView.class);
    showHideMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewLayerCompliment = Utils.findRequiredView(source, R.id.view_layer_compliment, "field 'mViewLayerCompliment'");
    view = Utils.findRequiredView(source, R.id.txt_show_compliment, "field 'mShowComplimentTextView' and method 'onClick'");
    target.mShowComplimentTextView = Utils.castView(view, R.id.txt_show_compliment, "field 'mShowComplimentTextView'", TextView.class);
    showComplimentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewLayerEnglishScore = Utils.findRequiredView(source, R.id.view_layer_english_score, "field 'mViewLayerEnglishScore'");
    view = Utils.findRequiredView(source, R.id.txt_show_english_score, "field 'mShowEnglishScoreTextView' and method 'onClick'");
    target.mShowEnglishScoreTextView = Utils.castView(view, R.id.txt_show_english_score, "field 'mShowEnglishScoreTextView'", TextView.class);
    showEnglishScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two text views and the two layouts further down get no listener, so they appear only
    // in the field-clearing half of unbind.
    target.viewingProfileAsTextView = Utils.findRequiredViewAsType(source, R.id.tv_view_profile_as, "field 'viewingProfileAsTextView'", TextView.class);
    target.mCircleInfoHelpTextView = Utils.findRequiredViewAsType(source, R.id.tv_circle_info_help, "field 'mCircleInfoHelpTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_show_user_analysis, "field 'mShowUserAnalysisTextView' and method 'onClick'");
    target.mShowUserAnalysisTextView = Utils.castView(view, R.id.txt_show_user_analysis, "field 'mShowUserAnalysisTextView'", TextView.class);
    showUserAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mUserAnalysisLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_user_analysis, "field 'mUserAnalysisLinearLayout'", LinearLayout.class);
    target.mUserAnalysisCallDataLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_user_analysis_call_data, "field 'mUserAnalysisCallDataLinearLayout'", LinearLayout.class);
    // The next four views have no field on the activity. Their description mentions only the
    // method, and the private field is the only reference kept to them.
    view = Utils.findRequiredView(source, R.id.txt_edit_education, "method 'onClick'");
    editEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_request_to_talk, "method 'onClick'");
    requestToTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The decline view goes to the same onClick as request-to-talk, so both must be handled there
    // by checking the view id.
    view = Utils.findRequiredView(source, R.id.txt_decline, "method 'onClick'");
    declineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_language, "method 'onClick'");
    editLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of the method can
    // still reach the activity's fields.
    UserProfileManagementActivity target = this.target;
    // A second unbind on the same binding throws here rather than touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields bound by this class are cleared here; the superclass clears its own when
    // super.unbind runs at the end.
    target.mCircleSearchEditText = null;
    target.mViewLayerLocation = null;
    target.mShowHideLocation = null;
    target.mViewLayerEducation = null;
    target.mShowHideEducation = null;
    target.mViewLayerLanguage = null;
    target.mShowHideLanguageTextView = null;
    target.mViewLayerCircle = null;
    target.mShowHideCircleTextView = null;
    target.mViewLayerAlsanex = null;
    target.mShowHideAlsanexTextView = null;
    target.mViewLayerMap = null;
    target.mShowHideMapTextView = null;
    target.mViewLayerCompliment = null;
    target.mShowComplimentTextView = null;
    target.mViewLayerEnglishScore = null;
    target.mShowEnglishScoreTextView = null;
    target.viewingProfileAsTextView = null;
    target.mCircleInfoHelpTextView = null;
    target.mShowUserAnalysisTextView = null;
    target.mUserAnalysisLinearLayout = null;
    target.mUserAnalysisCallDataLinearLayout = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds a
    // listener that points back to the activity.
    showHideLocationView.setOnClickListener(null);
    showHideLocationView = null;
    showHideEducationView.setOnClickListener(null);
    showHideEducationView = null;
    showHideLanguageView.setOnClickListener(null);
    showHideLanguageView = null;
    showCircleView.setOnClickListener(null);
    showCircleView = null;
    showHideAlsanexView.setOnClickListener(null);
    showHideAlsanexView = null;
    showHideMapView.setOnClickListener(null);
    showHideMapView = null;
    showComplimentView.setOnClickListener(null);
    showComplimentView = null;
    showEnglishScoreView.setOnClickListener(null);
    showEnglishScoreView = null;
    showUserAnalysisView.setOnClickListener(null);
    showUserAnalysisView = null;
    editEducationView.setOnClickListener(null);
    editEducationView = null;
    requestToTalkView.setOnClickListener(null);
    requestToTalkView = null;
    declineView.setOnClickListener(null);
    declineView = null;
    editLanguageView.setOnClickListener(null);
    editLanguageView = null;

    // The superclass goes last, the reverse of the constructor, where it went first.
    super.unbind();
  }
}
