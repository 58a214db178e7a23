package com.alsanex.about_me.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.alsanex.about_me.model.OTUsageReason;

/**
 * One usage-reason row (item_ot_usage_reason): its name and whether it is selected. A toggle posts
 * the new state on getSelectedEvent.
 */
public class OtUsageReasonViewModel {
    private final ObservableField<String> name = new ObservableField<>();
    private final ObservableField<Boolean> selected = new ObservableField<>(false);
    private final MutableLiveData<Boolean> selectedEvent = new MutableLiveData<>();

    public void bindOtUsageReason(OTUsageReason reason) {
        name.set(reason.getName());
        selected.set(Boolean.TRUE.equals(reason.getSelected()));
    }

    public void toggleSelected() {
        boolean value = !Boolean.TRUE.equals(selected.get());
        selected.set(value);
        selectedEvent.setValue(value);
    }

    public ObservableField<String> getName() {
        return name;
    }

    public ObservableField<Boolean> getSelected() {
        return selected;
    }

    public MutableLiveData<Boolean> getSelectedEvent() {
        return selectedEvent;
    }
}
