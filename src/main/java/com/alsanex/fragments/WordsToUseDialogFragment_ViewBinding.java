/*
 * Binds the seven views the words dialog uses into its fields by id, checking each view's type,
 * and nulls those fields on unbind. Each lookup fails with the field's name if its id is missing,
 * and a second unbind throws because the first one cleared the target.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.view.CustomSwitch;

public class WordsToUseDialogFragment_ViewBinding implements Unbinder {
    private WordsToUseDialogFragment target;

    public WordsToUseDialogFragment_ViewBinding(WordsToUseDialogFragment target, View source) {
        this.target = target;

        target.switchShowUsedWords = Utils.findRequiredViewAsType(source, R.id.switch_show_used_words, "field 'switchShowUsedWords'", CustomSwitch.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
        // The backdrop is bound as a plain View, without a type check.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        target.rvWords = Utils.findRequiredViewAsType(source, R.id.rv_words, "field 'rvWords'", RecyclerView.class);
        target.rvUsedWords = Utils.findRequiredViewAsType(source, R.id.rv_used_words, "field 'rvUsedWords'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WordsToUseDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the fields, so a repeated call ends in the exception above.
            this.target = null;
            target.switchShowUsedWords = null;
            target.progressBar = null;
            target.llHeader = null;
            target.view = null;
            target.llMain = null;
            target.rvWords = null;
            target.rvUsedWords = null;
        }
    }
}
