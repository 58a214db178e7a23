package com.alsanex.smartcall;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.q;

/**
 * Three private fields with no accessors. CallViewModelFactory creates this view model.
 */
public final class SmartCallStatusViewModel extends ViewModel {
    private q<String> titleText = new q<>();
    private q<String> subtitleText = new q<>();
    private q<String> statusText = new q<>();

}
