/*
 * Binds ConnectingActivity's waiting-screen views, from the ripple and progress image to the hint
 * switcher and partner image, into the activity's fields. It also wires the stop-connecting layout
 * to btnStopConnecting. Every lookup is required, so the layout must contain each id with a
 * matching view type. unbind reverses all of it and may be called only once.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.textstyle.RegularTextView;
import com.skyfishjy.library.RippleBackground;

public class ConnectingActivity_ViewBinding implements Unbinder {
  private ConnectingActivity target;

  /**
   * This is the only clickable view here; it is kept so unbind can remove its listener.
   */
  private View stopConnectingView;

  @UiThread
  public ConnectingActivity_ViewBinding(final ConnectingActivity target, View source) {
    this.target = target;

    View view;
    target.rippleLocation = Utils.findRequiredViewAsType(source, R.id.ripple_location, "field 'rippleLocation'", RippleBackground.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    target.txtConnectWait = Utils.findRequiredViewAsType(source, R.id.txt_connect_wait, "field 'txtConnectWait'", RegularTextView.class);
    target.rlConnectWait = Utils.findRequiredViewAsType(source, R.id.rl_connect_wait, "field 'rlConnectWait'", RelativeLayout.class);
    target.cardHint = Utils.findRequiredViewAsType(source, R.id.card_hint, "field 'cardHint'", CardView.class);
    // llStopConnecting is both a field and a click target, so it is found once and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.ll_stop_connecting, "field 'llStopConnecting' and method 'btnStopConnecting'");
    target.llStopConnecting = Utils.castView(view, R.id.ll_stop_connecting, "field 'llStopConnecting'", LinearLayout.class);
    stopConnectingView = view;
    // The listener is debounced, so rapid repeat taps do not reach btnStopConnecting several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no arguments, so the tapped view is not passed on.
        target.btnStopConnecting();
      }
    });
    // The remaining lookups depend only on source, so their order relative to the click wiring
    // does not change the result.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", RelativeLayout.class);
    target.txtFindingPartner = Utils.findRequiredViewAsType(source, R.id.txt_finding_partner, "field 'txtFindingPartner'", TextView.class);
    target.progressConnection = Utils.findRequiredViewAsType(source, R.id.progressConnection, "field 'progressConnection'", ProgressBar.class);
    target.bottomCard = Utils.findRequiredViewAsType(source, R.id.bottom_card, "field 'bottomCard'", CardView.class);
    target.hintTextSwitcher = Utils.findRequiredViewAsType(source, R.id.hint_text_switcher, "field 'hintTextSwitcher'", TextSwitcher.class);
    target.ivPartnerUser = Utils.findRequiredViewAsType(source, R.id.iv_partner_user, "field 'ivPartnerUser'", ImageView.class);
    target.rlUserImage = Utils.findRequiredViewAsType(source, R.id.rl_user_image, "field 'rlUserImage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectingActivity target = this.target;
    // Clearing target first makes a second call throw instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rippleLocation = null;
    target.ivProgress = null;
    target.txtConnectWait = null;
    target.rlConnectWait = null;
    target.cardHint = null;
    target.llStopConnecting = null;
    target.mainView = null;
    target.txtFindingPartner = null;
    target.progressConnection = null;
    target.bottomCard = null;
    target.hintTextSwitcher = null;
    target.ivPartnerUser = null;
    target.rlUserImage = null;

    // Removing the listener stops taps from reaching an activity whose fields are now null.
    stopConnectingView.setOnClickListener(null);
    stopConnectingView = null;
  }
}
