package com.alsanex.smartcall;

import androidx.databinding.j;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.q;

public final class SmartCallViewModel extends ViewModel {
    private String tag = "SmartCallViewModel";
    private q<Boolean> connectingState = new q<>();
    private j<String> statusText = new j<>();

    public final q<Boolean> getConnectingState() {
        return this.connectingState;
    }

    
    /**
     * startConnecting passes true to connectingState and stopConnecting passes false. Observers
     * read it through getConnectingState.
     */
    public final void startConnecting() {
        this.connectingState.b(true);
    }

    
    public final void stopConnecting() {
        this.connectingState.b(false);
    }
}
