package com.alsanex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.alsanex.R;
import com.alsanex.dailypicks.viewmodel.DailyPickProfileViewModel;

/**
 * Fills the text views tagged binding_1 to binding_12 from the view model's observable fields
 * (slots 0 to 11, in the order of {@link #fields}); a change to any field redraws the screen.
 */
public class ActivityDailyPickProfileBindingImpl extends ActivityDailyPickProfileBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private static final int TEXTS = 12;

    static {
        sViewsWithIds.put(R.id.btn_bye, 13);
        sViewsWithIds.put(R.id.btn_hi, 14);
        sViewsWithIds.put(R.id.btn_hi5, 15);
        sViewsWithIds.put(R.id.img_close, 16);
        sViewsWithIds.put(R.id.img_current_level, 17);
        sViewsWithIds.put(R.id.img_report, 18);
        sViewsWithIds.put(R.id.img_user_profile, 19);
        sViewsWithIds.put(R.id.rv_user_talents, 20);
    }

    private final TextView[] texts = new TextView[TEXTS];
    private long mDirtyFlags = -1;

    public ActivityDailyPickProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ActivityDailyPickProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, TEXTS, (MaterialButton) bindings[13], (MaterialButton) bindings[14],
                (MaterialButton) bindings[15], (ImageView) bindings[16], (ImageView) bindings[17],
                (ImageView) bindings[18], (ImageView) bindings[19], (RecyclerView) bindings[20]);
        ((View) bindings[0]).setTag(null);
        for (int i = 0; i < TEXTS; i++) {
            texts[i] = (TextView) bindings[i + 1];
            texts[i].setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    private static ObservableField<String>[] fields(DailyPickProfileViewModel vm) {
        return new ObservableField[]{vm.getName(), vm.getLocation(), vm.getStatusText(), vm.getTotalCalls(),
                vm.getTotalTalktime(), vm.getLastTalked(), vm.getActivityTotalCalls(), vm.getActivityTalktime(),
                vm.getFavCount(), vm.getTalentCount(), vm.getAboutMeTitle(), vm.getAboutMeBullets()};
    }

    @Override
    public void setViewModel(DailyPickProfileViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variable instanceof DailyPickProfileViewModel) {
            setViewModel((DailyPickProfileViewModel) variable);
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
        DailyPickProfileViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        ObservableField<String>[] values = fields(viewModel);
        for (int i = 0; i < TEXTS; i++) {
            updateRegistration(i, values[i]);
            texts[i].setText(values[i].get());
        }
    }
}
