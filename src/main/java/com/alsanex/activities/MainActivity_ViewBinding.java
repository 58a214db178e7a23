/*
 * Connects MainActivity's view fields to views found by id in a source view, and clears them again
 * on unbind.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.alsanex.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each lookup uses Butter Knife's findRequiredViewAsType, which throws if source lacks the id or
   * the view has another class and names the quoted field in its message, so the layout must
   * contain all nine views.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frameContainer, "field 'frameContainer'", FrameLayout.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
    target.frameReconnect = Utils.findRequiredViewAsType(source, R.id.frame_reconnect, "field 'frameReconnect'", FrameLayout.class);
    target.mBottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mBottomNavigation'", AHBottomNavigation.class);
    target.ivLaugh = Utils.findRequiredViewAsType(source, R.id.iv_laugh, "field 'ivLaugh'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.smartConnectFrameLayout = Utils.findRequiredViewAsType(source, R.id.smart_connect_frame_layout, "field 'smartConnectFrameLayout'", FrameLayout.class);
    target.framePlayAudio = Utils.findRequiredViewAsType(source, R.id.frame_play_audio, "field 'framePlayAudio'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // unbind works once: it clears target first, so a second call throws, and then nulls every
    // field it set so the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameContainer = null;
    target.activityMain = null;
    target.frameReconnect = null;
    target.mBottomNavigation = null;
    target.ivLaugh = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.smartConnectFrameLayout = null;
    target.framePlayAudio = null;
  }
}
