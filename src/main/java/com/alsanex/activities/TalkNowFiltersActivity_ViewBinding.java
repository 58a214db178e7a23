/*
 * Connects TalkNowFiltersActivity's annotated view fields and its click handler to the views of
 * the inflated layout. The constructor finds each required view by id under source, casts it to
 * the field's type and assigns it. For the six clickable views it also attaches a
 * DebouncingOnClickListener that forwards to onViewClicked, and keeps a reference so unbind can
 * detach that listener later. unbind clears every field on the activity and may run only once per
 * binding.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class TalkNowFiltersActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; unbind sets it to null, which marks the binding as
     * released.
     */
    private TalkNowFiltersActivity target;

    /**
     * Kept so unbind can remove the click listeners.
     */
    private View knowMoreView;
    private View genderSelectionView;
    private View levelSelectionView;
    private View regionSelectionView;
    private View cancelView;
    private View continueView;

    /**
     * The layout must already be set, because a missing id fails the lookup; source is the root
     * searched.
     */
    public TalkNowFiltersActivity_ViewBinding(final TalkNowFiltersActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.llActivation = Utils.findRequiredViewAsType(source, R.id.ll_activation, "field 'llActivation'", LinearLayout.class);
        // Clickable views are first looked up as a plain View and then cast, so the same view can
        // take the listener.
        view = Utils.findRequiredView(source, R.id.txt_know_more, "field 'txtKnowMore' and method 'onViewClicked'");
        target.txtKnowMore = Utils.castView(view, R.id.txt_know_more, "field 'txtKnowMore'", TextView.class);
        knowMoreView = view;
        // The debouncing listener filters out rapid repeated taps before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view forwards here; onViewClicked tells them apart by id.
                target.onViewClicked(v);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.text_gender_selection, "field 'textGenderSelection' and method 'onViewClicked'");
        target.textGenderSelection = Utils.castView(view, R.id.text_gender_selection, "field 'textGenderSelection'", TextView.class);
        genderSelectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_level_selection, "field 'textLevelSelection' and method 'onViewClicked'");
        target.textLevelSelection = Utils.castView(view, R.id.text_level_selection, "field 'textLevelSelection'", TextView.class);
        levelSelectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_region_selection, "field 'textRegionSelection' and method 'onViewClicked'");
        target.textRegionSelection = Utils.castView(view, R.id.text_region_selection, "field 'textRegionSelection'", TextView.class);
        regionSelectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llSetPreferences = Utils.findRequiredViewAsType(source, R.id.ll_set_preferences, "field 'llSetPreferences'", LinearLayout.class);
        target.llChoosePlan = Utils.findRequiredViewAsType(source, R.id.ll_choose_plan, "field 'llChoosePlan'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onViewClicked'");
        target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // txtContinueCall gets no click handler; the tap target is the enclosing card.
        target.txtContinueCall = Utils.findRequiredViewAsType(source, R.id.txtContinueCall, "field 'txtContinueCall'", TextView.class);
        view = Utils.findRequiredView(source, R.id.card_continue, "field 'cardContinue' and method 'onViewClicked'");
        target.cardContinue = Utils.castView(view, R.id.card_continue, "field 'cardContinue'", CardView.class);
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llActionButton = Utils.findRequiredViewAsType(source, R.id.ll_action_button, "field 'llActionButton'", LinearLayout.class);
        target.rvChoosePlan = Utils.findRequiredViewAsType(source, R.id.rv_choose_plan, "field 'rvChoosePlan'", RecyclerView.class);
        target.txtSelectedPlan = Utils.findRequiredViewAsType(source, R.id.txt_selected_plan, "field 'txtSelectedPlan'", TextView.class);
        target.txtCreditSelectedPlan = Utils.findRequiredViewAsType(source, R.id.txt_credit_selected_plan, "field 'txtCreditSelectedPlan'", TextView.class);
        target.txtCreditYours = Utils.findRequiredViewAsType(source, R.id.txt_credit_yours, "field 'txtCreditYours'", TextView.class);
        target.txtCreditNeedToBuy = Utils.findRequiredViewAsType(source, R.id.txt_credit_need_to_buy, "field 'txtCreditNeedToBuy'", TextView.class);
        target.llNeedToBuy = Utils.findRequiredViewAsType(source, R.id.ll_need_to_buy, "field 'llNeedToBuy'", LinearLayout.class);
        target.txtSelectedCountries = Utils.findRequiredViewAsType(source, R.id.txt_selected_countries, "field 'txtSelectedCountries'", TextView.class);
        target.txtPlanDuration = Utils.findRequiredViewAsType(source, R.id.txt_plan_duration, "field 'txtPlanDuration'", TextView.class);
        target.txtExpiresOn = Utils.findRequiredViewAsType(source, R.id.txt_expires_on, "field 'txtExpiresOn'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        TalkNowFiltersActivity target = this.target;
        // A second call to unbind throws here instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is released before the fields are cleared, so any later call hits the check
        // above.
        this.target = null;

        // Clearing these references means the activity holds none of the views after release.
        target.llActivation = null;
        target.txtKnowMore = null;
        target.toolbar = null;
        target.textGenderSelection = null;
        target.textLevelSelection = null;
        target.textRegionSelection = null;
        target.llSetPreferences = null;
        target.llChoosePlan = null;
        target.txtCancel = null;
        target.txtContinueCall = null;
        target.cardContinue = null;
        target.llActionButton = null;
        target.rvChoosePlan = null;
        target.txtSelectedPlan = null;
        target.txtCreditSelectedPlan = null;
        target.txtCreditYours = null;
        target.txtCreditNeedToBuy = null;
        target.llNeedToBuy = null;
        target.txtSelectedCountries = null;
        target.txtPlanDuration = null;
        target.txtExpiresOn = null;
        target.nestedScrollView = null;

        // Each listener is removed before its reference is dropped, so these views no longer call
        // back into the activity.
        knowMoreView.setOnClickListener(null);
        knowMoreView = null;
        genderSelectionView.setOnClickListener(null);
        genderSelectionView = null;
        levelSelectionView.setOnClickListener(null);
        levelSelectionView = null;
        regionSelectionView.setOnClickListener(null);
        regionSelectionView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        continueView.setOnClickListener(null);
        continueView = null;
    }
}
