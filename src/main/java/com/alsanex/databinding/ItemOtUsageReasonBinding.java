package com.alsanex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.alsanex.BR;
import com.alsanex.R;
import com.alsanex.about_me.viewmodel.OtUsageReasonViewModel;
import com.alsanex.util.UnicodeDecodeKt;

/**
 * item_ot_usage_reason: the row's title (its name) from the view model (slots 0 to 2) and a tick shown while it
 * is selected.
 */
public class ItemOtUsageReasonBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.txt_title, 1);
    sViewsWithIds.put(R.id.iv_tick, 2);
  }

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ImageView ivTick;

  @Nullable
  protected OtUsageReasonViewModel mViewModel;

  private long mDirtyFlags;

  public ItemOtUsageReasonBinding(@NonNull androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
  }

  private ItemOtUsageReasonBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    super(_bindingComponent, _root, 3);
    this.txtTitle = (TextView) _bindings[1];
    this.ivTick = (ImageView) _bindings[2];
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
      mDirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((OtUsageReasonViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(@Nullable OtUsageReasonViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Nullable
  public OtUsageReasonViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId < 0 || localFieldId > 2 || fieldId != BR._all) return false;
    synchronized (this) {
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    OtUsageReasonViewModel viewModel = mViewModel;
    ObservableField<String> name = viewModel != null ? viewModel.getName() : null;
    ObservableField<Boolean> selected = viewModel != null ? viewModel.getSelected() : null;
    ObservableField<String> emoji = null;
    updateRegistration(0, name);
    updateRegistration(1, selected);
    updateRegistration(2, emoji);
    String title = name != null ? name.get() : null;
    String emojiText = emoji != null ? emoji.get() : null;
    txtTitle.setText(emojiText != null ? UnicodeDecodeKt.decodeUnicode(emojiText) + "  " + title : title);
    ivTick.setVisibility(selected != null && Boolean.TRUE.equals(selected.get()) ? View.VISIBLE : View.GONE);
  }
}
