package com.alsanex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.alsanex.R;
import com.alsanex.dailypicks.viewmodel.PickSettingsViewModel;

/**
 * Binding of activity_daily_pick_settings: the gender, level and country preferences of the daily
 * picks (texts tagged binding_1 to binding_3) and the plan button, whose text is the plan info
 * (binding_4); a change to any of those fields redraws them.
 */
public class ActivityDailyPickSettingsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.back_button, 5);
        sViewsWithIds.put(R.id.back_title, 6);
        sViewsWithIds.put(R.id.gender_layout, 7);
        sViewsWithIds.put(R.id.level_layout, 8);
        sViewsWithIds.put(R.id.country_layout, 9);
        sViewsWithIds.put(R.id.country_label, 10);
        sViewsWithIds.put(R.id.save_button, 11);
        sViewsWithIds.put(R.id.filter_anchor, 12);
        sViewsWithIds.put(R.id.country_anchor, 13);
    }

    public final ImageView backButton;
    public final TextView backTitle;
    public final LinearLayout genderLayout;
    public final LinearLayout levelLayout;
    public final LinearLayout countryLayout;
    public final TextView countryLabel;
    public final MaterialButton saveButton;
    public final MaterialButton planButton;
    public final View filterAnchor;
    public final View countryAnchor;
    private final TextView genderText;
    private final TextView levelText;
    private final TextView countryText;

    @Bindable
    protected PickSettingsViewModel mViewModel;
    private long mDirtyFlags = -1;

    public ActivityDailyPickSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityDailyPickSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4);
        ((View) bindings[0]).setTag(null);
        genderText = (TextView) bindings[1];
        levelText = (TextView) bindings[2];
        countryText = (TextView) bindings[3];
        planButton = (MaterialButton) bindings[4];
        genderText.setTag(null);
        levelText.setTag(null);
        countryText.setTag(null);
        planButton.setTag(null);
        backButton = (ImageView) bindings[5];
        backTitle = (TextView) bindings[6];
        genderLayout = (LinearLayout) bindings[7];
        levelLayout = (LinearLayout) bindings[8];
        countryLayout = (LinearLayout) bindings[9];
        countryLabel = (TextView) bindings[10];
        saveButton = (MaterialButton) bindings[11];
        filterAnchor = (View) bindings[12];
        countryAnchor = (View) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(PickSettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    public PickSettingsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variable instanceof PickSettingsViewModel) {
            setViewModel((PickSettingsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        PickSettingsViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        bind(0, viewModel.gender, genderText);
        bind(1, viewModel.level, levelText);
        bind(2, viewModel.countrySummary, countryText);
        bind(3, viewModel.moreInfo, planButton);
    }

    private void bind(int slot, ObservableField<String> field, TextView view) {
        updateRegistration(slot, field);
        view.setText(field.get());
    }
}
