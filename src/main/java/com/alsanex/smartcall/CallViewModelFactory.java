/*
 * Creates SmartCallViewModel, SmartCallStatusViewModel, ReferalViewModel or FansViewModel for a
 * ViewModelProvider; only ReferalViewModel receives the held activity.
 */
package com.alsanex.smartcall;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alsanex.referal.ReferalViewModel;
import com.alsanex.talent.viewmodels.FansViewModel;

public final class CallViewModelFactory implements ViewModelProvider.Factory {
    private AppCompatActivity activity;
    public CallViewModelFactory(AppCompatActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        T smartCallViewModel;
        // Matches when cls is this class or one of its supertypes, so a request for
        // ViewModel.class itself hits this first branch and yields a SmartCallViewModel.
        if (cls.isAssignableFrom(SmartCallViewModel.class)) {
            smartCallViewModel = (T) new SmartCallViewModel();
        } else if (cls.isAssignableFrom(SmartCallStatusViewModel.class)) {
            smartCallViewModel = (T) new SmartCallStatusViewModel();
        } else if (cls.isAssignableFrom(ReferalViewModel.class)) {
            smartCallViewModel = (T) new ReferalViewModel(this.activity);
        } else if (cls.isAssignableFrom(FansViewModel.class)) {
            smartCallViewModel = (T) new FansViewModel();
        } else {
            // Any class unrelated to these four fails here instead of returning null.
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return smartCallViewModel;
    }
}
