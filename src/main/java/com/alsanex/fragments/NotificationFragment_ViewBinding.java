/*
 * Connects NotificationFragment's swipe layout, RecyclerView, progress bar and title row to the
 * views in its inflated layout, and nulls those fields again on unbind. Each lookup is required,
 * so a layout that lacks one of these ids, or holds a view of another class under it, fails while
 * binding rather than leaving a null field to crash later.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipyRefreshLayout.class);
    // The list field is tied to the id rv_activity_log, not to an id named after notifications, so
    // renaming either the field's view id or the layout id must keep the two matched.
    target.rvNotification = Utils.findRequiredViewAsType(source, R.id.rv_activity_log, "field 'rvNotification'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rlNotificationsTitle = Utils.findRequiredViewAsType(source, R.id.rl_notifications_title, "field 'rlNotificationsTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NotificationFragment target = this.target;
    // The first unbind nulls target, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rvNotification = null;
    target.progressBar = null;
    target.rlNotificationsTitle = null;
  }
}
