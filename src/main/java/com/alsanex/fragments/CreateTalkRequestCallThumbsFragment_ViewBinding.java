/*
 * Connects CreateTalkRequestCallThumbsFragment to its inflated layout: the constructor looks up
 * every view by id, checks its type and stores it in the fragment's fields, and routes clicks on
 * the two time rows and the create card to onViewClicked. Those three clickable views are also
 * kept here so unbind can remove their listeners after clearing the fragment's fields. The
 * fragment calls the constructor through ButterKnife.bind in onCreateView and unbind in
 * onDestroyView.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.alsanex.R;

public class CreateTalkRequestCallThumbsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses it to detect a repeated unbind.
   */
  private CreateTalkRequestCallThumbsFragment target;

  /**
   * This and the next two views are held only so unbind can detach their click listeners.
   */
  private View timeFromView;

  private View timeToView;

  private View cardCreateView;

  public CreateTalkRequestCallThumbsFragment_ViewBinding(
      final CreateTalkRequestCallThumbsFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field in the quoted text when the id is
    // missing or the view has another type.
    target.txtRequestToUser = Utils.findRequiredViewAsType(source, R.id.txt_request_to_user, "field 'txtRequestToUser'", TextView.class);
    target.txtIAmAvailable = Utils.findRequiredViewAsType(source, R.id.txt_i_am_available, "field 'txtIAmAvailable'", TextView.class);
    target.tvFromTime = Utils.findRequiredViewAsType(source, R.id.tv_from_time, "field 'tvFromTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_from, "field 'llTimeFrom' and method 'onViewClicked'");
    target.llTimeFrom = Utils.castView(view, R.id.ll_time_from, "field 'llTimeFrom'", LinearLayout.class);
    timeFromView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next pass
    // of the main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvToTime = Utils.findRequiredViewAsType(source, R.id.tv_to_time, "field 'tvToTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_to, "field 'llTimeTo' and method 'onViewClicked'");
    target.llTimeTo = Utils.castView(view, R.id.ll_time_to, "field 'llTimeTo'", LinearLayout.class);
    timeToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtNote = Utils.findRequiredViewAsType(source, R.id.edt_note, "field 'edtNote'", TextInputEditText.class);
    target.txtNoteCharCount = Utils.findRequiredViewAsType(source, R.id.txt_note_char_count, "field 'txtNoteCharCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_create, "field 'cardCreate' and method 'onViewClicked'");
    target.cardCreate = Utils.castView(view, R.id.card_create, "field 'cardCreate'", CardView.class);
    cardCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtSkip = Utils.findRequiredViewAsType(source, R.id.txt_skip, "field 'txtSkip'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateTalkRequestCallThumbsFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRequestToUser = null;
    target.txtIAmAvailable = null;
    target.tvFromTime = null;
    target.llTimeFrom = null;
    target.tvToTime = null;
    target.llTimeTo = null;
    target.edtNote = null;
    target.txtNoteCharCount = null;
    target.cardCreate = null;
    target.txtSkip = null;

    // Removing the listeners stops them calling onViewClicked on a fragment whose fields have been
    // cleared.
    timeFromView.setOnClickListener(null);
    timeFromView = null;
    timeToView.setOnClickListener(null);
    timeToView = null;
    cardCreateView.setOnClickListener(null);
    cardCreateView = null;
  }
}
