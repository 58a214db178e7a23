/*
 * Connects the single category label of a TalentCategoryAdapter.ViewHolder to its view, and clears
 * it on unbind. A second unbind throws.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class TalentCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TalentCategoryAdapter.ViewHolder target;

    public TalentCategoryAdapter$ViewHolder_ViewBinding(TalentCategoryAdapter.ViewHolder target, View source) {
        this.target = target;
        // Throws, naming the field, if R.id.txt_category is missing from the row or is not a
        // TextView.
        target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txtCategory'", TextView.class);
    }

    @Override
    public void unbind() {
        TalentCategoryAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtCategory = null;
    }
}
