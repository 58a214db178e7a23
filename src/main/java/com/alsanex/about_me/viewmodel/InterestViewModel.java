package com.alsanex.about_me.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.alsanex.about_me.model.Interest;

/**
 * One interest row (item_interests): its emoji and name, and whether it is selected. A toggle
 * posts the new state on getSelectedEvent.
 */
public class InterestViewModel {
    private final ObservableField<String> name = new ObservableField<>();
    private final ObservableField<String> emoji = new ObservableField<>();
    private final ObservableField<Boolean> selected = new ObservableField<>(false);
    private final MutableLiveData<Boolean> selectedEvent = new MutableLiveData<>();

    public void bindInterest(Interest interest) {
        name.set(interest.getName());
        emoji.set(interest.getEmoji());
        selected.set(Boolean.TRUE.equals(interest.isSelected()));
    }

    public void toggleSelected() {
        boolean value = !Boolean.TRUE.equals(selected.get());
        selected.set(value);
        selectedEvent.setValue(value);
    }

    public ObservableField<String> getName() {
        return name;
    }

    public ObservableField<String> getEmoji() {
        return emoji;
    }

    public ObservableField<Boolean> getSelected() {
        return selected;
    }

    public MutableLiveData<Boolean> getSelectedEvent() {
        return selectedEvent;
    }
}
