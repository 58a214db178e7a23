package com.alsanex.activities;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * Binds the views of an InviteCircleActivity from a source view and clears them again on unbind.
 */
public class InviteCircleActivity_ViewBinding implements Unbinder {
  private InviteCircleActivity target;

  public InviteCircleActivity_ViewBinding(InviteCircleActivity target, View source) {
    this.target = target;

    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.rvInvite = Utils.findRequiredViewAsType(source, R.id.rv_invite, "field 'rvInvite'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipyRefreshLayout.class);
    target.cardInvite = Utils.findRequiredViewAsType(source, R.id.card_invite, "field 'cardInvite'", CardView.class);
  }

  @Override
  public void unbind() {
    InviteCircleActivity target = this.target;
    // Unbind may run only once: the first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.rvInvite = null;
    target.swipeRefreshLayout = null;
    target.cardInvite = null;
  }
}
