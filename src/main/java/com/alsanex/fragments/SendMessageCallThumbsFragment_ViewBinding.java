/*
 * Generated-style binding for the message dialog. It looks up five views by id into the fragment's
 * fields and sends clicks on the send card to onViewClicked. unbind() nulls the fields and
 * detaches that listener, and it may run only once.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.alsanex.R;
import com.alsanex.helpers.FlowLayout;

public class SendMessageCallThumbsFragment_ViewBinding implements Unbinder {
  private SendMessageCallThumbsFragment target;

  private View viewCardSend;

  public SendMessageCallThumbsFragment_ViewBinding(final SendMessageCallThumbsFragment target,
      View source) {
    this.target = target;

    View view;
    target.txtSendMessageTo = Utils.findRequiredViewAsType(source, R.id.txt_send_message_to, "field 'txtSendMessageTo'", TextView.class);
    target.flowMessages = Utils.findRequiredViewAsType(source, R.id.flow_messages, "field 'flowMessages'", FlowLayout.class);
    // Each lookup throws an exception naming the field when the view is absent or has the wrong
    // type.
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edtMessage'", TextInputEditText.class);
    target.txtSkip = Utils.findRequiredViewAsType(source, R.id.txt_skip, "field 'txtSkip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_send, "field 'cardSend' and method 'onViewClicked'");
    target.cardSend = Utils.castView(view, R.id.card_send, "field 'cardSend'", CardView.class);
    // Keeps the send card so unbind can remove its listener after the target's field is cleared.
    viewCardSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SendMessageCallThumbsFragment target = this.target;
    // A repeated unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSendMessageTo = null;
    target.flowMessages = null;
    target.edtMessage = null;
    target.txtSkip = null;
    target.cardSend = null;

    viewCardSend.setOnClickListener(null);
    viewCardSend = null;
  }
}
