package com.alsanex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.alsanex.BR;
import com.alsanex.R;
import com.alsanex.about_me.viewmodel.OTUsageReasonsViewModel;

/**
 * activity_ot_usage_reason: the toolbar, and the "other reason" box filled from the view model's
 * othersText (slot 0).
 */
public class ActivityOtUsageReasonBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.edt_other_reason, 2);
  }

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText edtOtherReason;

  @Nullable
  protected OTUsageReasonsViewModel mViewModel;

  private long mDirtyFlags;

  public ActivityOtUsageReasonBinding(@NonNull androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityOtUsageReasonBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    super(_bindingComponent, _root, 1);
    this.toolbar = (Toolbar) _bindings[1];
    this.edtOtherReason = (EditText) _bindings[2];
    this.mDirtyFlags = -1L;
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((OTUsageReasonsViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(@Nullable OTUsageReasonsViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Nullable
  public OTUsageReasonsViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0 || fieldId != BR._all) return false;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    ObservableField<String> othersText = mViewModel != null ? mViewModel.getOthersText() : null;
    updateRegistration(0, othersText);
    String text = othersText != null ? othersText.get() : null;
    if (text != null && !text.equals(edtOtherReason.getText().toString())) edtOtherReason.setText(text);
  }
}
