/*
 * Sets AddTalentLanguageActivity's two bound view fields from the given root view and clears them
 * again in unbind, which may run only once.
 */
package com.alsanex.activities;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class AddTalentLanguageActivity_ViewBinding implements Unbinder {
  private AddTalentLanguageActivity target;

  public AddTalentLanguageActivity_ViewBinding(AddTalentLanguageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.rvLanguage = Utils.findRequiredViewAsType(source, R.id.rv_language, "field 'rvLanguage'", RecyclerView.class);
    target.cardNext = Utils.findRequiredViewAsType(source, R.id.card_next, "field 'cardNext'", CardView.class);
  }

  @Override
  public void unbind() {
    AddTalentLanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLanguage = null;
    target.cardNext = null;
  }
}
