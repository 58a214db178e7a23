/*
 * Binds the activate-paid-plan fragment's views for ButterKnife and undoes that binding. The
 * constructor looks up six views by id, assigns them to the fragment's fields, and wires the back
 * button and the card to the fragment's onViewClicked. unbind nulls those fields, detaches both
 * click listeners, and may run only once.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class ActivatePaidPlanFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that null marks the bindings as cleared.
     */
    private ActivatePaidPlanFragment target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View backView;
    private View cardView;

    public ActivatePaidPlanFragment_ViewBinding(final ActivatePaidPlanFragment target, final View source) {
        this.target = target;

        View  view;
        // The description string names the field in the exception thrown if the id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
        backView=view;
        // The debouncing listener drops repeated clicks that arrive in quick succession. It passes
        // each accepted click to onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onViewClicked(v);
            }
        });


        target.txtMaxUsaTimeStirng = Utils.findRequiredViewAsType(source, R.id.txt_max_usa_time_stirng, "field 'txtMaxUsaTimeStirng'", TextView.class);
        target.txt100Credits = Utils.findRequiredViewAsType(source, R.id.txt_100_credits, "field 'txt100Credits'", TextView.class);
        target.txtUsaCredits = Utils.findRequiredViewAsType(source, R.id.txt_usa_credits, "field 'txtUsaCredits'", TextView.class);
        target.txtMinutesDeducted = Utils.findRequiredViewAsType(source, R.id.txt_minutes_deducted, "field 'txtMinutesDeducted'", TextView.class);
        view = Utils.findRequiredView(source, R.id.card_activate_paid_plan, "field 'cardActivatePaidPlan' and method 'onViewClicked'");
        target.cardActivatePaidPlan = Utils.castView(view, R.id.card_activate_paid_plan, "field 'cardActivatePaidPlan'", CardView.class);
        cardView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        final ActivatePaidPlanFragment target = this.target;
        // A second unbind throws instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibBack = null;
        target.txtMaxUsaTimeStirng = null;
        target.txt100Credits = null;
        target.txtUsaCredits = null;
        target.txtMinutesDeducted = null;
        target.cardActivatePaidPlan = null;

        backView.setOnClickListener(null);
        backView=null;

        cardView.setOnClickListener(null);
        cardView=null;

    }
}
