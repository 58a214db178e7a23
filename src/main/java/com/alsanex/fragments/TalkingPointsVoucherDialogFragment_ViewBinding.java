/*
 * Connects the fragment to its inflated layout for ButterKnife.bind. The constructor looks up each
 * required view, casts it into the matching fragment field, and gives the three views named in
 * @OnClick a listener that forwards to onViewClicked. It keeps references to those clickable views
 * so that unbind() can detach their listeners and null every bound field.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class TalkingPointsVoucherDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(). A null value marks the bindings as already
   * released.
   */
  private TalkingPointsVoucherDialogFragment target;

  private View viewCardContinue;

  private View viewIbClose;

  private View viewTxtTryFree;

  /**
   * TalkingPointsVoucherDialogFragment_ViewBinding instantiates a new Talking points voucher dialog fragment view binding.
   *
   * @param target  the target
   * @param source  the source
   */
  public TalkingPointsVoucherDialogFragment_ViewBinding(final TalkingPointsVoucherDialogFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view, so the same reference is both cast into the field and kept
    // for listener removal.
    View view;
    // findRequiredView throws IllegalStateException if the layout lacks this id. The description
    // string names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    viewIbClose = view;
    // DebouncingOnClickListener filters rapid repeat taps, then hands the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one call because no reference is kept
    // for unbinding.
    target.txtEarnTp = Utils.findRequiredViewAsType(source, R.id.txt_earn_tp, "field 'txtEarnTp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_try_free, "field 'txtTryFree' and method 'onViewClicked'");
    target.txtTryFree = Utils.castView(view, R.id.txt_try_free, "field 'txtTryFree'", TextView.class);
    viewTxtTryFree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txt_card_button = Utils.findRequiredViewAsType(source, R.id.txt_card_button, "field 'txt_card_button'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_continue, "field 'cardContinue' and method 'onViewClicked'");
    target.cardContinue = Utils.castView(view, R.id.card_continue, "field 'cardContinue'", CardView.class);
    viewCardContinue = view;
    // The fragment's onCreateView later sets its own listener on this same view, which replaces
    // this forwarder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TalkingPointsVoucherDialogFragment target = this.target;
    // A second unbind() fails fast here instead of re-clearing fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibClose = null;
    target.txtEarnTp = null;
    target.txtTryFree = null;
    target.txt_card_button = null;
    target.cardContinue = null;
    target.llMain = null;

    // Detaching the listeners drops the anonymous classes that captured target, so the views no
    // longer reach the fragment.
    viewIbClose.setOnClickListener(null);
    viewIbClose = null;
    viewTxtTryFree.setOnClickListener(null);
    viewTxtTryFree = null;
    viewCardContinue.setOnClickListener(null);
    viewCardContinue = null;
  }
}
