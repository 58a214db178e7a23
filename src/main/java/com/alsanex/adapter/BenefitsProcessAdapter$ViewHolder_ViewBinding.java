/*
 * Binding for the benefits row holder: the constructor fills its image, title and description
 * fields from the row view, throwing if an id is missing, and unbind nulls them, throwing if
 * called twice.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class BenefitsProcessAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BenefitsProcessAdapter.ViewHolder target;

    public BenefitsProcessAdapter$ViewHolder_ViewBinding(BenefitsProcessAdapter.ViewHolder target, View view) {
        this.target = target;

        target.ivBenefitsProcess = Utils.findRequiredViewAsType(view, R.id.iv_benefits_process, "field 'ivBenefitsProcess'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtDescription = Utils.findRequiredViewAsType(view, R.id.txt_description, "field 'txtDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        BenefitsProcessAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first is what sends a repeat unbind into the exception above.
        this.target = null;

        target.ivBenefitsProcess = null;
        target.txtTitle = null;
        target.txtDescription = null;
    }
}
