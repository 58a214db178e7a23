/*
 * Attaches ConnectFacebookActivity's connect button and no-thanks text to its fields and sends
 * taps on both to onViewClicked. unbind clears the fields and listeners, and throws if it is run
 * twice.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.textstyle.LightTextView;

public class ConnectFacebookActivity_ViewBinding implements Unbinder {
  private ConnectFacebookActivity target;

  private View fbConnectView;

  private View noThanksView;

  @UiThread
  public ConnectFacebookActivity_ViewBinding(final ConnectFacebookActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener: the view is found once, cast to the
    // field's type and kept for unbind. A missing id or wrong type throws with a message naming
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_fb_connect, "field 'btnFbConnect' and method 'onViewClicked'");
    target.btnFbConnect = Utils.castView(view, R.id.btn_fb_connect, "field 'btnFbConnect'", Button.class);
    fbConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_no_thanks, "field 'txtNoThanks' and method 'onViewClicked'");
    target.txtNoThanks = Utils.castView(view, R.id.txt_no_thanks, "field 'txtNoThanks'", LightTextView.class);
    noThanksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectFacebookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFbConnect = null;
    target.txtNoThanks = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    fbConnectView.setOnClickListener(null);
    fbConnectView = null;
    noThanksView.setOnClickListener(null);
    noThanksView = null;
  }
}
