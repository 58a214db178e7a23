/*
 * Binds the five view fields of FollowerFragment to views found by id in the inflated layout, and
 * clears them again on unbind. Each lookup throws when its view is missing or has another type,
 * and names the field in the message. unbind may run only once: it drops the target reference
 * first, so a second call throws IllegalStateException.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class FollowerFragment_ViewBinding implements Unbinder {
  private FollowerFragment target;

  @UiThread
  public FollowerFragment_ViewBinding(FollowerFragment target, View source) {
    this.target = target;

    target.rvFollowFollowing = Utils.findRequiredViewAsType(source, R.id.rv_follow_following, "field 'rvFollowFollowing'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipyRefreshLayout.class);
    target.txtNoResult = Utils.findRequiredViewAsType(source, R.id.txt_no_result, "field 'txtNoResult'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these set to null, the fragment's late response callbacks have to check the views
    // before touching them.
    target.rvFollowFollowing = null;
    target.swipeRefreshLayout = null;
    target.txtNoResult = null;
    target.progressBar = null;
    target.searchView = null;
  }
}
