/*
 * Concrete binding for a toolbar-and-list layout that only looks up views and binds no data. It
 * registers no observables and accepts no variables, so its whole lifecycle is raising and
 * clearing a single dirty bit. The constructor maps five views, passes four of them to
 * RecyclerAppBarBinding and schedules one empty binding pass.
 */
package com.alsanex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.alsanex.R;

public class ToolbarRecyclerBinding extends RecyclerAppBarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids map to slots 1 to 4; slot 0, the root, is found by its tag.
    sViewsWithIds.put(com.alsanex.R.id.app_bar, 1);
    sViewsWithIds.put(com.alsanex.R.id.tool_bar, 2);
    sViewsWithIds.put(R.id.txt_toolbar_title, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout rootView;

  private long mDirtyFlags;

  public ToolbarRecyclerBinding(@NonNull androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
  }

  private ToolbarRecyclerBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    // Zero observable slots, which is why onFieldChange has no cases.
    super(_bindingComponent, _root, 0
        , (AppBarLayout) _bindings[1], (RecyclerView) _bindings[4], (Toolbar) _bindings[2], (TextView) _bindings[3]
        );
    this.mDirtyFlags = -1L;
    this.rootView = (ConstraintLayout) _bindings[0];
    this.rootView.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 only marks a pass as pending; hasPendingBindings reports true until
      // executeBindings clears it.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flags: there are no expressions, so a pass changes no view.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
