package com.alsanex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.alsanex.dailypicks.viewmodel.DailyPickProfileViewModel;

/**
 * Binding of activity_daily_pick_profile: a daily pick's photo, level, name, location, talk stats,
 * about-me lines and talents, with Hi5 / Hi / Bye, close and report.
 */
public abstract class ActivityDailyPickProfileBinding extends ViewDataBinding {
    public final MaterialButton btnBye;
    public final MaterialButton btnHi;
    public final MaterialButton btnHi5;
    public final ImageView imgClose;
    public final ImageView imgCurrentLevel;
    public final ImageView imgReport;
    public final ImageView imgUserProfile;
    public final RecyclerView rvUserTalents;

    @Bindable
    protected DailyPickProfileViewModel mViewModel;

    protected ActivityDailyPickProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton btnBye, MaterialButton btnHi, MaterialButton btnHi5, ImageView imgClose
        , ImageView imgCurrentLevel, ImageView imgReport, ImageView imgUserProfile, RecyclerView rvUserTalents) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBye = btnBye;
        this.btnHi = btnHi;
        this.btnHi5 = btnHi5;
        this.imgClose = imgClose;
        this.imgCurrentLevel = imgCurrentLevel;
        this.imgReport = imgReport;
        this.imgUserProfile = imgUserProfile;
        this.rvUserTalents = rvUserTalents;
    }

    public abstract void setViewModel(DailyPickProfileViewModel viewModel);

    public DailyPickProfileViewModel getViewModel() {
        return mViewModel;
    }
}
