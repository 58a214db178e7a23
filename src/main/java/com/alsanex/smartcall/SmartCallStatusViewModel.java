/*
 * Holds title, subtitle and status text as LiveData but exposes none of them, so no caller can
 * observe or set them.
 */
package com.alsanex.smartcall;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class SmartCallStatusViewModel extends ViewModel {
    private MutableLiveData<String> titleText = new MutableLiveData<>();
    private MutableLiveData<String> subtitleText = new MutableLiveData<>();
    private MutableLiveData<String> statusText = new MutableLiveData<>();

}
