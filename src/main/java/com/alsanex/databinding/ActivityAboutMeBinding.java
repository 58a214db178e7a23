package com.alsanex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.alsanex.about_me.viewmodel.AboutMeViewModel;

public abstract class ActivityAboutMeBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @Nullable
  protected AboutMeViewModel mViewModel;

  protected ActivityAboutMeBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable AboutMeViewModel viewModel);

  @Nullable
  public AboutMeViewModel getViewModel() {
    return mViewModel;
  }
}
