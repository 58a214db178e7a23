/*
 * Exposes a connecting flag as LiveData for observers. startConnecting and stopConnecting set it
 * with setValue, so both must be called on the main thread. The status field is never exposed.
 */
package com.alsanex.smartcall;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class SmartCallViewModel extends ViewModel {
    private String tag = "SmartCallViewModel";
    private MutableLiveData<Boolean> connectingState = new MutableLiveData<>();
    private ObservableField<String> statusText = new ObservableField<>();

    public final MutableLiveData<Boolean> getConnectingState() {
        return this.connectingState;
    }

    
    public final void startConnecting() {
        this.connectingState.setValue(true);
    }

    
    public final void stopConnecting() {
        this.connectingState.setValue(false);
    }
}
