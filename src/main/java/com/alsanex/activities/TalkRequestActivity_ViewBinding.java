/*
 * Connects TalkRequestActivity's fields to views found by id under a given root, and routes clicks
 * on the two time rows and the action button to onViewClicked through debouncing listeners. Each
 * lookup fails on a missing view or a view of the wrong type. unbind nulls the fields and detaches
 * the listeners; a second call throws.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.alsanex.R;
import com.alsanex.textstyle.LightTextView;

public class TalkRequestActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private TalkRequestActivity target;

  /**
   * The clickable views are kept here so their listeners can be removed in unbind.
   */
  private View viewLlTimeFrom;

  private View viewLlTimeTo;

  private View viewActionButton;

  /**
   * ButterKnife.bind(this) in onCreate runs this after setContentView. Each required lookup throws
   * when its id is absent, naming the field in the message.
   */
  public TalkRequestActivity_ViewBinding(final TalkRequestActivity target, View source) {
    this.target = target;

    View view;
    target.txtTop = Utils.findRequiredViewAsType(source, R.id.txt_top, "field 'txtTop'", LightTextView.class);
    target.tvOpenToTalk = Utils.findRequiredViewAsType(source, R.id.tv_open_to_talk, "field 'tvOpenToTalk'", TextView.class);
    target.tvFromTime = Utils.findRequiredViewAsType(source, R.id.tv_from_time, "field 'tvFromTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_from, "field 'llTimeFrom' and method 'onViewClicked'");
    target.llTimeFrom = Utils.castView(view, R.id.ll_time_from, "field 'llTimeFrom'", LinearLayout.class);
    viewLlTimeFrom = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not open two pickers or send two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvToTime = Utils.findRequiredViewAsType(source, R.id.tv_to_time, "field 'tvToTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_to, "field 'llTimeTo' and method 'onViewClicked'");
    target.llTimeTo = Utils.castView(view, R.id.ll_time_to, "field 'llTimeTo'", LinearLayout.class);
    viewLlTimeTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.edtNote = Utils.findRequiredViewAsType(source, R.id.edt_note, "field 'edtNote'", TextInputEditText.class);
    target.txtNoteCharCount = Utils.findRequiredViewAsType(source, R.id.txt_note_char_count, "field 'txtNoteCharCount'", TextView.class);
    target.txtUsesCredit = Utils.findRequiredViewAsType(source, R.id.txt_uses_credit, "field 'txtUsesCredit'", TextView.class);
    target.txtInsufficientBal = Utils.findRequiredViewAsType(source, R.id.txt_insufficient_bal, "field 'txtInsufficientBal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_button, "field 'actionButton' and method 'onViewClicked'");
    target.actionButton = Utils.castView(view, R.id.action_button, "field 'actionButton'", Button.class);
    viewActionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied and then cleared, so a second call hits the null check and throws.
    TalkRequestActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.txtTop = null;
    target.tvOpenToTalk = null;
    target.tvFromTime = null;
    target.llTimeFrom = null;
    target.tvToTime = null;
    target.llTimeTo = null;
    target.view = null;
    target.edtNote = null;
    target.txtNoteCharCount = null;
    target.txtUsesCredit = null;
    target.txtInsufficientBal = null;
    target.actionButton = null;
    target.llBottom = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbinding.
    viewLlTimeFrom.setOnClickListener(null);
    viewLlTimeFrom = null;
    viewLlTimeTo.setOnClickListener(null);
    viewLlTimeTo = null;
    viewActionButton.setOnClickListener(null);
    viewActionButton = null;
  }
}
