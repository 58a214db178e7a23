/*
 * Connects a SelectTagsActivity to its layout. The constructor finds seven views by id and stores
 * them in the activity's fields. It routes clicks on the two "more" text views and on the done
 * button to the activity's onViewClicked, which tells them apart by view id. unbind nulls those
 * fields and detaches the three click listeners, and it can run only once.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.helpers.FlowLayout;
import com.alsanex.textstyle.LightTextView;
import com.alsanex.textstyle.RegularTextView;

public class SelectTagsActivity_ViewBinding implements Unbinder {
  private SelectTagsActivity target;

  /**
   * The three view fields keep the click targets so that unbind can detach their listeners;
   * viewDone is the only one with no matching activity field.
   */
  private View viewMoreSelectedTags;

  private View viewMoreSuggestedTags;

  private View viewDone;

  public SelectTagsActivity_ViewBinding(final SelectTagsActivity target, View source) {
    this.target = target;

    View view;
    target.actvSearchTags = Utils.findRequiredViewAsType(source, R.id.actv_search_tags, "field 'actvSearchTags'", AutoCompleteTextView.class);
    target.flowSelectedTags = Utils.findRequiredViewAsType(source, R.id.flow_selected_tags, "field 'flowSelectedTags'", FlowLayout.class);
    // Looked up untyped because this view is both stored in a field and given a click handler; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.txt_more_selected_tags, "field 'txtMoreSelectedTags' and method 'onViewClicked'");
    target.txtMoreSelectedTags = Utils.castView(view, R.id.txt_more_selected_tags, "field 'txtMoreSelectedTags'", RegularTextView.class);
    viewMoreSelectedTags = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowSuggestedTags = Utils.findRequiredViewAsType(source, R.id.flow_suggested_tags, "field 'flowSuggestedTags'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_more_suggested_tags, "field 'txtMoreSuggestedTags' and method 'onViewClicked'");
    target.txtMoreSuggestedTags = Utils.castView(view, R.id.txt_more_suggested_tags, "field 'txtMoreSuggestedTags'", RegularTextView.class);
    viewMoreSuggestedTags = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", LightTextView.class);
    target.txtSuggest = Utils.findRequiredViewAsType(source, R.id.txt_suggest, "field 'txtSuggest'", RegularTextView.class);
    // The done button is bound only for its click, so it is looked up but never cast or stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'onViewClicked'");
    viewDone = view;
    // Each handler passes the clicked view on to onViewClicked, and the debouncing listener drops
    // clicks that follow the first too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectTagsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actvSearchTags = null;
    target.flowSelectedTags = null;
    target.txtMoreSelectedTags = null;
    target.flowSuggestedTags = null;
    target.txtMoreSuggestedTags = null;
    target.txtTitle = null;
    target.txtSuggest = null;

    // Clearing each listener drops its captured reference to the activity, so these views no
    // longer call into an unbound target.
    viewMoreSelectedTags.setOnClickListener(null);
    viewMoreSelectedTags = null;
    viewMoreSuggestedTags.setOnClickListener(null);
    viewMoreSuggestedTags = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}
