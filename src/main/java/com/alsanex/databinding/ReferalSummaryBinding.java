/*
 * Binds a ReferalViewModel to a referral summary layout: six ObservableField<String> values fill
 * text views, and an ObservableField<Boolean> shows or hides the earnings text and its label.
 * Clicks on the weekly card go through a PositionClickListener to the model's onReferNowClick.
 * Field changes and setViewModel set bits in mDirtyFlags and request a rebind; executeBindings
 * takes and clears the bits under the lock and refreshes only the views whose masks match. Bits
 * 0x1 to 0x40 stand for the seven observed fields in registration order, 0x80 for a new model and
 * 0x100 for a full invalidation.
 */
package com.alsanex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alsanex.listener.PositionClickListener;

import io.branch.referral.R;

public class ReferalSummaryBinding extends ReferalBaseBinding implements PositionClickListener.ItemClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Layout ids fill slots 9 to 14 of the mapped array; slots 0 to 8 are views found by their
   * binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 9);
    sViewsWithIds.put(com.alsanex.R.id.card_weekly, 10);
    sViewsWithIds.put(com.alsanex.R.id.tv_weekly_rank, 11);
    sViewsWithIds.put(com.alsanex.R.id.tv_succ_ref_temp, 12);
    sViewsWithIds.put(com.alsanex.R.id.tv_know_more, 13);
    sViewsWithIds.put(com.alsanex.R.id.txt_call, 14);
  }

  // views
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  private final TextView weekRangeText2;

  @NonNull
  private final TextView referalTotalText2;

  @NonNull
  private final TextView weeklyReferalText;

  // listeners
  @NonNull
  private final android.view.View.OnClickListener mCallback;

  /**
   * Pending-work bits, read and cleared under synchronized(this); mask 0x1ff covers all nine of
   * them.
   */
  private long mDirtyFlags;

  /**
   * mapBindings produces a 15-slot array (indices 0 to 14), which the private constructor unpacks
   * into base-class and local fields.
   */
  public ReferalSummaryBinding(@NonNull androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 15, sIncludes, sViewsWithIds));
  }

  private ReferalSummaryBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    // The 7 sizes the observable slots for registration ids 0 to 6. Base fields are filled by
    // position: for example, weeklyRankText takes slot 3, referalTotalText slot 2 and
    // youMayEarnLabel slot 4, and the bindings below write to these base views.
    super(_bindingComponent, _root, 7
        , (CardView) _bindings[8], (CardView) _bindings[10], (Toolbar) _bindings[9], (TextView) _bindings[13]
        , (TextView) _bindings[12], (TextView) _bindings[3], (TextView) _bindings[5], (TextView) _bindings[11]
        , (TextView) _bindings[2], (TextView) _bindings[4], (TextView) _bindings[14]);
    this.cardWeekly.setTag(null);
    // invalidateAll replaces this -1 with 0x100 before any pass runs.
    this.mDirtyFlags = -1L;
    this.rootView = (RelativeLayout) _bindings[0];
    this.rootView.setTag(null);
    // weekRangeText2 and referalTotalText2 are private views, separate from the base class's
    // weekRangeText and referalTotalText.
    this.weekRangeText2 = (TextView) _bindings[1];
    this.weekRangeText2.setTag(null);
    this.referalTotalText2 = (TextView) _bindings[6];
    this.referalTotalText2.setTag(null);
    this.weeklyReferalText = (TextView) _bindings[7];
    this.weeklyReferalText.setTag(null);
    // Base-class views that receive bindings also have their tags cleared, which is why these four
    // appear here.
    this.weeklyRankText.setTag(null);
    this.youMayEarnText.setTag(null);
    this.referalTotalText.setTag(null);
    this.youMayEarnLabel.setTag(null);
    setRootTag(_root);
    // listeners
    mCallback = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // True until executeBindings consumes the bits.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    // 0x100 is part of every mask, so a full invalidation re-reads all seven fields and
    // re-attaches the click listener.
    synchronized(this) {
      mDirtyFlags = 256L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeYouMayEarnVisible((ObservableField<Boolean>) object, fieldId);
      case 1 :
        return onChangeWeeklyRank((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeYouMayEarn((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeReferalTotalPoint((ObservableField<String>) object, fieldId);
      case 4 :
        return onChangeWeekRange((ObservableField<String>) object, fieldId);
      case 5 :
        return onChangeWeeklyReferal((ObservableField<String>) object, fieldId);
      case 6 :
        return onChangeWeeklyClause((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  /**
   * Only a whole-value change (field id 0) marks bit 0x1; any other id returns false, so no rebind
   * is scheduled. The six handlers below use bits 0x2 to 0x40 in the same way.
   */
  private boolean onChangeYouMayEarnVisible(ObservableField<Boolean> ViewModelYouMayEarnVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeWeeklyRank(ObservableField<String> ViewModelWeeklyRank, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeYouMayEarn(ObservableField<String> ViewModelYouMayEarn, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeReferalTotalPoint(ObservableField<String> ViewModelReferalTotalPoint,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeWeekRange(ObservableField<String> ViewModelWeekRange, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeWeeklyReferal(ObservableField<String> ViewModelWeeklyReferal, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeWeeklyClause(ObservableField<String> ViewModelWeeklyClause, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Snapshot and clear under the lock, so changes made during this pass queue another pass
    // rather than being dropped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The local copy keeps one model for the whole pass, even if setViewModel runs concurrently.
    com.alsanex.referal.ReferalViewModel viewModel = this.viewModel;
    boolean viewModelYouMayEarnVisibleGet = false;
    androidx.databinding.ObservableField<java.lang.String> viewModelYouMayEarn = null;
    java.lang.String viewModelYouMayEarnJavaLangObjectNull = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelWeekRange = null;
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelYouMayEarnVisible = null;
    java.lang.String viewModelWeekRangeJavaLangObjectNull = null;
    java.lang.String viewModelWeeklyReferalJavaLangObjectNull = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelWeeklyRank = null;
    java.lang.String viewModelWeeklyRankJavaLangObjectNull = null;
    java.lang.String viewModelReferalTotalPointJavaLangObjectNull = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelReferalTotalPoint = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelWeeklyClause = null;
    int viewModelYouMayEarnVisibleViewVISIBLEViewGONE = 0;
    androidx.databinding.ObservableField<java.lang.String> viewModelWeeklyReferal = null;
    java.lang.String viewModelWeeklyClauseJavaLangObjectNull = null;

    if ((dirtyFlags & 0x1ffL) != 0) {



      // 0x181 = 0x100 | 0x80 | 0x1, so visibility is recomputed on a full invalidation, a new
      // model, or its own change.
      if ((dirtyFlags & 0x181L) != 0) {
        // read viewModel.youMayEarnVisible
        viewModelYouMayEarnVisible = null;
        if (viewModel != null) {
          // read viewModel.youMayEarnVisible
          viewModelYouMayEarnVisible = viewModel.getYouMayEarnVisible();
        }
        // Passing null when the model is null unregisters the old field, so its changes stop
        // marking bit 0x1.
        updateRegistration(0, viewModelYouMayEarnVisible);


        // read ViewDataBinding.safeUnbox(viewModel.youMayEarnVisible.get())
        viewModelYouMayEarnVisibleGet = ViewDataBinding.safeUnbox(viewModelYouMayEarnVisible != null ? viewModelYouMayEarnVisible.get() : null);
        if ((dirtyFlags & 0x181L) != 0) {
          if (viewModelYouMayEarnVisibleGet) {
            dirtyFlags |= 0x400L;
          } else {
            dirtyFlags |= 0x200L;
          }
        }
        // read ViewDataBinding.safeUnbox(viewModel.youMayEarnVisible.get()) ? View.VISIBLE : View.GONE
        viewModelYouMayEarnVisibleViewVISIBLEViewGONE = viewModelYouMayEarnVisibleGet ? android.view.View.VISIBLE : android.view.View.GONE;
      }
      // 0x182 pairs weeklyRank's own bit 0x2 with the model and invalidation bits; the remaining
      // fields follow the same pattern with bits 0x4 to 0x40.
      if ((dirtyFlags & 0x182L) != 0) {

        if (viewModel != null) {
          // read viewModel.weeklyRank
          viewModelWeeklyRank = viewModel.getWeeklyRank();
        }
        updateRegistration(1, viewModelWeeklyRank);


        // read viewModel.weeklyRank.get()
        viewModelWeeklyRankJavaLangObjectNull = viewModelWeeklyRank != null ? viewModelWeeklyRank.get() : null;
      }
      if ((dirtyFlags & 0x184L) != 0) {

        if (viewModel != null) {
          // read viewModel.youMayEarn
          viewModelYouMayEarn = viewModel.getYouMayEarn();
        }
        updateRegistration(2, viewModelYouMayEarn);


        // read viewModel.youMayEarn.get()
        viewModelYouMayEarnJavaLangObjectNull = viewModelYouMayEarn != null ? viewModelYouMayEarn.get() : null;
      }
      if ((dirtyFlags & 0x188L) != 0) {

        if (viewModel != null) {
          // read viewModel.referalTotalPoint
          viewModelReferalTotalPoint = viewModel.getReferalTotalPoint();
        }
        updateRegistration(3, viewModelReferalTotalPoint);


        // read viewModel.referalTotalPoint.get()
        viewModelReferalTotalPointJavaLangObjectNull = viewModelReferalTotalPoint != null ? viewModelReferalTotalPoint.get() : null;
      }
      if ((dirtyFlags & 0x190L) != 0) {

        if (viewModel != null) {
          // read viewModel.weekRange
          viewModelWeekRange = viewModel.getWeekRange();
        }
        updateRegistration(4, viewModelWeekRange);


        // read viewModel.weekRange.get()
        viewModelWeekRangeJavaLangObjectNull = viewModelWeekRange != null ? viewModelWeekRange.get() : null;
      }
      if ((dirtyFlags & 0x1a0L) != 0) {

        if (viewModel != null) {
          // read viewModel.weeklyReferal
          viewModelWeeklyReferal = viewModel.getWeeklyReferal();
        }
        updateRegistration(5, viewModelWeeklyReferal);


        // read viewModel.weeklyReferal.get()
        viewModelWeeklyReferalJavaLangObjectNull = viewModelWeeklyReferal != null ? viewModelWeeklyReferal.get() : null;
      }
      if ((dirtyFlags & 0x1c0L) != 0) {

        if (viewModel != null) {
          // read viewModel.weeklyClause
          viewModelWeeklyClause = viewModel.getWeeklyClause();
        }
        updateRegistration(6, viewModelWeeklyClause);


        // read viewModel.weeklyClause.get()
        viewModelWeeklyClauseJavaLangObjectNull = viewModelWeeklyClause != null ? viewModelWeeklyClause.get() : null;
      }
    }
    // batch finished
    if ((dirtyFlags & 0x100L) != 0) {

      // The listener is set only on a full invalidation; onItemClick reads the model at click
      // time, so a new model needs no re-attach.
      this.cardWeekly.setOnClickListener(mCallback);
    }
    if ((dirtyFlags & 0x190L) != 0) {

      // Each write runs only when its own mask matches, so a change to one field leaves the other
      // views untouched.
      TextViewBindingAdapter.setText(this.weekRangeText2, viewModelWeekRangeJavaLangObjectNull);
    }
    if ((dirtyFlags & 0x188L) != 0) {

      TextViewBindingAdapter.setText(this.referalTotalText2, viewModelReferalTotalPointJavaLangObjectNull);
    }
    if ((dirtyFlags & 0x1c0L) != 0) {

      TextViewBindingAdapter.setText(this.weeklyReferalText, viewModelWeeklyClauseJavaLangObjectNull);
    }
    if ((dirtyFlags & 0x1a0L) != 0) {

      // weeklyReferal feeds referalTotalText, and weeklyClause feeds weeklyReferalText, as written
      // here.
      TextViewBindingAdapter.setText(this.referalTotalText, viewModelWeeklyReferalJavaLangObjectNull);
    }
    if ((dirtyFlags & 0x184L) != 0) {

      // The earnings text is set on bit 0x4, but its visibility follows bit 0x1, so the two can
      // change in separate passes.
      TextViewBindingAdapter.setText(this.youMayEarnText, viewModelYouMayEarnJavaLangObjectNull);
    }
    if ((dirtyFlags & 0x181L) != 0) {

      // Both views share the computed visibility, so the label and its value appear and disappear
      // together.
      this.youMayEarnText.setVisibility(viewModelYouMayEarnVisibleViewVISIBLEViewGONE);
      this.youMayEarnLabel.setVisibility(viewModelYouMayEarnVisibleViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x182L) != 0) {

      // weeklyRank is written into weeklyRankText.
      TextViewBindingAdapter.setText(this.weeklyRankText, viewModelWeeklyRankJavaLangObjectNull);
    }
  }
  // Listener Stub Implementations
  // callback impls
  @Override
  public final void onItemClick(int position, View view) {
    // localize variables for thread safety
    // viewModel
    com.alsanex.referal.ReferalViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // Position and view are unused; with no model set, the click is ignored.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {



      viewModel.onReferNowClick();
    }
  }


  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id returns false, signalling that the variable is not part of this layout.
    if (com.alsanex.BR.viewModel == variableId) {
      setViewModel((com.alsanex.referal.ReferalViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(@Nullable com.alsanex.referal.ReferalViewModel viewModel) {
    // Bit 0x80 re-reads every field of the new view model on the next rebind.
    this.viewModel = viewModel;
    // The OR keeps any field bits already pending, and this lock is the same one executeBindings
    // takes.
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(com.alsanex.BR.viewModel);
    super.requestRebind();
  }
}
