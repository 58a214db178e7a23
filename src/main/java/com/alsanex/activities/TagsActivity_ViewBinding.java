/*
 * Wires the views of a TagsActivity layout into that activity's fields and forwards taps on the
 * continue card to its onViewClicked method. The constructor resolves each view under the source
 * view by id and assigns it to the target. unbind reverses this by nulling those fields and
 * removing the click listener, and it may run only once per binding.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.helpers.FlowLayout;

public class TagsActivity_ViewBinding implements Unbinder {
  private TagsActivity target;

  /**
   * Kept apart from the target's cardContinue field so unbind can still reach the view and detach
   * its listener after that field is nulled.
   */
  private View cardContinueView;

  public TagsActivity_ViewBinding(final TagsActivity target, View source) {
    this.target = target;

    View view;
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.txtSelectedTopic = Utils.findRequiredViewAsType(source, R.id.txt_selected_topic, "field 'txtSelectedTopic'", TextView.class);
    target.ib_menu = Utils.findRequiredViewAsType(source, R.id.ib_menu, "field 'ib_menu'", ImageButton.class);
    target.flowTags = Utils.findRequiredViewAsType(source, R.id.flow_tags, "field 'flowTags'", FlowLayout.class);
    target.txtDone = Utils.findRequiredViewAsType(source, R.id.txt_done, "field 'txtDone'", TextView.class);
    // One lookup serves both the field and the click listener, so the description names both users
    // of card_continue.
    view = Utils.findRequiredView(source, R.id.card_continue, "field 'cardContinue' and method 'onViewClicked'");
    target.cardContinue = Utils.castView(view, R.id.card_continue, "field 'cardContinue'", CardView.class);
    cardContinueView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked is not fired twice for a
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TagsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.txtSelectedTopic = null;
    target.ib_menu = null;
    target.flowTags = null;
    target.txtDone = null;
    target.cardContinue = null;

    cardContinueView.setOnClickListener(null);
    cardContinueView = null;
  }
}
