/*
 * Binds a contact row to a UserContactViewModel, copying seven observable fields into two image
 * views and three text views. mDirtyFlags is the shared state: setViewModel, markAllDirty and the
 * onChange handlers set bits in it, requestRebind schedules executeBindings, and executeBindings
 * takes and clears the bits under the same lock before it chooses which views to refresh. Each
 * observed field sits in a fixed local slot from 0 to 6, and onFieldChange sends a notice from
 * slot n to the handler that sets bit n. The slot numbers in executeBindings, onFieldChange and
 * the handlers must therefore stay in step.
 */
package com.alsanex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alsanex.R;
import com.alsanex.smartcall.ImageBindingsKt;
import com.alsanex.talklist.viewmodels.UserContactViewModel;

public class AddBuddyBinding extends AddBuddyBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag go to indices 6 to 8 of the mapped array, while
     * index 0 is the root layout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_profile, 6);
        sViewsWithIds.put(R.id.ll_right, 7);
        sViewsWithIds.put(R.id.add_buddy_ui, 8);
    }
    private final LinearLayout rootLayout;
    private final android.widget.TextView titleText;
    private final android.widget.TextView statusText;
    private final android.widget.TextView subtitleText;

    public AddBuddyBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is one more than the highest index, 8, that the private constructor reads from the
        // mapped array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AddBuddyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 local slots match slots 0 to 6 used by updateRegistration, and each cast fixes
        // which array index feeds which base-class view.
        super(bindingComponent, root, 7
            , (com.alsanex.talklist.views.AddBuddyUI) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.ivAvatar.setTag(null);
        this.ivIcon.setTag(null);

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[4];
        this.statusText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[5];
        this.subtitleText.setTag(null);

        // markAllDirty replaces the all-ones initial flags with the full-rebind bit alone and
        // schedules the first executeBindings.
        setRootTag(root);
        markAllDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 holds the badge url field. Only an _all notice sets a bit and returns true, and any
     * other property id is ignored. Bit 0 falls only in mask 0x181, so just the avatar reloads.
     */
    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        switch (fieldId) {
            case com.alsanex.BR
                    ._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 holds the profile picture, and bit 1 is in mask 0x18e, which reloads ivIcon.
     */
    private boolean onChangeSubtitle(ObservableField<String> subtitle, int fieldId) {
        switch (fieldId) {
            case com.alsanex.BR
                    ._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 holds the gender, which is also in mask 0x18e because ivIcon takes gender as a
     * detail.
     */
    private boolean onChangeDescription(ObservableField<String> description,
                                        int fieldId) {
        switch (fieldId) {
            case com.alsanex.BR
                    ._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 holds the connect user id, which is likewise in mask 0x18e.
     */
    private boolean onChangeIconRes(ObservableField<Integer> iconRes, int fieldId) {
        switch (fieldId) {
            case com.alsanex.BR
                    ._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4 holds the name, and mask 0x190 rewrites titleText.
     */
    private boolean onChangeStatus(ObservableField<String> status, int fieldId) {
        switch (fieldId) {
            case com.alsanex.BR
                    ._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5 holds the stats, and mask 0x1a0 rewrites subtitleText.
     */
    private boolean onChangeLabel(ObservableField<String> label, int fieldId) {
        switch (fieldId) {
            case com.alsanex.BR
                    ._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6 holds the location, and mask 0x1c0 rewrites statusText and its visibility.
     */
    private boolean onChangeButtonText(ObservableField<String> buttonText, int fieldId) {
        switch (fieldId) {
            case com.alsanex.BR
                    ._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variable instanceof UserContactViewModel) {
            setViewModel((UserContactViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeDescription((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeIconRes((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeStatus((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeLabel((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeButtonText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(UserContactViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model every getter is skipped and all values stay null, so the images
        // receive null, the texts are cleared and the status line is hidden.
        UserContactViewModel viewModel = mViewModel;
        String viewModelBadgeUrlGet = null;
        String viewModelProfilePicGet = null;
        Integer viewModelConnectUserIdGet = null;
        String viewModelGenderGet = null;
        String viewModelNameGet = null;
        String viewModelStatsGet = null;
        String viewModelLocationGet = null;
        int statusTextVisibility = 0;

        // 0x1ff covers bits 0 to 8, and each inner mask adds bits 7 and 8 to its own field bits.
        // For example, a badge url notice gives 0x1; 0x1 & 0x181 is nonzero while every other mask
        // gives zero, so only the avatar is reloaded.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField<String> viewModelBadgeUrl = null;
                if (viewModel != null) {
                    viewModelBadgeUrl = viewModel.getBadgeUrl();
                }
                // This moves slot 0 onto the current model's field, so after a model swap the
                // notices come from the new field.
                updateRegistration(0, viewModelBadgeUrl);
                if (viewModelBadgeUrl != null) {
                    viewModelBadgeUrlGet = viewModelBadgeUrl.get();
                }
            }
            // These three are read together because loadImageWithDetails takes all of them, so a
            // change to any of bits 1 to 3 rereads all three.
            if ((dirtyFlags & 0x18eL) != 0) {
                ObservableField<String> viewModelProfilePic = null;
                ObservableField<String> viewModelGender = null;
                ObservableField<Integer> viewModelConnectUserId = null;
                if (viewModel != null) {
                    viewModelProfilePic = viewModel.getProfilePic();
                    viewModelGender = viewModel.getGender();
                    viewModelConnectUserId = viewModel.getConnectUserId();
                }
                updateRegistration(1, viewModelProfilePic);
                updateRegistration(2, viewModelGender);
                updateRegistration(3, viewModelConnectUserId);
                if (viewModelProfilePic != null) {
                    viewModelProfilePicGet = viewModelProfilePic.get();
                }
                if (viewModelGender != null) {
                    viewModelGenderGet = viewModelGender.get();
                }
                if (viewModelConnectUserId != null) {
                    viewModelConnectUserIdGet = viewModelConnectUserId.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableField<String> viewModelName = null;
                if (viewModel != null) {
                    viewModelName = viewModel.getName();
                }
                updateRegistration(4, viewModelName);
                if (viewModelName != null) {
                    viewModelNameGet = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableField<String> viewModelStats = null;
                if (viewModel != null) {
                    viewModelStats = viewModel.getStats();
                }
                updateRegistration(5, viewModelStats);
                if (viewModelStats != null) {
                    viewModelStatsGet = viewModelStats.get();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableField<String> viewModelLocation = null;
                if (viewModel != null) {
                    viewModelLocation = viewModel.getLocation();
                }
                updateRegistration(6, viewModelLocation);
                if (viewModelLocation != null) {
                    viewModelLocationGet = viewModelLocation.get();
                }
                boolean viewModelLocationIsNull = viewModelLocationGet == null;
                if ((dirtyFlags & 0x1c0L) != 0) {
                    dirtyFlags |= viewModelLocationIsNull ? 0x400L : 0x200L;
                }
                // the status line is hidden (GONE) while there is no text
                statusTextVisibility = viewModelLocationIsNull ? View.GONE : View.VISIBLE;
            }
        }
        // The writes reuse the read masks, so a view is only written with a value reread in this
        // run, and locals from skipped blocks are never used.
        if ((dirtyFlags & 0x181L) != 0) {
            ImageBindingsKt.loadImage(this.ivAvatar, viewModelBadgeUrlGet);
        }
        if ((dirtyFlags & 0x18eL) != 0) {
            ImageBindingsKt.loadImageWithDetails(this.ivIcon, viewModelProfilePicGet, viewModelConnectUserIdGet, viewModelGenderGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelNameGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelLocationGet);
            statusText.setVisibility(statusTextVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelStatsGet);
        }
    }

    /**
     * The flags are overwritten rather than ORed. Bit 8 alone is enough because every mask
     * includes it, so the next run rereads and rewrites all five views.
     */
    public void markAllDirty() {
        synchronized(this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    // bits 0-6: observed fields, bit 7: view model, bit 8: full rebind
    private   long mDirtyFlags = 0xffffffffffffffffL;
}
