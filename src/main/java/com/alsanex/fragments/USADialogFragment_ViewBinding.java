/*
 * Connects USADialogFragment to its inflated layout for ButterKnife. Each of the three views is
 * looked up as required, cast into its field and given a click forwarder to onViewClicked. The
 * views are also kept here so that unbind(), which the fragment calls from onDestroyView, can
 * remove those listeners and clear the fragment's fields.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class USADialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(). unbind() uses null to reject a second call.
   */
  private USADialogFragment target;

  private View viewTxtTryFree;

  private View viewCardKnowMore;

  private View viewIbClose;

  /**
   * USADialogFragment_ViewBinding instantiates a new Usa dialog fragment view binding.
   *
   * @param target  the target
   * @param source  the source
   */
  public USADialogFragment_ViewBinding(final USADialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.txt_try_free, "field 'txtTryFree' and method 'onViewClicked'");
    target.txtTryFree = Utils.castView(view, R.id.txt_try_free, "field 'txtTryFree'", TextView.class);
    viewTxtTryFree = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_know_more, "field 'cardKnowMore' and method 'onViewClicked'");
    target.cardKnowMore = Utils.castView(view, R.id.card_know_more, "field 'cardKnowMore'", CardView.class);
    viewCardKnowMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    viewIbClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    USADialogFragment target = this.target;
    // Rejects a repeated unbind() so fields and listeners are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTryFree = null;
    target.cardKnowMore = null;
    target.ibClose = null;

    // Removing the listeners releases the anonymous forwarders that hold the fragment, so the
    // views no longer call onViewClicked.
    viewTxtTryFree.setOnClickListener(null);
    viewTxtTryFree = null;
    viewCardKnowMore.setOnClickListener(null);
    viewCardKnowMore = null;
    viewIbClose.setOnClickListener(null);
    viewIbClose = null;
  }
}
