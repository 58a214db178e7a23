package com.alsanex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.alsanex.BR;
import com.alsanex.R;
import com.alsanex.about_me.viewmodel.AboutMeViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * activity_about_me: interests, relationship status, usage reasons and birthday text from the view
 * model's observable fields (slots 0 to 3); a tap on a section row calls setProgress with its type
 * (1 interests, 2 relationship status, 3 education, 4 usage reasons, 5 birthday).
 */
public class ActivityAboutMeBindingImpl extends ActivityAboutMeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.txt_interest, 2);
    sViewsWithIds.put(R.id.txt_relationship_status, 3);
    sViewsWithIds.put(R.id.txt_whyUsingAlsanex, 4);
    sViewsWithIds.put(R.id.txt_dob, 5);
    sViewsWithIds.put(R.id.card_interest, 6);
    sViewsWithIds.put(R.id.card_relation_ship_status, 7);
    sViewsWithIds.put(R.id.card_education, 8);
    sViewsWithIds.put(R.id.card_ot_usage, 9);
    sViewsWithIds.put(R.id.card_birthday, 10);
  }

  private final TextView interestsView;
  private final TextView relationshipView;
  private final TextView reasonsView;
  private final TextView birthdayView;

  private long mDirtyFlags;

  public ActivityAboutMeBindingImpl(@NonNull androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityAboutMeBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    super(_bindingComponent, _root, 4, (Toolbar) _bindings[1]);
    this.mDirtyFlags = -1L;
    this.interestsView = (TextView) _bindings[2];
    this.relationshipView = (TextView) _bindings[3];
    this.reasonsView = (TextView) _bindings[4];
    this.birthdayView = (TextView) _bindings[5];
    sectionClick((View) _bindings[6], 1);
    sectionClick((View) _bindings[7], 2);
    sectionClick((View) _bindings[8], 3);
    sectionClick((View) _bindings[9], 4);
    sectionClick((View) _bindings[10], 5);
    setRootTag(_root);
    invalidateAll();
  }

  private void sectionClick(View view, final int type) {
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mViewModel != null) mViewModel.setProgress(type);
      }
    });
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 32L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((AboutMeViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable AboutMeViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 16L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId < 0 || localFieldId > 3 || fieldId != BR._all) return false;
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
    AboutMeViewModel viewModel = mViewModel;
    ObservableField<String> interests = viewModel != null ? viewModel.getSelectedInterests() : null;
    ObservableField<String> relationship = viewModel != null ? viewModel.getAboutMeText() : null;
    ObservableField<String> reasons = viewModel != null ? viewModel.getReasonsText() : null;
    ObservableField<Long> birthday = viewModel != null ? viewModel.getLastUpdated() : null;
    updateRegistration(0, interests);
    updateRegistration(1, relationship);
    updateRegistration(2, reasons);
    updateRegistration(3, birthday);
    interestsView.setText(interests != null ? interests.get() : null);
    relationshipView.setText(relationship != null ? relationship.get() : null);
    reasonsView.setText(reasons != null ? reasons.get() : null);
    Long millis = birthday != null ? birthday.get() : null;
    birthdayView.setText(millis != null ? new SimpleDateFormat("dd MMMM yyyy", Locale.US).format(new Date(millis)) : null);
  }
}
