/*
 * Connects five views of a word row to WordsAdapter.ViewHolder by looking each id up in the row
 * view: the word text, the used badge card, the view-meaning link, the meaning text and the
 * speaker button. Each lookup fails if its view is absent or of another type. Unbind clears the
 * target before nulling the five fields, so a second call throws.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class WordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WordsAdapter.ViewHolder target;

  public WordsAdapter$ViewHolder_ViewBinding(WordsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtWord = Utils.findRequiredViewAsType(source, R.id.txt_word, "field 'txtWord'", TextView.class);
    target.cardUsed = Utils.findRequiredViewAsType(source, R.id.card_used, "field 'cardUsed'", CardView.class);
    target.txtViewMeaning = Utils.findRequiredViewAsType(source, R.id.txt_view_meaning, "field 'txtViewMeaning'", TextView.class);
    target.txtMeaning = Utils.findRequiredViewAsType(source, R.id.txt_meaning, "field 'txtMeaning'", TextView.class);
    target.ibSpeaker = Utils.findRequiredViewAsType(source, R.id.ib_speaker, "field 'ibSpeaker'", ImageButton.class);
  }

  @Override
  public void unbind() {
    WordsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtWord = null;
    target.cardUsed = null;
    target.txtViewMeaning = null;
    target.txtMeaning = null;
    target.ibSpeaker = null;
  }
}
