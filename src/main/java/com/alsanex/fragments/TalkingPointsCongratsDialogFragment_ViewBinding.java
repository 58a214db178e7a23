/*
 * Binds TalkingPointsCongratsDialogFragment's annotated fields to views found under source, and
 * clears them in unbind. Three views get debouncing click listeners that forward to onViewClicked,
 * and each of these is also kept in a private field here so unbind can remove its listener. The
 * other ten views are only looked up and cast. A missing id or a view of the wrong class makes the
 * constructor throw IllegalStateException naming the field.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class TalkingPointsCongratsDialogFragment_ViewBinding implements Unbinder {
  private TalkingPointsCongratsDialogFragment target;

  /**
   * viewClose, viewTryFree and viewContinue exist only so unbind can detach the listeners they
   * were given.
   */
  private View viewClose;

  private View viewTryFree;

  private View viewContinue;

  public TalkingPointsCongratsDialogFragment_ViewBinding(
      final TalkingPointsCongratsDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    viewClose = view;
    // The debouncing listener ignores repeat clicks until a re-enable it posts to the main thread
    // has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtEarnTp = Utils.findRequiredViewAsType(source, R.id.txt_earn_tp, "field 'txtEarnTp'", TextView.class);
    // txt_try_free is wired to onViewClicked along with the two buttons, so that method receives
    // its clicks even though it acts only on the close and continue ids.
    view = Utils.findRequiredView(source, R.id.txt_try_free, "field 'txtTryFree' and method 'onViewClicked'");
    target.txtTryFree = Utils.castView(view, R.id.txt_try_free, "field 'txtTryFree'", TextView.class);
    viewTryFree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    target.txtCardButton = Utils.findRequiredViewAsType(source, R.id.txt_card_button, "field 'txtCardButton'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_continue, "field 'cardContinue' and method 'onViewClicked'");
    target.cardContinue = Utils.castView(view, R.id.card_continue, "field 'cardContinue'", CardView.class);
    viewContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.scrollBottom = Utils.findRequiredViewAsType(source, R.id.scroll_bottom, "field 'scrollBottom'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    TalkingPointsCongratsDialogFragment target = this.target;
    // Throws on a second call, since target is nulled before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibClose = null;
    target.txtEarnTp = null;
    target.txtTryFree = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.txtCardButton = null;
    target.cardContinue = null;
    target.llMain = null;
    target.scrollView = null;
    target.scrollBottom = null;

    // Removing the listeners drops the reference to the fragment that they captured, so the old
    // views no longer reach it.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewTryFree.setOnClickListener(null);
    viewTryFree = null;
    viewContinue.setOnClickListener(null);
    viewContinue = null;
  }
}
