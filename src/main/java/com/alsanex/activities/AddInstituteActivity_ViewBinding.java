package com.alsanex.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class AddInstituteActivity_ViewBinding implements Unbinder {
    private AddInstituteActivity target;

    /**
     * Kept so unbind can detach the click listener from the save card.
     */
    private View cardSaveView;

    public AddInstituteActivity_ViewBinding(final AddInstituteActivity target, View source) {
        this.target = target;

        target.actvBranch = Utils.findRequiredViewAsType(source, R.id.actv_branch, "field 'actvBranch'", AutoCompleteTextView.class);
        target.actvCountry = Utils.findRequiredViewAsType(source, R.id.actv_country, "field 'actvCountry'", AutoCompleteTextView.class);
        target.actvCity = Utils.findRequiredViewAsType(source, R.id.actv_city, "field 'actvCity'", AutoCompleteTextView.class);
        target.actvIntituteName = Utils.findRequiredViewAsType(source, R.id.actv_intitute_name, "field 'actvIntituteName'", AutoCompleteTextView.class);
        target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
        View view;
        // The view is looked up once, cast for the field, and used for the click handler. Both the
        // lookup and the cast throw if the view is missing or of another type.
        view = Utils.findRequiredView(source, R.id.card_save, "field 'cardSave' and method 'card_save'");
        target.cardSave = Utils.castView(view, R.id.card_save, "field 'cardSave'", CardView.class);
        cardSaveView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so card_save is not run twice for a
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.card_save();
            }
        });
        target.txtDegree = Utils.findRequiredViewAsType(source, R.id.txt_degree, "field 'txtDegree'", TextView.class);
        target.txtPassingYear = Utils.findRequiredViewAsType(source, R.id.txt_passing_year, "field 'txtPassingYear'", TextView.class);
    }

    @Override
    public void unbind() {
        AddInstituteActivity target = this.target;
        // Unbinding twice throws. Fields are nulled before the listener is removed from the saved
        // view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actvBranch = null;
        target.actvCountry = null;
        target.actvCity = null;
        target.actvIntituteName = null;
        target.txtNext = null;
        target.cardSave = null;
        target.txtDegree = null;
        target.txtPassingYear = null;

        cardSaveView.setOnClickListener(null);
        cardSaveView = null;
    }
}
