/*
 * Binds a ReferalViewModel to a referral-credits layout: six ObservableField<String> values from
 * the model fill six text views, and the weekly card gets a PositionClickListener that wraps this
 * binding, whose onItemClick calls the model's onReferNowClick. onFieldChange and setViewModel set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under
 * the lock and re-reads only the fields whose masks match. Bits 0x1 to 0x20 stand for the six
 * observed fields in registration order, 0x40 for a new view model and 0x80 for a full
 * invalidation. Every field mask also includes 0x40 and 0x80.
 */
package com.alsanex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.alsanex.R;
import com.alsanex.listener.PositionClickListener;
import com.alsanex.referal.ReferalViewModel;

public class ReferalCreditsBinding extends ReferalAppBarBinding implements PositionClickListener.ItemClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids to slots 8 to 12 of the array that mapBindings returns; slots 0 to 7 are the
   * views that carry binding expressions.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.alsanex.R.id.app_bar, 8);
    sViewsWithIds.put(com.alsanex.R.id.tool_bar, 9);
    sViewsWithIds.put(R.id.txt_this_weel, 10);
    sViewsWithIds.put(com.alsanex.R.id.card_talking_points, 11);
    sViewsWithIds.put(com.alsanex.R.id.card_credits, 12);
  }

  // views
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  private final TextView weekRangeText;

  @NonNull
  private final TextView weeklyRankText;

  @NonNull
  private final TextView weeklyReferalText;

  @NonNull
  private final TextView weeklyClauseText;

  @NonNull
  private final TextView referalTotalText;

  @NonNull
  private final TextView referalCreditsText;

  // listeners
  @NonNull
  private final android.view.View.OnClickListener mCallback;

  /**
   * Guarded by synchronized(this) after construction; zero means no work is pending.
   */
  private long mDirtyFlags;

  /**
   * mapBindings walks the inflated view tree into a 13-slot array, which the private constructor
   * unpacks.
   */
  public ReferalCreditsBinding(@NonNull androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 13, sIncludes, sViewsWithIds));
  }

  private ReferalCreditsBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    // The 6 is the number of observable slots, matching registration ids 0 to 5 in
    // executeBindings; slot 7 becomes cardWeekly in the base class.
    super(_bindingComponent, _root, 6
        , (AppBarLayout) _bindings[8], (CardView) _bindings[12], (CardView) _bindings[7], (CardView) _bindings[11]
        , (Toolbar) _bindings[9], (TextView) _bindings[10]);
    // Views found through binding tags have those tags cleared once captured, here and for each
    // tagged view below.
    this.cardWeekly.setTag(null);
    // invalidateAll below replaces this with 0x80, so the first pass still refreshes every view
    // and attaches the click listener.
    this.mDirtyFlags = -1L;
    this.rootView = (LinearLayout) _bindings[0];
    this.rootView.setTag(null);
    this.weekRangeText = (TextView) _bindings[1];
    this.weekRangeText.setTag(null);
    this.weeklyRankText = (TextView) _bindings[2];
    this.weeklyRankText.setTag(null);
    this.weeklyReferalText = (TextView) _bindings[3];
    this.weeklyReferalText.setTag(null);
    this.weeklyClauseText = (TextView) _bindings[4];
    this.weeklyClauseText.setTag(null);
    this.referalTotalText = (TextView) _bindings[5];
    this.referalTotalText.setTag(null);
    this.referalCreditsText = (TextView) _bindings[6];
    this.referalCreditsText.setTag(null);
    setRootTag(_root);
    // listeners
    mCallback = new PositionClickListener(this, 1);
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

  /**
   * Assigns 0x80 rather than ORing it in: that bit is in every mask in executeBindings, so one
   * pass re-reads all six fields and re-attaches the click listener.
   */
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 128L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeReferalTotalPoint((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeWeekRange((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeWeeklyReferal((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeReferalCredits((ObservableField<String>) object, fieldId);
      case 4 :
        return onChangeWeeklyRank((ObservableField<String>) object, fieldId);
      case 5 :
        return onChangeWeeklyClause((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  /**
   * Marks bit 0x1 only for a whole-value change (field id 0, which ObservableField.set reports),
   * and returning true makes the framework schedule a rebind. The five handlers below follow the
   * same pattern with bits 0x2 to 0x20.
   */
  private boolean onChangeReferalTotalPoint(ObservableField<String> ViewModelReferalTotalPoint,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeWeekRange(ObservableField<String> ViewModelWeekRange, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeWeeklyReferal(ObservableField<String> ViewModelWeeklyReferal, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeReferalCredits(ObservableField<String> ViewModelReferalCredits, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeWeeklyRank(ObservableField<String> ViewModelWeeklyRank, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeWeeklyClause(ObservableField<String> ViewModelWeeklyClause, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock, so a change that arrives while views are being
    // updated sets a fresh bit for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local so that a concurrent setViewModel cannot swap the model partway
    // through this pass.
    com.alsanex.referal.ReferalViewModel viewModel = this.viewModel;
    java.lang.String viewModelReferalTotalPointJavaLangObjectNull = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelWeeklyRank = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelWeekRange = null;
    java.lang.String viewModelWeeklyRankJavaLangObjectNull = null;
    java.lang.String viewModelWeeklyReferalJavaLangObjectNull = null;
    java.lang.String viewModelWeeklyClauseJavaLangObjectNull = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelReferalTotalPoint = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelReferalCredits = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelWeeklyReferal = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelWeeklyClause = null;
    java.lang.String viewModelWeekRangeJavaLangObjectNull = null;
    java.lang.String viewModelReferalCreditsJavaLangObjectNull = null;

    if ((dirtyFlags & 0xffL) != 0) {



      // Mask 0xc1 = 0x80 | 0x40 | 0x1, so the total points are re-read on a full invalidation, a
      // new model, or their own change. Example: setViewModel sets 0x40, which matches all six
      // masks, so every field is re-read; a change to weekRange alone sets 0x2 and matches only
      // 0xc2.
      if ((dirtyFlags & 0xc1L) != 0) {
        // read viewModel.referalTotalPoint
        viewModelReferalTotalPoint = null;
        if (viewModel != null) {
          // read viewModel.referalTotalPoint
          viewModelReferalTotalPoint = viewModel.getReferalTotalPoint();
        }
        // Re-registering slot 0 moves the listener onto the current ObservableField; with a null
        // model it passes null, which drops the earlier listener, and the text becomes null.
        updateRegistration(0, viewModelReferalTotalPoint);


        // read viewModel.referalTotalPoint.get()
        viewModelReferalTotalPointJavaLangObjectNull = viewModelReferalTotalPoint != null ? viewModelReferalTotalPoint.get() : null;
      }
      if ((dirtyFlags & 0xc2L) != 0) {

        if (viewModel != null) {
          // read viewModel.weekRange
          viewModelWeekRange = viewModel.getWeekRange();
        }
        updateRegistration(1, viewModelWeekRange);


        // read viewModel.weekRange.get()
        viewModelWeekRangeJavaLangObjectNull = viewModelWeekRange != null ? viewModelWeekRange.get() : null;
      }
      if ((dirtyFlags & 0xc4L) != 0) {

        if (viewModel != null) {
          // read viewModel.weeklyReferal
          viewModelWeeklyReferal = viewModel.getWeeklyReferal();
        }
        updateRegistration(2, viewModelWeeklyReferal);


        // read viewModel.weeklyReferal.get()
        viewModelWeeklyReferalJavaLangObjectNull = viewModelWeeklyReferal != null ? viewModelWeeklyReferal.get() : null;
      }
      if ((dirtyFlags & 0xc8L) != 0) {

        if (viewModel != null) {
          // read viewModel.referalCredits
          viewModelReferalCredits = viewModel.getReferalCredits();
        }
        updateRegistration(3, viewModelReferalCredits);


        // read viewModel.referalCredits.get()
        viewModelReferalCreditsJavaLangObjectNull = viewModelReferalCredits != null ? viewModelReferalCredits.get() : null;
      }
      if ((dirtyFlags & 0xd0L) != 0) {

        if (viewModel != null) {
          // read viewModel.weeklyRank
          viewModelWeeklyRank = viewModel.getWeeklyRank();
        }
        updateRegistration(4, viewModelWeeklyRank);


        // read viewModel.weeklyRank.get()
        viewModelWeeklyRankJavaLangObjectNull = viewModelWeeklyRank != null ? viewModelWeeklyRank.get() : null;
      }
      if ((dirtyFlags & 0xe0L) != 0) {

        if (viewModel != null) {
          // read viewModel.weeklyClause
          viewModelWeeklyClause = viewModel.getWeeklyClause();
        }
        updateRegistration(5, viewModelWeeklyClause);


        // read viewModel.weeklyClause.get()
        if (viewModelWeeklyClause != null) {
          viewModelWeeklyClauseJavaLangObjectNull = viewModelWeeklyClause.get();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x80L) != 0) {

      // Only a full invalidation re-attaches the listener. A new model needs no re-attach because
      // onItemClick reads the model at click time.
      this.cardWeekly.setOnClickListener(mCallback);
    }
    if ((dirtyFlags & 0xc2L) != 0) {

      TextViewBindingAdapter.setText(this.weekRangeText, viewModelWeekRangeJavaLangObjectNull);
    }
    if ((dirtyFlags & 0xd0L) != 0) {

      TextViewBindingAdapter.setText(this.weeklyRankText, viewModelWeeklyRankJavaLangObjectNull);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

      TextViewBindingAdapter.setText(this.weeklyReferalText, viewModelWeeklyReferalJavaLangObjectNull);
    }
    if ((dirtyFlags & 0xe0L) != 0) {

      TextViewBindingAdapter.setText(this.weeklyClauseText, viewModelWeeklyClauseJavaLangObjectNull);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

      TextViewBindingAdapter.setText(this.referalTotalText, viewModelReferalTotalPointJavaLangObjectNull);
    }
    if ((dirtyFlags & 0xc8L) != 0) {

      TextViewBindingAdapter.setText(this.referalCreditsText, viewModelReferalCreditsJavaLangObjectNull);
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



    // position and view are ignored. The model is copied to a local first so that the null check
    // and the call see the same object, and a click with no model does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {



      viewModel.onReferNowClick();
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other variable id returns false, so the caller knows this layout does not use that
    // variable.
    if (com.alsanex.BR.viewModel == variableId) {
      setViewModel((ReferalViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable ReferalViewModel viewModel) {
    // Stores the model, marks bit 0x40 so the next pass re-reads every field from it, notifies
    // property observers, and schedules that pass.
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

}
