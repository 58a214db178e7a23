package com.alsanex.activities;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * Binds the views of an InviteMembersActivity and sends clicks on the invite card to
 * onViewClicked.
 */
public class InviteMembersActivity_ViewBinding implements Unbinder {
  private InviteMembersActivity target;

  private View cardInviteView;

  public InviteMembersActivity_ViewBinding(final InviteMembersActivity target, View source) {
    this.target = target;

    View view;
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.rvInvite = Utils.findRequiredViewAsType(source, R.id.rv_invite, "field 'rvInvite'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipyRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.card_invite, "field 'cardInvite' and method 'onViewClicked'");
    target.cardInvite = Utils.castView(view, R.id.card_invite, "field 'cardInvite'", CardView.class);
    // The card view is kept so that unbind can remove its click listener, which holds the
    // activity.
    cardInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txtSearchCount = Utils.findRequiredViewAsType(source, R.id.txt_search_count, "field 'txtSearchCount'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteMembersActivity target = this.target;
    // Unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.rvInvite = null;
    target.swipeRefreshLayout = null;
    target.cardInvite = null;
    target.txtSearchCount = null;

    // Clearing the listener stops the card from calling onViewClicked on an activity whose fields
    // are now null.
    cardInviteView.setOnClickListener(null);
    cardInviteView = null;
  }
}
