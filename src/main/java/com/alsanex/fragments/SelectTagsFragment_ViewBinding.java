/*
 * Binds the fragment's six annotated views by id when constructed. It routes clicks on the two
 * "more" labels to onViewClicked, and unbind() releases all of it. Construction must come before
 * the fragment reads its fields, and unbind may run only once.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.helpers.FlowLayout;
import com.alsanex.textstyle.RegularTextView;

public class SelectTagsFragment_ViewBinding implements Unbinder {
  private SelectTagsFragment target;

  private View viewMoreSelectedTags;

  private View viewMoreSuggestedTags;

  public SelectTagsFragment_ViewBinding(final SelectTagsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception that names the field when the view is missing or
    // has the wrong type.
    target.actvSearchTags = Utils.findRequiredViewAsType(source, R.id.actv_search_tags, "field 'actvSearchTags'", AutoCompleteTextView.class);
    target.flowSelectedTags = Utils.findRequiredViewAsType(source, R.id.flow_selected_tags, "field 'flowSelectedTags'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_more_selected_tags, "field 'txtMoreSelectedTags' and method 'onViewClicked'");
    target.txtMoreSelectedTags = Utils.castView(view, R.id.txt_more_selected_tags, "field 'txtMoreSelectedTags'", RegularTextView.class);
    // Keeps the label view so unbind can detach its listener after the target field has been
    // cleared.
    viewMoreSelectedTags = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on a
    // later main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flowSuggestedTags = Utils.findRequiredViewAsType(source, R.id.flow_suggested_tags, "field 'flowSuggestedTags'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_more_suggested_tags, "field 'txtMoreSuggestedTags' and method 'onViewClicked'");
    target.txtMoreSuggestedTags = Utils.castView(view, R.id.txt_more_suggested_tags, "field 'txtMoreSuggestedTags'", RegularTextView.class);
    viewMoreSuggestedTags = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtSuggest = Utils.findRequiredViewAsType(source, R.id.txt_suggest, "field 'txtSuggest'", RegularTextView.class);
  }

  @Override
  public void unbind() {
    SelectTagsFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actvSearchTags = null;
    target.flowSelectedTags = null;
    target.txtMoreSelectedTags = null;
    target.flowSuggestedTags = null;
    target.txtMoreSuggestedTags = null;
    target.txtSuggest = null;

    // Listeners are removed through the saved views, because the matching fields on the target are
    // already null.
    viewMoreSelectedTags.setOnClickListener(null);
    viewMoreSelectedTags = null;
    viewMoreSuggestedTags.setOnClickListener(null);
    viewMoreSuggestedTags = null;
  }
}
