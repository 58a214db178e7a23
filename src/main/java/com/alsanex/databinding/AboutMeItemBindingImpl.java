/*
 * Binds the name, bio, city, state and country observable strings of an EducationViewModel onto
 * eight views under a root layout, using a long of dirty bits to track what must be redrawn.
 * setViewModel and the field-change callbacks only set bits and ask for a rebind. executeBindings
 * later takes and clears the bits under the object lock, moves listeners onto each affected field,
 * reads the values and pushes text and visibility to the views. Bits 1, 2, 4, 8 and 16 stand for
 * name, bio, city, state and country, 32 marks a new view model and 64 a full invalidation.
 */
package com.alsanex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alsanex.about_me.viewmodel.EducationViewModel;

public class AboutMeItemBindingImpl extends AboutMeItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending-change bits, read and written only inside synchronized(this), so a callback on
     * another thread cannot lose a bit while executeBindings is clearing them.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final LinearLayout mboundView3;
    private final TextView mboundView4;
    private final LinearLayout mboundView5;
    private final TextView mboundView6;
    private final LinearLayout mboundView7;
    private final TextView mboundView8;

    public AboutMeItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Nine slots are the root plus the eight bound views at indices 1 to 8. Both lookup tables
        // are null, so no views are found by id and no included layouts are mapped.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private AboutMeItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Five observable slots, one for each ObservableField registered in executeBindings: 0
        // name, 1 bio, 2 city, 3 state and 4 country.
        super(bindingComponent, view, 5);
        // All bits start set, so hasPendingBindings is true from the moment of construction.
        // invalidateAll below then replaces them with 64.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(view);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Every mask that executeBindings tests (97, 98, 100, 104, 112 and 127) contains 64,
            // so overwriting with this single bit still refreshes each view.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any change until the next executeBindings clears the bits.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * localFieldId is the slot passed to updateRegistration; any slot above 4 is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot number to the handler for that field. Each handler sets the bit
        // that matches its slot.
        if (localFieldId == 0) {
            return onNameChanged((ObservableField) object, fieldId);
        }
        if (localFieldId == 1) {
            return onBioChanged((ObservableField) object, fieldId);
        }
        if (localFieldId == 2) {
            return onCityChanged((ObservableField) object, fieldId);
        }
        if (localFieldId == 3) {
            return onStateChanged((ObservableField) object, fieldId);
        }
        if (localFieldId != 4) {
            return false;
        }
        return onCountryChanged((ObservableField) object, fieldId);
    }

    private boolean onNameChanged(ObservableField<String> field, int fieldId) {
        // ObservableField.set reports fieldId 0, which is the only id that marks the name dirty.
        // Any other id returns false and requests no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 is picked up by mask 97 in executeBindings, which rereads only the name and
            // updates views 7 and 8.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onBioChanged(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 is picked up by mask 98, which refreshes only the bio text.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onCityChanged(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 is picked up by mask 100, which refreshes the city text and the visibility of
            // its container.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onStateChanged(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 8 is picked up by mask 104, which refreshes the state text and the visibility of
            // its container.
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onCountryChanged(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 16 is picked up by mask 112, which refreshes the country text and visibility.
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted. Any other id returns false, so the caller knows
        // nothing was bound.
        if (com.alsanex.BR.viewModel == variableId) {
            setViewModel((EducationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(EducationViewModel educationViewModel) {
        // Bit 32 is in all five field masks, so a new model causes every field to be reread and
        // re-registered on the next pass.
        this.mViewModel = educationViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(2);
        // Only schedules executeBindings; the views are not updated during this call.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and the reset happen together, so a change arriving during binding sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EducationViewModel educationViewModel = this.mViewModel;
        String country = null;
        String name;
        String bio;
        String city;
        String state;
        int nameVisibility;
        int cityVisibility;
        int stateVisibility;
        int countryVisibility;
        // Mask 127 covers every bit, so this block runs for any pending change. Example: dirty is
        // 1 after a name change, 1 & 97 is nonzero and 1 & 98 is zero, so only the name is reread
        // and only views 7 and 8 are updated.
        if ((127 & dirtyFlags) != 0) {
            long nameFlags = dirtyFlags & 97;
            if (nameFlags != 0) {
                // A null view model gives a null field and therefore a null name, which hides the
                // name row.
                ObservableField<String> nameField = educationViewModel != null ? educationViewModel.getName() : null;
                // Moves slot 0's listener to this field, so later set() calls on it reach
                // onNameChanged.
                updateRegistration(0, nameField);
                name = nameField != null ? nameField.get() : null;
                boolean isNameNull = name == null;
                if (nameFlags != 0) {
                    dirtyFlags |= isNameNull ? 16384 : 8192;
                }
                // A null name hides the row; an empty string still shows it.
                nameVisibility = isNameNull ? View.GONE : View.VISIBLE;
            } else {
                name = null;
                nameVisibility = View.VISIBLE;
            }
            // Bio has no visibility rule; a null bio only clears the text.
            if ((dirtyFlags & 98) != 0) {
                ObservableField<String> bioField = educationViewModel != null ? educationViewModel.getBio() : null;
                updateRegistration(1, bioField);
                bio = bioField != null ? bioField.get() : null;
            } else {
                bio = null;
            }
            // Bit 4 marks a city change and 96 marks a full or view-model refresh.
            long cityFlags = dirtyFlags & 100;
            if (cityFlags != 0) {
                ObservableField<String> cityField = educationViewModel != null ? educationViewModel.getCity() : null;
                updateRegistration(2, cityField);
                city = cityField != null ? cityField.get() : null;
                boolean isCityNull = city == null;
                if (cityFlags != 0) {
                    dirtyFlags |= isCityNull ? 4096 : 2048;
                }
                // A null city hides the whole container (view 5), not just the text.
                cityVisibility = isCityNull ? View.GONE : View.VISIBLE;
            } else {
                city = null;
                cityVisibility = View.VISIBLE;
            }
            long stateFlags = dirtyFlags & 104;
            if (stateFlags != 0) {
                ObservableField<String> stateField = educationViewModel != null ? educationViewModel.getState() : null;
                updateRegistration(3, stateField);
                state = stateField != null ? stateField.get() : null;
                boolean isStateNull = state == null;
                if (stateFlags != 0) {
                    dirtyFlags |= isStateNull ? 256 : 128;
                }
                stateVisibility = isStateNull ? View.GONE : View.VISIBLE;
            } else {
                state = null;
                stateVisibility = View.VISIBLE;
            }
            long countryFlags = dirtyFlags & 112;
            if (countryFlags != 0) {
                ObservableField<String> countryField = educationViewModel != null ? educationViewModel.getCountry() : null;
                updateRegistration(4, countryField);
                // country was initialised to null above, so a missing field leaves it null and
                // hides view 2.
                if (countryField != null) {
                    country = countryField.get();
                }
                boolean isCountryNull = country == null;
                if (countryFlags != 0) {
                    dirtyFlags |= isCountryNull ? 1024 : 512;
                }
                countryVisibility = isCountryNull ? View.GONE : View.VISIBLE;
            } else {
                country = null;
                countryVisibility = View.VISIBLE;
            }
        } else {
            country = null;
            bio = null;
            state = null;
            city = null;
            name = null;
            countryVisibility = View.VISIBLE;
            stateVisibility = View.VISIBLE;
            nameVisibility = View.VISIBLE;
            cityVisibility = View.VISIBLE;
        }
        // Masks repeat the read conditions above, so a view is only touched when its value was
        // recomputed in this pass.
        if ((dirtyFlags & 98) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, bio);
        }
        // Country sets both text and visibility on the same TextView, while state, city and name
        // each hide a separate container (views 3, 5 and 7) and set text on the child (views 4, 6
        // and 8).
        if ((112 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, country);
            this.mboundView2.setVisibility(countryVisibility);
        }
        if ((104 & dirtyFlags) != 0) {
            this.mboundView3.setVisibility(stateVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, state);
        }
        if ((100 & dirtyFlags) != 0) {
            this.mboundView5.setVisibility(cityVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, city);
        }
        // Example: a name set to null gives dirty 1, nameVisibility becomes GONE, view 7 is hidden
        // and view 8's text is cleared.
        if ((dirtyFlags & 97) != 0) {
            this.mboundView7.setVisibility(nameVisibility);
            TextViewBindingAdapter.setText(this.mboundView8, name);
        }
    }
}
