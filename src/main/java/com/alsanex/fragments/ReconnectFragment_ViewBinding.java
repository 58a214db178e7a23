/*
 * Wires ReconnectFragment's three views from the source view tree and routes clicks on the close
 * button to its onViewClicked; unbind clears the fields and removes that listener.
 */
package com.alsanex.fragments;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.textstyle.RegularTextView;

public class ReconnectFragment_ViewBinding implements Unbinder {
  private ReconnectFragment target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View ibCloseView;

  public ReconnectFragment_ViewBinding(final ReconnectFragment target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first, then cast, so the uncast view can receive the listener.
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    ibCloseView = view;
    // ButterKnife's debouncing listener suppresses clicks that arrive in quick succession, so a
    // fast double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", RegularTextView.class);
    target.rvRequests = Utils.findRequiredViewAsType(source, R.id.rv_requests, "field 'rvRequests'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReconnectFragment target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibClose = null;
    target.txtTitle = null;
    target.rvRequests = null;

    // Removing the listener drops the view's hold on the anonymous class, which references the
    // fragment.
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}
