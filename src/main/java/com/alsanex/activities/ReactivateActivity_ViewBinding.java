/*
 * Connects ReactivateActivity to its layout. The constructor looks up each required view by id
 * inside source and stores it in the activity's fields. It gives the reactivate card and the
 * logout text a debounced click listener that passes the clicked view to onViewClicked, which
 * tells the two apart. unbind undoes all of this and can run only once per binding.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class ReactivateActivity_ViewBinding implements Unbinder {
  private ReactivateActivity target;

  /**
   * Kept apart from the activity's fields so that unbind can still remove the listener after those
   * fields are nulled.
   */
  private View cardReactivateView;

  private View logoutView;

  public ReactivateActivity_ViewBinding(final ReactivateActivity target, View source) {
    this.target = target;

    View view;
    target.userImageView = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImageView'", ImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txtUserName'", TextView.class);
    target.tvReactivate = Utils.findRequiredViewAsType(source, R.id.tv_reactivate, "field 'tvReactivate'", TextView.class);
    // One lookup serves both the field and the click listener; the description string is what the
    // lookup reports if the id is missing from source.
    view = Utils.findRequiredView(source, R.id.card_reactivate, "field 'cardReactivate' and method 'onViewClicked'");
    target.cardReactivate = Utils.castView(view, R.id.card_reactivate, "field 'cardReactivate'", CardView.class);
    cardReactivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onViewClicked'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReactivateActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImageView = null;
    target.txtUserName = null;
    target.tvReactivate = null;
    target.cardReactivate = null;
    target.logout = null;

    cardReactivateView.setOnClickListener(null);
    cardReactivateView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
