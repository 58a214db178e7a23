/*
 * Attaches the nine views of EnglishCounsellingActivity's layout to its annotated fields and
 * detaches them. The constructor finds each view by id under the source view and fails if any one
 * is absent or of the wrong type, so the layout must contain all nine. unbind sets every field to
 * null.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.alsanex.R;

public class EnglishCounsellingActivity_ViewBinding implements Unbinder {
    private EnglishCounsellingActivity target;

    public EnglishCounsellingActivity_ViewBinding(EnglishCounsellingActivity target, View source) {
        this.target = target;

        target.ibClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", TextInputEditText.class);
        target.edtMob = Utils.findRequiredViewAsType(source, R.id.edt_mob, "field 'edtMob'", TextInputEditText.class);
        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", TextInputEditText.class);
        target.edtCity = Utils.findRequiredViewAsType(source, R.id.edt_city, "field 'edtCity'", TextInputEditText.class);
        target.txtQualification = Utils.findRequiredViewAsType(source, R.id.txt_qualification, "field 'txtQualification'", TextView.class);
        target.cardBookNow = Utils.findRequiredViewAsType(source, R.id.card_book_now, "field 'cardBookNow'", CardView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtCredits = Utils.findRequiredViewAsType(source, R.id.txt_credits, "field 'txtCredits'", TextView.class);
    }

    @Override
    public void unbind() {
        EnglishCounsellingActivity target = this.target;
        // The target reference is cleared just below, so a second unbind call fails here instead
        // of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibClose = null;
        target.edtName = null;
        target.edtMob = null;
        target.edtEmail = null;
        target.edtCity = null;
        target.txtQualification = null;
        target.cardBookNow = null;
        target.txtTitle = null;
        target.txtCredits = null;
    }
}
