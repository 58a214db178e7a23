/*
 * Binds a talent profile card to a FansViewModel: the profile picture url loads into avatarImage,
 * the user name fills nameText and the location fills subtitleText. The three observed fields
 * occupy local slots 0 to 2 and set bits 0 to 2 when they notify, while setViewModel sets bit 3
 * and invalidateAll sets bit 4. executeBindings takes and clears the bits under the lock, rereads
 * each field whose mask matched and rewrites just those views. The follow button and the
 * compliments list are only mapped here and are never bound.
 */
package com.alsanex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alsanex.R;
import com.alsanex.smartcall.ImageBindingsKt;
import com.alsanex.talent.viewmodels.FansViewModel;

public class TalentProfileBinding extends TalentProfileBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The follow button and the compliments list are found by id at indices 4 and 5. The
        // tagged views fill indices 1 to 3 and the root takes 0, which is why mapBindings gets 6
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_material_follow, 4);
        sViewsWithIds.put(R.id.recycler_view_compliments, 5);
    }
    private final CardView cardRoot;

    public TalentProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TalentProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local slots match the three updateRegistration calls, and index 2 feeds nameText
        // while index 3 feeds subtitleText, by parameter order.
        super(bindingComponent, root, 3
            , (com.alsanex.view.FollowButton) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.alsanex.textstyle.RegularTextView) bindings[2]
            );
        // Clears the mapping tags on the bound views and the root, and followButton and
        // complimentsList are left alone.
        this.avatarImage.setTag(null);
        this.cardRoot = (androidx.cardview.widget.CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.subtitleText.setTag(null);
        this.nameText.setTag(null);

        setRootTag(root);
        invalidateAll();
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
     * Slot 0 holds the profile picture field. Only an _all notice sets bit 0, and bit 0 is only in
     * mask 0x19, so it refreshes the avatar alone.
     */
    private boolean onChangeAvatarUrl(ObservableField<String> avatarUrl, int fieldId) {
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
     * Slot 1 holds the user name, and bit 1 is in mask 0x1a, so it refreshes nameText only.
     */
    private boolean onChangeName(ObservableField<String> name, int fieldId) {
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
     * Slot 2 holds the location, and bit 2 is in mask 0x1c, so it refreshes subtitleText only.
     */
    private boolean onChangeSubtitle(ObservableField<String> subtitle, int fieldId) {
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAvatarUrl((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(FansViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted and other ids return false, while a value of another
        // type at that id fails the cast.
        if (com.alsanex.BR.viewModel == variableId) {
            setViewModel((FansViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FansViewModel viewModel = mViewModel;
        String viewModelAvatarUrlGet = null;
        String viewModelSubtitleGet = null;
        String viewModelNameGet = null;

        // 0x1f covers bits 0 to 4. For example, a name notice gives 0x2; 0x2 & 0x1a is nonzero
        // while 0x2 & 0x19 and 0x2 & 0x1c are zero, so only nameText is read and set.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> viewModelAvatarUrl = null;
                if (viewModel != null) {
                    viewModelAvatarUrl = viewModel.getProfilePic();
                }
                // Moving the registration to the current model's field on each run keeps notices
                // coming from the model that is bound, not from a replaced one.
                updateRegistration(0, viewModelAvatarUrl);
                if (viewModelAvatarUrl != null) {
                    viewModelAvatarUrlGet = viewModelAvatarUrl.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> viewModelName = null;
                if (viewModel != null) {
                    viewModelName = viewModel.getUserName();
                }
                updateRegistration(1, viewModelName);
                if (viewModelName != null) {
                    viewModelNameGet = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> viewModelSubtitle = null;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getLocation();
                }
                updateRegistration(2, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
        }
        // The writes reuse the read masks, so each view is written only with a value reread in
        // this run.
        if ((dirtyFlags & 0x19L) != 0) {
            ImageBindingsKt.loadImage(this.avatarImage, viewModelAvatarUrlGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelNameGet);
        }
    }

    /**
     * Overwrites the flags with bit 4, which every mask includes, so the next run rereads all
     * fields, and the constructor uses it to replace the all-ones initial flags.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // bit 0: avatar url, bit 1: name, bit 2: subtitle, bit 3: view model, bit 4: full rebind
    private   long mDirtyFlags = 0xffffffffffffffffL;
}
